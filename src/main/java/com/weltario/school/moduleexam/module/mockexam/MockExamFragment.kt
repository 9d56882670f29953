/*
 * Shows a summary of one course's mock exam question set and offers practice or exam entry.
 * lazyInit puts the overlay EmptyView into loading and asks MockExamViewModel to fetch by id. The
 * dataLiveData observer hides the overlay and fills the title, total and per-type breakdown from
 * the latest value. onError switches the overlay to its error state, whose reload listener runs
 * lazyInit again.
 */
package com.weltario.school.moduleexam.module.mockexam

import android.view.ViewGroup
import com.weltario.school.R
import com.weltario.school.databinding.FragmentExamMockBinding
import com.weltario.school.moduleexam.module.mocktest.MockTestActivity
import com.lorvinix.basic.base.LazyFragment
import com.lorvinix.basic.widget.EmptyView
import com.lorvinix.basic.widget.PageStatus

class MockExamFragment : LazyFragment<MockExamViewModel, FragmentExamMockBinding>() {

    /**
     * Read once, on first use. Missing arguments or a missing key give an empty string, which is
     * then sent unchanged to the request and to both buttons' screens.
     */
    private val id: String by lazy {
        arguments?.getString("arg_id").orEmpty()
    }

    private val mEmptyView: EmptyView by lazy {
        EmptyView(requireContext())
    }

    override fun layoutRes(): Int = R.layout.fragment_exam_mock

    override fun initView() {
        (view?.parent as? ViewGroup)?.addView(mEmptyView)
        mEmptyView.setStatus(PageStatus.LOADING)
        mEmptyView.setOnReloadListener {
            lazyInit()
        }
        binding.btnExercise.setOnClickListener {
            MockTestActivity.start(context, id)
        }
        binding.btnExam.setOnClickListener {
            // Fully qualified because this package has its own MockExamActivity with the same
            // simple name, so this opens a different screen.
            com.weltario.school.moduleexam.module.paperquestions.mockexam.MockExamActivity.start(context, id)
        }
    }

    override fun initObserve() {
        super.initObserve()
        mViewModel.dataLiveData.observe(this) {
            // The overlay is hidden before updateUI runs, so it is hidden even if that call
            // returns early on a null value.
            mEmptyView.setStatus(PageStatus.GONG)
            updateUI()
        }
    }

    private fun updateUI() {
        // Reads the LiveData's current value rather than the observer argument. A null value
        // leaves all earlier text in place.
        val data = mViewModel.dataLiveData.value ?: return
        binding.tvTitle.text = data.curriculumName
        binding.tvTitle2.text = data.courseName
        binding.tvCount.text = data.totalCount.toString() + "题"
        val sb = StringBuilder()
        // Only positive counts add a line, and each line ends in a newline. For example, single 5,
        // checkbox 0 and true/false 3 give "单选: 5题\n判断: 3题\n". If every count is zero, the
        // description becomes empty.
        if (data.singleCount > 0) {
            sb.append("单选: ").append(data.singleCount).append("题\n")
        }
        if (data.checkboxCount > 0) {
            sb.append("多选: ").append(data.checkboxCount).append("题\n")
        }
        if (data.trueOrFalseCount > 0) {
            sb.append("判断: ").append(data.trueOrFalseCount).append("题\n")
        }
        if (data.shortAnswerCount > 0) {
            sb.append("简答: ").append(data.shortAnswerCount).append("题\n")
        }

        if (data.singleWithStemCount > 0) {
            sb.append("题干单选: ").append(data.singleWithStemCount).append("题\n")
        }
        if (data.checkboxWithStemCount > 0) {
            sb.append("题干多选: ").append(data.checkboxWithStemCount).append("题\n")
        }
        if (data.shortAnswerWithStemCount > 0) {
            sb.append("题干简答: ").append(data.shortAnswerWithStemCount).append("题\n")
        }

        if (data.mixedCount > 0) {
            sb.append("混合题: ").append(data.mixedCount).append("题\n")
        }

        if (data.optionCount > 0) {
            sb.append("选做题: ").append(data.optionCount).append("题\n")
        }
        binding.tvDesc.text = sb
    }


    override fun lazyInit() {
        // Runs again on reload, so the overlay returns to loading before each fetch.
        mEmptyView.setStatus(PageStatus.LOADING)
        mViewModel.getData(id)
    }

    override fun onError(e: Throwable) {
        super.onError(e)
        mEmptyView.setStatus(PageStatus.ERROR)
    }

    companion object {
        fun newInstance(): MockExamFragment {
            return MockExamFragment()
        }
    }
}
