/*
 * Mutable holder for one answer-card entry, which can nest further entries in list.
 */
package com.weltario.school.moduleexam.entity

class AnswerCardEntity{

    var index = 0
    var id= ""
    var value= ""
    var type= ""
    var userAnswer= ""
    var answerRight= 0
    var list: List<AnswerCardEntity> = emptyList()


}
