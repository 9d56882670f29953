/*
 * Plain mutable holder for one chapter practice entry: its id and its display name, both
 * defaulting to empty strings.
 */
package com.weltario.school.module.main.exam.chapter

class ChapterPaperEntity {

    // 章节Id
    var practiceId: String = ""

    // 章节名称
    var courseName: String = ""

}
