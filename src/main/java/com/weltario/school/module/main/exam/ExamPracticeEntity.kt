package com.weltario.school.module.main.exam

import com.weltario.school.module.main.exam.chapter.ChapterPaperEntity

/**
 * Both list getters turn a null backing field into an empty list, so callers never need null
 * checks.
 */
class ExamPracticeEntity {
    /**
     * 模考
     */
    var mockCourseListVo: ExpandableListEntity = ExpandableListEntity()

    /**
     * 真题
     */
    // Deserialization may leave the field null, so fall back to an empty list
    var realList: List<ExpandableListEntity> = emptyList()
        get() = field ?: arrayListOf()

    /**
     * 练习
     */
    var practiseList: List<ChapterPaperEntity> = emptyList()
        get() = field ?: arrayListOf()
}
