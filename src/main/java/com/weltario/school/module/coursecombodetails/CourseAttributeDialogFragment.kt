/*
 * Shows a bottom sheet where the user picks one of a course's types and then buys it, starts it,
 * or is sent to a contact screen. Course details are read once from the activity-scoped
 * CourseComboDetailsViewModel. setupUI fills the header views, feeds courseTypes to a two-column
 * grid adapter and sets up the buy button from buttonType. The chosen type is kept in each type's
 * isChecked flag, which the adapter click or updatePriceUI sets and the buy handler reads back.
 */
package com.weltario.school.module.coursecombodetails

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import coil.Coil
import coil.request.ImageRequest

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.button.MaterialButton
import com.weltario.school.R
import com.weltario.school.dialog.PayParamsLoadingDialog
import com.weltario.school.module.course.contact.ContactActivity
import com.weltario.school.module.course.entity.CourseDetailsEntity
import com.weltario.school.module.course.play.PlayFragment
import com.lorvinix.basic.common.RxBus
import com.lorvinix.basic.extensions.longToast
import com.lorvinix.basic.extensions.toast
import com.lorvinix.basic.extensions.toColorStateList

class CourseAttributeDialogFragment : BottomSheetDialogFragment() {

    companion object {
        /**
         * Arguments are an empty bundle, so the host activity's view model must already hold
         * course details before this is called.
         */
        fun show(fragmentManager: FragmentManager) {
            val bundle = Bundle()
            CourseAttributeDialogFragment().apply {
                arguments = bundle
                show(fragmentManager, null)
            }
        }
    }

    private val mViewModel by activityViewModels<CourseComboDetailsViewModel>()
    /**
     * Lazy, so the LiveData value is read on first access and later updates are not seen by this
     * sheet.
     */
    private val data by lazy { mViewModel.courseDetailsLiveData.value }
    /**
     * Each lookup is cached on first access, so it must first run after the view exists, or null
     * is cached.
     */
    private val recyclerView by lazy { view?.findViewById<RecyclerView>(R.id.recyclerView) }
    private val ivLogo by lazy { view?.findViewById<ImageView>(R.id.ivLogo) }
    private val tvTitle by lazy { view?.findViewById<TextView>(R.id.tvTitle) }
    private val ivTaoCan by lazy { view?.findViewById<ImageView>(R.id.ivTaoCan) }
    private val tvStudyCount by lazy { view?.findViewById<TextView>(R.id.tvStudyCount) }
    private val btnBuy by lazy { view?.findViewById<Button>(R.id.btnBuy) }
    private val ivClose by lazy { view?.findViewById<ImageView>(R.id.ivClose) }
    private val tvPrice by lazy { view?.findViewById<TextView>(R.id.tvPrice) }
    private val adapter =
        object : BaseQuickAdapter<CourseDetailsEntity.CourseType, BaseViewHolder>(R.layout.item_course_attribute) {
            // Binding a checked row also writes its price to tvPrice, so a preselected type shows
            // its own price once the grid binds.
            override fun convert(holder: BaseViewHolder, item: CourseDetailsEntity.CourseType) {
                val button = holder.getView<MaterialButton>(R.id.tvTitle)
                button.text = item.typeName
                if (item.isChecked) {
                    button.strokeWidth = 2
                    button.strokeColor =
                        ContextCompat.getColor(requireContext(), R.color.colorPrimary).toColorStateList()
                    button.setTextColor(ContextCompat.getColor(requireContext(), R.color.colorPrimary))
                    tvPrice?.text = "¥ ${item.price}"
                } else {
                    button.strokeWidth = 2
                    button.strokeColor =
                        ContextCompat.getColor(requireContext(), R.color.colorBackground).toColorStateList()
                    button.setTextColor(ContextCompat.getColor(requireContext(), R.color.textColorPrimary))
                }
                holder.itemView.setOnClickListener {
                    // Resolves to the adapter's own item list, clearing every type before the
                    // tapped one is marked, so at most one stays checked.
                    data.forEach { courseType ->
                        courseType.isChecked = false
                    }
                    item.isChecked = true
                    notifyDataSetChanged()
                    tvPrice?.text = "¥ ${item.price}"
                    // Broadcasts the newly chosen type to any RxBus subscribers.
                    RxBus.defaultInstance.post(item)
                }
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run in onCreate, before the dialog is built, for the custom bottom sheet theme to
        // apply.
        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.dialog_course_attribute, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupUI()
    }

    private fun setupUI() {
        // With no details or baseInfo, nothing is bound, including the close and buy listeners.
        val entity = data?.baseInfo ?: return
        recyclerView?.layoutManager = GridLayoutManager(requireContext(), 2)
        recyclerView?.adapter = adapter
        adapter.setNewInstance(entity.courseTypes)
        ivLogo?.run {
            val imageUrl = entity.bannerImg
            Coil.imageLoader(context).enqueue(
                ImageRequest.Builder(context)
                    .data(imageUrl)
                    .target(this)
                    .build()
            )
        }
        tvTitle?.text = entity.name
        // The combo badge shows only when comboType is 1.
        ivTaoCan?.isVisible = entity.comboType == 1
        tvStudyCount?.text = "${entity.studyNum}人学习"
        updatePriceUI()

        // Only 0, 2, 3 and 4 are handled. Any other value leaves the button as the layout defines
        // it.
        when (data!!.baseInfo.buttonType) {
            2 -> {
                btnBuy?.text = "立即续费"
                btnBuy?.isEnabled = true
                btnBuy?.isVisible = false
            }

            3 -> {
                btnBuy?.text = "立即购买"
                btnBuy?.isEnabled = true
            }

            4 -> {
                btnBuy?.text = "免费学习"
                btnBuy?.isEnabled = true
                btnBuy?.setBackgroundColor(Color.parseColor("#F0EFFF"))
            }

            0 -> {
                btnBuy?.text = "暂无课程"
                btnBuy?.isEnabled = false
                btnBuy?.setTextColor(ContextCompat.getColor(requireContext(), R.color.textColorGray))
                btnBuy?.setBackgroundColor(Color.parseColor("#F7F8FA"))
            }
        }

        ivClose?.setOnClickListener { dismiss() }
        btnBuy?.setOnClickListener {
            // A distributor code takes priority over every payment check. It opens the contact
            // screen with a new entity carrying only baseInfo and the code.
            if (data?.distributorCode != null) {
                ContactActivity.start(requireContext(), CourseDetailsEntity().apply {
                    baseInfo = data!!.baseInfo
                    distributorCode = data!!.distributorCode
                })
                return@setOnClickListener
            }
            //支付开通状态 0:否，1:是
            if (data?.baseInfo?.pcBuyButton == 0) {
                //微信购买链接开通状态 0:否,1:是
                if (data?.baseInfo?.pcWxBuyButton == 0) {
                    "课程支付未开通，如需购买请联系老师！".longToast()
                    // Reached only when both the payment flag and the WeChat link flag are 0.
                    return@setOnClickListener
                }
            }

            // The selection comes from isChecked, set by a grid tap or by updatePriceUI's
            // single-type auto-check.
            val courseType = entity.courseTypes.firstOrNull { it.isChecked }
            if (courseType == null) {
                "请选择课程属性".toast()
                return@setOnClickListener
            }
            // A free course (buttonType 4) still needs a chosen type. It then swaps the activity
            // content for the player instead of paying.
            if (entity.buttonType == 4) {
                requireActivity().supportFragmentManager.beginTransaction().run {
                    replace(R.id.content, PlayFragment.newInstance())
                    commit()
                }
                return@setOnClickListener
            }
            // Paid path: passes the course id and the chosen typeId to the payment dialog.
            PayParamsLoadingDialog(
                requireContext(),
                data!!.baseInfo.id,
                courseType.typeId
            ).show()
        }

    }

    private fun updatePriceUI() {
        // Placeholder, overwritten below unless data is null.
        tvPrice?.text = "¥ --"
        if (data == null) return
        val courseTypes = data!!.baseInfo.courseTypes
        val checkedType = courseTypes.firstOrNull { it.isChecked }
        when {
            checkedType != null -> {
                tvPrice?.text = "¥${checkedType.price}"
            }

            // With exactly one type and none checked, that type is checked here, so the buy button
            // works without a tap.
            data!!.baseInfo.courseTypes.size == 1 -> {
                data!!.baseInfo.courseTypes[0].isChecked = true
                tvPrice?.text = data!!.baseInfo.courseTypes[0].price.toString()
            }

            else -> {
                if (courseTypes.size > 1) {
                    // Sorts the list in place by price, so first and last give the range. For
                    // example, prices 99, 199 and 49 become 49, 99, 199, shown as 49 ~ 199.
                    courseTypes.sortBy { it.price }
                }
                tvPrice?.text =
                    "¥${courseTypes.firstOrNull()?.price ?: 0.0} ~ ${courseTypes.lastOrNull()?.price ?: 0.0}"
            }
        }
    }

}
