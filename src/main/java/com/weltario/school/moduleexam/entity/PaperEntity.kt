/*
 * Mutable record of one paper's listing data, with score, accuracy and status.
 */
package com.weltario.school.moduleexam.entity

class PaperEntity {

    var id = ""
    var paperId = ""
    var name = ""
    var score = 0.00
    var accuracyRate = 0.00
    var updateTime = ""
    var examStatus = ""
    var type = ""
}
