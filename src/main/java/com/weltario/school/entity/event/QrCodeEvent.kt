/*
 * Data-class event that carries one mutable string, so equality compares that string.
 */
package com.weltario.school.entity.event

data class QrCodeEvent(var data: String)
