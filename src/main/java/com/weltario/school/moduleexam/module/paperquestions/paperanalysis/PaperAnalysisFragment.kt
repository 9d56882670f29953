/*
 * Shows a swipeable analysis of exam questions, one page per entry in the shared
 * PaperQuestionsDataShareUtil.vpList, and opens at the question whose id came in the "arg_id"
 * argument. The bottom bar marks or unmarks the current question through the view model. The view
 * model's answer arrives on markLiveEvent, the observer rewrites the shared hnExamMarkBooks list,
 * and updateUICollection redraws the icon from that list. RxBus events jump to a question picked
 * on the answer card or move one page forward. ModeFontLiveData changes repaint colours through
 * setModeFont, which reads the icon tag set by updateUICollection to decide whether to tint it.
 */
package com.weltario.school.moduleexam.module.paperquestions.paperanalysis

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.weltario.school.R
import com.weltario.school.databinding.FragmentExamPagerQuestionsBinding
import com.weltario.school.moduleexam.dataprovide.PaperQuestionsDataShareUtil
import com.weltario.school.moduleexam.entity.AnswerCardEntity
import com.weltario.school.moduleexam.entity.CollectionQuestionEntity
import com.weltario.school.moduleexam.entity.event.NextQuestionEvent
import com.weltario.school.moduleexam.modefont.ModeFont
import com.weltario.school.moduleexam.modefont.ModeFontLiveData
import com.weltario.school.moduleexam.module.paperquestions.answercard.AnswerCardDialogFragment
import com.lorvinix.basic.base.BaseVMDBFragment
import com.lorvinix.basic.common.RxBus
import com.lorvinix.basic.extensions.click
import com.lorvinix.basic.extensions.setStatusBarColor

class PaperAnalysisFragment : BaseVMDBFragment<PaperAnalysisViewModel, FragmentExamPagerQuestionsBinding>() {

    companion object {
        fun newInstance(): PaperAnalysisFragment {
            return PaperAnalysisFragment()
        }
    }

    /**
     * Falls back to an empty string when there are no arguments or no "arg_id". A question id that
     * matches nothing makes indexOfFirst in initTabs return -1.
     */
    private val questionId: String by lazy { arguments?.getString("arg_id") ?: "" }

    override fun initView() {
        initTabs()
        binding.llAnswerCard.setOnClickListener { AnswerCardDialogFragment.show(childFragmentManager) }
        binding.llCollection.setOnClickListener {
            //收藏或取消
            val position = binding.viewPager.currentItem
            // The pager's item count is vpList.size, so the current pager index addresses the
            // matching entry in vpList.
            val postEntity = PaperQuestionsDataShareUtil.vpList[position]
            val collectionQuestionEntity = PaperQuestionsDataShareUtil.sourceData.hnExamMarkBooks.firstOrNull { it.questionId == postEntity.id }
            // Empty when the question has no mark yet. Otherwise it is the mark's own id, which
            // differs from the question id that follows it.
            val id = collectionQuestionEntity?.id ?: ""

            mViewModel.markOrCancel(id, postEntity.id, postEntity.paperId)
        }

        setModeFontUI()
    }

    /**
     * 日夜间模式，字体
     */
    private fun setModeFontUI() {
        binding.vSettingsMask.click { toggleSettings() }
        binding.llSettings.click { toggleSettings() }
        binding.llSun.click { ModeFontLiveData.modeLight() }
        binding.llNights.click { ModeFontLiveData.modeNights() }
        binding.llFontPlus.click { ModeFontLiveData.fontPlus() }
        binding.llFontSubtract.click { ModeFontLiveData.fontSubtract() }
    }

    /**
     * The visibility of llSun stands in for the state of all five views. They are always switched
     * together, so the other four stay in step with it, and the mask shows only while the options
     * show.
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

    override fun initObserve() {
        super.initObserve()
        mViewModel.markLiveEvent.observe(this, Observer<CollectionQuestionEntity> {
            // Replace any existing mark for this question; keep the new one only when it was added
            val collection = PaperQuestionsDataShareUtil.sourceData.hnExamMarkBooks.firstOrNull { c -> c.questionId == it.questionId }
            PaperQuestionsDataShareUtil.sourceData.hnExamMarkBooks.remove(collection)

            if (it.action == 0) {
                PaperQuestionsDataShareUtil.sourceData.hnExamMarkBooks.add(it)
            }

            // Redraws from the updated list. The icon image and its tag then match the shared data
            // again for the page now on screen.
            updateUICollection(binding.viewPager.currentItem)
        })

        val disposable = RxBus.defaultInstance.toObservable(AnswerCardEntity::class.java)
            .subscribe {
                // Gives -1 when no page has the id carried by the answer card event.
                val currentItem = PaperQuestionsDataShareUtil.vpList.indexOfFirst { d -> d.id == it.id }
                binding.viewPager.setCurrentItem(currentItem, false)
            }
        // The subscription is handed to the base fragment's disposables rather than kept in a
        // field here.
        addDisposable(disposable)
        val nextQuestionDisposable = RxBus.defaultInstance.toObservable(NextQuestionEvent::class.java)
            .subscribe {
                // Moves one page from wherever the pager is now, with animation, unlike the
                // instant jumps used for the answer card and the initial page.
                binding.viewPager.setCurrentItem(binding.viewPager.currentItem + 1, true)
            }
        addDisposable(nextQuestionDisposable)

        // Any change to mode or font size repaints every coloured view through setModeFont.
        ModeFontLiveData.observe(this) { setModeFont() }
    }

    private fun initTabs() {
        binding.viewPager.adapter = object : FragmentStateAdapter(this@PaperAnalysisFragment) {
            override fun getItemCount(): Int {
                return PaperQuestionsDataShareUtil.vpList.size
            }

            override fun createFragment(position: Int): PaperAnalysisPageFragment {
                return PaperAnalysisPageFragment.newInstance(position)
            }
        }
        // Registered before the initial setCurrentItem below, so that jump can also report its
        // page and set the mark icon.
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                updateUICollection(position)
            }
        })
        // Opens on the page whose entry id equals the question id from the arguments.
        val currentItem = PaperQuestionsDataShareUtil.vpList.indexOfFirst { q -> q.id == questionId }
        binding.viewPager.setCurrentItem(currentItem, false)
    }

    /**
     * 收藏按钮读取/变更状态
     */
    private fun updateUICollection(position: Int) {
        // Both drawables are loaded on every call, and only one of them is shown.
        val normalImg = ContextCompat.getDrawable(requireContext(), R.mipmap.ic_exam_collection)
        val selectedImg = ContextCompat.getDrawable(requireContext(), R.mipmap.ic_collection_selected)

        val postEntity = PaperQuestionsDataShareUtil.vpList[position]
        val collectionQuestionEntity = PaperQuestionsDataShareUtil.sourceData.hnExamMarkBooks.firstOrNull { it.questionId == postEntity.id }
        binding.ivCollection.setImageDrawable(if (collectionQuestionEntity != null) selectedImg else normalImg)
        // The tag stores the marked state as a Boolean. setModeFont reads it later instead of
        // searching hnExamMarkBooks again.
        binding.ivCollection.tag = collectionQuestionEntity != null
        // The collected icon has its tint cleared here; an uncollected icon takes the text colour
        // of the current mode.
        if (collectionQuestionEntity != null) {
            binding.ivCollection.clearColorFilter()
        } else {
            binding.ivCollection.setColorFilter(ModeFontLiveData.value.textColor(requireContext()))
        }
    }

    override fun layoutRes(): Int = R.layout.fragment_exam_pager_questions

    /**
     * 设置日夜间和字体
     */
    private fun setModeFont() {
        // The toolbar is looked up through this view's grandparent, so it depends on the host
        // layout. With no view or parent the chain yields null, and the toolbar calls below are
        // skipped.
        val toolbar = (view?.parent?.parent as ViewGroup?)?.findViewById<Toolbar>(R.id.toolbar)
        val toolbarTitle = (view?.parent?.parent as ViewGroup?)?.findViewById<TextView>(R.id.toolbar_title)
        val vMenuLine = view?.findViewById<View>(R.id.vMenuLine)

        val modeFont = ModeFontLiveData.value
        // Only the DARK show mode counts as night. Any other value gets the light colours.
        val night = modeFont.showMode == ModeFont.ShowMode.DARK

        val textColorPrimary: Int
        val backgroundColor: Int
        if (night) {
            textColorPrimary = ContextCompat.getColor(requireContext(), R.color.textColorNights)
            backgroundColor = ContextCompat.getColor(requireContext(), R.color.colorNights)
        } else {
            textColorPrimary = ContextCompat.getColor(requireContext(), R.color.textColorPrimary)
            backgroundColor = ContextCompat.getColor(requireContext(), R.color.white)
        }
        val colorPrimary = ContextCompat.getColor(requireContext(), R.color.colorPrimary)

        // The option that matches the current mode is drawn in colorPrimary and the other in the
        // mode's text colour. In night mode that means Nights is highlighted and Sun is plain.
        if (night) {
            activity?.setStatusBarColor(R.color.colorNights)
            toolbar?.setNavigationIcon(R.drawable.ic_back_nights)
            //设置 - 日夜间、字号
            binding.ivSun.setColorFilter(textColorPrimary)
            binding.tvSun.setTextColor(textColorPrimary)
            binding.ivNights.setColorFilter(colorPrimary)
            binding.tvNights.setTextColor(colorPrimary)
        } else {
            activity?.setStatusBarColor(R.color.colorWhite)
            toolbar?.setNavigationIcon(R.drawable.ic_back_light)
            //设置 - 日夜间、字号
            binding.ivSun.setColorFilter(colorPrimary)
            binding.tvSun.setTextColor(colorPrimary)
            binding.ivNights.setColorFilter(textColorPrimary)
            binding.tvNights.setTextColor(textColorPrimary)
        }

        // The page view, toolbar and menu line share the mode's background colour, so they read as
        // one surface.
        view?.setBackgroundColor(backgroundColor)
        toolbar?.setBackgroundColor(backgroundColor)
        toolbarTitle?.setTextColor(textColorPrimary)

        vMenuLine?.setBackgroundColor(backgroundColor)

        //收藏
        if ((binding.ivCollection.tag as Boolean?) == true) {
            binding.ivCollection.clearColorFilter()
        } else {
            binding.ivCollection.setColorFilter(textColorPrimary)
        }
        binding.tvCollection.setTextColor(textColorPrimary)
        //答题卡
        binding.ivAnswerCard.setColorFilter(textColorPrimary)
        binding.tvAnswerCard.setTextColor(textColorPrimary)
        //时间
        binding.ivClock.setColorFilter(textColorPrimary)
        binding.tvClock.setTextColor(textColorPrimary)
        //设置
        binding.tvSettings.setTextColor(textColorPrimary)
        //字号加减
        binding.ivFontPlus.setColorFilter(textColorPrimary)
        binding.tvFontPlus.setTextColor(textColorPrimary)
        binding.ivFontSubtract.setColorFilter(textColorPrimary)
        binding.tvFontSubtract.setTextColor(textColorPrimary)
        //日夜间和字号加减背景
        binding.llSun.setBackgroundColor(backgroundColor)
        binding.llNights.setBackgroundColor(backgroundColor)
        binding.llFontPlus.setBackgroundColor(backgroundColor)
        binding.llFontSubtract.setBackgroundColor(backgroundColor)

    }
}
