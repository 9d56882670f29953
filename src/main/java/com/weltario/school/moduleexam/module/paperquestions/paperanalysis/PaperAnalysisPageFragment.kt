/*
 * Shows one question of a paper-analysis pager. The page's position comes from its arguments, and
 * the question from the shared PaperQuestionsDataShareUtil.vpList, which must be filled before the
 * page is created. initView fills the type label, title, analysis and a MyAnswerAdapter list,
 * builds an HTML summary of the reference answer and the user's answer, and hides the sections a
 * type doesn't use. It then observes ModeFontLiveData, rebinding the list and reapplying colors
 * and sizes through setModeFont.
 */
package com.weltario.school.moduleexam.module.paperquestions.paperanalysis

import android.os.Bundle
import android.text.Html
import android.util.TypedValue
import android.view.View

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager

import com.weltario.school.R
import com.weltario.school.databinding.FragmentExamPagerQuestionsAnalysisPageBinding
import com.weltario.school.moduleexam.dataprovide.PaperQuestionsDataShareUtil
import com.weltario.school.moduleexam.entity.PaperQuestionEntity
import com.weltario.school.moduleexam.modefont.ModeFont
import com.weltario.school.moduleexam.modefont.ModeFontLiveData
import com.weltario.school.moduleexam.module.errorfeedback.ErrorFeedbackActivity
import com.lorvinix.basic.base.BaseDBFragment
import com.lorvinix.basic.extensions.longToast

class PaperAnalysisPageFragment :
    BaseDBFragment<FragmentExamPagerQuestionsAnalysisPageBinding>() {


    private val index by lazy { arguments?.getInt("arg_index") ?: 0 }
    /**
     * Lazy, so the list is only indexed on first use; an index past the end of vpList would throw
     * here.
     */
    private val mData:PaperQuestionEntity by lazy {
        PaperQuestionsDataShareUtil.vpList[index]
    }

    override fun layoutRes(): Int {
        return R.layout.fragment_exam_pager_questions_analysis_page
    }

    companion object {
        /**
         * Only the position is stored, not the question, so a recreated page shows whatever vpList
         * holds at that index.
         */
        fun newInstance(index: Int) = PaperAnalysisPageFragment().apply {
            arguments = Bundle().apply {
                putInt("arg_index", index)
            }
        }
    }

    override fun initView() {
        super.initView()
        // This guard must run before any mData access. An out-of-range page shows a toast and
        // finishes the hosting activity instead of throwing.
        if (index >= PaperQuestionsDataShareUtil.vpList.size) {
            "数据~~".longToast()
            requireActivity().finish()
            return
        }

        // Any type code not listed gets the fallback label.
        binding.tvType.text = when (mData.type) {
            "single" -> "单选题"
            "checkbox" -> "多选题"
            "short_answer" -> "简答题"
            "trueOrFalse" -> "判断题"
            "single_with_stem" -> "带题干单选"
            "checkbox_with_stem" -> "带题干多选"
            "short_answer_with_stem" -> "带题干简答"
            "mixed" -> "混合题"
            "option" -> "选做题"
            else -> "未知题型"
        }
        binding.tvCount.text = mData.indexStr
        binding.illTitle.setText(mData.title)
        if (mData.paperName.isNotEmpty()) {
            binding.tvTitle2.text = mData.paperName
            binding.tvTitle2.visibility = View.VISIBLE
        }
        binding.illAnalysis.setText(mData.analysis)

        // Stem, mixed and option types hide the analysis block. Short answers keep it but hide the
        // answer description.
        if (mData.type == "single_with_stem"
            || mData.type == "checkbox_with_stem"
            || mData.type == "short_answer_with_stem"
            || mData.type == "mixed"
            || mData.type == "option") {
            binding.llAnalysis.visibility = View.GONE
        }

        if (mData.type == "short_answer") {
            binding.llAnswerDesc.visibility = View.GONE
        }

        val adapter = MyAnswerAdapter(mData.answerList, mData.lastAnswer)
        binding.rvAnswer.layoutManager = LinearLayoutManager(requireContext())
        binding.rvAnswer.adapter = adapter
        val builder = StringBuilder()
        builder.append("正确答案")
        builder.append("<font color='#0364B3'>${mData.reference}</font>")
        // "0" hides both my-answer views and leaves only the reference answer in the summary. An
        // empty string marks the question as unanswered.
        if (mData.lastAnswer != "0") {
            if (mData.lastAnswer.isEmpty()) {
                builder.append(" 您未作答")
                binding.tvMyAnswerTitle.text = "您未作答"
                binding.tvMyAnswer.visibility = View.GONE
            } else {
                builder.append(" 您的答案")
                binding.tvMyAnswer.text = mData.lastAnswer
            }
            // correct parts of the answer in blue, wrong parts in red
            val str = mData.lastAnswer.split(",").joinToString(",") {
                // Each comma-separated part is checked by substring against reference. With
                // lastAnswer "A,C" and reference "AB", A is blue, C is red, and the parts are
                // joined back with commas.
                if (mData.reference.contains(it)) {
                    "<font color='#0364B3'>${it}</font>"
                }else {
                    "<font color='#fe4542'>${it}</font>"
                }
            }
            builder.append(str)
            builder.append("。")
        } else {
            binding.tvMyAnswerTitle.visibility = View.GONE
            binding.tvMyAnswer.visibility = View.GONE
        }

        // The summary is parsed as HTML so that the font tags color its parts.
        binding.tvResponse.text = Html.fromHtml(builder.toString())
        binding.tvRightResult.text = mData.reference

        binding.tvReportError.setOnClickListener {
            ErrorFeedbackActivity.start(requireContext(), mData.title, mData.id)
        }

        // The observer is tied to the fragment's lifecycle, and LiveData delivers its current
        // value once the observer is active. So colors and sizes are applied on first display too,
        // not only after a change.
        ModeFontLiveData.observe(this) {
            binding.rvAnswer.adapter?.notifyDataSetChanged()
            setModeFont()
        }
    }

    /**
     * Reads the current value each call instead of taking the observed one.
     */
    private fun setModeFont() {
        val mode = ModeFontLiveData.value

        val textColor = if (mode.showMode == ModeFont.ShowMode.DARK) {
            ContextCompat.getColor(requireContext(), R.color.textColorNights)
        }else {
            ContextCompat.getColor(requireContext(), R.color.textColorPrimary)
        }
        val bgColor = if (mode.showMode == ModeFont.ShowMode.DARK) {
            ContextCompat.getColor(requireContext(), R.color.colorNights)
        }else {
            ContextCompat.getColor(requireContext(), R.color.white)
        }
        // In light mode the type label uses white, unlike the other text, which uses the primary
        // text color.
        val typeTextColor = if (mode.showMode == ModeFont.ShowMode.DARK) {
            ContextCompat.getColor(requireContext(), R.color.textColorNights)
        }else {
            ContextCompat.getColor(requireContext(), R.color.colorWhite)
        }

        view?.setBackgroundColor(bgColor)
        binding.tvType.setTextColor(typeTextColor)
        binding.tvCount.setTextColor(textColor)
        binding.illTitle.setTextColor(textColor)
        binding.tvResponse.setTextColor(textColor)
        binding.illAnalysis.setTextColor(textColor)

        // Headings are smaller than body text. With fontSize 18 the two titles get 14sp, the
        // report link 16sp, and the answer and analysis text 18sp.
        binding.illTitle.setFontSize(mode.fontSize)
        binding.tvAnalysisTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, mode.fontSize - 4)
        binding.tvAnalysis.setTextSize(TypedValue.COMPLEX_UNIT_SP, mode.fontSize)
        binding.tvReportError.setTextSize(TypedValue.COMPLEX_UNIT_SP, mode.fontSize - 2)
        binding.tvResponseTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, mode.fontSize - 4)
        binding.tvResponse.setTextSize(TypedValue.COMPLEX_UNIT_SP, mode.fontSize)
        binding.illAnalysis.setFontSize(mode.fontSize)
        binding.tvRightResult.setTextSize(TypedValue.COMPLEX_UNIT_SP, mode.fontSize)
        binding.tvMyAnswer.setTextSize(TypedValue.COMPLEX_UNIT_SP, mode.fontSize)
    }
}
