/*
 * Shows a paper exam's answer card as a five-column grid grouped by question type, built from the
 * questions held in PaperQuestionsDataShareUtil. setupUI turns formatList into AnswerCardEntity
 * items under header sections. Tapping an item posts it on RxBus and closes the activity. The
 * submit button asks for confirmation, then submit builds a JSON payload from vpList and calls one
 * of three view-model methods chosen by the "arg_type" argument. When submitLiveEvent emits true,
 * initObserve opens the matching grade card screen, posts SubmitPaperEvent and finishes the
 * activity.
 */
package com.weltario.school.moduleexam.module.paperquestions.paperexam.answercard

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.GridLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.weltario.school.R
import com.weltario.school.adapter.MySection
import com.weltario.school.databinding.FragmentExamPaperAnswerCardBinding
import com.weltario.school.moduleexam.dataprovide.PaperQuestionsDataShareUtil
import com.weltario.school.moduleexam.entity.AnswerCardEntity
import com.weltario.school.moduleexam.entity.PaperQuestionEntity
import com.weltario.school.moduleexam.entity.event.SubmitPaperEvent
import com.weltario.school.moduleexam.module.papergradecard.PaperGradeCardActivity
import com.weltario.school.moduleexam.module.papergradecardeveryday.PaperGradeCardEveryDayActivity
import com.weltario.school.moduleexam.module.papergradecardmock.PaperGradeCardMockActivity
import com.weltario.school.moduleexam.module.paperquestions.answercard.MySectionAdapter
import com.lorvinix.basic.base.BaseVMDBFragment
import com.lorvinix.basic.common.RxBus

class PaperExamCardFragment : BaseVMDBFragment<PaperExamCardViewModel, FragmentExamPaperAnswerCardBinding>(),
    OnItemClickListener {

    /**
     * Read lazily from the fragment arguments. When the arguments or the key are absent it becomes
     * "", which takes the else branches in initObserve and submit: the hnExamStudentHistory id,
     * handInExam and PaperGradeCardActivity.
     */
    private val type by lazy { arguments?.getString("arg_type") ?: "" }
    override fun layoutRes(): Int {
        return R.layout.fragment_exam_paper_answer_card
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupUI()
    }

    override fun initObserve() {
        super.initObserve()
        // Only a true value acts; false is ignored. The paper id is chosen exactly as in submit:
        // "mock" and "everyDay" use hnExamPaper.id, any other type uses hnExamStudentHistory.id.
        mViewModel.submitLiveEvent.observe(this) {
            if (it) {
                val paperId: String
                if (type == "mock") {
                    paperId = PaperQuestionsDataShareUtil.sourceData.hnExamPaper.id
                    PaperGradeCardMockActivity.start(context, paperId)
                }else if (type == "everyDay") {
                    paperId = PaperQuestionsDataShareUtil.sourceData.hnExamPaper.id
                    PaperGradeCardEveryDayActivity.start(context, paperId)
                } else {
                    paperId = PaperQuestionsDataShareUtil.sourceData.hnExamStudentHistory.id
                    PaperGradeCardActivity.start(context, paperId)
                }
                // SubmitPaperEvent is posted before the hosting activity is finished, so its
                // subscribers learn of the submission as this screen closes.
                RxBus.getDefaultInstance().post(SubmitPaperEvent())
                activity?.finish()
            }
        }
    }

    private fun setupUI() {
        val layoutManager = GridLayoutManager(context, 5)
        binding.recyclerView.layoutManager = layoutManager
        // index is the zero-based position in formatList. value joins the checked answers, using
        // value for answers of type 2 and option for the rest. For example, checked options A and
        // C give "AC".
        val list = PaperQuestionsDataShareUtil.formatList
            .mapIndexed { index: Int, entity: PaperQuestionEntity ->
                AnswerCardEntity().apply {
                    id = entity.id
                    this.index = index
                    type = entity.type
                    value = entity.answerList.filter { it.isChecked }.joinToString("") {
                        if (it.type == 2) it.value else it.option
                    }
                }
            }
        // Groups appear in a fixed order: single, checkbox, trueOrFalse, short_answer, then the
        // stem-based groups. A header is added only when its group has items, and question types
        // outside these lists never appear on the card.
        val sectionList = mutableListOf<MySection>()
        val singleList = list.filter { it.type == "single" }.map { MySection(false, it) }
        if (singleList.isNotEmpty()) {
            sectionList.add(MySection(true, "单选题"))
            sectionList.addAll(singleList)
        }

        val multipleList = list.filter { it.type == "checkbox" }.map { MySection(false, it) }
        if (multipleList.isNotEmpty()) {
            sectionList.add(MySection(true, "多选题"))
            sectionList.addAll(multipleList)
        }

        val judgeList = list.filter { it.type == "trueOrFalse" }.map { MySection(false, it) }
        if (judgeList.isNotEmpty()) {
            sectionList.add(MySection(true, "判断题"))
            sectionList.addAll(judgeList)
        }

        val briefList = list.filter { it.type == "short_answer" }.map { MySection(false, it) }
        if (briefList.isNotEmpty()) {
            sectionList.add(MySection(true, "简答题"))
            sectionList.addAll(briefList)
        }

        sectionList.addAll(createTiGanData("single_with_stem", "题干单选"))
        sectionList.addAll(createTiGanData("checkbox_with_stem", "题干多选"))
        sectionList.addAll(createTiGanData("short_answer_with_stem", "题干简答"))
        sectionList.addAll(createTiGanData("option", "选做题"))
        sectionList.addAll(createTiGanData("mixed", "混合题"))

        val adapter = MySectionAdapter(sectionList)
        binding.recyclerView.adapter = adapter
        adapter.setOnItemClickListener(this)
        binding.btnResume.setOnClickListener {
            activity?.finish()
        }
        binding.btnSubmit.setOnClickListener {
            AlertDialog.Builder(
                requireContext()
            ).apply {
                setMessage("确定要交卷吗？")
                setNegativeButton("取消", null)
                // Only the positive button submits; the negative button just closes the dialog.
                setPositiveButton("确定") { dialog, which ->
                    submit()
                }
                show()
            }
        }
    }

    /**
     * Builds one group for stem-based questions of type label. The title header comes first, added
     * only if at least one question matches. Each stem question follows as a header section
     * carrying the entity itself, then its sub-questions as clickable items.
     */
    private fun createTiGanData(label: String, title: String): ArrayList<MySection> {
        val list = arrayListOf<MySection>()
        val labelList: List<PaperQuestionEntity> =
            PaperQuestionsDataShareUtil.formatList.filter { entity ->
                entity.type == label
            }
        if (labelList.isNotEmpty()) {
            list.add(MySection(true, title))
        }
        for (entity in labelList) {
            // This writes to the shared entity. indexStr is the one-based position in formatList,
            // so the third entry gets "3".
            entity.indexStr =
                (PaperQuestionsDataShareUtil.formatList.indexOf(entity) + 1).toString()
            list.add(MySection(true, entity))
            val list2 = entity.hnExamQuestionList.mapIndexed { index, item ->
                AnswerCardEntity().apply {
                    // Sub-question indexes restart at 0 under each stem. Their value joins the
                    // value field of checked answers, never option.
                    this.index = index
                    id = item.id
                    value = item.answerList.filter { it.isChecked }.joinToString("") {
                        it.value
                    }
                }
            }.map { MySection(false, it) }
            list.addAll(list2)
        }
        return list
    }

    private fun submit() {
        val paperId: String
        if (type == "mock") {
            paperId = PaperQuestionsDataShareUtil.sourceData.hnExamPaper.id
        } else if (type == "everyDay") {
            paperId = PaperQuestionsDataShareUtil.sourceData.hnExamPaper.id
        } else {
            paperId = PaperQuestionsDataShareUtil.sourceData.hnExamStudentHistory.id
        }
        val obj = JsonObject()
        val array = JsonArray()
        obj.addProperty("id", paperId)
        // Only the four plain types are sent. Stem-based and other question types in vpList are
        // skipped, and each answer is taken from myAnswer.
        for (entity in PaperQuestionsDataShareUtil.vpList) {
            if (
                entity.type != "single" &&
                entity.type != "checkbox" &&
                entity.type != "trueOrFalse" &&
                entity.type != "short_answer"
            ) continue
            val answer = JsonObject()
            answer.addProperty("examId", paperId)
            answer.addProperty("questionId", entity.id)
            answer.addProperty("userAnswer", entity.myAnswer)
            answer.addProperty("type", entity.type)
            array.add(answer)
        }
        // The payload is {"id": paperId, "submitAnswerVOList": [...]}. Its array is empty when
        // vpList has no plain-type questions.
        obj.add("submitAnswerVOList", array)
        if (type == "mock") {
            mViewModel.submitMockPaper(obj)
        } else if (type == "everyDay") {
            mViewModel.submitEveryDayPaper(obj)
        } else {
            mViewModel.handInExam(obj)
        }
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Header rows, which include the stem question rows, are ignored. Every non-header row
        // built in this file wraps an AnswerCardEntity, which the cast below relies on.
        val entity = adapter.data[position] as MySection
        if (entity.isHeader) return
        // The tapped AnswerCardEntity goes out on RxBus before the activity finishes, so a
        // subscriber can use its id and index.
        RxBus.getDefaultInstance().post(entity.obj as AnswerCardEntity)
        activity?.finish()
    }

    companion object {
        fun newInstance(): PaperExamCardFragment {
            return PaperExamCardFragment()
        }
    }
}
