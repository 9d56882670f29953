/*
 * Mutable holder for one header or content row. Each string defaults to empty and iconRes to 0.
 */
package com.weltario.school.moduleexam.module.everydaystatistics

class SectionNodeEntity {

    var iconRes: Int = 0
    var id: String = ""
    var type: String = ""
    var examType: String = ""
    var examStatus: String = ""
    var title: String = ""
    var desc: String = ""
    var rate: String = ""
    var right: String = ""
}
