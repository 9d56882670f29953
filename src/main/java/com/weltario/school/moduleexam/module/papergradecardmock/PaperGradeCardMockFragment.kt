/*
 * Shows a student's mock exam result: the score, the full mark, the accuracy rate and an answer
 * card grid of the questions. initData sets the empty view to loading and asks the view model for
 * the exam; when paperInfoLiveData emits, the result is stored in PaperQuestionsDataShareUtil, and
 * setupUI reads it back together with formatList. Four flat grids hold top-level questions
 * filtered by type, and a sectioned grid holds stem-based groups, each a header followed by its
 * sub-questions. Tapping any question cell opens PaperAnalysisActivity with that question's id,
 * and a failed request switches the empty view to its error state.
 */
package com.weltario.school.moduleexam.module.papergradecardmock

import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.GridLayoutManager

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.weltario.school.R
import com.weltario.school.adapter.MySection
import com.weltario.school.databinding.FragmentExamGradeCardMockBinding
import com.weltario.school.moduleexam.dataprovide.PaperQuestionsDataShareUtil
import com.weltario.school.moduleexam.entity.AnswerCardEntity
import com.weltario.school.moduleexam.module.papergradecard.MyAdapter
import com.weltario.school.moduleexam.module.papergradecard.MySectionAdapter
import com.weltario.school.moduleexam.module.paperquestions.paperanalysis.PaperAnalysisActivity
import com.lorvinix.basic.base.BaseVMDBFragment
import com.lorvinix.basic.common.RxBus
import com.lorvinix.basic.widget.EmptyView
import com.lorvinix.basic.widget.PageStatus

/**
 * 考试结果
 */
class PaperGradeCardMockFragment : BaseVMDBFragment<PaperGradeCardMockViewModel,
        FragmentExamGradeCardMockBinding>(), OnItemClickListener {


    companion object {
        fun newInstance() = PaperGradeCardMockFragment()
    }

    /**
     * Read lazily from the fragment arguments on first use, falling back to an empty string when
     * there are no arguments or no such key.
     */
    private val examId by lazy {
        arguments?.getString("arg_exam_id") ?: ""
    }

    private val mEmptyView by lazy { EmptyView(requireContext()) }

    override fun layoutRes(): Int = R.layout.fragment_exam_grade_card_mock

    override fun initView() {
        (view?.parent as ViewGroup).addView(mEmptyView)
        // Reload repeats the whole load: it sets the loading status and requests the exam again.
        mEmptyView.setOnReloadListener {
            initData()
        }
        binding.btnAnalysis.setOnClickListener {
            // Opens the analysis without a question id, unlike onItemClick, which passes the
            // tapped question's id.
            PaperAnalysisActivity.start(context)
        }
    }

    override fun initData() {
        super.initData()
        // Loading stays up until the observer or onError replaces it.
        mEmptyView.status = PageStatus.LOADING
        mViewModel.getData(examId)
    }

    override fun initObserve() {
        super.initObserve()
        mViewModel.paperInfoLiveData?.observe(this) {
            mEmptyView.status = PageStatus.GONG
            // setupUI reads the data from this shared holder and not from the parameter, so this
            // assignment has to come before setupUI.
            PaperQuestionsDataShareUtil.sourceData = it
            PaperQuestionsDataShareUtil.vpList
            setupUI()
        }
    }

    private fun setupUI() {
        val sourceData = PaperQuestionsDataShareUtil.sourceData
        binding.tvGrade.text = sourceData.hnExamStudentHistory.score
        binding.tvDesc.text = "总分${sourceData.hnExamPaper.fullMark}分，" +
                "正确率${sourceData.hnExamStudentHistory.accuracyRate}%"


        // Every grid uses five cells per row.
        binding.rvRadio.layoutManager = GridLayoutManager(context, 5)
        binding.rvMult.layoutManager = GridLayoutManager(context, 5)
        binding.rvTrueOrFalse.layoutManager = GridLayoutManager(context, 5)
        binding.rvWenDa.layoutManager = GridLayoutManager(context, 5)
        binding.rvTiGan.layoutManager = GridLayoutManager(context, 5)

        val formatList = PaperQuestionsDataShareUtil.formatList
        // The index is the position in formatList, not within a type: for formatList [single,
        // checkbox, single], the second single gets index 2. answerRight is 0 when no student
        // answer has the same id.
        val list = formatList.mapIndexed { index, it ->
            AnswerCardEntity().apply {
                this.id = it.id
                this.index = index
                this.type = it.type
                this.answerRight =
                    sourceData.studentAnswers.find { sa -> sa.id == it.id }?.answerRight ?: 0
            }
        }

        // Each flat grid takes exact type matches, so a top-level type outside these four and the
        // stem types appears in no grid.
        val radioAdapter = MyAdapter().apply { this.addData(list.filter { it.type == "single" }) }
        binding.rvRadio.adapter = radioAdapter
        val multAdapter = MyAdapter().apply { this.addData(list.filter { it.type == "checkbox" }) }
        binding.rvMult.adapter = multAdapter
        val tofAdapter =
            MyAdapter().apply { this.addData(list.filter { it.type == "trueOrFalse" }) }
        binding.rvTrueOrFalse.adapter = tofAdapter
        val wdAdapter =
            MyAdapter().apply { this.addData(list.filter { it.type == "short_answer" }) }
        binding.rvWenDa.adapter = wdAdapter
        val tgList = mutableListOf<MySection>()
        val types = arrayOf("single_with_stem", "checkbox_with_stem", "short_answer_with_stem",
            "mixed", "option")
        formatList.filter { it.type in types }.forEach {
            // The header text is the group's 1-based position in formatList; the third entry gets
            // "3".
            tgList.add(MySection(true, (formatList.indexOf(it) + 1).toString()))
            it.hnExamQuestionList.forEachIndexed { index, item ->

                val itemModel = AnswerCardEntity().apply {
                    // The index restarts at 0 inside each group.
                    this.index = index
                    this.id = item.id
                    this.answerRight =
                        sourceData.studentAnswers.find { sa -> sa.id == item.id }?.answerRight ?: 0
                    // The values of the checked options are joined with no separator, so checked
                    // options A and C give "AC".
                    this.value = item.answerList.filter { item1 -> item1.isChecked }.joinToString("")
                    { item2 -> item2.value }
                }

                tgList.add(MySection(false, itemModel))
            }
        }

        val stemAdapter = MySectionAdapter(tgList)
        binding.rvTiGan.adapter = stemAdapter
        radioAdapter.setOnItemClickListener(this)
        multAdapter.setOnItemClickListener(this)
        tofAdapter.setOnItemClickListener(this)
        wdAdapter.setOnItemClickListener(this)
        stemAdapter.setOnItemClickListener(this)

        // Each section title is hidden when its grid ended up with no items.
        binding.tvTitle1.visibility = if (radioAdapter.data.isEmpty()) {
            View.GONE
        } else {
            View.VISIBLE
        }
        binding.tvTitle2.visibility = if (multAdapter.data.isEmpty()) {
            View.GONE
        } else {
            View.VISIBLE
        }

        binding.tvTitle22.visibility = if (tofAdapter.data.isEmpty()) {
            View.GONE
        } else {
            View.VISIBLE
        }

        binding.tvTitle3.visibility = if (wdAdapter.data.isEmpty()) {
            View.GONE
        } else {
            View.VISIBLE
        }

        binding.tvTitle4.visibility = if (stemAdapter.data.isEmpty()) {
            View.GONE
        } else {
            View.VISIBLE
        }
    }

    override fun onError(e: Throwable) {
        super.onError(e)
        // The empty view's reload listener can then retry through initData.
        mEmptyView.status = PageStatus.ERROR
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val id =
            if (adapter is MySectionAdapter) {
                // The position indexes the adapter data, where header rows take positions too, so
                // a header tap returns before any id is read.
                val tgMySection = adapter.data[position]
                if (tgMySection.isHeader) {
                    return
                }
                // The analysis screen opens at this question through its arg_id.
                (tgMySection.obj as AnswerCardEntity).id
            } else {
                (adapter.data[position] as AnswerCardEntity).id
            }
        PaperAnalysisActivity.start(context, id)
    }
}
