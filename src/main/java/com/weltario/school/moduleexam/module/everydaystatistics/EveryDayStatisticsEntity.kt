/*
 * Holds daily statistics in four separate sections: practice, course watch time, daily question
 * practice and exam results. Each section has its own nested Item list. Every field is mutable
 * with a default, so an instance can be filled field by field.
 */
package com.weltario.school.moduleexam.module.everydaystatistics

class EveryDayStatisticsEntity {
    /**
     * The sections and their item lists default to null, so readers must handle a missing section.
     */
    var practice: List<Practice>? = null
    var course: Course? = null
    var daily: Daily? = null
    var exam: Exam? = null

    class Practice {
        var practiceId = ""
        var practiceName = ""
        var items: List<Item>? = null

        class Item {
            var verseName = ""
            var practiceId = ""
            var count = 0
        }
    }

    class Course {
        /**
         * totalNum is a String while totalWatchTime is a Long, so any arithmetic on totalNum needs
         * a parse first.
         */
        var totalNum = ""
        var totalWatchTime: Long = 0
        var items: List<Item>? = null

        class Item {
            var totalTime: Long = 0
            var courseId = ""
            var courseName = ""
        }
    }

    class Daily {
        var courseCount = ""
        var singleCount = ""
        var checkboxCount = ""
        var rightCount = ""
        /**
         * These counts are Strings, unlike correctCount in Item, so an unset count is empty text
         * rather than zero.
         */
        var questionCount = ""
        var courseDailyPractises: List<Item>? = null

        class Item {
            var correctCount = 0
            var examStatus = ""
            var id = ""
            var curriculumName = ""
            var courseName = ""
            var questionsNum = ""
        }
    }

    class Exam {
        var items: List<Item>? = null
        var finishRealNum = ""
        var finishMockNum = ""
        var joinRealNum = ""
        var joinMockNum = ""
        /**
         * correctRate is kept as text, so comparing or summing rates needs a parse first.
         */
        var correctRate = ""

        class Item {
            var paperId = ""
            var paperName = ""
            var correctNum = ""
            var totalNum = ""
            var score = ""
            var type = ""
            var examStatus = ""
            var id = ""
        }
    }

}
