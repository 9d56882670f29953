/*
 * Shows the grade card for one daily-practice paper and opens the analysis screen for a tapped
 * question. initData puts the empty view into its loading state and asks the view model for the
 * paper. When paperInfoLiveData delivers, the paper is stored in PaperQuestionsDataShareUtil and
 * setupUI builds five grids from that shared object. Plain questions are sorted into grids by
 * type, while each stem-type entry becomes a header followed by its sub-questions. Every grid
 * reports taps to this fragment, which finds the question id and passes it to
 * PaperAnalysisActivity.
 */
package com.weltario.school.moduleexam.module.papergradecardeveryday

import android.view.ViewGroup
import androidx.core.view.isVisible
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
import android.view.View

class PaperGradeCardEveryDayFragment :
    BaseVMDBFragment<PaperGradeCardEveryDayViewModel, FragmentExamGradeCardMockBinding>(),
    OnItemClickListener {

    /**
     * Falls back to an empty string when there is no arg_id argument, and that empty value is
     * still sent to getData.
     */
    private val paperId by lazy {
        arguments?.getString("arg_id") ?: ""
    }

    /**
     * Created lazily from the fragment's context. initView adds it to the parent of the fragment's
     * view so that it sits over the page.
     */
    private val mEmptyView by lazy {
        EmptyView(requireContext())
    }

    companion object {
        fun newInstance(): PaperGradeCardEveryDayFragment {
            return PaperGradeCardEveryDayFragment()
        }
    }

    override fun layoutRes(): Int = R.layout.fragment_exam_grade_card_mock

    override fun initView() {
        (this.view?.parent as ViewGroup).addView(mEmptyView)
        // Retrying after an error just runs initData again, which resets the loading state and
        // fetches the paper again.
        mEmptyView.setOnReloadListener {
            initData()
        }

        // This button opens the analysis screen without a question id, unlike a tap on a grid
        // cell.
        binding.btnAnalysis.setOnClickListener {
            PaperAnalysisActivity.start(context)
        }
    }

    override fun initData() {
        super.initData()
        mEmptyView.status = PageStatus.LOADING
        mViewModel.getData(paperId)
    }

    override fun initObserve() {
        super.initObserve()

        // Fires only when the fetch succeeds. The empty view is set to GONG first so the grids can
        // be seen.
        mViewModel.paperInfoLiveData.observe(this) {
            mEmptyView.status = PageStatus.GONG
            // setupUI reads the paper back from this shared object, so the paper must be stored
            // here before setupUI runs.
            PaperQuestionsDataShareUtil.sourceData = it

            // 准备显示数据
            PaperQuestionsDataShareUtil.vpList
            setupUI()
        }
    }

    private fun setupUI() {
        val paperInfo = PaperQuestionsDataShareUtil.sourceData
        // 等级
        binding.tvGrade.text = paperInfo.hnExamStudentHistory.score
        // 得分点
        binding.tvDesc.text = "总分${paperInfo.hnExamPaper.fullMark}分，正确率${paperInfo.hnExamStudentHistory.accuracyRate}%"


        // 选择题
        binding.rvRadio.layoutManager = GridLayoutManager(context, 5)
        // 多选题
        binding.rvMult.layoutManager = GridLayoutManager(context, 5)
        // 判断题
        binding.rvTrueOrFalse.layoutManager = GridLayoutManager(context, 5)
        // 问答题
        binding.rvWenDa.layoutManager = GridLayoutManager(context, 5)
        // 题干
        binding.rvTiGan.layoutManager = GridLayoutManager(context, 5)

        // 本地题目
        val list = PaperQuestionsDataShareUtil.formatList

        // 答题卡，序号按全部题目计
        val answerCardList = list.mapIndexed { index, it ->
            AnswerCardEntity().apply {
                id = it.id
                // index is the position in the whole formatList, not the position within the
                // question's type. A question at overall position 2 keeps index 2 even inside the
                // multiple-choice grid.
                this.index = index
                type = it.type
                // A question with no matching student answer gets answerRight 0.
                answerRight = paperInfo.studentAnswers.find { answer -> answer.id == it.id }?.answerRight ?: 0
            }
        }

        // 选择题
        val radioList = answerCardList.filter { it.type == "single" }
        // Each type filter keeps only exact matches. A question whose type is neither one of these
        // four nor one of the stem types below appears in no grid.
        val radioAdapter = MyAdapter()
        radioAdapter.addData(radioList)
        binding.rvRadio.adapter = radioAdapter

        // 多选题
        val multList = answerCardList.filter { it.type == "checkbox" }
        val multAdapter = MyAdapter()
        multAdapter.addData(multList)
        binding.rvMult.adapter = multAdapter

        // 判断题
        val trueOrFalseList = answerCardList.filter { it.type == "trueOrFalse" }
        val trueOrFalseAdapter = MyAdapter()
        trueOrFalseAdapter.addData(trueOrFalseList)
        binding.rvTrueOrFalse.adapter = trueOrFalseAdapter

        // 问答题
        val wenDaList = answerCardList.filter { it.type == "short_answer" }
        val wenDaAdapter = MyAdapter()
        wenDaAdapter.addData(wenDaList)
        binding.rvWenDa.adapter = wenDaAdapter

        // 题干
        val tiGanListTotal = ArrayList<MySection>()
        // Stem-type entries are found in the unfiltered list so that each header shows its 1-based
        // overall position. For example, an entry at position 7 gets the header "8".
        list
            .filter { it.type in listOf("single_with_stem", "checkbox_with_stem", "short_answer_with_stem", "mixed", "option") }
            .forEach {
                val index = list.indexOf(it)
                val section = MySection(true, (index + 1).toString())
                tiGanListTotal.add(section)

                // Sub-questions are numbered from 0 within their own stem, and each one uses its
                // own id, not the stem's.
                it.hnExamQuestionList.forEachIndexed { index2, question ->
                    val answerCard = AnswerCardEntity().apply {
                        this.index = index2
                        this.id = question.id
                        answerRight = paperInfo.studentAnswers.find { answer -> answer.id == question.id }?.answerRight ?: 0
                        // The values of the checked options are joined with no separator, so
                        // checked values A and C give AC.
                        value = question.answerList.filter { answer -> answer.isChecked }
                            .joinToString("") { it.value }
                    }

                    val mySection = MySection(false, answerCard)
                    tiGanListTotal.add(mySection)
                }
            }
        val tiGanAdapter = MySectionAdapter(tiGanListTotal)
        binding.rvTiGan.adapter = tiGanAdapter

        radioAdapter.setOnItemClickListener(this)
        multAdapter.setOnItemClickListener(this)
        trueOrFalseAdapter.setOnItemClickListener(this)
        wenDaAdapter.setOnItemClickListener(this)
        tiGanAdapter.setOnItemClickListener(this)

        // 题型
        binding.tvTitle1.isVisible = radioAdapter.data.isNotEmpty()
        // Each section title is shown only when its grid has at least one entry.
        binding.tvTitle2.isVisible = multAdapter.data.isNotEmpty()
        binding.tvTitle22.isVisible = trueOrFalseAdapter.data.isNotEmpty()
        binding.tvTitle3.isVisible = wenDaAdapter.data.isNotEmpty()
        binding.tvTitle4.isVisible = tiGanAdapter.data.isNotEmpty()


    }

    override fun onError(e: Throwable) {
        super.onError(e)
        // Switches the empty view to ERROR. The reload listener set in initView then leads back to
        // initData.
        mEmptyView.status = PageStatus.ERROR
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // A header row holds only a label, so tapping one returns without navigating. Any other
        // row gives the question id.
        val id = when (adapter) {
            is MySectionAdapter -> {
                val mySection: MySection = adapter.data[position]
                if (mySection.isHeader) {
                    return
                }
                // The analysis screen opens at this question through its arg_id.
                (mySection.obj as AnswerCardEntity).id
            }
            else -> (adapter.data[position] as AnswerCardEntity).id
        }

        PaperAnalysisActivity.start(context, id)
    }
}
