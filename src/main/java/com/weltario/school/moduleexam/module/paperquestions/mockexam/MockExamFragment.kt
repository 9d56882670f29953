/*
 * Runs a timed mock exam over the questions held in the shared sourceData and vpList. It loads the
 * paper through MockExamViewModel, builds a ViewPager2 of PaperExamPageFragment pages and starts a
 * countdown from the saved time left. Moving between pages sends the answer of the page being
 * left, leaving through the back dialog or onStop sends the time left, and time running out forces
 * a submit. ViewModel events handle mark toggles, submit and redo results, RxBus events from the
 * answer card and question pages move the pager, and ModeFontLiveData recolors this screen and the
 * host toolbar.
 */
package com.weltario.school.moduleexam.module.paperquestions.mockexam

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
import com.weltario.school.moduleexam.dataprovide.PaperQuestionsDataShareUtil.sourceData
import com.weltario.school.moduleexam.dataprovide.PaperQuestionsDataShareUtil.vpList
import com.weltario.school.moduleexam.entity.AnswerCardEntity
import com.weltario.school.moduleexam.entity.event.NextQuestionEvent
import com.weltario.school.moduleexam.entity.event.RedoPaperEvent
import com.weltario.school.moduleexam.entity.event.SubmitPaperEvent
import com.weltario.school.moduleexam.modefont.ModeFont
import com.weltario.school.moduleexam.modefont.ModeFontLiveData
import com.weltario.school.moduleexam.module.papergradecardmock.PaperGradeCardMockActivity
import com.weltario.school.moduleexam.module.paperquestions.paperexam.PaperExamPageFragment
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
import io.reactivex.rxjava3.disposables.Disposable

class MockExamFragment : BaseVMDBFragment<MockExamViewModel, FragmentExamPagerQuestionsBinding>() {

    companion object {
        fun newInstance(): MockExamFragment {
            return MockExamFragment()
        }
    }

    /**
     * Falls back to an empty string when the fragment was created without an "arg_id" argument, as
     * newInstance does; the same value is reused by the redo restart.
     */
    private val paperId: String by lazy {
        arguments?.getString("arg_id") ?: ""
    }
    /**
     * Overlays loading, empty and error states; it is added to the parent of this fragment's view
     * rather than to the binding layout.
     */
    private val mEmptyView: EmptyView by lazy { EmptyView(requireContext()) }

    override fun layoutRes(): Int {
        return R.layout.fragment_exam_pager_questions
    }

    override fun initView() {
        (view?.parent as ViewGroup).addView(mEmptyView)
        binding.llClock.visibility = View.VISIBLE
        // Reload simply reruns initData, which shows LOADING again and refetches the same paperId.
        mEmptyView.setOnReloadListener { initData() }
        binding.llAnswerCard.setOnClickListener { PaperExamCardActivity.start(context, "mock") }
        // Toggling needs the mark book id when the current question is already marked; an empty id
        // is passed when no mark book matches, and item.paperId is sent along with the question
        // id.
        binding.llCollection.setOnClickListener {
            val item = vpList[binding.viewPager.currentItem]
            val markBook =
                sourceData.hnExamMarkBooks.find { it.questionId == item.id }
            val markBookId = markBook?.id ?: ""
            mViewModel.markOrCancel(markBookId, item.id, item.paperId)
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
     * The visibility of llSun alone is taken as the state of the whole settings group, so all five
     * views must always be shown or hidden together.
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
     * The flag defaults to true and is written false straight after being read, so the guide
     * overlay appears only on the first open of any exam.
     */
    private fun showGuide() {
        if (SPUtils.getBoolean("sp_is_show_exam_guide", true)) {
            binding.vGuide.visibility = View.VISIBLE
        } else binding.vGuide.visibility = View.GONE
        SPUtils.putBoolean("sp_is_show_exam_guide", false)
        binding.vGuide.setOnClickListener { binding.vGuide.visibility = View.GONE }
        // The guide's next button is looked up by id on the fragment view; if it is absent, only
        // tapping the overlay hides it.
        view?.findViewById<View>(R.id.tv_to_next)
            ?.setOnClickListener { binding.vGuide.visibility = View.GONE }
    }

    /**
     * Runs on first load and again from the empty view's reload listener.
     */
    override fun initData() {
        super.initData()
        mEmptyView.setStatus(PageStatus.LOADING)
        mViewModel.getData(paperId)
    }

    override fun initObserve() {
        super.initObserve()
        // sourceData is assigned before initTabs because initTabs reads sourceData.studentAnswers
        // to pick the page to resume on, and the options menu with redo is offered only when the
        // paper has questions.
        mViewModel.paperQuestionsLiveData.observe(this) {
            if (it.hnExamQuestionVOS.isEmpty()) mEmptyView.setStatus(PageStatus.NO_DATA)
            else {
                mEmptyView.setStatus(PageStatus.GONG)
                setHasOptionsMenu(true)
            }
            sourceData = it
            initTabs()
            // A timeLeftSecond of 0 means there is no saved time, so the full exam time is used.
            // examineTime is in minutes, so 90 gives 5400 seconds.
            // The time used is kept on the attempt, so freshTimeSecond counts down from it.
            if (it.hnExamStudentHistory.timeLeftSecond == 0L) it.hnExamStudentHistory.timeLeftSecond = it.hnExamPaper.examineTime * 60
            // The timer starts even when the paper is empty; a value of 0 or less shows the
            // time-up dialog at once.
            startTimer(it.hnExamStudentHistory.timeLeftSecond)
        }
        // Each result replaces any mark book for that question: the old entry is removed and the
        // new one is added back only when action is 0, so any other action leaves the question
        // unmarked. The icon is then refreshed for the current page.
        mViewModel.markLiveEvent.observe(this) {
            val markBook =
                sourceData.hnExamMarkBooks.find { book ->
                    book.questionId == it.questionId
                }
            sourceData.hnExamMarkBooks.remove(markBook)
            if (it.action == 0)
                sourceData.hnExamMarkBooks.add(it)
            updateUICollection(binding.viewPager.currentItem)
        }
        mViewModel.submitLiveEvent.observe(this) {
            dismissDialog()
            // The grade card opens on success; a refused submit leaves the paper open (the reason
            // was shown).
            if (it) {
                val paperId = sourceData.hnExamPaper.id
                PaperGradeCardMockActivity.start(context, paperId)
                // Other listeners are told of the submit; this fragment's own SubmitPaperEvent
                // subscription also finishes the activity.
                RxBus.getDefaultInstance().post(SubmitPaperEvent())
                activity?.finish()
            }
        }
        mViewModel.redoLiveEvent.observe(this) {
            if (it) {
                // Restarts with the course id this screen was opened with.
                MockExamActivity.start(context, paperId)
                RxBus.getDefaultInstance().post(RedoPaperEvent())
                activity?.finish()
            }
        }

        // The answer card posts the chosen question; its position in vpList is found by id and the
        // pager jumps there without animation. An id not in vpList gives -1.
        addDisposable(RxBus.getDefaultInstance().toObservable(AnswerCardEntity::class.java)
            .subscribe {
                val current = vpList.indexOfFirst { question ->
                    question.id == it.id
                }
                binding.viewPager.setCurrentItem(current, false)
            })
        addDisposable(RxBus.getDefaultInstance().toObservable(SubmitPaperEvent::class.java)
            .subscribe { activity?.finish() })
        // Question pages ask for the next page; the pager advances one page with animation.
        addDisposable(RxBus.getDefaultInstance().toObservable(NextQuestionEvent::class.java)
            .subscribe {
                binding.viewPager
                    .setCurrentItem(binding.viewPager.currentItem + 1, true)
            })
        // Mode and font changes recolor the screen each time the value changes.
        ModeFontLiveData.observe(this) { setModeFont() }
    }

    /**
     * Any load failure reported by the base class switches the overlay to its error state, from
     * which reload is possible.
     */
    override fun onError(e: Throwable) {
        super.onError(e)
        mEmptyView.setStatus(PageStatus.ERROR)
    }

    private fun initTabs() {
        // Page fragments get only their position; they read their question from the shared vpList,
        // so vpList must be filled before the pager lays out pages.
        binding.viewPager.adapter = object : FragmentStateAdapter(this@MockExamFragment) {
            override fun getItemCount(): Int {
                return vpList.size
            }

            override fun createFragment(position: Int): PaperExamPageFragment {
                return PaperExamPageFragment.newInstance(position)
            }
        }

        // initTabs runs on every data load, so the previous callback is removed first; otherwise
        // each reload would add another callback and send answers more than once per page change.
        pageCallback?.let { binding.viewPager.unregisterOnPageChangeCallback(it) }
        pageCallback = object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // For 10 questions, position 9 sets isLastPage, which onPageScrolled uses to
                // detect a drag past the end.
                isLastPage = vpList.size - 1 == position
                updateUICollection(position)
                // Saves the page being left.
                if (position != lastIndex) doQuestion()
                lastIndex = position
            }

            override fun onPageScrollStateChanged(state: Int) {
                super.onPageScrollStateChanged(state)
                isDragPage = state == ViewPager2.SCROLL_STATE_DRAGGING
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels)
                // On the last page a drag with zero pixel offset means the user pulls past the
                // end, since the pager cannot move; that opens the answer card once, and onResume
                // re-arms it.
                if (isLastPage) {
                    if (isDragPage)
                        if (positionOffsetPixels == 0)
                            if (canJumpPage) {
                                canJumpPage = false
                                PaperExamCardActivity.start(context, "mock")
                            }
                }
            }
        }.also { binding.viewPager.registerOnPageChangeCallback(it) }
        // The pager resumes on the question whose id matches the last stored student answer; with
        // no stored answers it stays on page 0.
        val lastStudentAnswer = sourceData.studentAnswers.lastOrNull()
        if (lastStudentAnswer != null) {
            val resumeIndex = vpList.indexOfFirst { question ->
                question.id == lastStudentAnswer.id
            }
            binding.viewPager.setCurrentItem(resumeIndex, false)
        }
    }

    /**
     * Pager gesture state shared between the callbacks: dragging flag, last-page flag, the page
     * whose answer is sent next, and a one-shot guard for opening the answer card.
     */
    private var isDragPage = false
    private var isLastPage = false
    private var lastIndex = 0
    private var canJumpPage = true
    private var pageCallback: ViewPager2.OnPageChangeCallback? = null
    /**
     * Kept separately from addDisposable so a new startTimer can stop the previous countdown.
     */
    private var timerDisposable: Disposable? = null

    /**
     * The selected icon keeps its own colors while the plain icon is tinted to the current text
     * color; the tag records the marked state so setModeFont can recolor without looking up the
     * mark books again.
     */
    private fun updateUICollection(position: Int) {
        val drawable = ContextCompat.getDrawable(requireContext(), R.mipmap.ic_exam_collection)
        val drawable2 = ContextCompat.getDrawable(requireContext(), R.mipmap.ic_collection_selected)
        val item = vpList[position]
        val find = sourceData.hnExamMarkBooks
            .find { markBooks -> markBooks.questionId == item.id }
        binding.ivCollection.setImageDrawable(if (find != null) drawable2 else drawable)
        binding.ivCollection.tag = find != null

        if (find != null) binding.ivCollection.clearColorFilter()
        else binding.ivCollection.setColorFilter(ModeFontLiveData.value.textColor(requireContext()))
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_redo, menu)
    }

    /**
     * Redo is guarded by a confirmation dialog; cancel does nothing, and the call always returns
     * the base class result.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_redo) {
            val builder = AlertDialog.Builder(requireContext())
            builder.setMessage("确定要重新开始考试吗？")
            builder.setNegativeButton("取消", null)
            builder.setPositiveButton("确定") { _, _ -> redo() }
            builder.show()
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Returning from the answer card re-arms the drag-past-end jump.
     */
    override fun onResume() {
        super.onResume()
        canJumpPage = true
    }

    /**
     * Returning false before data arrives or when vpList is empty lets the default back handling
     * run; otherwise the exit dialog consumes the back press.
     */
    override fun onBackPressed(): Boolean {
        if (mViewModel.paperQuestionsLiveData.value == null) return false
        if (!vpList.isNullOrEmpty()){
            exit()
            return true
        }
        return false
    }

    /**
     * Set when the fragment instance is created; freshTimeSecond measures elapsed exam time from
     * here.
     */
    private var enterTime = System.currentTimeMillis()

    /**
     * The previous countdown is disposed first so a reload does not run two timers on the clock
     * text.
     */
    private fun startTimer(time: Long) {
        timerDisposable?.dispose()
        if (time <= 0){
            alertTimeUp()
            return
        }
        // Each emitted value is treated as the seconds left: at 600 or below the clock turns red,
        // and at 0 the time-up dialog opens.
        addDisposable(RxCountDown.countdown(time)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                //以2000-01-01 00:00(UTC+8)为基准，把剩余秒数格式化为时分秒
                val d = 946656000L + it
                binding.tvClock.text = (d * 1000).getHHMMSS()
                //剩余10分钟时文字变红色
                if (it <= 600L) binding.tvClock.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.colorRed
                    )
                )
                //考试时间结束
                if (it <= 0L) alertTimeUp()
            }.also { timerDisposable = it })
    }

    private fun alertTimeUp() {
        val builder = AlertDialog.Builder(requireContext())
        builder.setMessage("考试时间截止，请提交试卷")
        // This dialog cannot be dismissed; its only button submits the paper.
        builder.setCancelable(false)
        builder.setPositiveButton("提交试卷") { _, _ -> submit() }
        builder.show()
    }

    private fun exit() {
        val builder = AlertDialog.Builder(requireContext())
        builder.setMessage("尚未提交试卷，确定退出？")
        // The negative button leaves without submitting, saving the current answer and the time
        // left. The positive button only closes the dialog.
        builder.setNegativeButton("退出") { _, _ ->
            lastIndex = binding.viewPager.currentItem
            doQuestion()
            freshTimeSecond()
            activity?.finish()
        }
        builder.setPositiveButton("继续做题", null)
        builder.show()
    }

    /**
     * Builds {"id": paperId, "submitAnswerVOList": [...]} with one entry per question of type
     * single, checkbox, trueOrFalse or short_answer; questions of any other type are left out.
     * Each entry's examId here is the paper id.
     */
    private fun submit() {
        val jsonObject = JsonObject()
        val jsonArray = JsonArray()
        val paperId = sourceData.hnExamPaper.id
        jsonObject.addProperty("id", paperId)
        vpList.forEach { question ->
            if (question.type == "single" || question.type == "checkbox" || question.type == "trueOrFalse" || question.type == "short_answer") {
                val obj = JsonObject()
                obj.addProperty("examId", paperId)
                obj.addProperty("questionId", question.id)
                obj.addProperty("userAnswer", question.myAnswer)
                jsonArray.add(obj)
            }
        }
        jsonObject.add("submitAnswerVOList", jsonArray)
        mViewModel.submitMockPaper(jsonObject)
    }

    /**
     * Drops the attempt on the server; redoLiveEvent then restarts the activity with the argument
     * paperId.
     */
    private fun redo() {
        val map = ArrayMap<String, String>()
        // The id sent is the student history id of the attempt, not the paper id.
        map["id"] = sourceData.hnExamStudentHistory.id
        mViewModel.redo(map)
    }

    //提交当前题目答案
    private fun doQuestion() {
        // Sends one answer keyed by the student history id, unlike submit, which uses the paper id
        // as examId; the question is the one at lastIndex, so callers set lastIndex first.
        val map = ArrayMap<String, String>()
        map["examId"] = sourceData.hnExamStudentHistory.id
        map["questionId"] = vpList[lastIndex].id
        map["userAnswer"] = vpList[lastIndex].myAnswer
        mViewModel.submitAnswer(map)
    }

    private fun freshTimeSecond() {
        // Does nothing before the paper has loaded, since sourceData would not yet hold this
        // attempt.
        if (mViewModel.paperQuestionsLiveData.value == null) return
        val map = ArrayMap<String, String>()
        map["id"] = sourceData.hnExamStudentHistory.id
        // Time left is the loaded value minus whole seconds since enterTime: 5400 saved and
        // 125,400 ms elapsed gives 5400 - 125 = 5275.
        map["timeLeftSecond"] = (sourceData.hnExamStudentHistory.timeLeftSecond - (System.currentTimeMillis() - enterTime) / 1000).toString()
        mViewModel.freshTimeSecond(map)
    }

    /**
     * Saving on every stop keeps the server's time left current when the app goes to the
     * background or the screen closes.
     */
    override fun onStop() {
        super.onStop()
        freshTimeSecond()
    }
    private fun setModeFont() {
        // The toolbar and its title live in the host layout two parents above this fragment's
        // view, so they may be null if the hierarchy differs.
        val toolbar =
            view?.parent?.parent?.let { (it as ViewGroup).findViewById<Toolbar>(R.id.toolbar) }
        val toolbarTitle =
            view?.parent?.parent?.let { (it as ViewGroup).findViewById<TextView>(R.id.toolbar_title) }
        val vLine = view?.findViewById<View>(R.id.vMenuLine)

        val mM = ModeFontLiveData.value
        val textColorPrimary = if (mM.showMode == ModeFont.ShowMode.DARK)
            ContextCompat.getColor(requireContext(), R.color.textColorNights)
        else ContextCompat.getColor(requireContext(), R.color.textColorPrimary)
        val backgroundColor = if (mM.showMode == ModeFont.ShowMode.DARK)
            ContextCompat.getColor(requireContext(), R.color.colorNights)
        else ContextCompat.getColor(requireContext(), R.color.white)
        val colorPrimary = ContextCompat.getColor(requireContext(), R.color.colorPrimary)

        // In dark mode the night option is highlighted with colorPrimary and the sun option uses
        // the text color; light mode reverses this.
        if (mM.showMode == ModeFont.ShowMode.DARK) {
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
        view?.setBackgroundColor(backgroundColor)
        toolbar?.setBackgroundColor(backgroundColor)
        toolbarTitle?.setTextColor(textColorPrimary)
        vLine?.setBackgroundColor(backgroundColor)
        // Uses the tag set by updateUICollection so a marked icon keeps its own colors after a
        // mode change.
        if (binding.ivCollection.tag == true)
            binding.ivCollection.clearColorFilter()
        else binding.ivCollection.setColorFilter(textColorPrimary)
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
        binding.llSun.setBackgroundColor(backgroundColor)
        binding.llNights.setBackgroundColor(backgroundColor)
        binding.llFontPlus.setBackgroundColor(backgroundColor)
        binding.llFontSubtract.setBackgroundColor(backgroundColor)
    }
}
