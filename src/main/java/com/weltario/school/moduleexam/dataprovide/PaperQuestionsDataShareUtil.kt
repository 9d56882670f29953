/*
 * Keeps one exam paper in a shared singleton and builds two cached lists from it on demand.
 * formatList regroups the paper's questions by type in a fixed order. vpList walks formatList and
 * replaces each stem-based question with its children, stamping every entry with a position label
 * and the student's saved answer. Either list rebuilds when a read finds it empty, and assigning
 * sourceData empties both.
 */
package com.weltario.school.moduleexam.dataprovide

import com.weltario.school.moduleexam.entity.AnswerItem
import com.weltario.school.moduleexam.entity.PaperQuestionDetailsEntity
import com.weltario.school.moduleexam.entity.PaperQuestionEntity

object PaperQuestionsDataShareUtil{

    var sourceData: PaperQuestionDetailsEntity = PaperQuestionDetailsEntity()
        set(value) {
            // Clearing both caches here makes the next read rebuild them from the new paper.
            // vpList goes first: clearing it through its getter can refill formatList.
            vpList.clear()
            formatList.clear()
            field = value
        }

    var formatList: ArrayList<PaperQuestionEntity> = ArrayList()
        get() {
            // Only emptiness triggers a rebuild, so a paper with none of the nine types is
            // re-filtered on every read, and questions of any other type never appear.
            if (field.isEmpty()) {
                //按题型顺序累加
                field.run {
                    // Order inside each type follows hnExamQuestionVOS, so types [checkbox,
                    // single, checkbox] give [single, checkbox, checkbox].
                    addAll(sourceData.hnExamQuestionVOS.filter { "single"==it.type })
                    addAll(sourceData.hnExamQuestionVOS.filter { "checkbox"==it.type })
                    addAll(sourceData.hnExamQuestionVOS.filter { "trueOrFalse"==it.type })
                    addAll(sourceData.hnExamQuestionVOS.filter { "short_answer"==it.type })
                    addAll(sourceData.hnExamQuestionVOS.filter { "single_with_stem"==it.type })
                    addAll(sourceData.hnExamQuestionVOS.filter { "checkbox_with_stem"==it.type })
                    addAll(sourceData.hnExamQuestionVOS.filter { "short_answer_with_stem"==it.type })
                    addAll(sourceData.hnExamQuestionVOS.filter { "mixed"==it.type })
                    addAll(sourceData.hnExamQuestionVOS.filter { "option"==it.type })
                }
            }
            return field
        }

    var vpList: ArrayList<PaperQuestionEntity> = ArrayList()
        get() {
            if (field.isEmpty()) {
                // i counts formatList entries, so all children of one stem question share the same
                // i.
                var i = 0
                formatList.forEach { q ->
                    i++
                    if (q.type == "single_with_stem" || q.type == "checkbox_with_stem" || q.type == "short_answer_with_stem" || q.type == "mixed" ||q.type == "option"){
                        var k = 0
                        q.hnExamQuestionList.forEach { qc ->
                            k++
                            // The stem text is put before the child's own text once; a rebuild over the same
                            // entities leaves it as it is.
                            if (!qc.title.startsWith("${q.title}<br/><br/><br/>")) qc.title = "${q.title}<br/><br/><br/>${qc.title}"
                            // For the third of five top-level questions, two children get "3-1/5"
                            // and "3-2/5"; the total is formatList.size, not the length of vpList.
                            qc.indexStr = "$i-$k/${formatList.size}"
                            // The first matching id wins, no match leaves lastAnswer empty, and a
                            // null element in studentAnswers throws.
                            val answerItem = sourceData.studentAnswers.firstOrNull {
                                it!!.id == qc.id
                            }
                            qc.lastAnswer = answerItem?.userAnswer?:""
                        }
                        // The stem question itself never enters vpList, only its children do.
                        field.addAll(q.hnExamQuestionList)
                    } else{
                        q.indexStr = "$i/${formatList.size}"
                        val answerItem = sourceData.studentAnswers.firstOrNull {
                            it!!.id == q.id
                        }
                        q.lastAnswer = answerItem?.userAnswer?:""
                        field.add(q)
                    }
                }
            }
            return field
        }


}
