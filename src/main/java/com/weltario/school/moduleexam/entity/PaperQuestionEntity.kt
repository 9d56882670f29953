/*
 * Models one exam question and turns its JSON answer text into selectable answer items for
 * display. The first read of answerList parses answer with Gson, sets each item's display type
 * from the question type, copies reference as the right answer and marks items found in
 * lastAnswer. myAnswer then joins the checked items back into a comma-separated string. Questions
 * may nest child questions in hnExamQuestionList.
 */
package com.weltario.school.moduleexam.entity

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class PaperQuestionEntity {

    var sort = 0
    var id = ""
    var createTime = ""
    var updateTime = ""
    var indexStr = ""
    var type = ""
    var title = ""
    var paperName = ""
    var reference = ""
    var analysis = ""
    var error = ""
    var paperId = ""
    var hnExamQuestionList = ArrayList<PaperQuestionEntity>()
        get() = field ?: ArrayList()
    var lastAnswer = ""
    var answer = ""
    var answerList: List<AnswerItem> = listOf()
        get() {
            if (field.isNotEmpty())
                return field
            field = answerToList()
            return field
        }
    val myAnswer: String
        get() {
            val answerList = answerList.filter {
                it.isChecked
            }
            // Choice items contribute their option, other kinds their value; for example, checked
            // items A and C give "A,C".
            return answerList.joinToString(",") { answerItem ->
                if (answerItem.type == 0 || answerItem.type == 1) answerItem.option else answerItem.value
            }
        }

    /**
     * 选项
     */
    inner class AnswerItem : MultiItemEntity {
        override val itemType: Int
            get() {
                return type
            }
        //选择类
        var type = 0 //0单选 1多选 2填空 3选项
        var option = "" //选项
        var id = "" //填空id
        var value = "" //值
        var lastAnswer = "" //上次答案
        var rightAnswer = "" //正确答案
        var isChecked = false //是否选中
    }

    private fun answerToList(): List<AnswerItem> {
        try {
            val answerList =
                try {
                    Gson().fromJson<List<AnswerItem>>(
                        answer,
                        object : TypeToken<List<AnswerItem>>() {}.type
                    )!!
                } catch (e: Exception) {
                    listOf()
                }.toMutableList()
            answerList.forEach {
                // Item type follows the question type: single and trueOrFalse map to 0, checkbox
                // to 1, short_answer to 2, and any other to 3.
                it.type = when (type) {
                    SINGLE, TRUE_OR_FALSE -> 0
                    CHECKBOX -> 1
                    SHORT_ANSWER -> 2
                    else -> 3
                }
                it.rightAnswer = reference
                // This is a substring match, so a lastAnswer of "A,C" checks options A and C.
                it.isChecked = lastAnswer.contains(it.option)
            }
            // Short answers discard the parsed items and show one item prefilled with the last
            // answer, checked only if that answer is non-empty.
            if (type == SHORT_ANSWER) {
                val answerItem = AnswerItem()
                answerItem.value = answer
                answerItem.value = lastAnswer
                answerItem.lastAnswer = lastAnswer
                answerItem.type = 2
                answerItem.isChecked = lastAnswer.isNotEmpty()
                answerList.clear()
                answerList.add(answerItem)
            }
            return answerList
        } catch (e: Exception) {
            return listOf()
        }
    }

    companion object {
        const val SINGLE = "single"
        const val CHECKBOX = "checkbox"
        const val OPTION = "option" //选项
        const val SINGLE_WITH_STEM = "single_with_stem"
        const val CHECKBOX_WITH_STEM = "checkbox_with_stem"
        const val TRUE_OR_FALSE = "trueOrFalse"
        const val SHORT_ANSWER = "short_answer"
        const val SHORT_ANSWER_WITH_STEM = "short_answer_with_stem"
        const val MIXED = "mixed"
    }
}
