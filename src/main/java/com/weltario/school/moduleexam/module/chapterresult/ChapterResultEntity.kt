/*
 * Holds the outcome of a chapter practice submission: accuracy, per-knowledge weak analysis, the
 * next knowledge point and the submitted counts, all as mutable fields with defaults.
 */
package com.weltario.school.moduleexam.module.chapterresult

class ChapterResultEntity {

    /**
     * Null until assigned; readers must handle null here and in weakAnalysis, unlike thisSubmitVo,
     * which starts as an empty InfoEntity.
     */
    var nextInfo: NextInfoEntity? = null
    var thisAccuracy: Float = 0f
    var weakAnalysis: List<WeakAnalysisItem>? = null
    var knowledgeId: String = ""
    var verseId: String = ""
    var thisSubmitVo = InfoEntity()

    class NextInfoEntity {
        var nextKnowledgeId: String = ""
        var nextKnowledgeName: String = ""
        var nextVerseId: String = ""
        var nextVerseName: String = ""
    }

    class InfoEntity {
        var completeNum: Int = 0
        var errorCheckboxNum: Int = 0
        var errorSingleNum: Int = 0
        var questionNum: Int = 0
        var rightCheckboxNum: Int = 0
        var rightSingleNum: Int = 0
        var knowledgeId: String = ""
        var questionIds: String = ""
        var verseId: String = ""
    }

    class WeakAnalysisItem {
        var accuracy: Float = 0f
        var complete: Float = 0f
        var knowledgeName: String = ""
    }
}
