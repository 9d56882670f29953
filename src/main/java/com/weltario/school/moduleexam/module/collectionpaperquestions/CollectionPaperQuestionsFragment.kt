/*
 * Shows a swipeable set of exam questions loaded by id, one PaperQuestionsPageFragment per page,
 * with a bottom bar for marking the current question, opening the answer card and switching light
 * or dark mode and font size. initData asks the view model for data, and the
 * paperQuestionsLiveData observer stores the result in PaperQuestionsDataShareUtil.sourceData and
 * builds the pager, whose page count comes from PaperQuestionsDataShareUtil.vpList. Marks are kept
 * in sourceData.hnExamMarkBooks: a click sends markOrCancel, and markLiveEvent edits that list and
 * redraws the mark icon. RxBus events move the pager, and ModeFontLiveData changes recolor the
 * screen.
 */
package com.weltario.school.moduleexam.module.collectionpaperquestions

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

class CollectionPaperQuestionsFragment : BaseVMDBFragment<CollectionPaperQuestionsViewModel, FragmentExamPagerQuestionsBinding>() {

    /**
     * Question-set id passed to getData; it is an empty string when there are no arguments or no
     * "arg_id" entry.
     */
    private val id: String by lazy { arguments?.getString("arg_id") ?: "" }

    /**
     * Status view for the loading, empty and error states; initView adds it to the parent of this
     * fragment's view, and setModeFont recolors it.
     */
    private val mEmptyView: EmptyView by lazy { EmptyView(requireContext()) }

    companion object {
        fun newInstance(): CollectionPaperQuestionsFragment {
            return CollectionPaperQuestionsFragment()
        }
    }

    override fun layoutRes(): Int {
        return R.layout.fragment_exam_pager_questions
    }

    /**
     * The fragment's view must already have a parent here, or the cast throws. A reload from the
     * status view reruns initData, which shows loading and fetches again.
     */
    override fun initView() {
        (view?.parent as ViewGroup).addView(mEmptyView)
        mEmptyView.setOnReloadListener {
            initData()
        }

        binding.llAnswerCard.setOnClickListener {
            AnswerCardDialogFragment.show(childFragmentManager)
        }
        // Marks or unmarks the current page's question. The existing mark record for its id is
        // looked up in sourceData.hnExamMarkBooks, and that record's id is passed, or an empty
        // string when there is none.
        binding.llCollection.setOnClickListener {
            val pos = binding.viewPager.currentItem
            val vpEntity = PaperQuestionsDataShareUtil.vpList[pos]
            val mark =
                PaperQuestionsDataShareUtil.sourceData.hnExamMarkBooks.firstOrNull { it.questionId == vpEntity.id }
            mViewModel.markOrCancel(
                mark?.id ?: "",
                vpEntity.id,
                vpEntity.paperId
            )
        }

        setModeFontUI()
    }

    private fun setModeFontUI() {
        // The mask and the settings button both toggle the panel, so tapping outside it closes it.
        // The other four items change ModeFontLiveData, whose observer then calls setModeFont.
        binding.vSettingsMask.click { toggleSettings() }
        binding.llSettings.click { toggleSettings() }
        binding.llSun.click { ModeFontLiveData.modeLight() }
        binding.llNights.click { ModeFontLiveData.modeNights() }
        binding.llFontPlus.click { ModeFontLiveData.fontPlus() }
        binding.llFontSubtract.click { ModeFontLiveData.fontSubtract() }
    }

    private fun toggleSettings() {
        // llSun's visibility stands for the whole panel's state, since the five views are always
        // shown or hidden together.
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
        mEmptyView.setStatus(PageStatus.LOADING)
        mViewModel.getData(id)
    }

    /**
     * 初始化观察者们
     */
    override fun initObserve() {
        super.initObserve()

        // Runs on each new paper result. The status view only reflects whether hnExamQuestionVOS
        // is empty, while the data is stored and the pager is rebuilt either way.
        mViewModel.paperQuestionsLiveData?.observe(this, {
            //v1.判断问题数据是否为空
            if (it.hnExamQuestionVOS.isEmpty()) {
                mEmptyView.setStatus(PageStatus.NO_DATA)
            } else {
                mEmptyView.setStatus(PageStatus.GONG)
            }

            //v2.初始化问题参数
            PaperQuestionsDataShareUtil.sourceData = it

            //v3.生成问题页
            initTabs()
        })

        // The event carries the question's new mark record. The first old record for that question
        // is removed before the optional add, so repeated events do not stack copies. With action
        // 0 the record is added back and the icon shows it as marked; any other action leaves it
        // unmarked.
        mViewModel.markLiveEvent.observe(this, {
            //v1.获取当前问题集合的缓存位置
            val currentItem = binding.viewPager.currentItem

            //v2.删除原缓存
            PaperQuestionsDataShareUtil.sourceData.hnExamMarkBooks.firstOrNull { mark ->
                mark.questionId == it.questionId
            }?.let { PaperQuestionsDataShareUtil.sourceData.hnExamMarkBooks.remove(it) }

            //v3.更新问题集合中是否收藏
            if (it.action == 0) {
                PaperQuestionsDataShareUtil.sourceData.hnExamMarkBooks.add(it)
            }

            //v4.更新问题收藏UI
            updateUICollection(currentItem)
        })

        //v1.注册更新答题卡卡片位置
        val disposable = RxBus.defaultInstance.toObservable(AnswerCardEntity::class.java).subscribe {
            // An answer-card tap jumps straight to the page whose question id matches, without
            // animation.
            val pos = PaperQuestionsDataShareUtil.vpList.indexOfFirst { question -> question.id == it.id }
            binding.viewPager.setCurrentItem(pos, false)
        }
        addDisposable(disposable)

        //v2.注册更新问题集合卡片位置
        val disposable2 = RxBus.defaultInstance.toObservable(NextQuestionEvent::class.java)
            .subscribe {
                // Advances one page with animation. ViewPager2 limits the target to the last page,
                // so on the last question the pager stays put.
                binding.viewPager.setCurrentItem(
                    binding.viewPager.currentItem + 1,
                    true
                )
            }
        addDisposable(disposable2)

        // Recolors the screen on every mode or font change; setModeFont applies only colors and
        // icons.
        ModeFontLiveData.observe(this) {
            setModeFont()
        }

    }

    /**
     * Shows the error state, whose reload button reruns initData.
     */
    override fun onError(e: Throwable) {
        super.onError(e)
        //v2.状态页,报错
        mEmptyView.setStatus(PageStatus.ERROR)
    }

    /**
     * A new adapter is set on each call, so the pages are recreated from the current vpList.
     * createFragment gives each page only its position.
     */
    private fun initTabs() {
        //v1.ViewPage适配器
        binding.viewPager.adapter = object : FragmentStateAdapter(this@CollectionPaperQuestionsFragment) {
            override fun getItemCount(): Int {
                return PaperQuestionsDataShareUtil.vpList.size
            }

            override fun createFragment(position: Int): PaperQuestionsPageFragment {
                return PaperQuestionsPageFragment.newInstance(position)
            }
        }

        //v2.ViewPage事件
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            // Refreshes the mark icon whenever a page becomes current.
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                updateUICollection(position)
            }
        })
    }

    /**
     * Picks the mark icon by whether sourceData.hnExamMarkBooks has a record for the question at
     * this position. The result is saved in the icon's tag so that setModeFont can keep the marked
     * icon untinted.
     */
    private fun updateUICollection(position: Int) {
        val ic = ContextCompat.getDrawable(requireContext(), R.mipmap.ic_exam_collection)
        val icSelected = ContextCompat.getDrawable(requireContext(), R.mipmap.ic_collection_selected)

        val vpEntity = PaperQuestionsDataShareUtil.vpList[position]
        val mark =
            PaperQuestionsDataShareUtil.sourceData.hnExamMarkBooks.firstOrNull { it.questionId == vpEntity.id }
        binding.ivCollection.setImageDrawable(if (mark != null) icSelected else ic)
        binding.ivCollection.tag = mark != null
        // The marked icon has its filter cleared; an unmarked icon is tinted with the mode's
        // text color, as setModeFont does.
        if (mark != null) binding.ivCollection.clearColorFilter()
        else binding.ivCollection.setColorFilter(ModeFontLiveData.value.textColor(requireContext()))
    }

    private fun setModeFont() {
        // The toolbar and its title are searched two levels above this fragment's view, in the
        // host layout, so either may be null and is then skipped.
        val toolbar = (view?.parent?.parent as ViewGroup?)?.findViewById<Toolbar>(R.id.toolbar)
        val toolbarTitle = (view?.parent?.parent as ViewGroup?)?.findViewById<TextView>(R.id.toolbar_title)
        val vMenuLine = view?.findViewById<View>(R.id.vMenuLine)

        val mode = ModeFontLiveData.value
        // Only DARK counts as night mode; any other showMode gets the light colors.
        val textColor = if (mode.showMode == ModeFont.ShowMode.DARK) {
            ContextCompat.getColor(requireContext(), R.color.textColorNights)
        } else {
            ContextCompat.getColor(requireContext(), R.color.textColorPrimary)
        }
        val bgColor = if (mode.showMode == ModeFont.ShowMode.DARK) {
            ContextCompat.getColor(requireContext(), R.color.colorNights)
        } else {
            ContextCompat.getColor(requireContext(), R.color.white)
        }
        val positive = ContextCompat.getColor(requireContext(), R.color.colorPrimary)

        // The active mode's option is drawn in colorPrimary and the other in the text color; for
        // example, in DARK the night option is highlighted.
        if (mode.showMode == ModeFont.ShowMode.DARK) {
            activity?.setStatusBarColor(R.color.colorNights)
            toolbar?.setNavigationIcon(R.drawable.ic_back_nights)
            binding.ivSun.setColorFilter(textColor)
            binding.tvSun.setTextColor(textColor)
            binding.ivNights.setColorFilter(positive)
            binding.tvNights.setTextColor(positive)
        } else {
            activity?.setStatusBarColor(R.color.colorWhite)
            toolbar?.setNavigationIcon(R.drawable.ic_back_light)
            binding.ivSun.setColorFilter(positive)
            binding.tvSun.setTextColor(positive)
            binding.ivNights.setColorFilter(textColor)
            binding.tvNights.setTextColor(textColor)
        }
        mEmptyView.setBackgroundColor(bgColor)
        view?.setBackgroundColor(bgColor)
        toolbar?.setBackgroundColor(bgColor)
        toolbarTitle?.setTextColor(textColor)
        vMenuLine?.setBackgroundColor(bgColor)
        // The tag set in updateUICollection keeps a marked icon free of tint. Before any page has
        // been shown the tag is null, so the icon is tinted.
        if ((binding.ivCollection.tag as Boolean?) == true) binding.ivCollection.clearColorFilter()
        else binding.ivCollection.setColorFilter(textColor)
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

        // The panel items take the page background so they match the current mode.
        binding.llSun.setBackgroundColor(bgColor)
        binding.llNights.setBackgroundColor(bgColor)
        binding.llFontPlus.setBackgroundColor(bgColor)
        binding.llFontSubtract.setBackgroundColor(bgColor)
    }
}
