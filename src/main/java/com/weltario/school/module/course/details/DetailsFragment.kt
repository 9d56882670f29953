/*
 * Shows a course's details screen from the entity already held by the shared CourseViewModel:
 * header, an HTML description in a WebView, the chapter list, recommended courses, the price and a
 * bottom action button. initView wires the listeners. initData fills the views from the cached
 * entity. initObserve reacts to collect results, the arrival of a share URL and course-type events
 * on RxBus by refreshing the collect icon, the share buttons and the price. The entity is read
 * once and then changed in place (collectId, isChecked, the order of course types), so later
 * clicks see those changes.
 */
package com.weltario.school.module.course.details

import android.content.res.Configuration
import android.graphics.Color
import android.view.View
import android.webkit.WebView
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.weltario.school.R
import com.weltario.school.adapter.CourseAdapter
import com.weltario.school.databinding.FragmentCourseDetailsBinding
import com.weltario.school.dialog.PayParamsLoadingDialog
import com.weltario.school.dialog.ShareDialogFragment
import com.weltario.school.module.course.CourseViewModel
import com.weltario.school.module.course.contact.ContactActivity
import com.weltario.school.module.course.entity.CourseDetailsEntity
import com.weltario.school.module.course.play.PlayFragment
import com.weltario.school.module.coursehandout.CourseHandoutActivity
import com.weltario.school.module.teacherlist.TeacherListActivity
import com.weltario.school.weight.CourseDecoration
import com.lorvinix.basic.base.BaseVMDBFragment
import com.lorvinix.basic.common.RxBus
import com.lorvinix.basic.extensions.click
import com.lorvinix.basic.extensions.dp2px
import com.lorvinix.basic.extensions.longToast
import com.lorvinix.basic.extensions.toast
import com.lorvinix.basic.utils.BarUtils
import com.lorvinix.basic.utils.ScreenUtils

class DetailsFragment : BaseVMDBFragment<CourseViewModel, FragmentCourseDetailsBinding>() {

    /**
     * Built on a context from createConfigurationContext with an empty Configuration and added to
     * flWebView in initView; the fragment's onResume, onPause and onDestroy forward to it.
     */
    private val mWebView: WebView by lazy {
        WebView(requireActivity().createConfigurationContext(Configuration()))
    }

    /**
     * Lazy, so it holds whatever courseDetailsLiveData contains at first access and never reads it
     * again; if that value was null, data stays null and initData and updatePriceUI return early.
     */
    private val data: CourseDetailsEntity? by lazy {
        mViewModel.courseDetailsLiveData.value
    }

    override fun layoutRes(): Int {
        return R.layout.fragment_course_details
    }

    override fun initView() {
        super.initView()

        binding.flWebView.addView(mWebView)

        //滚动控件变化
        val statusBarHeight = BarUtils.getStatusBarHeight()
        // The status bar height is added because both toolbars also get it as top padding, so
        // their minimum height covers the toolbar dimension plus the bar.
        val toolbarHeight = resources.getDimension(R.dimen.toolbar_height).toInt() + statusBarHeight
        binding.flToolbar.minimumHeight = toolbarHeight
        binding.flToolbar2.minimumHeight = toolbarHeight
        binding.flToolbar.setPadding(0, statusBarHeight, 0, 0)
        binding.flToolbar2.setPadding(0, statusBarHeight, 0, 0)
        // The multiply runs before the integer division, so the height keeps the 146:90 ratio,
        // e.g. a width of 1080 gives 1080 * 90 / 146 = 665.
        binding.ivLogo.layoutParams.height = ScreenUtils.getAppScreenWidth() * 90 / 146

        binding.rvCourse.layoutManager = LinearLayoutManager(context)
        binding.rvRecommend.layoutManager = LinearLayoutManager(context)

        binding.ivBack1.setOnClickListener {
            activity?.finish()
        }

        // The offsets below subtract this so a tapped section's heading lands just under the
        // toolbar instead of behind it.
        val toolbarMinimumHeight = binding.flToolbar.minimumHeight
        binding.radio1.setOnClickListener { binding.mNestedScrollView.scrollTo(0, 0) }
        binding.radio2.setOnClickListener { binding.mNestedScrollView.scrollTo(0, binding.tvInfo.y.toInt() - toolbarMinimumHeight) }
        binding.radio3.setOnClickListener { binding.mNestedScrollView.scrollTo(0, binding.tvChapters.y.toInt() - toolbarMinimumHeight) }
        binding.radio5.setOnClickListener { binding.mNestedScrollView.scrollTo(0, binding.tvRecommend.y.toInt() - toolbarMinimumHeight) }

        // Fades flToolbar in over the first 120dp of scroll while flToolbar2 fades out by the same
        // amount, e.g. scrollY equal to 60dp gives alphas of 0.5 and 0.5; beyond 120dp the clamp
        // keeps 1 and 0.
        binding.mNestedScrollView.setOnScrollChangeListener { _: NestedScrollView?, _: Int, scrollY: Int, _: Int, _: Int ->
            val alpha = scrollY.toFloat() / 120.dp2px()
            binding.flToolbar.alpha = if (alpha > 1f) 1f else alpha
            binding.flToolbar2.alpha = 1f - binding.flToolbar.alpha

            // The tab ranges use strict comparisons, so at scrollY 0 or exactly on a section
            // boundary no radio is changed and the previous one stays checked.
            if (scrollY > 0 && scrollY < binding.tvInfo.y - toolbarMinimumHeight) {
                binding.radio1.isChecked = true
            }
            if (scrollY > binding.tvInfo.y - toolbarMinimumHeight && scrollY < binding.tvChapters.y - toolbarMinimumHeight) {
                binding.radio2.isChecked = true
            }
            if (scrollY > binding.tvChapters.y - toolbarMinimumHeight && scrollY < binding.tvRecommend.y - toolbarMinimumHeight) {
                binding.radio3.isChecked = true
            }
            if (scrollY > binding.tvRecommend.y - toolbarMinimumHeight) {
                binding.radio5.isChecked = true
            }
        }

        binding.ivShare.setOnClickListener {
            // The id, name and URL may be null when data or the share URL is absent; the share
            // icon is made visible by the shareUrlLiveData observer.
            ShareDialogFragment.shareCourse(
                childFragmentManager,
                data?.baseInfo?.id,
                data?.baseInfo?.name,
                mViewModel.shareUrlLiveData.value
            )
        }

        binding.ivCollect.setOnClickListener {
            // Stays disabled until updateUICollect runs from collectLiveData or onError runs,
            // which blocks repeat taps while a request is pending.
            binding.ivCollect.isEnabled = false
            // A collectId of 0 means not collected; cancelling names the course. With no data this
            // falls to the cancel branch with -1.
            if (data?.baseInfo?.collectId == 0L) {
                mViewModel.requestCollect(data!!.baseInfo.id)
            } else {
                mViewModel.requestCancelCollect(data?.baseInfo?.id ?: -1L)
            }
        }

        binding.vMoreTeachers.setOnClickListener {
            TeacherListActivity.start(requireContext(), data?.teachers)
        }

        // Swaps the ten-item preview set in initData for the full chapter list and hides the
        // expand bar; the nullable cast makes this a no-op if no adapter is set yet.
        binding.btnAllNode.click {
            binding.flAllNode.visibility = View.GONE
            (binding.rvCourse.adapter as CourseSectionNodeAdapter?)?.setNewInstance(data?.courseSectionNodeList)
        }

        binding.tvGetData.setOnClickListener {
            // buttonType 4 is the value initData treats as free learning; every other value shows
            // a toast instead of opening the handouts.
            if (data?.baseInfo?.buttonType == 4) {
                CourseHandoutActivity.start(
                    requireContext(),
                    data!!.baseInfo.id,
                    data!!.baseInfo.name,
                    data!!.baseInfo.bannerImg
                )
            } else {
                toast("购买后才可以讲义下载哦")
            }
        }

        // comboType 1 hides the course attribute picker.
        binding.vAttribute.visibility = if (data?.baseInfo?.comboType == 1) View.GONE else View.VISIBLE
        binding.vAttribute.click {
            CourseAttributeDialogFragment.show(childFragmentManager)
        }

        binding.btnBuy.click {
            // 是否为分销课程
            if (data?.distributorCode != null) {
                // This local val shadows the property, hence the this@DetailsFragment references;
                // the copy carries only baseInfo and distributorCode to ContactActivity.
                val data = CourseDetailsEntity().apply {
                    baseInfo = this@DetailsFragment.data!!.baseInfo
                    distributorCode = this@DetailsFragment.data!!.distributorCode
                }
                ContactActivity.start(requireContext(), data)
            } else {
                // pc端未开通支付功能
                if (data?.baseInfo?.pcBuyButton == 0 && data?.baseInfo?.pcWxBuyButton == 0) {
                    longToast("课程支付未开通，如需购买请联系老师！")
                } else {
                    // Values other than 3 and 4, and a null data, do nothing here.
                    when (data?.baseInfo?.buttonType) {
                        3 -> { // 可以购买
                            // Any count other than one, zero included, opens the attribute dialog
                            // to choose a type instead of starting payment.
                            if (data!!.baseInfo.courseTypes.size == 1) {// 只有一种课程类型
                                val courseType = data!!.baseInfo.courseTypes.first()
                                PayParamsLoadingDialog(
                                    requireContext(),
                                    data!!.baseInfo.id,
                                    courseType.typeId
                                ).show()
                            } else { // 存在多种课程类型
                                CourseAttributeDialogFragment.show(childFragmentManager)
                            }
                        }
                        4 -> { // 可免费学习
                            // Replaces whatever fragment the activity holds in R.id.content with
                            // the player; no back stack entry is added.
                            val transaction = requireActivity().supportFragmentManager.beginTransaction()
                            transaction.replace(R.id.content, PlayFragment.newInstance())
                            transaction.commit()
                        }
                    }
                }
            }
        }
    }

    override fun initData() {
        super.initData()
        // Nothing is bound when the cached entity is null, so the layout keeps its defaults.
        data ?: return

        binding.data = data!!
        updateUICollect(data!!.baseInfo.collectId)

        // Both the base URL and the history URL are null; remarkHtml is rendered as UTF-8 HTML.
        mWebView.loadDataWithBaseURL(null, data!!.baseInfo.remarkHtml, "text/html", "utf-8", null)

        // Long chapter lists are shown as a preview, e.g. 25 nodes show the first 10 plus the
        // expand bar; subList is a view backed by the original list, and the adapter also receives
        // the whole entity.
        val list = if (data!!.courseSectionNodeList.size > 10) {
            binding.flAllNode.visibility = View.VISIBLE
            data!!.courseSectionNodeList.subList(0, 10)
        } else {
            binding.flAllNode.visibility = View.GONE
            data!!.courseSectionNodeList
        }

        binding.rvCourse.adapter = CourseSectionNodeAdapter(
            list,
            data!!
        )

        val courseAdapter = CourseAdapter()
        courseAdapter.setNewInstance(data!!.recommends)
        // initView also sets a linear manager on rvRecommend, and the one assigned last is used;
        // each call here adds another decoration with two columns and 16dp spacing.
        binding.rvRecommend.layoutManager = GridLayoutManager(requireContext(), 2)
        binding.rvRecommend.addItemDecoration(
            CourseDecoration(
                2,
                16.dp2px(),
                16.dp2px()
            )
        )
        binding.rvRecommend.adapter = courseAdapter

        // Sets the label and enabled state per buttonType, with 0 greyed out and disabled; values
        // not listed keep what the layout defines.
        when (data!!.baseInfo.buttonType) {
            0 -> {
                binding.btnBuy.text = "暂无课程"
                binding.btnBuy.isEnabled = false
                binding.btnBuy.setTextColor(ContextCompat.getColor(requireContext(), R.color.textColorGray))
                binding.btnBuy.setBackgroundColor(Color.parseColor("#F7F8FA"))
            }
            2 -> {
                binding.btnBuy.text = "立即续费"
                binding.btnBuy.isEnabled = true
            }
            3 -> {
                // comboType 1 changes only the label; the click handler still routes by
                // buttonType.
                if (data!!.baseInfo.comboType == 1) {//1-套餐
                    binding.btnBuy.text = "套餐购买"
                } else {
                    binding.btnBuy.text = "立即购买"
                }
                binding.btnBuy.isEnabled = true
            }
            4 -> {
                binding.btnBuy.text = "免费学习"
                binding.btnBuy.isEnabled = true
                binding.btnBuy.setBackgroundColor(Color.parseColor("#F0EFFF"))
            }
        }

        updatePriceUI()
    }

    /**
     * Also re-enables the collect button, ending the lock set by its click handler; a collectId of
     * 0 shows the empty icon, and any other value shows the selected one.
     */
    private fun updateUICollect(collectId: Long) {
        binding.ivCollect.isEnabled = true
        if (collectId == 0L) {
            binding.ivCollect.setImageResource(R.mipmap.ic_collection)
        } else {
            binding.ivCollect.setImageResource(R.mipmap.ic_collection_selected)
        }
    }

    /**
     * Chooses the price text from the course types: a checked type shows its own price and name;
     * with none checked, a single type is marked checked and shown; otherwise the list is sorted
     * by price in place and shown as a range, e.g. prices 199.0 and 99.0 give 99.0 ~ 199.0, and an
     * empty list gives 0.0 ~ 0.0.
     */
    private fun updatePriceUI() {
        data ?: return
        val courseTypes = data!!.baseInfo.courseTypes
        val checkedType = courseTypes.find { it.isChecked }
        if (checkedType != null) {
            binding.tvCoursePrice.text = checkedType.price.toString()
            binding.vAttribute.setContentString(checkedType.typeName)
        } else {
            if (courseTypes.size == 1) {
                // Marking the only type as checked changes the shared entity, so later calls take
                // the checked branch.
                courseTypes[0].isChecked = true
                binding.tvCoursePrice.text = courseTypes[0].price.toString()
                binding.vAttribute.setContentString(courseTypes[0].typeName)
            } else {
                if (courseTypes.size > 1) {
                    courseTypes.sortBy { it.price }
                }
                binding.tvCoursePrice.text = "${courseTypes.firstOrNull()?.price ?: 0.0} ~ ${courseTypes.lastOrNull()?.price ?: 0.0}"
            }
        }
    }

    override fun initObserve() {
        super.initObserve()
        mViewModel.collectLiveData.observe(this) {
            // Writing the id back into the cached entity lets the next collect click choose
            // correctly between collect and cancel.
            data?.baseInfo?.collectId = it
            updateUICollect(it)
        }

        mViewModel.shareUrlLiveData.observe(this) {
            binding.ivShare.visibility = View.VISIBLE
            binding.ivShare2.visibility = View.VISIBLE
        }

        // The event's payload is ignored; the refresh reads the isChecked flags from data itself.
        addDisposable(RxBus.defaultInstance.toObservable(CourseDetailsEntity.CourseType::class.java)
            .subscribe {
                updatePriceUI()
            }
        )
    }

    override fun onError(e: Throwable) {
        super.onError(e)
        // Unlocks the collect button when a request fails, so it does not stay disabled.
        binding.ivCollect.isEnabled = true
    }

    override fun onResume() {
        super.onResume()
        mWebView.onResume()
    }

    override fun onPause() {
        super.onPause()
        mWebView.onPause()
    }

    override fun onDestroy() {
        // The WebView is destroyed before the base class tears down.
        mWebView.destroy()
        super.onDestroy()
    }

    companion object {
        fun newInstance() = DetailsFragment()
    }
}
