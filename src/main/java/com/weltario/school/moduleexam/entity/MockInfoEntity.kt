/*
 * Holds counts of questions by type for a mock exam, with their total and the identity and names
 * of the curriculum and course.
 */
package com.weltario.school.moduleexam.entity

class MockInfoEntity {

    var singleCount = 0
    var checkboxCount = 0
    var singleWithStemCount = 0
    var checkboxWithStemCount = 0
    var trueOrFalseCount = 0
    var shortAnswerCount = 0
    var shortAnswerWithStemCount = 0
    var mixedCount = 0
    var optionCount = 0
    var totalCount = 0
    var curriculumId = ""
    var courseId = ""
    var curriculumName = ""
    var courseName = ""

}
