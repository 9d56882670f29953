/*
 * Models a two-level tree for the imported adapter library's node classes. Each course node starts
 * collapsed and exposes its practice papers as children, and each paper is a leaf that holds its
 * question counts, status and accuracy.
 */
package com.weltario.school.moduleexam.module.everyday

import com.chad.library.adapter.base.entity.node.BaseExpandNode
import com.chad.library.adapter.base.entity.node.BaseNode

class EveryDayEntity : BaseExpandNode() {

    init {
        isExpanded = false
    }

    var id = ""
    var curriculumName = ""  //课程名称
    var courseDailyPractiseVos: ArrayList<EveryDayPaperEntity> = arrayListOf()

    override val childNode: MutableList<BaseNode>?
        get() = courseDailyPractiseVos.toMutableList<BaseNode>()

    class EveryDayPaperEntity : BaseNode() {

        var id = ""
        var paperId = ""
        var courseName = ""  //课程名称
        var examStatus = ""  //0：开始测试2：重刷  3：查看
        var isRedo = 0  //是否补做 0 是 1否
        var totalCount = 0 //一共多少道题
        var singleCount = 0 //单选题有几道
        var checkboxCount = 0 //多选题有几道
        var singleDoneCount = 0 //单选题做了几道
        var checkboxDoneCount = 0 //多选题做了几道
        var accuracyRate = 0 //正确率 精确到分

        override val childNode: MutableList<BaseNode>?
            get() = null

    }

}
