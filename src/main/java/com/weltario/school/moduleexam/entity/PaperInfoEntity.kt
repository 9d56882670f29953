/*
 * Pairs an exam paper with the student's optional history and two integer status fields.
 */
package com.weltario.school.moduleexam.entity

class PaperInfoEntity {

    var hnExamPaper = ExamPaper()
    var hnExamStudentHistory: ExamStudentHistory? = null
    var ongoingExam = 0
    var buttonStatus = 0
}
