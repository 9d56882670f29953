/*
 * Shows a course's contact card: its title, lowest price, combo badge, child course names, a QR
 * code, a banner and a hint, plus a button that saves a screenshot to the album. The course is
 * parsed once from a JSON string in the fragment arguments, and every later read is null-safe.
 * initView fills the text and list and wires the save button. initData loads the two images
 * asynchronously. The saved screenshot is whatever is on screen at the moment of the tap, so it
 * includes the images only if they have loaded by then.
 */
package com.weltario.school.module.course.contact

import android.graphics.Bitmap
import android.text.Html
import android.view.View
import androidx.core.graphics.drawable.toBitmap
import androidx.recyclerview.widget.LinearLayoutManager
import coil.ImageLoader
import coil.request.ImageRequest
import com.google.gson.Gson
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.weltario.school.databinding.FragmentCourseContactBinding
import com.weltario.school.module.course.CourseViewModel
import com.weltario.school.module.course.entity.CourseDetailsEntity
import com.lorvinix.basic.base.BaseVMDBFragment
import com.lorvinix.basic.extensions.click
import com.lorvinix.basic.extensions.longToast
import com.lorvinix.basic.extensions.toast
import com.lorvinix.basic.utils.L
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.ScreenUtils

class ContactFragment : BaseVMDBFragment<CourseViewModel, FragmentCourseContactBinding>() {
    companion object {
        fun newInstance() = ContactFragment()
    }

    /**
     * The argument key is the entity's simple class name. A missing string, or JSON that fails to
     * parse, leaves data null, and every view then shows empty or hidden content.
     */
    private val data by lazy {
        try {
            Gson().fromJson(
                arguments?.getString(CourseDetailsEntity::class.java.simpleName),
                CourseDetailsEntity::class.java
            )
        } catch (e: Exception) {
            null
        }
    }

    override fun initView() {
        super.initView()
        L.d(Gson().toJson(data))

        // 排序
        data?.baseInfo?.courseTypes?.apply {
            // Sorts in place by ascending price, so the first entry is the cheapest. For example,
            // prices 300 and 120 become 120 and 300, and the screen shows "¥120起".
            if (this.size > 1) {
                this.sortBy {
                    it.price
                }
            }
        }

        val price = data?.baseInfo?.courseTypes?.firstOrNull()?.price
        val name = data?.baseInfo?.name

        binding.tvTitle.text = name

        // Only a comboType of 1 shows the combo badge; any other value or missing data hides it.
        binding.ivTaoCan.visibility = if (data?.baseInfo?.comboType == 1) {
            View.VISIBLE
        } else View.GONE

        // The nested small tags shrink the currency sign and suffix twice, while the price itself
        // is enlarged.
        binding.tvPrice.text = Html.fromHtml("<small><small>¥</small></small><big>${price}</big><small><small>起</small></small>")

        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        val adapter = ContactChildAdapter()
        binding.recyclerView.adapter = adapter
        // Only child names reach the adapter. The all-courses section below is hidden when the
        // adapter ends up holding no items.
        val list = data?.baseInfo?.children?.map {
            it.name
        }?.toMutableList()
        adapter.setNewInstance(list)

        binding.llAllCourse.visibility = if (adapter.data.isEmpty()) {
            View.GONE
        } else View.VISIBLE

        // Repeats the same lowest price in a second price view.
        binding.tvPrice2.text = Html.fromHtml("<small><small>¥</small></small><big>${price}</big><small><small>起</small></small>")

        binding.tvContactDesc.text = data?.distributorCode?.infoCodeHint

        binding.btnSaveImage.click {
            XXPermissions.with(requireActivity())
                .permission("android.permission.MANAGE_EXTERNAL_STORAGE")
                .request(object : OnPermissionCallback {
                    override fun onGranted(
                        permissions: MutableList<String>,
                        all: Boolean
                    ) {
                        // Captures the hosting activity's current screen. A null capture falls
                        // through to the elvis branch, and a null result from save2Album also
                        // counts as a failure.
                        ScreenUtils.screenShot(requireActivity(), true)?.apply {
                            if (ImageUtils.save2Album(this, Bitmap.CompressFormat.JPEG) != null) {
                                toast("图片已保存至相册")
                            } else {
                                toast("保存图片失败")
                            }
                        } ?: let {
                            toast("保存图片失败")
                        }
                    }

                    override fun onDenied(
                        permissions: MutableList<String>,
                        never: Boolean
                    ) {
                        super.onDenied(permissions, never)
                        longToast("请设置存储权限")
                    }
                })
        }
    }

    override fun initData() {
        super.initData()
        // The two requests run independently. Each success callback copies the bitmap into a
        // mutable ARGB_8888 bitmap before setting it. The target lambda handles only success, so a
        // failed or missing image leaves the view unchanged.
        val loader = ImageLoader(requireContext())
        loader.enqueue(
            ImageRequest.Builder(requireContext())
                .data(data?.distributorCode?.infoCodeUrl)
                .target {
                    val bitmap = it.toBitmap()
                    binding.ivQrCode.setImageBitmap(bitmap.copy(Bitmap.Config.ARGB_8888, true));
                }
                .build()
        )

        loader.enqueue(
            ImageRequest.Builder(requireContext())
                .data(data?.baseInfo?.bannerImg)
                .target {
                    val bitmap = it.toBitmap()
                    binding.ivLogo.setImageBitmap(bitmap.copy(Bitmap.Config.ARGB_8888, true));
                }
                .build()
        )
    }

    /**
     * Supplies the layout that the base class inflates into the binding.
     */
    override fun layoutRes(): Int {
        return com.weltario.school.R.layout.fragment_course_contact
    }
}
