/*
 * Models chapter data as a three-level tree for an adapter: sections contain verses, and verses
 * contain knowledge points. It also holds the course name and the last answer record. Sections and
 * verses are expandable nodes that start collapsed. Each returns its children as a new list copied
 * from its own list, so edits to that returned list do not change the entity.
 */
package com.weltario.school.moduleexam.module.chapterinfo

import com.chad.library.adapter.base.entity.node.BaseExpandNode
import com.chad.library.adapter.base.entity.node.BaseNode

class ChapterInfoEntity {
    var courseName: String = ""
    var sectionList: ArrayList<SectionEntity> = arrayListOf()
    var lastAnswerVo: LastAnswerEntity? = null

    class SectionEntity : BaseExpandNode() {
        var sectionId: String = "" //小节Id
        var practiceId: String = ""
        var sectionName: String = "" //小节名称
        var sectionWeight: String = "" //权重
        /**
         * Kept as strings, unlike the Int counts of verses, so parse before doing arithmetic.
         */
        var sectionQuestionNum: String = "" //题量
        var sectionCompleteNum: String = "" //做完题量
        var sectionCreateTime: String = "" //添加时间
        var verseList: ArrayList<VerseEntity> = arrayListOf()

        init {
            // Starts collapsed, so its verses are not shown until it is expanded.
            isExpanded = false
        }

        /**
         * Rebuilt on every read from verseList, so add or remove children through verseList
         * itself.
         */
        override val childNode: MutableList<BaseNode>
            get() = verseList.toMutableList()
    }

    class VerseEntity : BaseExpandNode() {
        var verseId: String = "" //习题id
        var verseSectionId: String = ""
        var sectionId: String = ""
        var verseName: String = "" //习题名称
        var verseStatus: Int = 0 //习题的完成状态
        var verseWeight: String = "" //权重
        var hasQuestion: String = ""
        var verseCreateTime: String = "" //添加时间
        var verseQuestionNum = 0 //习题总数
        var verseCompleteNum = 0 //习题完成数
        var verseAccuracy = 0f //正确率
        var knowledgeList: ArrayList<KnowledgeEntity> = arrayListOf()

        init {
            isExpanded = false
        }

        /**
         * Copied from knowledgeList on every read, in the same way as a section's children.
         */
        override val childNode: MutableList<BaseNode>
            get() = knowledgeList.toMutableList()
    }

    class KnowledgeEntity : BaseNode() {
        var knowledgeId: String = "" //知识点id
        var knowledgeVerseId: String = ""
        var sectionId: String = ""
        var knowledgeName: String = "" //知识点名称
        var knowledgeStatus: Int = 0 //完成状态
        var knowledgeWeight: String = "" //权重
        var level: Int = 0
        var knowledgeCreateTime: String = "" //添加时间
        var knowledgeQuestionNum: Int = 0 //习题总数
        var knowledgeCompleteNum: Int = 0 //习题完成数
        var knowledgeAccuracy: Float = 0f

        /**
         * Leaf level: returning null means a knowledge point has no children.
         */
        override val childNode: MutableList<BaseNode>?
            get() = null
    }

    class LastAnswerEntity {
        var status: Int = 0 //存在性
        var name: String = "" //上次作答名称
        var verseId: String = "" //真题Id
        var knowledgeId: String = "" //知识点Id
        var questionNum: Int = 0 //题目总数
        var completeNum: Int = 0 //已完成题数
        var correctNum: Int = 0 //做对的题目
        var time: String = "" //上次作答时间
    }
}
