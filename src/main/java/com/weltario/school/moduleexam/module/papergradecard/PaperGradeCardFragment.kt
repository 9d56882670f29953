/*
 * Shows a student's graded exam: it requests the paper result through the view model, stores it in
 * PaperQuestionsDataShareUtil, then fills the score labels and five answer-card grids grouped by
 * question type. Control runs from initData, which shows loading and starts the request, to the
 * LiveData observer, which hides the status view, publishes the shared data and calls setupUI.
 * Tapping a card opens PaperAnalysisActivity with that question's id, while the analysis button
 * opens it without one. Errors switch the status view to ERROR, and its reload listener calls
 * initData again.
 */
package com.weltario.school.moduleexam.module.papergradecard

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.weltario.school.R
import com.weltario.school.adapter.MySection
import com.weltario.school.databinding.FragmentExamGradeCardBinding
import com.weltario.school.moduleexam.dataprovide.PaperQuestionsDataShareUtil
import com.weltario.school.moduleexam.entity.AnswerCardEntity
import com.weltario.school.moduleexam.module.paperquestions.paperanalysis.PaperAnalysisActivity
import com.lorvinix.basic.base.BaseVMDBFragment
import com.lorvinix.basic.common.RxBus
import com.lorvinix.basic.extensions.toTwoDecimal
import com.lorvinix.basic.widget.EmptyView
import com.lorvinix.basic.widget.PageStatus

class PaperGradeCardFragment :
    BaseVMDBFragment<PaperGradeCardViewModel, FragmentExamGradeCardBinding>(), OnItemClickListener {

    companion object {
        fun newInstance(): PaperGradeCardFragment {
            return PaperGradeCardFragment()
        }
    }

    /**
     * ID of the exam paper
     */
    private val examId: String by lazy { arguments?.getString("arg_exam_id") ?: "" }

    /**
     * The state of the page
     */
    private val mEmptyView: EmptyView by lazy { EmptyView(requireContext()) }

    /**
     * The status view is added to the parent of the fragment's own view, and the cast throws if
     * that view has no ViewGroup parent yet.
     */
    override fun initView() {
        (view?.parent as ViewGroup).addView(mEmptyView)
        mEmptyView.setOnReloadListener { initData() }
        binding.btnAnalysis.setOnClickListener {
            PaperAnalysisActivity.start(context)
        }
    }

    override fun initData() {
        super.initData()
        // LOADING stays until the observer sets GONG or onError sets ERROR.
        mEmptyView.setStatus(PageStatus.LOADING)
        //Get data from the server
        mViewModel.getData(examId)
    }

    override fun onError(e: Throwable) {
        super.onError(e)
        mEmptyView.setStatus(PageStatus.ERROR)
    }

    override fun initObserve() {
        super.initObserve()
        //Answer sheet data
        mViewModel.paperInfoLiveData.observe(this) {
            // sourceData is assigned before vpList is read and before setupUI runs, because both
            // read state from the same shared object, including formatList.
            mEmptyView.setStatus(PageStatus.GONG)
            PaperQuestionsDataShareUtil.sourceData = it
            PaperQuestionsDataShareUtil.vpList //Read only to trigger the getter
            setupUI()
        }
    }

    /**
     * Update data
     */
    private fun setupUI() {
        val sourceData = PaperQuestionsDataShareUtil.sourceData

        //Score information
        binding.tvGrade.text = sourceData.hnExamStudentHistory.score
        // Builds one label from fullMark and passMark.
        binding.tvSumGrade.text = "总分${sourceData.hnExamPaper.fullMark}分，及格${sourceData.hnExamPaper.passMark}分"
        binding.tvSurpass.text = "${sourceData.hnExamStudentHistory.beatRate}%"
        binding.tvAveScore.text = sourceData.hnExamStudentHistory.averageScore.toTwoDecimal()
        binding.tvAccuracy.text = "${sourceData.hnExamStudentHistory.accuracyRate}%"

        //Initialize layout
        binding.rvRadio.layoutManager = GridLayoutManager(context, 5)
        // Every grid uses five columns.
        binding.rvMult.layoutManager = GridLayoutManager(context, 5)
        binding.rvTrueOrFalse.layoutManager = GridLayoutManager(context, 5)
        binding.rvWenDa.layoutManager = GridLayoutManager(context, 5)
        binding.rvTiGan.layoutManager = GridLayoutManager(context, 5)

        //Show tvJDts in mode 3
        if (sourceData.hnExamPaper.mode == 3) binding.tvJDts.visibility = View.VISIBLE

        //Generate answer sheet data
        val answerList = PaperQuestionsDataShareUtil.formatList.mapIndexed { index, item ->
            AnswerCardEntity().apply {
                // index is the position in the whole formatList, not within the type group, so in
                // [single, checkbox, single] the second single card gets index 2.
                this.id = item.id
                this.index = index
                this.type = item.type
                // answerRight falls back to 0 when no student answer has this id.
                this.answerRight =
                    sourceData.studentAnswers.find { it.id == item.id }?.answerRight ?: 0
            }
        }

        //Single choice questions
        val singleAdapter = MyAdapter()
        // Types are matched by exact string, so a type that is neither one of these four nor in
        // the stem list appears in no grid.
        singleAdapter.addData(answerList.filter { it.type == "single" })
        binding.rvRadio.adapter = singleAdapter

        //Multiple choice questions
        val checkBoxAdapter = MyAdapter()
        checkBoxAdapter.addData(answerList.filter { it.type == "checkbox" })
        binding.rvMult.adapter = checkBoxAdapter

        //judgment topic
        val trueOrFalseAdapter = MyAdapter()
        trueOrFalseAdapter.addData(answerList.filter { it.type == "trueOrFalse" })
        binding.rvTrueOrFalse.adapter = trueOrFalseAdapter

        //Short answer questions
        val shortAnswerAdapter = MyAdapter()
        shortAnswerAdapter.addData(answerList.filter { it.type == "short_answer" })
        binding.rvWenDa.adapter = shortAnswerAdapter

        //Stem questions
        val sectionList = ArrayList<MySection>()
        // Each stem-type question becomes a header that holds its 1-based formatList position,
        // followed by one entry per sub-question. A question at position 4 gets header "5".
        // indexOf returns the first equal element, so duplicate equal entries would share a
        // number.
        PaperQuestionsDataShareUtil.formatList.filter {
            it.type in listOf(
                "single_with_stem",
                "checkbox_with_stem",
                "short_answer_with_stem",
                "mixed",
                "option"
            )
        }.forEach {
            //Question stem topic title
            sectionList.add(MySection(true, "${PaperQuestionsDataShareUtil.formatList.indexOf(it) + 1}"))
            //stem topic content
            it.hnExamQuestionList.mapIndexed { index, item ->
                MySection(false, AnswerCardEntity().apply {
                    // Sub-question indexes restart at 0 under each header.
                    this.index = index
                    this.id = item.id
                    this.answerRight = sourceData.studentAnswers.find { it.id == item.id }?.answerRight ?: 0
                    // Checked option values are joined with no separator, so checked "A" and "C"
                    // give "AC".
                    this.value = item.answerList.filter { it.isChecked }.joinToString("") {
                        it.value
                    }
                })
            }.also {
                // Entries go in right after their header, keeping header-then-children order for
                // the section adapter.
                sectionList.addAll(it)
            }
        }
        val sectionAdapter = MySectionAdapter(sectionList)
        binding.rvTiGan.adapter = sectionAdapter

        //Set up click events
        singleAdapter.setOnItemClickListener(this@PaperGradeCardFragment)
        checkBoxAdapter.setOnItemClickListener(this@PaperGradeCardFragment)
        trueOrFalseAdapter.setOnItemClickListener(this@PaperGradeCardFragment)
        shortAnswerAdapter.setOnItemClickListener(this@PaperGradeCardFragment)
        // All five adapters share one listener, and onItemClick tells them apart by adapter type.
        sectionAdapter.setOnItemClickListener(this@PaperGradeCardFragment)

        //Display title
        binding.tvTitle1.visibility = if (singleAdapter.data.isEmpty()) View.GONE else View.VISIBLE
        // A heading is hidden when its grid is empty. The stem section is non-empty whenever any
        // stem question exists, because a header is always added.
        binding.tvTitle2.visibility = if (checkBoxAdapter.data.isEmpty()) View.GONE else View.VISIBLE
        binding.tvTitle22.visibility = if (trueOrFalseAdapter.data.isEmpty()) View.GONE else View.VISIBLE
        binding.tvTitle3.visibility = if (shortAnswerAdapter.data.isEmpty()) View.GONE else View.VISIBLE
        binding.tvTitle4.visibility = if (sectionAdapter.data.isEmpty()) View.GONE else View.VISIBLE

    }

    /**
     * Resolves the tapped cell's question id and opens the analysis screen with it.
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val id: String
        when (adapter) {
            //Stem questions
            is MySectionAdapter -> {
                val item = adapter.data[position]
                // A header holds a string rather than an entity, so it returns before the cast and
                // nothing opens.
                if (item.isHeader) return
                // The analysis screen opens at this question through its arg_id.
                //Click the ID of the entry
                id = (item.obj as AnswerCardEntity).id
            }
            //Objective questions
            else -> {
                val item = adapter.data[position]
                // The four objective adapters hold AnswerCardEntity items directly, so no
                // unwrapping is needed.
                id = (item as AnswerCardEntity).id
            }
        }
        //Jump to the corresponding answer analysis interface
        PaperAnalysisActivity.start(context, id)
    }

    override fun layoutRes(): Int = R.layout.fragment_exam_grade_card
}
