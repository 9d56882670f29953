/*
 * Bundles a paper, its questions, marked questions, the student's history and answers; each getter
 * substitutes a fresh empty object when its backing field is null.
 */
package com.weltario.school.moduleexam.entity

class PaperQuestionDetailsEntity {

    var hnExamPaper = ExamPaper()
        get() = field ?: ExamPaper()

    var hnExamQuestionVOS = ArrayList<PaperQuestionEntity>()
        get() = field ?: ArrayList()

    var hnExamMarkBooks = ArrayList<CollectionQuestionEntity>()
        get() = field ?: ArrayList()

    var hnExamStudentHistory = ExamStudentHistory()
        get() = field ?: ExamStudentHistory()

    var studentAnswers = ArrayList<AnswerItem>()
        get() = field ?: ArrayList()
}
