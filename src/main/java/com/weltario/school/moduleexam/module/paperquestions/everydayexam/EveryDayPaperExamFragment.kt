/*
 * Runs a daily paper exam as swipeable question pages and reports each answer as the student
 * leaves a page. A paper load from the view model is stored in the shared
 * PaperQuestionsDataShareUtil.sourceData, and initTabs then builds a ViewPager2 whose pages are
 * PaperExamPageFragment instances indexed into PaperQuestionsDataShareUtil.vpList. Page changes,
 * the back press and RxBus events move between pages, and doQuestion submits the answer of the
 * question at lastIndex. Mark, submit and ModeFontLiveData changes are observed to refresh the
 * collection icon, close the activity or recolour the screen.
 */
package com.weltario.school.moduleexam.module.paperquestions.everydayexam

import android.util.ArrayMap
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.weltario.school.R
import com.weltario.school.databinding.FragmentExamPagerQuestionsBinding
import com.weltario.school.moduleexam.dataprovide.PaperQuestionsDataShareUtil
import com.weltario.school.moduleexam.entity.AnswerCardEntity
import com.weltario.school.moduleexam.entity.event.NextQuestionEvent
import com.weltario.school.moduleexam.entity.event.SubmitPaperEvent
import com.weltario.school.moduleexam.modefont.ModeFont
import com.weltario.school.moduleexam.modefont.ModeFontLiveData
import com.weltario.school.moduleexam.module.papergradecard.PaperGradeCardActivity
import com.weltario.school.moduleexam.module.paperquestions.paperexam.PaperExamPageFragment
import com.weltario.school.moduleexam.module.paperquestions.paperexam.answercard.PaperExamCardActivity
import com.lorvinix.basic.base.BaseVMDBFragment
import com.lorvinix.basic.common.RxBus
import com.lorvinix.basic.extensions.setStatusBarColor
import com.lorvinix.basic.extensions.click
import com.lorvinix.basic.widget.EmptyView
import com.lorvinix.basic.widget.PageStatus

class EveryDayPaperExamFragment :
    BaseVMDBFragment<EveryDayPaperExamViewModel, FragmentExamPagerQuestionsBinding>() {
    /**
     * Set only by onPageScrollStateChanged; together with isLastPage it decides whether scrolling
     * on the final page opens the answer card.
     */
    private var isDragPage = false

    /**
     * Recomputed in onPageSelected. For a 10-question paper it is true only at position 9.
     */
    private var isLastPage = false
    /**
     * Index of the page whose answer doQuestion sends. It starts at 0, so a first selection of
     * page 0 submits nothing.
     */
    private var lastIndex = 0
    /**
     * Latch that limits the answer card to one launch from onPageScrolled; onResume sets it back
     * to true when the fragment is shown again.
     */
    private var canJumpPage = true
    /**
     * Read once from the "arg_id" argument, with an empty string used when arguments or the key
     * are absent.
     */
    private val paperId: String by lazy {
        arguments?.getString("arg_id") ?: ""
    }

    /**
     * Created on first use; initView adds it to the parent of this fragment's view so it sits over
     * the pager.
     */
    private val mEmptyView: EmptyView by lazy {
        EmptyView(requireContext())
    }

    companion object {
        fun newInstance() = EveryDayPaperExamFragment()
    }

    override fun layoutRes(): Int {
        return R.layout.fragment_exam_pager_questions
    }

    override fun initView() {
        (view?.parent as ViewGroup).addView(mEmptyView)
        mEmptyView.setOnReloadListener {
            initData()
        }
        binding.llAnswerCard.setOnClickListener {
            // The "everyDay" literal is also used in onPageScrolled, so both entry points open the
            // card in the same mode.
            PaperExamCardActivity.start(context, "everyDay")
        }
        binding.llCollection.setOnClickListener {
            // The visible pager item indexes vpList directly, so this tap relies on the list being
            // loaded.
            val question =
                PaperQuestionsDataShareUtil.vpList[binding.viewPager.currentItem]
            // The existing mark-book id is sent when the question is already marked, otherwise an
            // empty id; the markLiveEvent observer then updates the local list.
            val marksBook =
                PaperQuestionsDataShareUtil.sourceData.hnExamMarkBooks.firstOrNull { it.questionId == question.id }
            mViewModel.markOrCancel(
                id = marksBook?.id ?: "",
                questionId = question.id,
                paperId = question.paperId
            )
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
     * llSun's visibility is the only open/closed flag, and all five views switch together so they
     * stay in step; tapping the mask closes the panel.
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

    /**
     * Results arrive through paperQuestionsLiveData or onError, which move the empty view out of
     * LOADING.
     */
    override fun initData() {
        super.initData()
        mEmptyView.setStatus(PageStatus.LOADING)
        mViewModel.getData(paperId)
    }

    override fun initObserve() {
        super.initObserve()
        // The result is stored in sourceData before initTabs, because initTabs reads vpList size
        // and sourceData.studentAnswers from the shared holder.
        mViewModel.paperQuestionsLiveData.observe(this) {
            if (it.hnExamQuestionVOS.isEmpty()) {
                mEmptyView.setStatus(PageStatus.NO_DATA)
            } else {
                mEmptyView.setStatus(PageStatus.GONG)
                setHasOptionsMenu(true)
            }
            PaperQuestionsDataShareUtil.sourceData = it
            initTabs()
        }
        // Any entry for the event's question is removed first, so this path keeps at most one per
        // question. Action 0 adds the event as the new mark; any other action leaves it removed,
        // e.g. an action 1 for a marked question shows the unselected icon.
        mViewModel.markLiveEvent.observe(this) { event ->
            val marksBook =
                PaperQuestionsDataShareUtil.sourceData.hnExamMarkBooks.firstOrNull { it.questionId == event.questionId }
            marksBook?.run {
                PaperQuestionsDataShareUtil.sourceData.hnExamMarkBooks.remove(this)
            }
            if (event.action == 0) {
                PaperQuestionsDataShareUtil.sourceData.hnExamMarkBooks.add(event)
            }
            updateUICollection(binding.viewPager.currentItem)
        }
        // On success the grade card opens with the exam history id and SubmitPaperEvent is
        // broadcast before closing; on failure the activity just closes.
        mViewModel.submitLiveEvent.observe(this) {
            dismissDialog()
            if (it) {
                val examId = PaperQuestionsDataShareUtil.sourceData.hnExamStudentHistory.id
                PaperGradeCardActivity.start(context, examId)
                RxBus.defaultInstance.post(SubmitPaperEvent())
                activity?.finish()
            } else {
                activity?.finish()
            }
        }
        // The answer card posts the chosen question; the jump is not animated, and onPageSelected
        // then submits the page being left.
        addDisposable(RxBus.defaultInstance.toObservable(AnswerCardEntity::class.java)
            .subscribe {
                val nowId = it.id
                val index = PaperQuestionsDataShareUtil.vpList.indexOfFirst { data ->
                    (data.id == nowId)
                }
                binding.viewPager.setCurrentItem(index, false)
            })
        addDisposable(RxBus.defaultInstance.toObservable(SubmitPaperEvent::class.java)
            .subscribe {
                activity?.finish()
            })
        // ViewPager2 clamps the index to the last item, so on the final page this call stays put.
        addDisposable(RxBus.defaultInstance.toObservable(NextQuestionEvent::class.java)
            .subscribe {
                binding.viewPager.setCurrentItem(binding.viewPager.currentItem + 1, true)
            })
        ModeFontLiveData.observe(this) {
            setModeFont()
        }
    }

    /**
     * ERROR state shows the empty view's reload action, which reruns initData.
     */
    override fun onError(e: Throwable) {
        super.onError(e)
        mEmptyView.setStatus(PageStatus.ERROR)
    }

    private fun initTabs() {
        // Page fragments get only their position and look their question up in the shared data.
        binding.viewPager.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int {
                return PaperQuestionsDataShareUtil.vpList.size
            }

            override fun createFragment(position: Int): Fragment {
                return PaperExamPageFragment.newInstance(position)
            }
        }
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            // isLastPage and the collection icon are updated before doQuestion, so they always
            // reflect the newly selected page.
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                isLastPage = PaperQuestionsDataShareUtil.vpList.size - 1 == position
                updateUICollection(position)
                // lastIndex still holds the page being left, so doQuestion submits that page's
                // answer before lastIndex moves on. It must run before the assignment below.
                // Only a move to another page submits (page 0 included).
                if (position != lastIndex)
                    doQuestion()
                lastIndex = position
            }

            override fun onPageScrollStateChanged(state: Int) {
                super.onPageScrollStateChanged(state)
                // Only a finger drag counts. Programmatic page changes leave this false.
                isDragPage = if (state == ViewPager2.SCROLL_STATE_DRAGGING) true else false//用户点击滑动
            }

            // While dragging on the last page, a scroll report of zero offset pixels, as when
            // pulling past the end with no next page, opens the answer card, and canJumpPage holds
            // it to one launch.
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int,
            ) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels)
                //判断是否是最后一页，并且是用户滑动
                if (isLastPage && isDragPage) {
                    if (positionOffsetPixels == 0) {
                        if (canJumpPage) {
                            canJumpPage = false
                            PaperExamCardActivity.start(context, "everyDay")
                        }
                    }
                }
            }
        })
        // Resumes at the question of the last recorded answer; with no answers the pager stays at
        // page 0. A jump to another page triggers onPageSelected like a swipe.
        val lastAnswer = PaperQuestionsDataShareUtil.sourceData.studentAnswers.lastOrNull()
        lastAnswer?.run {
            val index = PaperQuestionsDataShareUtil.vpList.indexOfFirst {
                it.id == this.id
            }
            binding.viewPager.setCurrentItem(index, false)
        }
    }

    /**
     * Shows the selected icon when a mark-book entry exists for the question at this position. The
     * view tag records that state for setModeFont, and only the unmarked icon is tinted with the
     * current mode's text colour.
     */
    private fun updateUICollection(viewPagerPosition: Int) {
        val disCollect = ContextCompat.getDrawable(requireContext(), R.mipmap.ic_exam_collection)
        val selectCollect =
            ContextCompat.getDrawable(requireContext(), R.mipmap.ic_collection_selected)
        val question = PaperQuestionsDataShareUtil.vpList[viewPagerPosition]
        val markBooks =
            PaperQuestionsDataShareUtil.sourceData.hnExamMarkBooks.firstOrNull { it.questionId == question.id }
        if (markBooks != null) {
            binding.ivCollection.setImageDrawable(selectCollect)
            binding.ivCollection.tag = true
            binding.ivCollection.clearColorFilter()
        } else {
            binding.ivCollection.setImageDrawable(disCollect)
            binding.ivCollection.tag = false
            binding.ivCollection.setColorFilter(ModeFontLiveData.value.textColor(requireContext()))
        }
    }

    override fun onResume() {
        super.onResume()
        // Re-arms the answer card launch after the user returns from it or any other screen.
        canJumpPage = true
    }

    /**
     * Returns false, leaving the back press unhandled, until a paper has loaded and vpList has
     * items; otherwise the visible answer is submitted and the activity closes.
     */
    override fun onBackPressed(): Boolean {
        if (mViewModel.paperQuestionsLiveData.value == null) {
            return false
        }
        if (PaperQuestionsDataShareUtil.vpList.isNotEmpty()) {
            exit()
            return true
        }
        return false
    }

    private fun exit() {
        // onPageSelected submits only the page being left, so the visible page has not been sent
        // yet; pointing lastIndex at it makes doQuestion send it.
        lastIndex = binding.viewPager.currentItem
        doQuestion()
        activity?.finish()
    }

    /**
     * Sends examId from the student history plus the question id, the user's answer and the type
     * of vpList[lastIndex], so lastIndex must be a valid index into vpList.
     */
    private fun doQuestion() {
        val map = ArrayMap<String, String>()
        map["examId"] = PaperQuestionsDataShareUtil.sourceData.hnExamStudentHistory.id
        map["questionId"] = PaperQuestionsDataShareUtil.vpList[lastIndex].id
        map["userAnswer"] = PaperQuestionsDataShareUtil.vpList[lastIndex].myAnswer
        map["type"] = PaperQuestionsDataShareUtil.vpList[lastIndex].type
        mViewModel.submitAnswer(map)
    }

    private fun setModeFont() {
        // The toolbar and its title are looked up two levels above this fragment's view; when they
        // are not found, those steps are skipped.
        val toolbar = (view?.parent?.parent as ViewGroup?)?.findViewById<Toolbar>(R.id.toolbar)
        val toolbarTitle =
            (view?.parent?.parent as ViewGroup?)?.findViewById<TextView>(R.id.toolbar_title)
        val vMenuLine = view?.findViewById<View>(R.id.vMenuLine)
        val mode = ModeFontLiveData.value
        // DARK uses the night text and background colours; every other mode uses the primary text
        // colour and white.
        val textColor =
            if (mode.showMode == ModeFont.ShowMode.DARK) ContextCompat.getColor(
                requireContext(),
                R.color.textColorNights
            )
            else ContextCompat.getColor(requireContext(), R.color.textColorPrimary)

        val bgColor =
            if (mode.showMode == ModeFont.ShowMode.DARK) ContextCompat.getColor(
                requireContext(),
                R.color.colorNights
            )
            else ContextCompat.getColor(requireContext(), R.color.white)

        val colorPrimary = ContextCompat.getColor(requireContext(), R.color.colorPrimary)
        // The active mode's option is drawn in colorPrimary and the other in the text colour,
        // marking which mode is in use.
        if (mode.showMode == ModeFont.ShowMode.DARK) {
            activity?.setStatusBarColor(R.color.colorNights)
            toolbar?.setNavigationIcon(R.drawable.ic_back_nights)
            binding.ivSun.setColorFilter(textColor)
            binding.tvSun.setTextColor(textColor)
            binding.ivNights.setColorFilter(colorPrimary)
            binding.tvNights.setTextColor(colorPrimary)
        } else {
            activity?.setStatusBarColor(R.color.colorWhite)
            toolbar?.setNavigationIcon(R.drawable.ic_back_light)
            binding.ivSun.setColorFilter(colorPrimary)
            binding.tvSun.setTextColor(colorPrimary)
            binding.ivNights.setColorFilter(textColor)
            binding.tvNights.setTextColor(textColor)
        }

        mEmptyView.setBackgroundColor(bgColor)
        view?.setBackgroundColor(bgColor)
        toolbar?.setBackgroundColor(bgColor)
        toolbarTitle?.setTextColor(textColor)
        vMenuLine?.setBackgroundColor(bgColor)

        // Uses the tag set by updateUICollection so a marked icon keeps its own colours.
        if (binding.ivCollection.tag == true) {
            binding.ivCollection.clearColorFilter()
        } else {
            binding.ivCollection.setColorFilter(textColor)
        }
        binding.tvCollection.setTextColor(textColor)
        binding.ivAnswerCard.setColorFilter(textColor)
        binding.tvAnswerCard.setTextColor(textColor)
        binding.ivClock.setColorFilter(textColor)
        binding.tvClock.setTextColor(textColor)
        binding.tvSettings.setTextColor(textColor)
        binding.ivFontPlus.setColorFilter(textColor)
        binding.tvFontPlus.setTextColor(textColor)
        binding.ivFontSubtract.setColorFilter(textColor)
        binding.tvFontSubtract.setTextColor(textColor)
        binding.llSun.setBackgroundColor(bgColor)
        binding.llNights.setBackgroundColor(bgColor)
        binding.llFontPlus.setBackgroundColor(bgColor)
        binding.llFontSubtract.setBackgroundColor(bgColor)
    }
}
