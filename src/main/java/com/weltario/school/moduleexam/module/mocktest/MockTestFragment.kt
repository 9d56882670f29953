/*
 * Runs a mock-exam screen: it loads a paper by the "arg_id" argument, shows one question per
 * ViewPager2 page and submits the answer of each question the user leaves. Question data is shared
 * through PaperQuestionsDataShareUtil, where sourceData is replaced on every load and vpList is
 * indexed by pager position, so the page fragments, answer card and this class all read the same
 * lists. View-model results come back through LiveData observers, while RxBus events from child
 * screens move the pager. A settings panel switches light or dark mode and font size through
 * ModeFontLiveData, whose changes recolour the toolbar, bottom bar and panel.
 */
package com.weltario.school.moduleexam.module.mocktest

import android.util.ArrayMap
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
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
import com.lorvinix.basic.utils.SPUtils
import com.lorvinix.basic.widget.EmptyView
import com.lorvinix.basic.widget.PageStatus

class MockTestFragment : BaseVMDBFragment<MockTestViewModel, FragmentExamPagerQuestionsBinding>() {
    companion object {
        fun newInstance() = MockTestFragment()
    }
    /**
     * Position of the page shown before the latest page change, so the answer of the page being
     * left can still be found after the pager has moved.
     */
    private var lastIndex = 0
    /**
     * Falls back to an empty string when the fragment has no arguments or no "arg_id" key, and the
     * same id is used for loading, marking and restarting.
     */
    private val argId by lazy { arguments?.getString("arg_id") ?: "" }
    private val mEmptyView by lazy { EmptyView(requireContext()) }
    override fun layoutRes() = R.layout.fragment_exam_pager_questions

    override fun initView() {
        setHasOptionsMenu(true)
        // 创建空布局，放在最后
        (view?.parent as ViewGroup).addView(mEmptyView)
        mEmptyView.setOnReloadListener { initData() }
        //答题卡
        binding.llAnswerCard.setOnClickListener {
            AnswerCardDialogFragment.show(childFragmentManager)
        }
        //收藏
        binding.llCollection.setOnClickListener {
            // The mark button acts on the page now shown and looks up its existing mark entry by
            // question id; with no entry the book id is empty.
            val current = binding.viewPager.currentItem
            val vp = PaperQuestionsDataShareUtil.vpList[current]
            val bookInfo =
                    PaperQuestionsDataShareUtil.sourceData.hnExamMarkBooks.find { it.questionId == vp.id }
            val bookId = bookInfo?.id ?: ""
            mViewModel.markOrCancel(bookId, vp.id, argId)
        }
        //新手引导
        showGuide()
        //修改字体和背景
        setModeFontUI()
    }

    /**
     * 修改字体和背景
     */
    private fun setModeFontUI() {
        binding.vSettingsMask.click { toggleSettings() }
        binding.llSettings.click { toggleSettings() }
        binding.llSun.click { ModeFontLiveData.modeLight() }
        binding.llNights.click { ModeFontLiveData.modeNights() }
        binding.llFontPlus.click { ModeFontLiveData.fontPlus() }
        binding.llFontSubtract.click { ModeFontLiveData.fontSubtract() }
    }

    private fun toggleSettings() {
        // The sun row's visibility stands for the whole panel, so the five views are always shown
        // or hidden together.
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

    private fun showGuide() {
        // The guide overlay appears only on the first run, because the flag is set to false right
        // after it is read.
        if (SPUtils.getBoolean("sp_is_show_exam_guide", true)) {
            binding.vGuide.visibility = View.VISIBLE
        } else {
            binding.vGuide.visibility = View.GONE
        }
        SPUtils.putBoolean("sp_is_show_exam_guide", false)
        binding.vGuide.setOnClickListener { binding.vGuide.visibility = View.GONE }
        // The "next" button sits inside the fragment's layout but not in the binding, so it is
        // found by id; it only dismisses the overlay.
        view?.findViewById<View>(R.id.tv_to_next)?.setOnClickListener { binding.vGuide.visibility = View.GONE }
    }

    override fun initData() {
        super.initData()
        // Also the reload path from the empty view: it shows loading again and repeats the request
        // for the same paper.
        mEmptyView.status = PageStatus.LOADING
        mViewModel.getData(argId)
    }

    override fun initObserve() {
        super.initObserve()
        mViewModel.paperQuestionsLiveData.observe(this) {
            // The empty state hides the view only when the paper has questions, but the shared
            // data and the pager are rebuilt in both cases.
            if (it.hnExamQuestionVOS.isEmpty()) {
                mEmptyView.status = PageStatus.NO_DATA
            } else {
                mEmptyView.status = PageStatus.GONG
            }
            PaperQuestionsDataShareUtil.sourceData = it
            initTabs()
        }

        mViewModel.markLiveEvent.observe(this) {
            // At most one mark entry per question is kept: any old entry is removed and the
            // returned one is added back only when action is 0, so any other action value leaves
            // the question unmarked.
            val selectedItem = PaperQuestionsDataShareUtil.sourceData.hnExamMarkBooks.find { mark -> mark.questionId == it.questionId }
            PaperQuestionsDataShareUtil.sourceData.hnExamMarkBooks.remove(selectedItem)
            if (it.action == 0) {
                PaperQuestionsDataShareUtil.sourceData.hnExamMarkBooks.add(it)
            }
            // Only the current page's icon is refreshed, since the other pages read the marks
            // again when they are selected.
            updateUICollection(binding.viewPager.currentItem)
        }

        mViewModel.redoLiveEvent.observe(this) {
            if (it) {
                MockTestActivity.start(context, argId)
                activity?.finish()
            }
        }

        // The answer card posts the chosen question; the pager jumps to the page whose id matches,
        // without animation.
        val disposable = RxBus.getDefaultInstance().toObservable(AnswerCardEntity::class.java).subscribe {
            val index = PaperQuestionsDataShareUtil.vpList.indexOfFirst { vp ->
                vp.id == it.id
            }
            binding.viewPager.setCurrentItem(index, false)
        }
        addDisposable(disposable)

        val disposable3 = RxBus.getDefaultInstance().toObservable(NextQuestionEvent::class.java).subscribe {
            // A page fragment asks to advance; moving one page forward with animation also
            // triggers onPageSelected, which submits the answer being left.
            binding.viewPager.setCurrentItem(binding.viewPager.currentItem + 1, true)
        }
        addDisposable(disposable3)

        // Any mode or font change recolours this screen's own views.
        ModeFontLiveData.observe(this) { setModeFont() }
    }

    override fun onError(e: Throwable) {
        super.onError(e)
        // Load and request failures switch the empty view to its error state, which offers reload.
        mEmptyView.status = PageStatus.ERROR
    }

    private fun initTabs() {
        binding.viewPager.adapter = object : FragmentStateAdapter(this) {
            // Page count follows vpList at the time the pager asks, and each page gets only its
            // position, so page fragments read their question from the shared lists.
            override fun getItemCount(): Int = PaperQuestionsDataShareUtil.vpList.size

            override fun createFragment(position: Int): PaperQuestionsPageFragment {
                return PaperQuestionsPageFragment.newInstance(position)
            }

        }
        binding.viewPager.registerOnPageChangeCallback(object :
                ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                updateUICollection(position)
                // 提交上一题的答案
                if (position != lastIndex) {
                    doQuestion()
                }
                lastIndex = position
            }
        })
        // Resumes at the last question found in the stored student answers; with no stored answers
        // the pager stays on its first page.
        val item = PaperQuestionsDataShareUtil.sourceData.studentAnswers.lastOrNull()
        item?.let {
            val index = PaperQuestionsDataShareUtil.vpList.indexOfFirst { vp ->
                vp.id == it.id
            }
            binding.viewPager.setCurrentItem(index, false)
        }
    }

    private fun updateUICollection(position: Int) {
        val ic = ContextCompat.getDrawable(requireContext(), R.mipmap.ic_exam_collection)
        val icSelected = ContextCompat.getDrawable(requireContext(), R.mipmap.ic_collection_selected)
        val vp = PaperQuestionsDataShareUtil.vpList[position]
        val bookInfo =
                PaperQuestionsDataShareUtil.sourceData.hnExamMarkBooks.find { it.questionId == vp.id }
        // The tag records whether the question is marked, so setModeFont can keep the marked icon
        // in its own colours after a mode change.
        binding.ivCollection.setImageDrawable(if (bookInfo != null) icSelected else ic)
        binding.ivCollection.tag = bookInfo != null
        if (bookInfo != null) {
            binding.ivCollection.clearColorFilter()
        } else {
            // Unmarked icons are tinted with the current mode's text colour; marked icons keep the
            // selected drawable's colours.
            binding.ivCollection.setColorFilter(ModeFontLiveData.value.textColor(requireContext()))
        }
    }

    private fun doQuestion() {
        val doQuestions = PaperQuestionsDataShareUtil.vpList
        // Nothing is submitted before the paper's questions exist, for example when leaving during
        // loading.
        if (doQuestions.isNullOrEmpty()) {
            return
        }
        val param = ArrayMap<String, String>()
        param["examId"] = PaperQuestionsDataShareUtil.sourceData.hnExamStudentHistory.id
        // Uses lastIndex, not the pager's current item, so that during a page change the question
        // being left is sent.
        param["questionId"] = PaperQuestionsDataShareUtil.vpList[lastIndex].id
        param["userAnswer"] = PaperQuestionsDataShareUtil.vpList[lastIndex].myAnswer
        mViewModel.submitAnswer(param)
    }

    private fun redo() {
        val param = ArrayMap<String, String>()
        param["id"] = PaperQuestionsDataShareUtil.sourceData.hnExamStudentHistory.id
        // redoLiveEvent restarts and finishes this screen once the server has reset the practice.
        mViewModel.redo(param)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_redo, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_redo -> {
                val builder = AlertDialog.Builder(requireContext())
                builder.setMessage("确定要重新开始练习吗？")
                builder.setNegativeButton("取消", null)
                // Restarting asks for confirmation first; cancelling does nothing.
                builder.setPositiveButton("确定") { _, _ -> redo() }
                builder.show()
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onBackPressed(): Boolean {
        // lastIndex equals the shown page here, so leaving the screen submits the answer of the
        // question on screen.
        doQuestion()
        return super.onBackPressed()
    }

    private fun setModeFont() {
        // The toolbar and its title live in the hosting layout two levels above this fragment's
        // view, so they are looked up there and may be absent.
        val toolbar = (view?.parent?.parent as ViewGroup?)?.findViewById<Toolbar>(R.id.toolbar)
        val title = (view?.parent?.parent as ViewGroup?)?.findViewById<TextView>(R.id.toolbar_title)
        val line = view?.findViewById<View>(R.id.vMenuLine)
        val mode = ModeFontLiveData.value
        // Dark mode uses the night text and background colours; every other mode uses the primary
        // text colour on white.
        val textColorPrimary = if (mode.showMode == ModeFont.ShowMode.DARK) {
            ContextCompat.getColor(requireContext(), R.color.textColorNights)
        } else {
            ContextCompat.getColor(requireContext(), R.color.textColorPrimary)
        }

        val backColor = if (mode.showMode == ModeFont.ShowMode.DARK) {
            ContextCompat.getColor(requireContext(), R.color.colorNights)
        } else {
            ContextCompat.getColor(requireContext(), R.color.white)
        }
        val colorPrimary = ContextCompat.getColor(requireContext(), R.color.colorPrimary)
        // The active mode's button is drawn in the primary colour and the inactive one in the text
        // colour, so the panel shows which mode is on.
        if (mode.showMode == ModeFont.ShowMode.DARK) {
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
        mEmptyView.setBackgroundColor(backColor)
        view?.setBackgroundColor(backColor)
        toolbar?.setBackgroundColor(backColor)
        title?.setTextColor(textColorPrimary)
        line?.setBackgroundColor(backColor)
        // Before updateUICollection has run the tag is null, which counts as unmarked, so the icon
        // gets the text colour.
        if (binding.ivCollection.tag as Boolean? == true) {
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
        binding.llSun.setBackgroundColor(backColor)
        binding.llNights.setBackgroundColor(backColor)
        binding.llFontPlus.setBackgroundColor(backColor)
        binding.llFontSubtract.setBackgroundColor(backColor)
    }
}
