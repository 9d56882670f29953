/*
 * Shows a course bundle's details on one scrolling page: toolbars that fade with scrolling,
 * section tabs, an HTML description, a grid of included courses, a price line, and collect, share
 * and buy actions. The view model's courseDetailsLiveData is the shared state that nearly every
 * handler reads. When it emits, updateUI renders everything. collectLiveData and the RxBus
 * CourseType events then refresh the collect icon and the price from that same cached entity.
 * Click handlers read the entity at click time, so most of them need details to have loaded first.
 */
package com.weltario.school.module.coursecombodetails

import android.annotation.SuppressLint
import android.graphics.Color
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.weltario.school.R
import com.weltario.school.adapter.CourseComboAdapter
import com.weltario.school.databinding.FragmentCourseDetailsComboBinding
import com.weltario.school.dialog.PayParamsLoadingDialog
import com.weltario.school.dialog.ShareDialogFragment
import com.weltario.school.module.course.contact.ContactActivity
import com.weltario.school.module.course.entity.CourseDetailsEntity
import com.weltario.school.module.course.play.PlayFragment
import com.weltario.school.weight.CourseDecoration
import com.lorvinix.basic.base.BaseVMDBFragment
import com.lorvinix.basic.common.RxBus
import com.lorvinix.basic.extensions.click
import com.lorvinix.basic.extensions.dp2px
import com.lorvinix.basic.extensions.longToast
import com.lorvinix.basic.utils.BarUtils
import com.lorvinix.basic.utils.ScreenUtils

class CourseComboDetailsFragment :
    BaseVMDBFragment<CourseComboDetailsViewModel, FragmentCourseDetailsComboBinding>() {

    override fun layoutRes(): Int {
        return R.layout.fragment_course_details_combo
    }

    override fun initView() {
        super.initView()
        // The toolbars' minimum height is the status bar height plus the toolbar dimension, and
        // their top padding is the status bar height, so their content sits below the status bar.
        val statusBarHeight = BarUtils.getStatusBarHeight()
        val height = statusBarHeight + resources.getDimension(R.dimen.toolbar_height).toInt()
        binding.flToolbar.minimumHeight = height
        binding.flToolbar2.minimumHeight = height

        binding.flToolbar.setPadding(0, statusBarHeight, 0, 0)
        binding.flToolbar2.setPadding(0, statusBarHeight, 0, 0)

        val appScreenWidth = ScreenUtils.getAppScreenWidth()
        // Integer division truncates before the multiply, so a 1080 px width gives 1080 / 146 = 7,
        // then 7 * 90 = 630 px rather than about 666.
        binding.ivLogo.layoutParams.height = appScreenWidth / 146 * 90

        // updateUI replaces this with a two-column grid once details arrive.
        binding.rvInclude.layoutManager = LinearLayoutManager(context)

        binding.ivBack1.setOnClickListener { activity?.finish() }

        // This is read once here, after minimumHeight was set above, and the tab and scroll
        // handlers below capture it.
        val flToolbarHeight = binding.flToolbar.minimumHeight

        binding.radio1.setOnClickListener {
            binding.mNestedScrollView.scrollTo(0, 0)
        }
        binding.radio2.setOnClickListener {
            // Subtracting the toolbar height stops the section heading at the bottom edge of the
            // pinned toolbar instead of hiding it underneath.
            binding.mNestedScrollView.scrollTo(0, binding.tvInfo.y.toInt() - flToolbarHeight)
        }
        binding.radio3.setOnClickListener {
            binding.mNestedScrollView.scrollTo(0, binding.tvInclude.y.toInt() - flToolbarHeight)
        }

        // Fade the toolbars with scroll and keep the section tabs in sync with the visible section
        binding.mNestedScrollView.setOnScrollChangeListener { _: NestedScrollView?, _: Int, scrollY: Int, _: Int, _: Int ->
            val percentAlpha = scrollY.toFloat() / 120.dp2px()
            binding.flToolbar.alpha =
                if (percentAlpha > 1) 1f else percentAlpha
            binding.flToolbar2.alpha = 1 - binding.flToolbar.alpha

            // At scrollY 0 no tab is changed, so whichever tab was checked last stays checked.
            if (scrollY > 0 && scrollY < binding.mWebView.y - flToolbarHeight) {
                binding.radio1.isChecked = true
            }

            if (scrollY > binding.tvInfo.y - flToolbarHeight && scrollY < binding.tvInclude.y - flToolbarHeight) {
                binding.radio2.isChecked = true
            }

            if (scrollY > binding.tvInclude.y - flToolbarHeight) {
                binding.radio3.isChecked = true
            }
        }

        binding.ivShare.setOnClickListener {
            // Before details load, the share dialog gets id 0 and a null name, and shareUrl stays
            // null until shareUrlLiveData emits.
            val id = mViewModel.courseDetailsLiveData.value?.baseInfo?.id ?: 0L
            val name = mViewModel.courseDetailsLiveData.value?.baseInfo?.name
            val shareUrl: String? = mViewModel.shareUrlLiveData.value
            ShareDialogFragment.shareCourseCombo(
                childFragmentManager,
                id,
                name,
                shareUrl
            )
        }

        binding.ivCollect.setOnClickListener {
            // The icon stays disabled until collectLiveData calls updateUICollect or onError
            // re-enables it, which blocks duplicate requests.
            binding.ivCollect.isEnabled = false
            val isCollectCourse =
                mViewModel.courseDetailsLiveData.value?.baseInfo?.collectId == 0L
            if (isCollectCourse) {
                val courseDetailsEntity = mViewModel.courseDetailsLiveData.value!!
                mViewModel.requestCollect(courseDetailsEntity.baseInfo.id)
            } else {
                val seriesId =
                    mViewModel.courseDetailsLiveData.value?.baseInfo?.id ?: -1L
                mViewModel.requestCancelCollect(seriesId)
            }
        }

        binding.vAttribute.visibility = View.GONE

        binding.vAttribute.click {
            CourseAttributeDialogFragment.show(childFragmentManager)
        }

        binding.btnBuy.click {

            // When a distributor code is present, payment is skipped entirely. A fresh entity
            // carrying only baseInfo and distributorCode is passed to ContactActivity.
            if (mViewModel.courseDetailsLiveData.value?.distributorCode != null) {
                val courseDetails = requireNotNull(mViewModel.courseDetailsLiveData.value)
                val courseDetailsEntity = CourseDetailsEntity()
                courseDetailsEntity.baseInfo = requireNotNull(mViewModel.courseDetailsLiveData.value).baseInfo
                courseDetailsEntity.distributorCode = courseDetails.distributorCode
                ContactActivity.start(requireContext(), courseDetailsEntity)
                return@click
            }

            // Payment is closed when both buy buttons are switched off
            val payIsOpen =
                if (mViewModel.courseDetailsLiveData?.value?.baseInfo?.pcBuyButton == 0 && mViewModel.courseDetailsLiveData?.value?.baseInfo?.pcWxBuyButton == 0) {
                    0
                } else {
                    1
                }
            if (payIsOpen == 0) {
                "课程支付未开通，如需购买请联系老师！".longToast()
                return@click
            }

            when (mViewModel.courseDetailsLiveData.value?.baseInfo?.buttonType) {
                3 -> {
                    // If updatePriceUI has already sorted courseTypes by price, this first element
                    // is the cheapest type.
                    val courseType = requireNotNull(mViewModel.courseDetailsLiveData.value).baseInfo.courseTypes.first()
                    PayParamsLoadingDialog(
                        requireContext(),
                        requireNotNull(mViewModel.courseDetailsLiveData.value).baseInfo.id,
                        courseType.typeId
                    ).show()
                }
                4 -> {
                    val transaction = requireActivity().supportFragmentManager.beginTransaction()
                    // This swaps the whole host activity's R.id.content container to PlayFragment.
                    transaction.replace(R.id.content, PlayFragment.newInstance()).commit()
                }
                else -> {}
            }
        }
    }

    private fun updateUI() {
        if (mViewModel.courseDetailsLiveData.value == null) return
        // This assignment lets the layout's data binding expressions read the entity.
        binding.data = mViewModel.courseDetailsLiveData.value
        updateUICollect(requireNotNull(mViewModel.courseDetailsLiveData.value).baseInfo.collectId)

        val remarkHtml = requireNotNull(mViewModel.courseDetailsLiveData.value).baseInfo.remarkHtml
        // A null base URL means the HTML is loaded without a page origin, so relative links in
        // remarkHtml have nothing to resolve against.
        binding.mWebView.loadDataWithBaseURL(null, remarkHtml, "text/html", "utf-8", null)

        val mAdapter = CourseComboAdapter()
        mAdapter.setNewInstance(
            requireNotNull(mViewModel.courseDetailsLiveData.value).baseInfo.children?.toMutableList()
        )
        binding.rvInclude.layoutManager = GridLayoutManager(requireContext(), 2)
        binding.rvInclude.addItemDecoration(CourseDecoration(2, 16.dp2px(), 16.dp2px()))
        binding.rvInclude.adapter = mAdapter

        // Type 0 shows a greyed, disabled button. Types 2, 3 and 4 enable the button and set its
        // label. Any other value leaves the button unchanged.
        when (requireNotNull(mViewModel.courseDetailsLiveData.value).baseInfo.buttonType) {
            0 -> {
                binding.btnBuy.text = "暂无课程"
                binding.btnBuy.isEnabled = false
                binding.btnBuy.setTextColor(ContextCompat.getColor(requireContext(), R.color.textColorGray))
                binding.btnBuy.setBackgroundColor(Color.parseColor("#F7F8FA"))
            }
            2 -> {
                binding.btnBuy.text = "立即续费"
                binding.btnBuy.isEnabled = true
                (binding.mNestedScrollView.layoutParams as FrameLayout.LayoutParams).bottomMargin =
                    0
            }
            3 -> {
                binding.btnBuy.text = "套餐购买"
                binding.btnBuy.isEnabled = true
            }
            4 -> {
                binding.btnBuy.text = "免费学习"
                binding.btnBuy.isEnabled = true
                binding.btnBuy.setBackgroundColor(Color.parseColor("#F0EFFF"))
            }
            else -> {}
        }

        // This runs last so the price reflects the courseTypes list of the entity just bound.
        updatePriceUI()
    }

    /**
     * The icon reflects collectId alone: 0 shows the empty icon, and anything else shows the
     * selected icon.
     */
    private fun updateUICollect(collectId: Long) {
        binding.ivCollect.isEnabled = true
        if (collectId == 0L) {
            binding.ivCollect.setImageResource(R.mipmap.ic_collection)
        } else {
            binding.ivCollect.setImageResource(R.mipmap.ic_collection_selected)
        }
    }

    @SuppressLint("SetTextI18n")
    private fun updatePriceUI() {
        if (mViewModel.courseDetailsLiveData.value == null) return
        val courseDetails = requireNotNull(mViewModel.courseDetailsLiveData.value)
        // A checked type, which the bus event may signal a change to, takes priority over the
        // single-type and range cases below.
        val findCourseType = courseDetails.baseInfo.courseTypes.firstOrNull {
            it.isChecked
        }

        if (findCourseType != null) {
            binding.tvCoursePrice.text = "${findCourseType.price}"
            binding.vAttribute.setContentString(findCourseType.typeName)
        } else {

            if (requireNotNull(mViewModel.courseDetailsLiveData.value).baseInfo.courseTypes.size == 1) {
                // With exactly one type, it is marked checked on the cached entity, so later calls
                // take the first branch.
                requireNotNull(mViewModel.courseDetailsLiveData.value).baseInfo.courseTypes[0].isChecked =
                    true

                binding.tvCoursePrice.text =
                    "${requireNotNull(mViewModel.courseDetailsLiveData.value).baseInfo.courseTypes[0].price}"
                binding.vAttribute.setContentString(requireNotNull(mViewModel.courseDetailsLiveData.value).baseInfo.courseTypes[0].typeName)
            } else {

                val courseTypes =
                    requireNotNull(mViewModel.courseDetailsLiveData.value).baseInfo.courseTypes

                if (courseTypes.size > 1) {
                    // This sorts the entity's own list in place, which also reorders it for the
                    // buy handler. For example, prices 99.0, 49.0 and 199.0 become 49.0, 99.0,
                    // 199.0 and show "49.0 ~ 199.0".
                    courseTypes.sortBy {
                        it.price
                    }
                }

                // Show the price range from the cheapest to the most expensive type
                val courseTypeFirst = courseTypes.firstOrNull()
                val courseTypeLast = courseTypes.lastOrNull()

                binding.tvCoursePrice.text =
                    "${courseTypeFirst?.price ?: 0.0} ~ ${courseTypeLast?.price ?: 0.0}"
            }
        }
    }

    override fun initObserve() {
        super.initObserve()

        mViewModel.courseDetailsLiveData.observe(this) {
            updateUI()
        }

        mViewModel.collectLiveData.observe(this) {
            // The new id is written back into the cached entity so the next collect click picks
            // the opposite action.
            mViewModel.courseDetailsLiveData.value?.baseInfo?.collectId = it
            updateUICollect(it)
        }

        // The share icons appear only after a share URL has emitted. The emitted value itself is
        // ignored here.
        mViewModel.shareUrlLiveData.observe(this) {
            binding.ivShare.visibility = View.VISIBLE
            binding.ivShare2.visibility = View.VISIBLE
        }

        // The event payload is not read. Any CourseType posted on the bus simply re-renders the
        // price from the cached entity. addDisposable ties the subscription to the base fragment's
        // cleanup.
        addDisposable(RxBus.defaultInstance.toObservable(CourseDetailsEntity.CourseType::class.java)
            .subscribe {
                updatePriceUI()
            })
    }

    override fun onError(e: Throwable) {
        super.onError(e)
        // This also re-enables the collect icon after a failed request, so the user can retry.
        binding.ivCollect.isEnabled = true
    }

    override fun onResume() {
        super.onResume()
        // The WebView is paused and resumed with the fragment.
        binding.mWebView.onResume()
    }

    override fun onPause() {
        super.onPause()
        binding.mWebView.onPause()
    }

    override fun onDestroy() {
        // The WebView is destroyed before super.onDestroy, while the binding is still used.
        binding.mWebView.destroy()
        super.onDestroy()
    }

    companion object {
        fun newInstance(): CourseComboDetailsFragment {
            return CourseComboDetailsFragment()
        }
    }

}
