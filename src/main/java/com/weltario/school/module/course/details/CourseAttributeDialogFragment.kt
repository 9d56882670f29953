/*
 * Shows a bottom sheet where the user picks one course type from the course details held by the
 * activity-scoped CourseViewModel, then buys, renews or starts free study. The details are read
 * once from the shared LiveData, and views are looked up lazily after the layout is inflated.
 * onViewCreated calls setupUI, which fills a two-column grid, the header, the price and the buy
 * button from baseInfo. Tapping a grid item moves the isChecked flag to that type, refreshes the
 * price and posts the type on RxBus. The buy handler then checks the distributor code, the payment
 * switches and the selection, in that order, before routing.
 */
package com.weltario.school.module.course.details

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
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
import com.weltario.school.module.course.CourseViewModel
import com.weltario.school.module.course.contact.ContactActivity
import com.weltario.school.module.course.entity.CourseDetailsEntity
import com.weltario.school.module.course.play.PlayFragment
import com.lorvinix.basic.common.RxBus
import com.lorvinix.basic.extensions.longToast
import com.lorvinix.basic.extensions.toColorStateList
import com.lorvinix.basic.extensions.toast

class CourseAttributeDialogFragment : BottomSheetDialogFragment() {

    /**
     * 获取activity作用域的共享ViewModel
     */
    private val mViewModel: CourseViewModel by activityViewModels()

    /**
     * 课程详情数据
     */
    private val data by lazy {
        // The value is taken on first access and cached, null included, so later LiveData updates
        // are not seen by this dialog.
        mViewModel.courseDetailsLiveData.value
    }

    /**
     * These lookups go through view, so they must first be read after onViewCreated; a read before
     * that would cache null for good.
     */
    private val recyclerView: RecyclerView? by lazy {
        view?.findViewById(R.id.recyclerView)
    }

    private val ivLogo: ImageView? by lazy {
        view?.findViewById(R.id.ivLogo)
    }

    private val tvTitle: TextView? by lazy {
        view?.findViewById(R.id.tvTitle)
    }

    private val ivTaoCan: ImageView? by lazy {
        view?.findViewById(R.id.ivTaoCan)
    }

    private val tvStudyCount: TextView? by lazy {
        view?.findViewById(R.id.tvStudyCount)
    }

    private val btnBuy: Button? by lazy {
        view?.findViewById(R.id.btnBuy)
    }

    private val ivClose: ImageView? by lazy {
        view?.findViewById(R.id.ivClose)
    }

    private val tvPrice: TextView? by lazy {
        view?.findViewById(R.id.tvPrice)
    }

    /**
     * Selection lives on the CourseType objects themselves (isChecked), so the same flags drive
     * row styling, updatePriceUI and the buy handler.
     */
    private val adapter: BaseQuickAdapter<CourseDetailsEntity.CourseType, BaseViewHolder> =
        object :
            BaseQuickAdapter<CourseDetailsEntity.CourseType, BaseViewHolder>(R.layout.item_course_attribute) {
            override fun convert(holder: BaseViewHolder, item: CourseDetailsEntity.CourseType) {
                val tvTitle = holder.getView<MaterialButton>(R.id.tvTitle)
                tvTitle.text = item.typeName
                if (item.isChecked) {
                    tvTitle.strokeWidth = 2
                    tvTitle.strokeColor =
                        ContextCompat.getColor(requireContext(), R.color.colorPrimary)
                            .toColorStateList()
                    tvTitle.setTextColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.colorPrimary
                        )
                    )
                    // Binding the checked row also writes its price into the header, so any rebind
                    // keeps the header in step with the selection.
                    tvPrice?.text = "¥ ${item.price}"
                } else {
                    tvTitle.strokeWidth = 2
                    tvTitle.strokeColor =
                        ContextCompat.getColor(requireContext(), R.color.colorBackground)
                            .toColorStateList()
                    tvTitle.setTextColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.textColorPrimary
                        )
                    )
                }
                holder.itemView.setOnClickListener {
                    // Clearing every flag before setting this one keeps the selection single, and
                    // notifyDataSetChanged rebinds all rows to restyle them.
                    data.forEach { type -> type.isChecked = false }
                    item.isChecked = true
                    notifyDataSetChanged()

                    tvPrice?.text = "¥ ${item.price}"

                    // The chosen CourseType object itself is posted on the default bus for any
                    // subscriber.
                    RxBus.getDefaultInstance().post(item)
                }
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 设置弹窗主题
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

    /**
     * 初始化页面
     */
    private fun setupUI() {
        // With no details, setupUI returns before the grid, the texts or any click listener is
        // set, the close icon included.
        val baseInfo = data?.baseInfo ?: return

        this.recyclerView?.layoutManager = GridLayoutManager(requireContext(), 2)
        this.recyclerView?.adapter = adapter
        adapter.setNewInstance(baseInfo.courseTypes)

        ivLogo?.let {
            val imageLoader = Coil.imageLoader(it.context)
            imageLoader.enqueue(
                ImageRequest.Builder(it.context)
                    .data(baseInfo.bannerImg)
                    .target(it)
                    .build()
            )
        }
        tvTitle?.text = baseInfo.name
        // A comboType of 1 shows the package badge; it also picks the package wording in
        // buttonType 3.
        ivTaoCan?.visibility = if (baseInfo.comboType == 1) View.VISIBLE else View.GONE
        tvStudyCount?.text = "${baseInfo.studyNum}人学习"

        // This must run before the buy handler is used, because with a single course type it
        // checks that type, which lets the selection check pass.
        updatePriceUI()

        // Each buttonType sets its own label and state; a value other than 0, 2, 3 or 4 leaves the
        // button as the layout inflated it.
        when (data!!.baseInfo.buttonType) {
            0 -> {
                btnBuy?.text = "暂无课程"
                btnBuy?.isEnabled = false
                btnBuy?.setTextColor(ContextCompat.getColor(requireContext(), R.color.textColorGray))
                btnBuy?.setBackgroundColor(Color.parseColor("#F7F8FA"))
            }

            2 -> {
                btnBuy?.text = "立即续费"
                btnBuy?.isEnabled = true
            }

            3 -> {
                if (baseInfo.comboType == 1)
                    btnBuy?.text = "套餐购买"
                else
                    btnBuy?.text = "立即购买"
                btnBuy?.isEnabled = true
            }

            4 -> {
                btnBuy?.text = "免费学习"
                btnBuy?.isEnabled = true
                btnBuy?.setBackgroundColor(Color.parseColor("#F0EFFF"))
            }
        }

        ivClose?.setOnClickListener { dismiss() }
        btnBuy?.setOnClickListener {

            // When a distributor code is present, payment is skipped and ContactActivity opens
            // with a new entity that carries only baseInfo and that code.
            if (data?.distributorCode != null) {
                val item = CourseDetailsEntity().apply {
                    this.baseInfo = data!!.baseInfo
                    distributorCode = data!!.distributorCode
                }
                ContactActivity.start(requireContext(), item)
                return@setOnClickListener
            }

            // When both payment switches are 0, the user is told to contact a teacher and nothing
            // else happens.
            if (data?.baseInfo?.pcBuyButton == 0 && data?.baseInfo?.pcWxBuyButton == 0) {
                longToast("课程支付未开通，如需购买请联系老师！")
                return@setOnClickListener
            }

            // A type must be checked, either by a tap or by the single-type case in updatePriceUI.
            val type = baseInfo.courseTypes.firstOrNull { it.isChecked }
            if (type == null) {
                toast("请选择课程属性")
                return@setOnClickListener
            }
            // Free study swaps PlayFragment into the host activity's content container; every
            // other type opens the payment dialog with the course id and the chosen typeId.
            if (baseInfo.buttonType == 4) { // 免费学习
                requireActivity().supportFragmentManager.beginTransaction().apply {
                    replace(R.id.content, PlayFragment.newInstance())
                    commit()
                }
            } else {
                PayParamsLoadingDialog(requireContext(), data!!.baseInfo.id, type.typeId).show()
            }

        }
    }

    /**
     * Starts from a placeholder, then shows the checked type's price. With none checked, a single
     * type is checked and priced. Otherwise the types are sorted and a range is shown: prices 30,
     * 10, 20 become 10, 20, 30 and the header reads from 10 to 30. An empty list gives "¥0.0 ~
     * 0.0".
     */
    private fun updatePriceUI() {
        tvPrice?.text = "¥ --"
        if (data == null) return

        //查找已选中的课程属性
        val selectedCourse = data!!.baseInfo.courseTypes.firstOrNull { it.isChecked }

        if (selectedCourse != null) {
            tvPrice?.text = "¥${selectedCourse.price}"
        } else {
            var courseTypes = data!!.baseInfo.courseTypes
            if (courseTypes.size == 1) {
                courseTypes[0].isChecked = true
                tvPrice?.text = "${courseTypes[0].price}"
            } else {
                if (courseTypes.size > 1) {
                    // Sorting the list in place makes its first and last items the lowest and
                    // highest prices.
                    courseTypes.sortBy { it.price }
                }
                tvPrice?.text = "¥${courseTypes.firstOrNull()?.price ?: 0.0} ~ ${courseTypes.lastOrNull()?.price ?: 0.0}"
            }

        }
    }

    companion object {

        /**
         * Creates the dialog with an empty Bundle and shows it without a tag; all data comes from
         * the shared ViewModel.
         */
        fun show(fragmentManager: FragmentManager) {
            val bundle = Bundle()
            val fragment = CourseAttributeDialogFragment()
            fragment.arguments = bundle
            fragment.show(fragmentManager, null)
        }
    }

}
