/*
 * Builds the answer card for a chapter exam from the shared question lists in
 * PaperQuestionsDataShareUtil, shows it as header and item rows in a five-column grid, and handles
 * taps and submission. Tapping an item row posts its AnswerCardEntity on RxBus and closes the
 * activity. Confirming the submit dialog builds a JSON body from vpList and hands it to
 * ChapterExamCardViewModel.handInExam.
 */
package com.weltario.school.moduleexam.module.paperquestions.chapterexam.answercard

import android.content.DialogInterface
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
import com.weltario.school.moduleexam.module.paperquestions.answercard.MySectionAdapter
import com.lorvinix.basic.base.BaseVMDBFragment
import com.lorvinix.basic.common.RxBus

class ChapterExamCardFragment : BaseVMDBFragment<ChapterExamCardViewModel, FragmentExamPaperAnswerCardBinding>(), OnItemClickListener {
    /**
     * Both ids come from the fragment arguments. They fall back to an empty string when the
     * arguments or the key are missing, and are sent unchanged in the submission body.
     */
    private val verseId by lazy { arguments?.getString("arg_pid") ?: "" }
    private val knowledgeId by lazy { arguments?.getString("arg_id") ?: "" }
    override fun layoutRes(): Int {
        return R.layout.fragment_exam_paper_answer_card
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupUI()
    }

    private fun setupUI() {
        binding.recyclerView.layoutManager = GridLayoutManager(context, 5)
        // There is one card entity per formatList entry, and its index is the entry's position in
        // formatList, not its position within its type group.
        val list = PaperQuestionsDataShareUtil.formatList.mapIndexed { i, item ->
            AnswerCardEntity().apply {
                id = item.id
                index = i
                type = item.type
                // answer items of type 2 show their value, the rest their option label
                value = item.answerList.filter { it.isChecked }
                    .joinToString(separator = "") {
                        // Checked answers are joined with no separator, so checked options
                        // labelled A and C give "AC", and a question with nothing checked gives an
                        // empty string.
                        if (it.type == 2) {
                            it.value
                        } else {
                            it.option
                        }
                    }

            }
        }

        val sectionList = ArrayList<MySection>()
        // 需要展示的类型顺序
        val typeQuestions = listOf(
                "single" to "单选题",
                "checkbox" to "多选题",
                "trueOrFalse" to "判断题",
                "short_answer" to "简答题"
        )

        // Plain question types appear in the fixed order of typeQuestions. A title header is added
        // only when that type has questions, and types named neither here nor in the stem calls
        // below get no rows at all.
        typeQuestions.forEach { (type, title) ->
            val questions = list.filter { it.type == type }.map { MySection(false, it) }
            if (questions.isNotEmpty()) {
                sectionList.add(MySection(true, title))
                sectionList.addAll(questions)
            }
        }

        // The stem-based groups come after the plain sections, in the order of these calls.
        sectionList.addAll(createTiGanData("single_with_stem", "题干单选"))
        sectionList.addAll(createTiGanData("checkbox_with_stem", "题干多选"))
        sectionList.addAll(createTiGanData("short_answer_with_stem", "题干简答"))
        sectionList.addAll(createTiGanData("option", "选做题"))
        sectionList.addAll(createTiGanData("mixed", "混合题"))
        val sectionAdapter = MySectionAdapter(sectionList)
        binding.recyclerView.adapter = sectionAdapter
        sectionAdapter.setOnItemClickListener(this)
        binding.btnResume.setOnClickListener { activity?.finish() }
        // Submission runs only from the dialog's positive button; the negative button passes a
        // null listener, so it just closes the dialog.
        binding.btnSubmit.setOnClickListener {
            val builder = AlertDialog.Builder(requireContext())
            builder.setMessage("确定要交卷吗？")
            builder.setNegativeButton("取消", null)
            builder.setPositiveButton("确定") { _: DialogInterface?, _: Int -> submit() }
            builder.show()
        }
    }

    /**
     * Returns a title header and then, for each question of the given type, a header row holding
     * the question itself followed by one item row per sub-question. If no question has this type,
     * it returns an empty list.
     */
    private fun createTiGanData(type: String, title: String): ArrayList<MySection> {
        val data = ArrayList<MySection>()
        val groupQuestions = PaperQuestionsDataShareUtil.formatList.filter { it.type == type }
        if (groupQuestions.isNotEmpty()) {
            data.add(MySection(true, title))
        }
        groupQuestions.forEach {
            // indexStr is the 1-based position in formatList, so the question at position 7 shows
            // "8". indexOf returns the first equal element, so this assumes formatList entries are
            // distinct.
            it.indexStr = (PaperQuestionsDataShareUtil.formatList.indexOf(it) + 1).toString()
            data.add(MySection(true, it))
            it.hnExamQuestionList.forEachIndexed { index, item ->
                val answerCardEntity = AnswerCardEntity().apply {
                    // The sub-question index counts from 0 within its parent. Its value joins the
                    // value field of the checked answers whatever their type, unlike the option
                    // labels used in the plain sections.
                    this.index = index
                    id = item.id
                    value = item.answerList.filter { c -> c.isChecked }.joinToString("") { c -> c.value }
                }
                data.add(MySection(false, answerCardEntity))
            }
        }
        return data
    }

    //交卷
    private fun submit() {
        val submitEntity = JsonObject()
        val testAnswers = JsonArray()
        submitEntity.addProperty("verseId", verseId)
        submitEntity.addProperty("knowledgeId", knowledgeId)
        // Answers are read from vpList, not formatList. Only the four plain types are sent, so
        // stem-based questions add nothing to practiceAnswerVos.
        for (item in PaperQuestionsDataShareUtil.vpList) {
            if (item.type == "single" || item.type == "checkbox" || item.type == "trueOrFalse" || item.type == "short_answer") {
                val testAnswerItem = JsonObject()
                testAnswerItem.addProperty("questionId", item.id)
                testAnswerItem.addProperty("type", item.type)
                // A lastAnswer of "0" sends "0" as userAnswer in place of myAnswer.
                if (item.lastAnswer == "0") {
                    testAnswerItem.addProperty("userAnswer", "0")
                } else {
                    testAnswerItem.addProperty("userAnswer", item.myAnswer)
                }
                testAnswers.add(testAnswerItem)
            }
        }
        submitEntity.add("practiceAnswerVos", testAnswers)
        mViewModel.handInExam(submitEntity)
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val entity = adapter.data[position] as MySection
        // Header rows, including the stem question rows, ignore taps.
        if (!entity.isHeader) {
            val answerCard = entity.obj as AnswerCardEntity
            RxBus.getDefaultInstance().post(answerCard)
            activity?.finish()
        }
    }

    companion object {
        fun newInstance(): ChapterExamCardFragment {
            return ChapterExamCardFragment()
        }
    }
}
