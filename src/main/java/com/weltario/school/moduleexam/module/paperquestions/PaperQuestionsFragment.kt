/*
 * Shows a paper's questions one per page: it loads the paper by id through the view model, stores
 * the result in the shared PaperQuestionsDataShareUtil holder, then builds a ViewPager2 whose
 * pages are created from a position only and read that same holder. A bottom bar marks or unmarks
 * the current question, opens the answer card, and opens a settings panel for light or dark mode
 * and font size. Mark results, answer-card picks and next-question events arrive through LiveData
 * and RxBus and move the pager or refresh the mark icon. Every ModeFontLiveData change recolors
 * this view, the enclosing toolbar and the bar's controls.
 */
package com.weltario.school.moduleexam.module.paperquestions

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.google.gson.Gson
import com.weltario.school.R
import com.weltario.school.databinding.FragmentExamPagerQuestionsBinding
import com.weltario.school.moduleexam.dataprovide.PaperQuestionsDataShareUtil
import com.weltario.school.moduleexam.entity.AnswerCardEntity
import com.weltario.school.moduleexam.entity.CollectionQuestionEntity
import com.weltario.school.moduleexam.entity.PaperQuestionDetailsEntity
import com.weltario.school.moduleexam.entity.PaperQuestionEntity
import com.weltario.school.moduleexam.entity.event.NextQuestionEvent
import com.weltario.school.moduleexam.modefont.ModeFont
import com.weltario.school.moduleexam.modefont.ModeFontLiveData
import com.weltario.school.moduleexam.module.paperquestions.answercard.AnswerCardDialogFragment
import com.lorvinix.basic.base.BaseVMDBFragment
import com.lorvinix.basic.common.RxBus
import com.lorvinix.basic.extensions.click
import com.lorvinix.basic.extensions.setStatusBarColor
import com.lorvinix.basic.utils.L
import com.lorvinix.basic.utils.SPUtils
import com.lorvinix.basic.widget.EmptyView
import com.lorvinix.basic.widget.PageStatus

class PaperQuestionsFragment : BaseVMDBFragment<PaperQuestionsViewModel, FragmentExamPagerQuestionsBinding>() {

    companion object {
        fun newInstance(): PaperQuestionsFragment {
            return PaperQuestionsFragment()
        }
    }

    /**
     * Falls back to an empty string when there are no arguments or no "arg_id" key; the value is
     * passed unchanged to getData.
     */
    private val id: String by lazy { arguments?.getString("arg_id") ?: "" }

    /**
     * Created lazily because it needs a context, on first use in initView.
     */
    private val mEmptyView: EmptyView by lazy { EmptyView(requireContext()) }

    override fun layoutRes(): Int {
        return R.layout.fragment_exam_pager_questions
    }

    override fun initView() {
        (view?.parent as ViewGroup).addView(mEmptyView)
        mEmptyView.setOnReloadListener { initData() }
        binding.llAnswerCard.click {
            AnswerCardDialogFragment.show(childFragmentManager)
        }
        binding.llCollection.click {
            // The current pager index picks the question from vpList, and any existing mark for it
            // is found by question id; the mark's id, or an empty string when there is none, goes
            // to markOrCancel together with the question and paper ids.
            val entity = PaperQuestionsDataShareUtil.vpList[binding.viewPager.currentItem]
            val mark = PaperQuestionsDataShareUtil.sourceData.hnExamMarkBooks.firstOrNull { item ->
                item.questionId == entity.id
            }
            mViewModel.markOrCancel(mark?.id ?: "", entity.id, entity.paperId)
        }
        showGuide()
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
     * llSun's visibility serves as the open/closed state, and all five views are switched together
     * so they stay in step; tapping the mask calls this too, which closes the panel.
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

    private fun showGuide() {
        // The guide flag defaults to true and is set to false below on the same call, so the guide
        // appears only on the first entry, whether or not the user dismisses it.
        val isShowGuide = SPUtils.getBoolean("sp_is_show_exam_guide", true)
        if (isShowGuide) binding.vGuide.visibility = View.VISIBLE
        else binding.vGuide.visibility = View.GONE
        binding.vGuide.setOnClickListener {
            binding.vGuide.visibility = View.GONE
        }
        view?.findViewById<View>(R.id.tv_to_next)?.setOnClickListener {
            binding.vGuide.visibility = View.GONE
        }
        SPUtils.putBoolean("sp_is_show_exam_guide", false)
    }

    override fun initData() {
        super.initData()
        // The result arrives in paperQuestionsLiveData, and a failure reaches onError, which puts
        // the empty view in its error state.
        mEmptyView.setStatus(PageStatus.LOADING)
        mViewModel.getData(id)
    }

    override fun initObserve() {
        super.initObserve()
        mViewModel.paperQuestionsLiveData.observe(this) {
            // An empty question list shows the no-data state and any other list hides the overlay;
            // the data is stored in the shared holder before initTabs because the pages read it
            // from there.
            if (it.hnExamQuestionVOS.isEmpty()) {
                mEmptyView.setStatus(PageStatus.NO_DATA)
            } else {
                mEmptyView.setStatus(PageStatus.GONG)
            }
            PaperQuestionsDataShareUtil.sourceData = it
            initTabs()
        }
        mViewModel.markLiveEvent.observe(this) {
            // The existing mark for the question is removed first, and the event is added back
            // only when action is 0, so a cancel leaves no entry and a mark replaces the old one
            // instead of adding a second.
            val item = PaperQuestionsDataShareUtil.sourceData.hnExamMarkBooks.firstOrNull { item ->
                item.questionId == it.questionId
            }
            PaperQuestionsDataShareUtil.sourceData.hnExamMarkBooks.remove(item)
            if (it.action == 0) {
                PaperQuestionsDataShareUtil.sourceData.hnExamMarkBooks.add(it)
            }
            updateUICollection(binding.viewPager.currentItem)
        }
        addDisposable(
            RxBus.defaultInstance.toObservable(AnswerCardEntity::class.java)
                .subscribe {
                    L.d(Gson().toJson(it))
                    // indexOfFirst gives -1 when no page has the id; ViewPager2 clamps the index
                    // into the adapter's range before moving, without animation.
                    val i = PaperQuestionsDataShareUtil.vpList.indexOfFirst { item -> item.id == it.id }
                    binding.viewPager.setCurrentItem(i, false)
                }
        )
        addDisposable(
            RxBus.defaultInstance.toObservable(NextQuestionEvent::class.java)
                .subscribe {
                    // Advances one page with animation; on the last page the clamped index leaves
                    // the pager where it is.
                    binding.viewPager.setCurrentItem(binding.viewPager.currentItem + 1, true)
                }
        )
        // Any mode or font change re-applies every color.
        ModeFontLiveData.observe(this) {
            setModeFont()
        }
    }

    override fun onError(e: Throwable) {
        super.onError(e)
        mEmptyView.setStatus(PageStatus.ERROR)
    }

    private fun initTabs() {
        // Pages receive only their position, so the item count and every page must agree with the
        // vpList contents in the shared holder.
        binding.viewPager.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int {
                return PaperQuestionsDataShareUtil.vpList.size
            }

            override fun createFragment(position: Int): Fragment {
                return PaperQuestionsPageFragment.newInstance(position)
            }
        }
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // The mark icon is refreshed on each selected page, including the first page shown
                // once the adapter is set.
                updateUICollection(position)
            }
        })
    }

    /**
     * The icon's tag keeps the boolean mark state for setModeFont: a marked question shows the
     * selected image untinted, while an unmarked one shows the plain image tinted with the mode's
     * text color.
     */
    private fun updateUICollection(position: Int) {
        val unselected = ContextCompat.getDrawable(requireContext(), R.mipmap.ic_exam_collection)
        val selected = ContextCompat.getDrawable(requireContext(), R.mipmap.ic_collection_selected)
        val entity = PaperQuestionsDataShareUtil.vpList[position]
        val mark = PaperQuestionsDataShareUtil.sourceData.hnExamMarkBooks.firstOrNull { item ->
            item.questionId == entity.id
        }
        binding.ivCollection.setImageDrawable(if (mark != null) selected else unselected)
        binding.ivCollection.setTag(mark != null)
        if (mark != null) {
            binding.ivCollection.clearColorFilter()
        } else {
            binding.ivCollection.setColorFilter(ModeFontLiveData.value.textColor(requireContext()))
        }
    }

    private fun setModeFont() {
        // The toolbar and its title are looked up two levels above this view; when the hierarchy
        // differs, the safe cast gives null and those updates are skipped.
        val toolbar = (view?.parent?.parent as? ViewGroup)?.findViewById<Toolbar>(R.id.toolbar)
        val toolbarTitle = (view?.parent?.parent as? ViewGroup)?.findViewById<TextView>(R.id.toolbar_title)
        val vMenuLine = view?.findViewById<View>(R.id.vMenuLine)

        val modeFont = ModeFontLiveData.value
        // Dark mode uses the night text and background colors; every other mode uses the primary
        // text color on white.
        val textColor = if (modeFont.showMode == ModeFont.ShowMode.DARK) {
            ContextCompat.getColor(requireContext(), R.color.textColorNights)
        } else {
            ContextCompat.getColor(requireContext(), R.color.textColorPrimary)
        }
        val bgColor = if (modeFont.showMode == ModeFont.ShowMode.DARK) {
            ContextCompat.getColor(requireContext(), R.color.colorNights)
        } else {
            ContextCompat.getColor(requireContext(), R.color.white)
        }
        val colorPrimary = ContextCompat.getColor(requireContext(), R.color.colorPrimary)
        // The active mode option is highlighted in colorPrimary and the other one takes the text
        // color, so sun and night swap colors between the two branches.
        if (modeFont.showMode == ModeFont.ShowMode.DARK) {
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

        // Reads the tag set by updateUICollection, so a mode change leaves a marked icon untinted
        // and tints only an unmarked one.
        if (binding.ivCollection.getTag() == true) {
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

        // The option rows take the page background so the opened settings panel matches the
        // current mode.
        binding.llSun.setBackgroundColor(bgColor)
        binding.llNights.setBackgroundColor(bgColor)
        binding.llFontPlus.setBackgroundColor(bgColor)
        binding.llFontSubtract.setBackgroundColor(bgColor)
    }
}
