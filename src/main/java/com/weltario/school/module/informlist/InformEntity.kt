/*
 * Plain data for one notice; isRead is 1 once read.
 */
package com.weltario.school.module.informlist

class InformEntity {
    var id: Long = 0
    var isRead = 0
    var title: String = ""
    var content: String = ""
    var createTime: String = ""
}
