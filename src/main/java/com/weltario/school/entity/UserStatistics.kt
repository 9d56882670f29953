/*
 * Mutable user statistics record that keeps every count as a string, each defaulting to empty.
 */
package com.weltario.school.entity

class UserStatistics {
    var courseNumber: String = ""
    var questionNumber: String = ""
    var videoNumber: String = ""
    var footMarkNumber: String = ""
    var dailyPractiseDaysMonth: String = ""
    var learningDaysMonth: String = ""
    var exerciseDaysMonth: String = ""
}
