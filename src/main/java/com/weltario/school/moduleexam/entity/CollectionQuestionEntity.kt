/*
 * Mutable holder pairing a paper id and a question id with an integer action.
 */
package com.weltario.school.moduleexam.entity

class CollectionQuestionEntity{
    var id = ""
    var paperId = ""
    var questionId = ""
    var action = 0
}
