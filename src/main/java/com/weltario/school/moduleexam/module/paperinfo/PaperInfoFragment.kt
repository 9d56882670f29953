/*
 * Shows one exam paper's details and offers next steps by revealing buttons chosen from the
 * server's status code. initData puts the empty view into its loading state and asks the view
 * model for the paper. The LiveData observer then hides the empty view, fills the text fields and
 * picks the buttons, while onError switches it to its error state, whose reload runs initData
 * again. Each button opens another screen and finishes the hosting activity: the first two pass
 * the paper id, the last two the id of the student's exam history record.
 */
package com.weltario.school.moduleexam.module.paperinfo

import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.Observer

import com.weltario.school.R
import com.weltario.school.databinding.FragmentExamPagerinfoBinding
import com.weltario.school.moduleexam.module.papergradecard.PaperGradeCardActivity
import com.weltario.school.moduleexam.module.paperquestions.PaperQuestionsActivity
import com.weltario.school.moduleexam.module.paperquestions.paperexam.PaperExamActivity
import com.lorvinix.basic.base.BaseVMDBFragment
import com.lorvinix.basic.widget.EmptyView
import com.lorvinix.basic.widget.PageStatus

class PaperInfoFragment :
    BaseVMDBFragment<PaperInfoViewModel, FragmentExamPagerinfoBinding>() {

    /**
     * Falls back to an empty string when no "arg_id" argument was set, and that empty id is still
     * sent to the view model as the paper id.
     */
    private val id: String by lazy {
        arguments?.getString("arg_id") ?: ""
    }

    private val mEmptyView by lazy {
        EmptyView(requireContext())
    }

    override fun layoutRes(): Int = R.layout.fragment_exam_pagerinfo

    override fun initView() {
        (view?.parent as ViewGroup).addView(mEmptyView)
        mEmptyView.setOnReloadListener {
            initData()
        }

        binding.btnOption1.setOnClickListener {
            PaperQuestionsActivity.start(context, id)
            activity?.finish()
        }

        binding.btnOption2.setOnClickListener {
            PaperExamActivity.start(context, id, "")
            activity?.finish()
        }

        binding.btnOption3.setOnClickListener {
            // Read from the latest loaded value at click time; it is empty if no data has arrived
            // yet or the paper has no history record.
            val id = mViewModel.paperInfoLiveData.value?.hnExamStudentHistory?.id
                ?: ""
            PaperExamActivity.start(context, "", id)
            activity?.finish()
        }

        binding.btnOption4.setOnClickListener {
            val id = mViewModel.paperInfoLiveData.value?.hnExamStudentHistory?.id
                ?: ""
            PaperGradeCardActivity.start(requireContext(), id)
            activity?.finish()
        }
    }

    override fun initData() {
        super.initData()
        mEmptyView.setStatus(PageStatus.LOADING)
        mViewModel.getData(id)
    }

    override fun initObserve() {
        super.initObserve()
        mViewModel.paperInfoLiveData.observe(this, Observer {
            // 空页面
            mEmptyView.setStatus(PageStatus.GONG)
            binding.tvName.text = it.hnExamPaper.name
            binding.tvNum.text = it.hnExamPaper.questionsNum.toString()
            binding.tvFullMark.text = it.hnExamPaper.fullMark
            binding.tvPassMark.text = it.hnExamPaper.passMark
            // Appends the minutes unit, so an examineTime of 90 shows as "90 分钟".
            binding.tvTime.text = "${it.hnExamPaper.examineTime} 分钟"
            binding.tvUpdateTime.text = it.hnExamPaper.updateTime
            // 显示按钮
            when (it.buttonStatus) {
                0 -> {
                    // 未考试
                    // 显示背试卷
                    binding.btnOption1.visibility = View.VISIBLE
                    //显示正式考试按钮，这里暂时这样处理
                    when {
                        // Without a history record the button that passes the paper id appears;
                        // with one, the button that passes the history id instead.
                        it.hnExamStudentHistory == null -> {
                            binding.btnOption2.visibility = View.VISIBLE
                        }
                        else -> {
                            binding.btnOption3.visibility = View.VISIBLE
                        }
                    }
                }
                1 -> {
                    // 未考试B
                    // 显示背试卷
                    binding.btnOption1.visibility = View.VISIBLE
                }
                2 -> {
                    // 已考试
                    when {
                        it.hnExamStudentHistory == null -> {
                            binding.btnOption2.visibility = View.VISIBLE
                        }
                        else -> {
                            binding.btnOption3.visibility = View.VISIBLE
                        }
                    }
                }
                3 -> {
                    // 已考试
                    // 哪都不能去
                    binding.btnOption4.visibility = View.VISIBLE
                }
            }
        })
    }

    override fun onError(e: Throwable) {
        super.onError(e)
        mEmptyView.setStatus(PageStatus.ERROR)
    }

    companion object {
        fun newInstance(): PaperInfoFragment {
            return PaperInfoFragment()
        }
    }
}
