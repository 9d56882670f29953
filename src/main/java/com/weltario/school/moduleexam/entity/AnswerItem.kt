/*
 * Saved student answer; PaperQuestionsDataShareUtil matches questions to it by id and reads
 * userAnswer.
 */
package com.weltario.school.moduleexam.entity

class AnswerItem{
    var id= ""
    var answerRight= 0
    var userAnswer= ""

}
