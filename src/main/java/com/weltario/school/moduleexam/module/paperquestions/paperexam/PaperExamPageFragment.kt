/*
 * Shows one exam question taken from PaperQuestionsDataShareUtil.vpList at the position passed
 * through newInstance, so that shared list must be filled before this page's view is set up.
 * initView fills the type label, position text, title and answer list, then sets up three
 * reactions. A ModeFontLiveData change rebinds the answers and restyles the page, the soft
 * keyboard appearing scrolls the page to the bottom, and tapping report opens
 * ErrorFeedbackActivity for this question. The keyboard listener is detached in onDestroy.
 */
package com.weltario.school.moduleexam.module.paperquestions.paperexam

import android.widget.ScrollView
import androidx.core.content.ContextCompat.getColor
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import com.weltario.school.R
import com.weltario.school.common.SoftKeyBoardListener
import com.weltario.school.databinding.FragmentExamPagerExamQuestionsPageBinding
import com.weltario.school.moduleexam.dataprovide.PaperQuestionsDataShareUtil
import com.weltario.school.moduleexam.entity.PaperQuestionEntity
import com.weltario.school.moduleexam.modefont.ModeFont
import com.weltario.school.moduleexam.modefont.ModeFontLiveData
import com.weltario.school.moduleexam.module.errorfeedback.ErrorFeedbackActivity
import com.lorvinix.basic.base.BaseDBFragment

/**
 * 答题详情页
 *
 */
class PaperExamPageFragment : BaseDBFragment<FragmentExamPagerExamQuestionsPageBinding>() {
    private val mSoftKeyBoardListener: SoftKeyBoardListener by lazy {
        SoftKeyBoardListener(requireActivity())
    }
    /**
     * Without arguments the index falls back to 0, the first question.
     */
    private val index: Int by lazy {
        arguments?.getInt(ARG_INDEX) ?: 0
    }

    /**
     * getOrNull turns an index outside the shared list into null instead of throwing; for example,
     * index 5 on a 3-item list gives null.
     */
    private val mData: PaperQuestionEntity? by lazy {
        PaperQuestionsDataShareUtil.vpList.getOrNull(index)
    }

    override fun initView() {
        super.initView()
        // With no question the page stays blank and none of the listeners below are attached,
        // which keeps the later mData!! reads from ever seeing null.
        if (mData == null) return;

        // Maps the question's type code to its display label, and any code not listed here shows
        // the unknown-type label.
        binding.tvType.text = when (mData!!.type) {
            "single" -> "单选题"
            "checkbox" -> "多选题"
            "trueOrFalse" -> "判断题"
            "mixed" -> "混合题"
            "short_answer" -> "简答题"
            "option" -> "选做题"
            "single_with_stem" -> "带题干单选"
            "checkbox_with_stem" -> "带题干多选"
            "short_answer_with_stem" -> "带题干简答"
            else -> "未知题型"
        }
        binding.tvCount.text = mData!!.indexStr

        binding.illTitle.setText(mData!!.title)

        //答案
        val answerAdapter = MyAnswerAdapter(mData!!.answerList.toMutableList())
        binding.rvAnswer.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = answerAdapter
        }

        // Tied to this fragment's lifecycle. On each mode or font change the answer rows are
        // rebound so they pick up the new style, and then the page's own views are restyled.
        ModeFontLiveData.observe(this) {
            binding.rvAnswer.adapter?.notifyDataSetChanged()
            setModeFont()
        }

        mSoftKeyBoardListener.setOnSoftKeyBoardChangeListener(object : SoftKeyBoardListener.OnSoftKeyBoardChangeListener {
            override fun keyBoardShow(height: Int) {
                //软键盘显示，滚动到底部
                binding.scrollView.fullScroll(ScrollView.FOCUS_DOWN)
            }

            override fun keyBoardHide(height: Int) {
            }

        })

        //错误反馈
        binding.tvReportError.setOnClickListener {
            ErrorFeedbackActivity.start(requireContext(), mData!!.title, mData!!.id)
        }
    }

    private fun setModeFont() {
        val modeFont = ModeFontLiveData.value
        // Dark mode picks the night colors. Otherwise the page uses the primary text color on a
        // white background, with the type label in white.
        val color = if (modeFont.showMode == ModeFont.ShowMode.DARK) getColor(requireContext(), R.color.textColorNights) else getColor(requireContext(), R.color.textColorPrimary)
        val bgColor = if (modeFont.showMode == ModeFont.ShowMode.DARK) getColor(requireContext(), R.color.colorNights) else getColor(requireContext(), R.color.white)
        val typeColor = if (modeFont.showMode === ModeFont.ShowMode.DARK) getColor(requireContext(), R.color.textColorNights) else getColor(requireContext(), R.color.colorWhite)

        view?.setBackgroundColor(bgColor)
        binding.tvType.setTextColor(typeColor)
        binding.tvCount.setTextColor(color)

        binding.illTitle.setTextColor(color)
        binding.illTitle.setFontSize(modeFont.fontSize)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Called on destruction so that keyboard callbacks no longer reach this fragment's
        // binding.
        mSoftKeyBoardListener.removeOnGlobalLayoutListener()
    }

    override fun layoutRes() = R.layout.fragment_exam_pager_exam_questions_page

    companion object {
        /**
         * Shared by newInstance when writing the bundle and by the lazy index when reading it.
         */
        private const val ARG_INDEX = "arg_index"
        fun newInstance(index: Int): PaperExamPageFragment {
            val fragment = PaperExamPageFragment()
            fragment.arguments = bundleOf().apply {
                putInt(ARG_INDEX, index)
            }
            return fragment
        }
    }
}
