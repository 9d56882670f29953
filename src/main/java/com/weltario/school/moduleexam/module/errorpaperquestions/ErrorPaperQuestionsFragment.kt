/*
 * Shows a paper's questions in a ViewPager2, one PaperQuestionsPageFragment per entry of
 * PaperQuestionsDataShareUtil.vpList, with a bar for the answer card, marking the current question
 * and display settings. initData puts the empty view into its loading state and asks the view
 * model for data by argId. The observer stores the result in
 * PaperQuestionsDataShareUtil.sourceData before building the pager, since the pages and the mark
 * icon read that shared object. Mark results from the view model edit sourceData's hnExamMarkBooks
 * in place. RxBus events move the pager, and ModeFontLiveData changes recolour the views.
 */
package com.weltario.school.moduleexam.module.errorpaperquestions

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.weltario.school.R
import com.weltario.school.databinding.FragmentExamPagerQuestionsBinding
import com.weltario.school.moduleexam.dataprovide.PaperQuestionsDataShareUtil
import com.weltario.school.moduleexam.entity.AnswerCardEntity
import com.weltario.school.moduleexam.entity.event.NextQuestionEvent
import com.weltario.school.moduleexam.modefont.ModeFont
import com.weltario.school.moduleexam.modefont.ModeFontLiveData
import com.weltario.school.moduleexam.module.paperquestions.PaperQuestionsPageFragment
import com.weltario.school.moduleexam.module.paperquestions.answercard.AnswerCardDialogFragment
import com.lorvinix.basic.base.BaseVMDBFragment
import com.lorvinix.basic.common.RxBus
import com.lorvinix.basic.extensions.click
import com.lorvinix.basic.extensions.setStatusBarColor
import com.lorvinix.basic.widget.EmptyView
import com.lorvinix.basic.widget.PageStatus

class ErrorPaperQuestionsFragment : BaseVMDBFragment<ErrorPaperQuestionsViewModel,FragmentExamPagerQuestionsBinding>() {

    companion object {
        fun newInstance(): ErrorPaperQuestionsFragment {
            return ErrorPaperQuestionsFragment()
        }
    }

    /**
     * Falls back to an empty string when there are no arguments or no "arg_id" key.
     */
    private val argId: String by lazy { arguments?.getString("arg_id") ?: "" }
    private val emptyView by lazy { EmptyView(requireContext()) }

    override fun layoutRes(): Int = R.layout.fragment_exam_pager_questions

    override fun initView() {
        (this.view?.parent as ViewGroup).addView(emptyView)
        // Reload reruns initData, which sets the loading state again and repeats the request.
        emptyView.setOnReloadListener {
            initData()
        }

        binding.llAnswerCard.setOnClickListener {
            AnswerCardDialogFragment.show(childFragmentManager)
        }
        binding.llCollection.setOnClickListener {
            // The mark is looked up for the question on the page shown now. When that question has
            // no mark, an empty mark id is passed along with the question and paper ids.
            val index = binding.viewPager.currentItem

            val questionEntity =
                PaperQuestionsDataShareUtil.vpList[index]

            val mark = PaperQuestionsDataShareUtil.sourceData.hnExamMarkBooks
                .firstOrNull { it -> it.questionId == questionEntity.id}
            mViewModel.markOrCancel(mark?.id ?: "", questionEntity.id, questionEntity.paperId)
        }
        setModeFontUI()
    }


    private fun setModeFontUI() {
        binding.vSettingsMask.click {
            toggleSettings()
        }
        binding.llSettings.click {
            toggleSettings()
        }
        binding.llSun.click {
            ModeFontLiveData.modeLight()
        }
        binding.llNights.click {
            ModeFontLiveData.modeNights()
        }
        binding.llFontPlus.click {
            ModeFontLiveData.fontPlus()
        }
        binding.llFontSubtract.click {
            ModeFontLiveData.fontSubtract()
        }
    }

    /**
     * The visibility of llSun is the only flag read for whether the panel is open, and all five
     * views switch together. The mask and the settings button both call this, so tapping the mask
     * closes the panel.
     */
    private fun toggleSettings() {
        if (binding.llSun.visibility == View.GONE) {
            binding.llSun.visibility = View.VISIBLE
            binding.llNights.visibility = View.VISIBLE
            binding.llFontPlus.visibility = View.VISIBLE
            binding.llFontSubtract.visibility = View.VISIBLE
            binding.vSettingsMask.visibility = View.VISIBLE
        } else {
            binding.llSun.visibility = View.GONE
            binding.llNights.visibility = View.GONE
            binding.llFontPlus.visibility = View.GONE
            binding.llFontSubtract.visibility = View.GONE
            binding.vSettingsMask.visibility = View.GONE
        }
    }

    override fun initData() {
        super.initData()
        emptyView.setStatus(PageStatus.LOADING)
        mViewModel.getData(argId)
    }

    override fun initObserve() {
        super.initObserve()
        // Shows NO_DATA when hnExamQuestionVOS is empty and otherwise hides the empty view with
        // GONG. The data is stored in the shared object before initTabs, so the adapter and the
        // icon read the new data.
        mViewModel.paperQuestionsLiveData.observe(this) {
            if (it.hnExamQuestionVOS.isEmpty()) {
                emptyView.setStatus(PageStatus.NO_DATA)
            } else {
                emptyView.setStatus(PageStatus.GONG)
            }
            PaperQuestionsDataShareUtil.sourceData = it

            initTabs()
        }
        mViewModel.markLiveEvent.observe(this) {
            // Whatever mark the list holds for that question is removed first. Only action 0 adds
            // the returned entity back. For example, action 0 replaces an old mark with the new
            // one, while action 1 leaves the question unmarked. The icon is then refreshed for the
            // current page.
            val mark = PaperQuestionsDataShareUtil.sourceData.hnExamMarkBooks
                .firstOrNull { it2 -> it2.questionId == it.questionId}
            PaperQuestionsDataShareUtil.sourceData.hnExamMarkBooks.remove(mark)
            if (it.action == 0) {
                PaperQuestionsDataShareUtil.sourceData.hnExamMarkBooks.add(it)
            }
            updateUICollection(binding.viewPager.currentItem)
        }

        addDisposable(
            RxBus.getDefaultInstance().toObservable(AnswerCardEntity::class.java).subscribe {
                // Finds the page whose question id matches the one chosen on the answer card.
                // Passing false jumps straight to it without a scroll animation.
                val index = PaperQuestionsDataShareUtil.vpList.indexOfFirst { question ->
                    question.id == it.id
                }
                binding.viewPager.setCurrentItem(index, false)
            }
        )

        addDisposable(
            RxBus.getDefaultInstance().toObservable(NextQuestionEvent::class.java).subscribe {
                // Moves one page forward with animation. ViewPager2 clamps the index to the item
                // count, so on the last page the pager stays where it is.
                binding.viewPager.setCurrentItem(binding.viewPager.currentItem + 1, true)
            }
        )

        // setModeFont reads ModeFontLiveData.value directly and does not use the emitted value.
        ModeFontLiveData.observe(this) {
            setModeFont()
        }
    }

    override fun onError(e: Throwable) {
        super.onError(e)
        // The error state offers reload, and the reload listener from initView runs initData
        // again.
        emptyView.setStatus(PageStatus.ERROR)
    }

    private fun initTabs() {
        // With no questions the pager is left without an adapter and no page callback is added.
        if (PaperQuestionsDataShareUtil.vpList.isEmpty()) {
            return
        }
        // A new adapter is set each time data arrives. Each page gets only its position and reads
        // its question from the shared data.
        binding.viewPager.adapter = object : FragmentStateAdapter(this@ErrorPaperQuestionsFragment) {
            override fun getItemCount(): Int {
                return PaperQuestionsDataShareUtil.vpList.size
            }

            override fun createFragment(position: Int): PaperQuestionsPageFragment {
                return PaperQuestionsPageFragment.newInstance(position)
            }
        }
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // Each page change refreshes the collection icon for the page now shown.
                updateUICollection(position)
            }
        })
    }

    /**
     * 更新收藏按钮状态
     */
    private fun updateUICollection(position: Int) {
        val collection = ContextCompat.getDrawable(this.requireContext(), R.mipmap.ic_exam_collection)
        val collectionSelected = ContextCompat.getDrawable(this.requireContext(), R.mipmap.ic_collection_selected)
        val entity = PaperQuestionsDataShareUtil.vpList[position]
        val mark = PaperQuestionsDataShareUtil.sourceData.hnExamMarkBooks
            .firstOrNull { it -> it.questionId == entity.id}
        binding.ivCollection.setImageDrawable(if (mark != null) collectionSelected else collection)
        // The tag records whether the question is marked. setModeFont reads this tag to decide the
        // tint, so it must be set before a mode change arrives.
        binding.ivCollection.tag = mark != null
        // The selected icon is always shown without a tint. The unselected one gets the text
        // colour tint, as in setModeFont.
        if (mark != null) {
            binding.ivCollection.clearColorFilter()
        } else {
            binding.ivCollection.setColorFilter(ModeFontLiveData.value.textColor(requireContext()))
        }
    }

    private fun setModeFont() {
        // The toolbar and its title are looked up in the grandparent of the root view, which is
        // the host layout. Safe calls skip them when they are not there.
        val toolbar = (this.view?.parent?.parent as? ViewGroup)?.findViewById<Toolbar>(R.id.toolbar)
        val toolbarTitle = (this.view?.parent?.parent as? ViewGroup)?.findViewById<TextView>(R.id.toolbar_title)
        val vMenuLine = this.view?.findViewById<View>(R.id.vMenuLine)

        val colorPrimary = ContextCompat.getColor(this.requireContext(), R.color.colorPrimary)
        // Both the text colour and the content background depend only on whether the show mode is
        // DARK; every other mode uses the light colours.
        val textColorPrimary = if (ModeFontLiveData.value.showMode == ModeFont.ShowMode.DARK) ContextCompat.getColor(this.requireContext(), R.color.textColorNights) else ContextCompat.getColor(this.requireContext(), R.color.textColorPrimary)
        val contentBg = if (ModeFontLiveData.value.showMode == ModeFont.ShowMode.DARK) ContextCompat.getColor(this.requireContext(), R.color.colorNights) else ContextCompat.getColor(this.requireContext(), R.color.white)

        // The active mode is shown by tinting its option with colorPrimary and the other option
        // with the text colour. In dark mode the night option is highlighted, and in light mode
        // the sun option is.
        if (ModeFontLiveData.value.showMode == ModeFont.ShowMode.DARK) {
            activity?.setStatusBarColor(R.color.colorNights)
            toolbar?.setNavigationIcon(R.drawable.ic_back_nights)
            binding.ivSun.setColorFilter(textColorPrimary)
            binding.tvSun.setTextColor(textColorPrimary)
            binding.ivNights.setColorFilter(colorPrimary)
            binding.tvNights.setTextColor(colorPrimary)
        } else {
            activity?.setStatusBarColor(R.color.colorWhite)
            toolbar?.setNavigationIcon(R.drawable.ic_back_light)
            binding.ivSun.setColorFilter(colorPrimary)
            binding.tvSun.setTextColor(colorPrimary)
            binding.ivNights.setColorFilter(textColorPrimary)
            binding.tvNights.setTextColor(textColorPrimary)
        }
        this.emptyView.setBackgroundColor(contentBg)
        this.view?.setBackgroundColor(contentBg)
        toolbar?.setBackgroundColor(contentBg)
        toolbarTitle?.setTextColor(textColorPrimary)
        vMenuLine?.setBackgroundColor(contentBg)

        // A marked question keeps its untinted selected icon, the same rule as in
        // updateUICollection. Only the unmarked icon takes the text colour.
        if (binding.ivCollection.tag == true) {
            binding.ivCollection.clearColorFilter()
        } else {
            binding.ivCollection.setColorFilter(textColorPrimary)
        }
        binding.tvCollection.setTextColor(textColorPrimary)
        binding.ivAnswerCard.setColorFilter(textColorPrimary)
        binding.tvAnswerCard.setTextColor(textColorPrimary)
        binding.ivClock.setColorFilter(textColorPrimary)
        binding.tvClock.setTextColor(textColorPrimary)

        binding.tvSettings.setTextColor(textColorPrimary)
        binding.ivFontPlus.setColorFilter(textColorPrimary)
        binding.tvFontPlus.setTextColor(textColorPrimary)
        binding.ivFontSubtract.setColorFilter(textColorPrimary)
        binding.tvFontSubtract.setTextColor(textColorPrimary)

        // The settings options take the content background so they match the page in both modes.
        binding.llSun.setBackgroundColor(contentBg)
        binding.llNights.setBackgroundColor(contentBg)
        binding.llFontPlus.setBackgroundColor(contentBg)
        binding.llFontSubtract.setBackgroundColor(contentBg)
    }
}
