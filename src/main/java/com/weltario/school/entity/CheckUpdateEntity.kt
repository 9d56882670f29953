/*
 * Update-check response wrapping a code, a message and the Data payload.
 */
package com.weltario.school.entity

data class CheckUpdateEntity(

    var code: Int = 0,
    var data: Data = Data(),
    var message: String = ""
)
