/*
 * Shows one question from the shared PaperQuestionsDataShareUtil.vpList, chosen by the index
 * argument: its type label, title, analysis, answer options and reference answer. A question
 * counts as viewed when its lastAnswer or the student's saved answer in sourceData is "0". A
 * viewed question has its reveal button hidden, its answer panel shown and option selection turned
 * off. Tapping the reveal button applies the same state and submits "0" through the
 * activity-scoped ChapterExamViewModel. Colours and title font size follow ModeFontLiveData, and
 * opening the soft keyboard scrolls the page to the bottom.
 */
package com.weltario.school.moduleexam.module.paperquestions.chapterexam

import android.os.Bundle
import android.util.ArrayMap
import android.view.View

import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager

import com.weltario.school.R
import com.weltario.school.common.SoftKeyBoardListener
import com.weltario.school.databinding.FragmentExamPagerChapterQuestionsPageBinding
import com.weltario.school.moduleexam.dataprovide.PaperQuestionsDataShareUtil
import com.weltario.school.moduleexam.modefont.ModeFont
import com.weltario.school.moduleexam.modefont.ModeFontLiveData
import com.weltario.school.moduleexam.module.errorfeedback.ErrorFeedbackActivity
import com.lorvinix.basic.base.BaseDBFragment

class ChapterExamPageFragment : BaseDBFragment<FragmentExamPagerChapterQuestionsPageBinding>() {
    private val mSoftKeyBoardListener by lazy { SoftKeyBoardListener(requireActivity()) }
    /**
     * Falls back to 0 when no arguments are set, so a fragment built without newInstance reads the
     * first entry.
     */
    private val index by lazy { arguments?.getInt("arg_index") ?: 0 }
    private val verseId by lazy { arguments?.getString("arg_pid") ?: "" }
    private val knowledgeId by lazy { arguments?.getString("arg_id") ?: "" }

    /**
     * Null when index is past the end of vpList, or when the list is empty; initView then returns
     * before binding anything.
     */
    private val mData by lazy { PaperQuestionsDataShareUtil.vpList.getOrNull(index) }
    private val mMyAnswerAdapter = MyAnswerAdapter()

    override fun initView() {
        super.initView()
        if (mData == null) {
            return
        }
        // Finds the saved answer by question id; null when there is none, so only lastAnswer
        // decides the viewed state.
        val item = PaperQuestionsDataShareUtil.sourceData.studentAnswers.find { it.id == mData?.id }
        binding.llAnswerDesc.visibility = View.GONE
        // Either source being "0" locks the page; writing "0" back to lastAnswer makes the shared
        // entry agree with the saved answer.
        if (mData!!.lastAnswer == "0" || item?.userAnswer == "0") {
            mData!!.lastAnswer = "0"
            binding.tvAnswer.visibility = View.GONE
            binding.llAnswerDesc.visibility = View.VISIBLE
            mMyAnswerAdapter.canSelect(false)
        }

        // Any type code not listed falls through to the unknown-type label.
        binding.tvType.text = when (mData!!.type) {
            "single" -> "单选题"
            "trueOrFalse" -> "判断题"
            "checkbox" -> "多选题"
            "short_answer" -> "简答题"
            "single_with_stem" -> "带题干单选"
            "checkbox_with_stem" -> "带题干多选"
            "short_answer_with_stem" -> "带题干简答"
            "mixed" -> "混合题"
            "option" -> "选做题"
            else -> "未知题型"
        }
        binding.tvCount.text = mData!!.indexStr
        binding.illTitle.setText(mData!!.title)
        binding.tvTitle2.text = mData!!.paperName
        binding.illAnalysis.setText(mData!!.analysis)
        //RecycleView
        mMyAnswerAdapter.setNewInstance(mData!!.answerList.toMutableList())
        binding.rvAnswer.layoutManager = LinearLayoutManager(requireContext())
        binding.rvAnswer.adapter = mMyAnswerAdapter
        binding.tvRightResult.text = mData!!.reference
        binding.tvMyAnswerTitle.text = "已查看答案，不可再作答"
        binding.tvMyAnswer.text = "0"
        // On each mode or font change, the option rows are rebound and the page colours and title
        // size are set again.
        ModeFontLiveData.observe(this) {
            binding.rvAnswer.adapter?.notifyDataSetChanged()
            setModeFont()
        }
        mSoftKeyBoardListener.setOnSoftKeyBoardChangeListener(object :
            SoftKeyBoardListener.OnSoftKeyBoardChangeListener {
            override fun keyBoardShow(height: Int) {
                // Keeps the bottom of the page in view while the keyboard is up.
                binding.scrollView.fullScroll(View.FOCUS_DOWN)
            }

            override fun keyBoardHide(height: Int) {
            }
        })

        binding.tvAnswer.setOnClickListener {
            binding.tvAnswer.visibility = View.GONE
            binding.llAnswerDesc.visibility = View.VISIBLE
            mMyAnswerAdapter.canSelect(false)
            // Marks the shared list entry, which initView checks the next time this page is built.
            PaperQuestionsDataShareUtil.vpList[index].lastAnswer = "0"

            // Scoped to the activity, so this page shares the ViewModel instance with its hosting
            // activity.
            val mViewModel = ViewModelProviders.of(requireActivity()).get(ChapterExamViewModel::class.java)
            mViewModel.submitAnswer(ArrayMap<String, String>().apply {
                this["verseId"] = verseId
                this["knowledgeId"] = knowledgeId
                this["type"] = PaperQuestionsDataShareUtil.vpList[index].type
                this["questionId"] = PaperQuestionsDataShareUtil.vpList[index].id
                // "0" is the same marker that initView reads as "answer already viewed".
                this["userAnswer"] = "0"
            })
        }
        binding.tvReportError.setOnClickListener {
            ErrorFeedbackActivity.start(requireContext(), mData!!.title, mData!!.id)
        }
    }

    /**
     * In dark mode, text and the type label use the night text colour on the night background;
     * otherwise text is primary on white and the label is colorWhite.
     */
    private fun setModeFont() {
        val modeFont = ModeFontLiveData.value
        val textColor =
            if (modeFont.showMode == ModeFont.ShowMode.DARK) ContextCompat.getColor(
                requireContext(),
                R.color.textColorNights
            ) else ContextCompat.getColor(requireContext(), R.color.textColorPrimary)

        val bgColor = if (modeFont.showMode == ModeFont.ShowMode.DARK) ContextCompat.getColor(
            requireContext(), R.color.colorNights
        ) else ContextCompat.getColor(requireContext(), R.color.white)
        val borderTextColor = if (modeFont.showMode == ModeFont.ShowMode.DARK) {
            ContextCompat.getColor(requireContext(), R.color.textColorNights)
        } else {
            ContextCompat.getColor(requireContext(), R.color.colorWhite)
        }
        view?.setBackgroundColor(bgColor)
        binding.tvType.setTextColor(borderTextColor)
        binding.tvCount.setTextColor(textColor)
        binding.illTitle.setTextColor(textColor)
        binding.illTitle.setFontSize(modeFont.fontSize)
    }


    override fun onDestroy() {
        super.onDestroy()
        // Detaches the keyboard listener's layout callback so it stops running after the fragment
        // is gone.
        mSoftKeyBoardListener.removeOnGlobalLayoutListener()
    }

    companion object {
        /**
         * index picks the entry in vpList; arg_pid and arg_id are the keys the activity's start
         * also uses.
         */
        fun newInstance(index: Int, verseId: String, knowledgeId: String): ChapterExamPageFragment {
            return ChapterExamPageFragment().apply {
                arguments = Bundle().apply {
                    putInt("arg_index", index)
                    putString("arg_pid", verseId)
                    putString("arg_id", knowledgeId)
                }
            }
        }
    }

    override fun layoutRes(): Int {
        return R.layout.fragment_exam_pager_chapter_questions_page
    }
}
