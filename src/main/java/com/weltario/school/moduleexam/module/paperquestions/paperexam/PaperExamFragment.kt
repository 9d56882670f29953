/*
 * Runs a timed exam paper screen. It loads a paper through the view model and stores the result in
 * the shared PaperQuestionsDataShareUtil holder, then shows one question per ViewPager2 page built
 * from that holder's vpList. Leaving a page sends that page's answer through doQuestion. A
 * countdown asks for submission when it reaches zero, and the time left is sent back whenever the
 * screen stops or the user saves and exits. RxBus events from the answer card and the question
 * pages move the pager or close the screen, and ModeFontLiveData drives the light or dark colours.
 * The paper must load before anything indexes into the shared lists.
 */
package com.weltario.school.moduleexam.module.paperquestions.paperexam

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
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.weltario.school.R
import com.weltario.school.databinding.FragmentExamPagerQuestionsBinding
import com.weltario.school.moduleexam.dataprovide.PaperQuestionsDataShareUtil
import com.weltario.school.moduleexam.entity.AnswerCardEntity
import com.weltario.school.moduleexam.entity.event.NextQuestionEvent
import com.weltario.school.moduleexam.entity.event.RedoPaperEvent
import com.weltario.school.moduleexam.entity.event.SubmitPaperEvent
import com.weltario.school.moduleexam.modefont.ModeFont
import com.weltario.school.moduleexam.modefont.ModeFontLiveData
import com.weltario.school.moduleexam.module.papergradecard.PaperGradeCardActivity
import com.weltario.school.moduleexam.module.paperquestions.paperexam.answercard.PaperExamCardActivity
import com.lorvinix.basic.base.BaseVMDBFragment
import com.lorvinix.basic.common.RxBus
import com.lorvinix.basic.common.RxCountDown
import com.lorvinix.basic.extensions.click
import com.lorvinix.basic.extensions.getHHMMSS
import com.lorvinix.basic.extensions.setStatusBarColor
import com.lorvinix.basic.utils.SPUtils
import com.lorvinix.basic.widget.EmptyView
import com.lorvinix.basic.widget.PageStatus
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers

/**
 * @Description 试卷页
 */
class PaperExamFragment : BaseVMDBFragment<PaperExamViewModel, FragmentExamPagerQuestionsBinding>() {

    /**
     * True only while the user's finger is dragging the pager. onPageScrolled reads it to tell a
     * drag past the last page from a programmatic scroll.
     */
    private var isDragPage = false
    /**
     * Set on each page selection. It becomes true only when the selected page is the final entry
     * of vpList.
     */
    private var isLastPage = false
    /**
     * Index of the page whose answer doSQuestion sends. It still points at the page being left
     * when onPageSelected fires.
     */
    private var lastIndex = 0
    /**
     * Gate that lets an overscroll on the last page open the answer card only once. onResume
     * re-arms it when the user comes back.
     */
    private var canJumpPage = true
    /**
     * Captured when the fragment object is constructed, not when data loads. freshTimeSecond
     * measures elapsed seconds from this instant.
     */
    private var enterTime = System.currentTimeMillis()

    companion object {
        // Takes no arguments, so paperId and examId stay empty unless the caller sets arguments on
        // the instance afterwards.
        fun newInstance(): PaperExamFragment = PaperExamFragment()
    }

    //试卷id
    private val paperId: String by lazy {
        // Falls back to an empty string when there are no arguments or no such key.
        arguments?.getString("arg_id") ?: ""
    }

    //考试id
    private val examId: String by lazy {
        // Resolved once on first access; the same empty-string fallback applies as for paperId.
        arguments?.getString("arg_exam_id") ?: ""
    }

    /**
     * Created lazily with the fragment's context, so it must not be touched before the fragment is
     * attached.
     */
    private val mEmptyView: EmptyView by lazy {
        EmptyView(requireContext())
    }

    /**
     * Returns the layout this fragment inflates.
     */
    override fun layoutRes(): Int {
        return R.layout.fragment_exam_pager_questions
    }

    /**
     * Adds the empty/loading view to the fragment view's parent, so it overlays the questions as a
     * sibling. The non-null cast requires the view to be attached already.
     */
    override fun initView() {
        (view?.parent as ViewGroup).addView(mEmptyView)
        binding.llClock.visibility = View.VISIBLE

        // Retrying after an error or empty result reruns the whole load, including resetting the
        // status to LOADING.
        mEmptyView.setOnReloadListener {
            initData()
        }

        //答题卡入口
        binding.llAnswerCard.setOnClickListener {
            PaperExamCardActivity.start(context)
        }

        // When the current question has no entry in hnExamMarkBooks, an empty mark id is sent, and
        // markOrCancel receives the question and paper ids alone.
        binding.llCollection.setOnClickListener {
            val index = binding.viewPager.currentItem
            val entity = PaperQuestionsDataShareUtil.vpList[index]
            val bookEntity =
                PaperQuestionsDataShareUtil.sourceData.hnExamMarkBooks.firstOrNull {
                    it.questionId == entity.id
                }
            mViewModel.markOrCancel(bookEntity?.id ?: "", entity.id, entity.paperId)
        }
        showGuide()

        setModeFontUI()
    }

    /**
     * Wires the settings toggle and the four mode/font buttons. Each button only changes
     * ModeFontLiveData, and the observer registered in initObserve repaints the screen.
     */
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
     * Uses llSun's visibility as the single source of truth. The four option rows and the dimming
     * mask are always shown or hidden together.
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
     * The preference defaults to true and is set to false right after being read. The guide
     * overlay therefore appears only on the first exam opened with that preference store.
     */
    private fun showGuide() {
        if (SPUtils.getBoolean("sp_is_show_exam_guide", true)) {
            binding.vGuide.visibility = View.VISIBLE
        } else {
            binding.vGuide.visibility = View.GONE
        }
        SPUtils.putBoolean("sp_is_show_exam_guide", false)

        binding.vGuide.setOnClickListener {
            binding.vGuide.visibility = View.GONE
        }

        // Looked up through the fragment's view rather than the binding, and skipped if absent.
        // Tapping it dismisses the guide just like tapping the overlay.
        view?.findViewById<View>(R.id.tv_to_next)?.setOnClickListener {
            binding.vGuide.visibility = View.GONE
        }
    }

    /**
     * Each call sets LOADING and requests the paper again. The reload listener reuses this path.
     */
    override fun initData() {
        super.initData()
        mEmptyView.setStatus(PageStatus.LOADING)
        mViewModel.getData(paperId, examId)
    }


    /**
     * Registers every observer and RxBus subscription. Each subscription goes through
     * addDisposable.
     */
    override fun initObserve() {
        super.initObserve()
        mViewModel.paperQuestionsLiveData?.observe(this) {
            // The menu holding the redo action is enabled only when the paper has questions. An
            // empty paper shows NO_DATA but still goes on to build the pager and start the timer.
            if (it.hnExamQuestionVOS.isEmpty()) {
                mEmptyView.setStatus(PageStatus.NO_DATA)
            } else {
                mEmptyView.setStatus(PageStatus.GONG)
                setHasOptionsMenu(true)
            }
            // Must precede initTabs. The adapter, the page callback and the resume-position lookup
            // all read the shared holder.
            PaperQuestionsDataShareUtil.sourceData = it
            initTabs()
            // A new attempt with no time kept yet gets the paper's full time, as the mock exam does.
            if (it.hnExamStudentHistory.timeLeftSecond == 0L) it.hnExamStudentHistory.timeLeftSecond = it.hnExamPaper.examineTime * 60
            // The remaining time is in seconds. For example, an examineTime of 90 yields 5400, and
            // a value already at or below zero goes straight to the time-up dialog.
            startTimer(it.hnExamStudentHistory.timeLeftSecond)
        }

        // Removes any existing mark for the question before possibly re-adding it. A question
        // therefore keeps at most one entry in hnExamMarkBooks; an action of 0 adds the returned
        // mark, and any other action leaves it removed.
        mViewModel.markLiveEvent.observe(this) { data ->
            PaperQuestionsDataShareUtil.sourceData.hnExamMarkBooks.firstOrNull {
                it.questionId == data.questionId
            }?.let {
                PaperQuestionsDataShareUtil.sourceData.hnExamMarkBooks.remove(it)
            }

            if (data.action == 0) {
                PaperQuestionsDataShareUtil.sourceData.hnExamMarkBooks.add(data)
            }
            updateUICollection(binding.viewPager.currentItem)
        }

        mViewModel.submitLiveEvent.observe(this){
            dismissDialog()
            if (it){
                // Success opens the grade card and broadcasts SubmitPaperEvent. This fragment's
                // own SubmitPaperEvent subscriber also finishes the activity. A refused submit
                // leaves the paper open (the view model has shown why).
                val examId = PaperQuestionsDataShareUtil.sourceData.hnExamStudentHistory.id
                PaperGradeCardActivity.start(context, examId)
                RxBus.getDefaultInstance().post(SubmitPaperEvent())
                activity?.finish()
            }
        }

        // After a successful redo, the activity is restarted for the same paper with an empty exam
        // id. Other listeners are told through RedoPaperEvent, and this screen then closes.
        mViewModel.redoLiveEvent.observe(this){
            if(it){
                PaperExamActivity.start(context, PaperQuestionsDataShareUtil.sourceData.hnExamPaper.id, "")
                RxBus.getDefaultInstance().post(RedoPaperEvent())
                activity?.finish()
            }
        }

        // Jumps to the question picked on the answer card, without animation, by matching ids
        // against vpList.
        addDisposable(
            RxBus.getDefaultInstance().toObservable(AnswerCardEntity::class.java)
                .subscribe {
                    val index = PaperQuestionsDataShareUtil.vpList.indexOfFirst { entity ->
                        entity.id == it.id
                    }
                    binding.viewPager.setCurrentItem(index, false)
                }
        )

        addDisposable(
            RxBus.getDefaultInstance().toObservable(SubmitPaperEvent::class.java).subscribe {
                activity?.finish()
            }
        )

        addDisposable(
            RxBus.getDefaultInstance().toObservable(NextQuestionEvent::class.java).subscribe {
                // Advances one page with animation. That page change triggers onPageSelected,
                // which saves the answer of the page just left.
                binding.viewPager.setCurrentItem(binding.viewPager.currentItem + 1, true)
            }
        )

        ModeFontLiveData.observe(this) { setModeFont() }
    }

    /**
     * Any error reported by the base class switches the overlay to ERROR, where the reload
     * listener can retry.
     */
    override fun onError(e: Throwable) {
        super.onError(e)
        mEmptyView.setStatus(PageStatus.ERROR)
    }

    /**
     * Builds a fresh adapter each time data arrives. Each page is created from its position alone,
     * so pages must read their question from the shared vpList.
     */
    private fun initTabs() {
        binding.viewPager.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int {
                return PaperQuestionsDataShareUtil.vpList.size
            }

            override fun createFragment(position: Int): PaperExamPageFragment {
                return PaperExamPageFragment.newInstance(position)
            }
        }

        binding.viewPager.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // For example, with 20 questions this is true only at position 19.
                isLastPage = PaperQuestionsDataShareUtil.vpList.size - 1 == position
                updateUICollection(position)

                // doQuestion sends the answer stored at lastIndex, so it has to run before
                // lastIndex moves to position. This saves the page being left, page 0 included;
                // the first selection after loading leaves no page and sends nothing.
                if (position != lastIndex) {
                    doQuestion()
                }
                lastIndex = position
            }

            override fun onPageScrollStateChanged(state: Int) {
                super.onPageScrollStateChanged(state)
                // Settling and idle both clear the flag.
                isDragPage = state == ViewPager2.SCROLL_STATE_DRAGGING
            }

            // On the last page, a drag that leaves the pixel offset at 0 means the user is pulling
            // past the end. This opens the answer card, and canJumpPage blocks repeats until
            // onResume.
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels)
                if (isLastPage && isDragPage && positionOffsetPixels == 0 && canJumpPage) {
                    canJumpPage = false
                    PaperExamCardActivity.start(context)
                }
            }
        })
        // Resumes at the question of the most recent stored student answer. With no stored
        // answers, the pager stays on the first page.
        PaperQuestionsDataShareUtil.sourceData.studentAnswers.lastOrNull()?.let {
            val index = PaperQuestionsDataShareUtil.vpList.indexOfFirst { entity ->
                entity.id == it.id
            }
            binding.viewPager.setCurrentItem(index, false)
        }
    }


    /**
     * The tag records whether the question is marked. setModeFont reads it so that a theme change
     * does not tint the highlighted mark icon.
     */
    private fun updateUICollection(position: Int) {
        val collection = ContextCompat.getDrawable(requireContext(), R.mipmap.ic_exam_collection)
        val collectionSe = ContextCompat.getDrawable(
            requireContext(),
            R.mipmap.ic_collection_selected
        )
        // Throws if position is outside vpList, so this must only be called once the pager has
        // data.
        val questionsData = PaperQuestionsDataShareUtil.vpList[position]
        val markData =
            PaperQuestionsDataShareUtil.sourceData.hnExamMarkBooks.firstOrNull {
                it.questionId == questionsData.id
            }

        binding.ivCollection.setImageDrawable(
            if (markData != null)
                collectionSe else
                collection
        )
        binding.ivCollection.setTag(markData != null)
        // The marked icon keeps its own colours. The unmarked one is tinted with the current
        // mode's text colour.
        if (markData != null) binding.ivCollection.clearColorFilter()
        else binding.ivCollection.setColorFilter(ModeFontLiveData.value.textColor(requireContext()))
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_redo, menu)
    }

    /**
     * The redo request is sent only after the user confirms in the dialog. The base
     * implementation's result is returned in every case.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_redo) {
            AlertDialog.Builder(requireContext()).apply {
                setMessage("确定要重新开始考试吗？")
                setNegativeButton("取消", null)
                setPositiveButton("确定") { _, _ ->
                    redo()
                }
                show()
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Coming back, for instance from the answer card opened by overscroll, allows the overscroll
     * jump to fire again.
     */
    override fun onResume() {
        super.onResume()
        canJumpPage = true
    }

    /**
     * Returning false lets default back handling run while nothing is loaded or the paper has no
     * questions. Otherwise the exit confirmation takes over.
     */
    override fun onBackPressed(): Boolean {
        if (mViewModel.paperQuestionsLiveData.value == null) return false
        return if (PaperQuestionsDataShareUtil.vpList.isNotEmpty()) {
            exit()
            true
        } else false
    }

    /**
     * Emitted values are treated as seconds remaining. The clock turns red at 600 or less, the
     * last ten minutes, and the time-up dialog appears at 0.
     */
    private fun startTimer(time: Long) {
        if (time <= 0) {
            alertTimeUp()
        } else {
            addDisposable(
                RxCountDown.countdown(time)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe {
                        //以东八区 2000-01-01 00:00 为起点，把剩余秒数显示成时分秒
                        binding.tvClock.text = ((946656000 + it) * 1000).getHHMMSS()
                        if (it <= 600) binding.tvClock.setTextColor(
                            ContextCompat.getColor(
                                requireContext(),
                                R.color.colorRed
                            )
                        )
                        // At zero a dialog that cannot be dismissed asks for the paper to be
                        // submitted.
                        if (it <= 0) alertTimeUp()

                    }
            )

        }
    }

    //考试时间截止提示
    private fun alertTimeUp() {
        // Not cancelable, so the only way out of the dialog is the submit button.
        AlertDialog.Builder(requireContext()).apply {
            setMessage("考试时间截止，请提交试卷")
            setCancelable(false)
            setPositiveButton("提交试卷") { _, _ ->
                submit()
            }
            show()
        }
    }

    //预退出
    private fun exit() {
        // The negative button saves and leaves, and the positive one simply closes the dialog.
        AlertDialog.Builder(requireContext()).apply {
            setMessage("尚未提交试卷，确定退出？")
            setNegativeButton("保存退出") { _, _ ->
                lastIndex = binding.viewPager.currentItem
                doQuestion()
                freshTimeSecond()
                activity?.finish()
            }
            setPositiveButton("继续做题", null)
            show()
        }
    }

    //提交当前题目答案
    private fun doQuestion() {
        // Posts the single answer for vpList[lastIndex] under the current attempt's id.
        val map = ArrayMap<String, String>()
        map["examId"] = PaperQuestionsDataShareUtil.sourceData.hnExamStudentHistory.id
        map["questionId"] = PaperQuestionsDataShareUtil.vpList[lastIndex].id
        map["userAnswer"] = PaperQuestionsDataShareUtil.vpList[lastIndex].myAnswer
        mViewModel.submitAnswer(map)
    }

    /**
     * Subtracts whole seconds since enterTime from the time left as loaded. For example, 3600 left
     * and 125 s elapsed sends 3475. The loaded value is never changed here, so repeated calls from
     * exit and onStop send the same base minus elapsed time rather than subtracting twice.
     */
    private fun freshTimeSecond() {
        val cTime = System.currentTimeMillis()
        val time = (cTime - enterTime) / 1000
        val lastTime =
            PaperQuestionsDataShareUtil.sourceData.hnExamStudentHistory.timeLeftSecond
        val map = ArrayMap<String, String>()
        map["id"] = PaperQuestionsDataShareUtil.sourceData.hnExamStudentHistory.id
        map["timeLeftSecond"] = (lastTime - time).toString()
        mViewModel.freshTimeSecond(map)
    }

    /**
     * Collects every question's current answer into one body under the attempt id. Only the types
     * single, checkbox, trueOrFalse and short_answer are included; any other type is left out of
     * submitAnswerVOList.
     */
    private fun submit() {
        val body = JsonObject()
        val submitAnswerVOList = JsonArray()
        body.addProperty(
            "id",
            PaperQuestionsDataShareUtil.sourceData.hnExamStudentHistory.id
        )
        PaperQuestionsDataShareUtil.vpList.forEach {
            when (it.type) {
                "single", "checkbox", "trueOrFalse", "short_answer" -> {
                    val entity = JsonObject()
                    entity.addProperty(
                        "examId",
                        PaperQuestionsDataShareUtil.sourceData.hnExamStudentHistory.id
                    )
                    entity.addProperty("questionId", it.id)
                    entity.addProperty("userAnswer", it.myAnswer)
                    submitAnswerVOList.add(entity)
                }
            }
        }
        body.add("submitAnswerVOList", submitAnswerVOList)
        mViewModel.handInExam(body)
    }

    /**
     * Runs on every stop, including backgrounding, so the server keeps the time left even if the
     * screen is killed afterwards.
     */
    override fun onStop() {
        super.onStop()
        freshTimeSecond()
    }

    /**
     * Sends only the attempt id. The outcome arrives through redoLiveEvent.
     */
    private fun redo() {
        val map = ArrayMap<String, String>()
        map["id"] = PaperQuestionsDataShareUtil.sourceData.hnExamStudentHistory.id
        mViewModel.redo(map)
    }

    /**
     * The toolbar and its title are looked up two levels above the fragment view. They are reached
     * through safe casts and calls, so any missing view is simply skipped.
     */
    private fun setModeFont() {
        val parent = view?.parent?.parent as? ViewGroup
        val toolbar = parent?.findViewById<Toolbar>(R.id.toolbar)
        val title = parent?.findViewById<TextView>(R.id.toolbar_title)
        val vMenuLine = view?.findViewById<View>(R.id.vMenuLine)

        val fontModel = ModeFontLiveData.value

        val textColorPrimary = if (fontModel.showMode == ModeFont.ShowMode.DARK)
            ContextCompat.getColor(requireContext(), R.color.textColorNights)
        else
            ContextCompat.getColor(requireContext(), R.color.textColorPrimary)

        val backColor = if (fontModel.showMode == ModeFont.ShowMode.DARK)
            ContextCompat.getColor(requireContext(), R.color.colorNights)
        else
            ContextCompat.getColor(requireContext(), R.color.white)

        val textColorTheme = ContextCompat.getColor(requireContext(), R.color.colorPrimary)

        // Dark mode highlights the night option with the theme colour and mutes the sun option.
        // Light mode does the reverse, so the active mode always stands out.
        if (fontModel.showMode == ModeFont.ShowMode.DARK) {
            activity?.setStatusBarColor(R.color.colorNights)
            toolbar?.setNavigationIcon(R.drawable.ic_back_nights)

            binding.ivSun.setColorFilter(textColorPrimary)
            binding.tvSun.setTextColor(textColorPrimary)

            binding.ivNights.setColorFilter(textColorTheme)
            binding.tvNights.setTextColor(textColorTheme)

        } else {
            activity?.setStatusBarColor(R.color.colorWhite)
            toolbar?.setNavigationIcon(R.drawable.ic_back_light)

            binding.ivSun.setColorFilter(textColorTheme)
            binding.tvSun.setTextColor(textColorTheme)

            binding.ivNights.setColorFilter(textColorPrimary)
            binding.tvNights.setTextColor(textColorPrimary)
        }

        mEmptyView.setBackgroundColor(backColor)
        view?.setBackgroundColor(backColor)
        toolbar?.setBackgroundColor(backColor)
        title?.setTextColor(textColorPrimary)
        vMenuLine?.setBackgroundColor(backColor)

        // Uses the tag set by updateUICollection, so a marked question's icon stays untinted
        // across mode changes.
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

        binding.llSun.setBackgroundColor(backColor)
        binding.llNights.setBackgroundColor(backColor)
        binding.llFontPlus.setBackgroundColor(backColor)
        binding.llFontSubtract.setBackgroundColor(backColor)
    }

}
