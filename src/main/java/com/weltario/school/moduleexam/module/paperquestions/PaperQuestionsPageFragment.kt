/*
 * Shows one question from the shared PaperQuestionsDataShareUtil.vpList, selected by the arg_index
 * argument. initView first checks the index against the list size. It then fills in the type
 * label, counter, title and analysis, hands the answers to MyAnswerAdapter, and wires the analysis
 * toggle and the error report. Theme and font size follow ModeFontLiveData and are applied again
 * on every change. Create the fragment through newInstance so the index is set, and fill vpList
 * before its view is initialised.
 */
package com.weltario.school.moduleexam.module.paperquestions

import android.os.Bundle
import android.util.TypedValue
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.weltario.school.R
import com.weltario.school.databinding.FragmentExamPagerQuestionsPageBinding
import com.weltario.school.moduleexam.dataprovide.PaperQuestionsDataShareUtil
import com.weltario.school.moduleexam.entity.PaperQuestionEntity
import com.weltario.school.moduleexam.modefont.ModeFont
import com.weltario.school.moduleexam.modefont.ModeFontLiveData
import com.weltario.school.moduleexam.module.errorfeedback.ErrorFeedbackActivity
import com.lorvinix.basic.base.BaseDBFragment
import com.lorvinix.basic.extensions.longToast

class PaperQuestionsPageFragment : BaseDBFragment<FragmentExamPagerQuestionsPageBinding>() {

    /**
     * A fragment created without arguments falls back to the first question.
     */
    private val index: Int by lazy {
        arguments?.getInt("arg_index") ?: 0
    }

    override fun layoutRes(): Int {
        return R.layout.fragment_exam_pager_questions_page
    }

    /**
     * Lazy so the lookup runs only after the bounds check in initView.
     */
    private val mData: PaperQuestionEntity by lazy {
        // The index is not checked here, so reading mData before the guard in initView could throw
        // for an index past the end of the list.
        PaperQuestionsDataShareUtil.vpList[index]
    }

    override fun initView() {
        super.initView()
        // This catches an index past the end of the list, for example index 3 in a list of three.
        // It shows a toast and closes the host activity before mData is read.
        if (index >= PaperQuestionsDataShareUtil.vpList.size) {
            "数据~~".longToast()
            requireActivity().finish()
            return
        }
        // Maps the type code to a Chinese label for the question kind; any code not listed shows
        // the unknown-type label.
        binding.tvType.text = when (mData.type) {
            "single" -> "单选题"
            "checkbox" -> "多选题"
            "mixed" -> "混合题"
            "trueOrFalse" -> "判断题"
            "short_answer" -> "简答题"
            "option" -> "选做题"
            "short_answer_with_stem" -> "带题干简答"
            "checkbox_with_stem" -> "带题干多选"
            "single_with_stem" -> "带题干单选"
            else -> "未知题型"
        }
        binding.tvCount.text = mData.indexStr
        binding.illTitle.setText(mData.title)
        binding.illAnalysis.setText(mData.analysis)
        // Stem-based, mixed and optional questions hide the analysis toggle, so their reference
        // answer and analysis panel cannot be opened.
        if (mData.type == "single_with_stem"
                || mData.type == "checkbox_with_stem"
                || mData.type == "short_answer_with_stem"
                || mData.type == "mixed"
                || mData.type == "option"
        ) {
            binding.tvAnalysis.visibility = View.GONE
        }
        // The adapter works on the answer objects from the shared list, so choices made here stay
        // in that data when the page is left.
        val answerAdapter = MyAnswerAdapter(mData.answerList)
        binding.rvAnswer.layoutManager = LinearLayoutManager(requireContext())
        binding.rvAnswer.adapter = answerAdapter
        // Each tap fills in the reference answer again and hides the user's answer block while
        // keeping its space. It then flips the analysis panel, and the arrow points down while the
        // panel is open.
        binding.tvAnalysis.setOnClickListener {
            binding.tvResponse.text = "正确答案 ${mData.reference}。"
            binding.tvRightResult.text = mData.reference
            binding.llMyAnswer.visibility = View.INVISIBLE
            binding.llAnalysis.visibility = if (binding.llAnalysis.visibility == View.GONE) View.VISIBLE else View.GONE
            val drawable = ContextCompat.getDrawable(requireContext(), R.mipmap.ic_arrow_white)
            val downDrawable = ContextCompat.getDrawable(requireContext(), R.mipmap.ic_arrow_down_white)
            binding.tvAnalysis.setCompoundDrawablesWithIntrinsicBounds(null, null, if (binding.llAnalysis.visibility != View.GONE) downDrawable else drawable, null)
        }
        binding.tvReportError.setOnClickListener {
            ErrorFeedbackActivity.start(requireContext(), mData.title, mData.id)
        }
        // The observer is tied to this fragment's lifecycle. Each change rebinds every answer row,
        // because MyAnswerAdapter reads the mode in convert, and then restyles this page.
        ModeFontLiveData.observe(this) {
            binding.rvAnswer.adapter?.notifyDataSetChanged()
            setModeFont()
        }
    }

    /**
     * Reads the current value directly rather than taking it from the observer. The secondary
     * labels scale from the chosen size; for example, fontSize 16 gives 12 sp section titles and a
     * 14 sp report link.
     */
    private fun setModeFont() {
        val value = ModeFontLiveData.value
        val textColor = if (value.showMode == ModeFont.ShowMode.DARK) ContextCompat.getColor(requireContext(), R.color.textColorNights) else ContextCompat.getColor(requireContext(), R.color.textColorPrimary)
        val rootBgColor = if (value.showMode == ModeFont.ShowMode.DARK) ContextCompat.getColor(requireContext(), R.color.colorNights) else ContextCompat.getColor(requireContext(), R.color.white)
        val typeTextColor = if (value.showMode == ModeFont.ShowMode.DARK) ContextCompat.getColor(requireContext(), R.color.textColorNights) else ContextCompat.getColor(requireContext(), R.color.colorWhite)
        // Uses view? rather than requireView, so when there is no view the background is left
        // alone.
        view?.setBackgroundColor(rootBgColor)
        binding.tvType.setTextColor(typeTextColor)
        binding.tvCount.setTextColor(textColor)
        binding.illTitle.setTextColor(textColor)
        binding.tvResponse.setTextColor(textColor)
        binding.illAnalysis.setTextColor(textColor)
        binding.illTitle.setFontSize(value.fontSize)
        binding.tvAnalysisTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, value.fontSize - 4)
        binding.tvAnalysis.setTextSize(TypedValue.COMPLEX_UNIT_SP, value.fontSize)
        binding.tvReportError.setTextSize(TypedValue.COMPLEX_UNIT_SP, value.fontSize - 2)
        binding.tvResponseTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, value.fontSize - 4)
        binding.tvResponse.setTextSize(TypedValue.COMPLEX_UNIT_SP, value.fontSize)
        binding.illAnalysis.setFontSize(value.fontSize)
        binding.tvRightResult.setTextSize(TypedValue.COMPLEX_UNIT_SP, value.fontSize)
    }

    companion object {
        fun newInstance(index: Int): PaperQuestionsPageFragment {
            val fragment = PaperQuestionsPageFragment()
            fragment.arguments = Bundle()
            fragment.arguments?.putInt("arg_index", index)
            return fragment
        }
    }
}
