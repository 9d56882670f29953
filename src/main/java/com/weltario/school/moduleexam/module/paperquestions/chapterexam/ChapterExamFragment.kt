/*
 * Runs a chapter practice session. Questions are shown in a ViewPager2 with one page fragment per
 * entry of PaperQuestionsDataShareUtil.vpList, and answers are sent as the user moves between
 * pages. The view model loads the session from the three fragment arguments, and its result is
 * stored in PaperQuestionsDataShareUtil.sourceData. The pager, the collection toggle and both
 * submit paths then index the shared vpList by pager position. Leaving a page sends that one
 * answer through submitAnswer, while ending the practice sends all supported question types at
 * once through handInExam. RxBus events move the pager or finish the activity, and
 * ModeFontLiveData drives light/dark colors and font size.
 */
package com.weltario.school.moduleexam.module.paperquestions.chapterexam

import android.util.ArrayMap
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.weltario.school.R
import com.weltario.school.databinding.FragmentExamPagerQuestionsBinding
import com.weltario.school.moduleexam.dataprovide.PaperQuestionsDataShareUtil
import com.weltario.school.moduleexam.entity.AnswerCardEntity
import com.weltario.school.moduleexam.entity.event.NextQuestionEvent
import com.weltario.school.moduleexam.entity.event.SubmitPaperEvent
import com.weltario.school.moduleexam.modefont.ModeFont
import com.weltario.school.moduleexam.modefont.ModeFontLiveData
import com.weltario.school.moduleexam.module.papergradecard.PaperGradeCardActivity
import com.weltario.school.moduleexam.module.paperquestions.chapterexam.answercard.ChapterExamCardActivity
import com.lorvinix.basic.base.BaseVMDBFragment
import com.lorvinix.basic.common.RxBus
import com.lorvinix.basic.extensions.click
import com.lorvinix.basic.extensions.setStatusBarColor
import com.lorvinix.basic.utils.SPUtils
import com.lorvinix.basic.widget.EmptyView
import com.lorvinix.basic.widget.PageStatus

class ChapterExamFragment : BaseVMDBFragment<ChapterExamViewModel, FragmentExamPagerQuestionsBinding>() {

    companion object {
        fun newInstance() = ChapterExamFragment()
    }

    /**
     * Overlay added beside this fragment's view in its parent, so it can cover the questions with
     * loading, error or no-data states; reloading simply re-runs initData.
     */
    private val mEmptyView by lazy { EmptyView(requireContext()) }
    /**
     * All three arguments are read lazily; a missing bundle or key yields an empty string or false
     * rather than failing.
     */
    internal val verseId by lazy { arguments?.getString("arg_pid") ?: "" }
    internal val knowledgeId by lazy { arguments?.getString("arg_id") ?: "" }
    private val isRedo by lazy { arguments?.getBoolean("arg_bool") ?: false }

    /**
     * Set only by onPageScrollStateChanged; true only while the user is actively dragging.
     */
    private var isDragPage = false//是否拖动页面
    private var isLastPage = false//是否是最后一页
    /**
     * Position of the page selected before the current one; doQuestion reads the question at this
     * index, so it has to be updated only after that submission.
     */
    private var lastIndex = 0//上次交卷做题索引
    /**
     * Keeps the overscroll on the last page from opening the answer card more than once; onResume
     * re-arms it.
     */
    private var canJumpPage = true

    override fun layoutRes() = R.layout.fragment_exam_pager_questions

    override fun initView() {

        (view?.parent as ViewGroup).addView(mEmptyView)
        view?.setBackgroundResource(R.color.colorBackground)

        binding.llClock.visibility = View.GONE
        mEmptyView.setOnReloadListener { initData() }
        binding.llAnswerCard.setOnClickListener {
            ChapterExamCardActivity.start(context, verseId, knowledgeId)
        }
        binding.llCollection.setOnClickListener {
            val currentItem = binding.viewPager.currentItem
            // Looks for an existing mark entry for the current question; when there is none, an
            // empty id is passed to markOrCancel.
            val paperQuestions = PaperQuestionsDataShareUtil.vpList[currentItem]
            val collectBean = PaperQuestionsDataShareUtil.sourceData.hnExamMarkBooks.find {
                it.questionId == paperQuestions.id
            }
            mViewModel.markOrCancel(collectBean?.id ?: "", paperQuestions.id, paperQuestions.paperId)
        }

        showGuide()
        setModeFontUI()
    }

    private fun setModeFontUI() {
        binding.vSettingsMask.click { toggleSettings() }
        binding.llSettings.click { toggleSettings() }
        binding.llSun.click { ModeFontLiveData.modeLight() }
        binding.llNights.click { ModeFontLiveData.modeNights() }
        binding.llFontPlus.click { ModeFontLiveData.fontPlus() }
        binding.llFontSubtract.click { ModeFontLiveData.fontSubtract() }
    }

    /**
     * Visibility of llSun alone decides whether the whole settings panel is treated as open or
     * closed.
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

    /** 底部到这答题部分引导 */
    private fun showGuide() {
        // 是否第一次访问该页面
        if (SPUtils.getBoolean("sp_is_show_exam_guide", true)) {
            // The guide shows only while the stored flag is still at its default of true.
            binding.vGuide.visibility = View.VISIBLE
        } else {
            binding.vGuide.visibility = View.GONE
        }
        // Written as false right after the check, so the guide appears on the first visit only.
        SPUtils.putBoolean("sp_is_show_exam_guide", false)

        binding.vGuide.setOnClickListener {
            binding.vGuide.visibility = View.GONE
        }
        view?.findViewById<View>(R.id.tv_to_next)?.setOnClickListener {
            binding.vGuide.visibility = View.GONE
        }
    }

    override fun initData() {
        super.initData()
        // Loading state is shown before the request; the observer later switches it to GONG or
        // NO_DATA, and onError switches it to ERROR.
        mEmptyView.setStatus(PageStatus.LOADING)

        mViewModel.getData(verseId, knowledgeId, isRedo)
    }

    override fun initObserve() {
        super.initObserve()

        mViewModel.paperQuestionsLiveData.observe(this) {
            // The options menu is enabled only when questions came back, but sourceData is stored
            // and the pager is rebuilt in both cases.
            if (it.hnExamQuestionVOS.isNotEmpty()) {
                mEmptyView.setStatus(PageStatus.GONG)
                setHasOptionsMenu(true)
            } else {
                mEmptyView.setStatus(PageStatus.NO_DATA)
            }
            PaperQuestionsDataShareUtil.sourceData = it
            initTabs()
        }

        //收藏错题
        mViewModel.markLiveEvent.observe(this) { collectBean ->
            PaperQuestionsDataShareUtil.sourceData.hnExamMarkBooks.find {
                // Replaces the mark entry for this question: the first matching entry is removed,
                // and the new bean is added back only when action is 0. For example, action 0
                // leaves one fresh entry, while any other action leaves none.
                it.questionId == collectBean.questionId
            }?.also {
                PaperQuestionsDataShareUtil.sourceData.hnExamMarkBooks.remove(it)
            }

            if (collectBean.action == 0) {
                PaperQuestionsDataShareUtil.sourceData.hnExamMarkBooks.add(collectBean)
            }

            // Refreshes the collection icon for the page on screen, since the mark may belong to
            // it.
            updateUICollection(binding.viewPager.currentItem)
        }

        //交卷
        mViewModel.submitLiveEvent.observe(this) { bool ->
            dismissDialog()
            // On success, opens the grade card for the history id, broadcasts SubmitPaperEvent and
            // closes this screen; otherwise it only closes the screen.
            if (bool) {
                val gradeCardId = PaperQuestionsDataShareUtil.sourceData.hnExamStudentHistory.id
                PaperGradeCardActivity.start(context, gradeCardId)
                RxBus.defaultInstance.post(SubmitPaperEvent())
                activity?.finish()
            } else {
                activity?.finish()
            }
        }


        //添加answer card滑动事件
        RxBus.defaultInstance.toObservable(AnswerCardEntity::class.java)
            .subscribe {
                // indexOfFirst gives -1 when the answer card's id is not in vpList, and that value
                // is passed on unchanged.
                val index = PaperQuestionsDataShareUtil.vpList.indexOfFirst { questionsBean -> questionsBean.id == it.id }
                binding.viewPager.setCurrentItem(index, false)
            }.run {
                // Subscriptions are handed to addDisposable rather than kept in fields.
                addDisposable(this)
            }

        //交卷 Activity.finish() 同时 显示成绩单
        RxBus.defaultInstance.toObservable(SubmitPaperEvent::class.java)
            .subscribe {
                activity?.finish()
            }.run {
                addDisposable(this)
            }


        RxBus.defaultInstance.toObservable(NextQuestionEvent::class.java)
            .subscribe {
                // Moves one page forward with animation, which also runs onPageSelected and its
                // auto-submit.
                binding.viewPager.setCurrentItem(binding.viewPager.currentItem + 1, true)
            }
            .run {
                addDisposable(this)
            }

        ModeFontLiveData.observe(this) {
            // Re-applies every color whenever the mode or font value changes.
            setModeFont()
        }
    }


    /** 在这里去处理加载失败事件 */
    override fun onError(e: Throwable) {
        super.onError(e)
        mEmptyView.setStatus(PageStatus.ERROR)
    }

    private fun initTabs() {
        binding.viewPager.adapter = object : FragmentStateAdapter(this) {
            // Page count follows the shared list. Each page gets only its position and the two
            // ids, so pages depend on vpList staying in the same order.
            override fun getItemCount(): Int = PaperQuestionsDataShareUtil.vpList.size

            override fun createFragment(position: Int): ChapterExamPageFragment {
                return ChapterExamPageFragment.newInstance(position, verseId, knowledgeId)
            }
        }



        //监听滑动事件 更新ui(图标)
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // With 10 questions, only position 9 counts as the last page.
                isLastPage = PaperQuestionsDataShareUtil.vpList.size - 1 == position
                //更新收藏图标
                updateUICollection(position)

                //滑动的时候自动提交上一题
                if (position != lastIndex) doQuestion()

                //保存position
                lastIndex = position
            }

            override fun onPageScrollStateChanged(state: Int) {
                super.onPageScrollStateChanged(state)
                // Settling or idle states clear the flag.
                isDragPage = state == ViewPager2.SCROLL_STATE_DRAGGING
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels)
                // A zero pixel offset while dragging on the last page means the user is pulling
                // past the end, and this opens the answer card.
                if (isLastPage && isDragPage && positionOffsetPixels == 0) {
                    //判断是否进行过一次跳转
                    if (canJumpPage) {
                        canJumpPage = false
                        ChapterExamCardActivity.start(context, verseId, knowledgeId)
                    }
                }
            }
        })

        // 跳到上次做题索引
        val studentAnswerBean = PaperQuestionsDataShareUtil.sourceData.studentAnswers.lastOrNull()
        if (studentAnswerBean != null) {
            val jumpIndex = PaperQuestionsDataShareUtil.vpList.indexOfFirst { it.id == studentAnswerBean.id }
            binding.viewPager.setCurrentItem(jumpIndex, false)
        }
    }

    /**
     * 根据position更新收藏图标
     */
    private fun updateUICollection(position: Int) {
        val drawable = ContextCompat.getDrawable(requireContext(), R.mipmap.ic_exam_collection)
        // The selected icon is shown when a mark entry exists for the question at this position.
        val drawableSelected = ContextCompat.getDrawable(requireContext(), R.mipmap.ic_collection_selected)

        val paperQuestions = PaperQuestionsDataShareUtil.vpList[position]

        val markBean = PaperQuestionsDataShareUtil.sourceData.hnExamMarkBooks.find {
            it.questionId == paperQuestions.id
        }

        binding.ivCollection.setImageDrawable(if (markBean != null) drawableSelected else drawable)
        // The boolean tag lets setModeFont know whether to tint the icon without searching the
        // marks again.
        binding.ivCollection.tag = markBean != null
        // The selected icon keeps its own colors; the plain one is tinted with the current mode's
        // text color.
        if (markBean != null) binding.ivCollection.clearColorFilter()
        else binding.ivCollection.setColorFilter(ModeFontLiveData.value.textColor(requireContext()))
    }

    override fun onResume() {
        super.onResume()
        // Returning here, for example from the answer card, allows the overscroll jump again.
        canJumpPage = true
    }


    override fun onBackPressed(): Boolean {
        // Back is left unhandled until data has arrived or when there are no questions; otherwise
        // the exit dialog consumes it.
        if (mViewModel.paperQuestionsLiveData.value == null) return false
        return if (!PaperQuestionsDataShareUtil.vpList.isNullOrEmpty()) {
            exit()
            true
        } else {
            false
        }
    }

    /**
     * 退出时提示
     */
    private fun exit() {
        AlertDialog.Builder(requireContext()).apply {
            setMessage("确定要结束练习吗?")
            setNegativeButton("下次继续") { dialog, which ->
                lastIndex = binding.viewPager.currentItem
                // The current page was never left through a page change, so its answer is sent
                // here before closing.
                doQuestion()
                activity?.finish()
            }
            // Ending the practice sends every answer at once; the screen closes when
            // submitLiveEvent reports back.
            setPositiveButton("结束作答") { dialog, which ->
                submit()
            }
            show()
        }
    }


    /**
     * exit()
     * 提交答案
     */
    private fun submit() {
        // The request body holds verseId, knowledgeId and a practiceAnswerVos array with one
        // object per question of the four listed types. Questions of other types are left out.
        val param = JsonObject()
        val vps = JsonArray()

        param.addProperty("verseId", verseId)
        param.addProperty("knowledgeId", knowledgeId)

        PaperQuestionsDataShareUtil.vpList.forEach {
            if (it.type == "single" || it.type == "checkbox"
                || it.type == "trueOrFalse" || it.type == "short_answer") {
                val vp = JsonObject()
                vp.addProperty("questionId", it.id)
                vp.addProperty("type", it.type)

                // userAnswer is the literal "0" whenever lastAnswer is "0"; otherwise it is
                // myAnswer.
                if (it.lastAnswer == "0") {
                    vp.addProperty("userAnswer", "0")
                } else {
                    vp.addProperty("userAnswer", it.myAnswer)
                }
                vps.add(vp)
            }
        }
        param.add("practiceAnswerVos", vps)

        mViewModel.handInExam(param)
    }

    /**
     * 滑动做一道题提交1次
     *
     * onPageSelected()
     */
    private fun doQuestion() {
        // The same keys as one practiceAnswerVos entry plus the two ids, for a single question. It
        // relies on lastIndex being a valid index, so an empty vpList would throw.
        val map: MutableMap<String, String> = ArrayMap()
        map["verseId"] = verseId
        map["knowledgeId"] = knowledgeId
        map["type"] = PaperQuestionsDataShareUtil.vpList[lastIndex].type
        map["questionId"] = PaperQuestionsDataShareUtil.vpList[lastIndex].id
        if (PaperQuestionsDataShareUtil.vpList[lastIndex].lastAnswer == "0") {
            map["userAnswer"] = "0"
        } else {
            map["userAnswer"] = PaperQuestionsDataShareUtil.vpList[lastIndex].myAnswer
        }
        mViewModel.submitAnswer(map)
    }

    //------------------------夜间模式已经字体大小-------------------------------------
    private fun setModeFont() {
        // The toolbar and title are looked up two levels above this view and left alone if they
        // are not found there.
        val toolbar = (view?.parent?.parent as? ViewGroup)?.findViewById<Toolbar>(R.id.toolbar)
        val toolbarTitle = (view?.parent?.parent as? ViewGroup)?.findViewById<TextView>(R.id.toolbar_title)
        val vLine = view?.findViewById<View>(R.id.vMenuLine)

        val modeFont = ModeFontLiveData.value
        // Dark mode uses the night text and background colors; any other mode uses the primary
        // text color on white.
        val textColorPrimary =

            if (modeFont.showMode == ModeFont.ShowMode.DARK)
                ContextCompat.getColor(requireContext(), R.color.textColorNights)
            else
                ContextCompat.getColor(requireContext(), R.color.textColorPrimary)

        val bgColor = if (modeFont.showMode == ModeFont.ShowMode.DARK)
            ContextCompat.getColor(requireContext(), R.color.colorNights)
        else
            ContextCompat.getColor(requireContext(), R.color.white)

        val colorPrimary = ContextCompat.getColor(requireContext(), R.color.colorPrimary)

        // The active mode item is highlighted with colorPrimary and the inactive one uses the
        // plain text color.
        if (modeFont.showMode == ModeFont.ShowMode.DARK) {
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

        mEmptyView.setBackgroundColor(bgColor)
        view?.setBackgroundColor(bgColor)
        toolbar?.setBackgroundColor(bgColor)
        toolbarTitle?.setTextColor(textColorPrimary)
        vLine?.setBackgroundColor(bgColor)

        // Reads the tag set by updateUICollection, so a marked question keeps its untinted
        // selected icon after a mode change.
        if (binding.ivCollection.tag == true)
            binding.ivCollection.clearColorFilter()
        else
            binding.ivCollection.setColorFilter(textColorPrimary)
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

        // Backgrounds of the settings buttons follow the mode so the panel matches the page.
        binding.llSun.setBackgroundColor(bgColor)
        binding.llNights.setBackgroundColor(bgColor)
        binding.llFontPlus.setBackgroundColor(bgColor)
        binding.llFontSubtract.setBackgroundColor(bgColor)
    }

}
