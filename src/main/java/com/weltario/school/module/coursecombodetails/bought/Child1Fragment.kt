/*
 * Fills the first tab of the bought-combo screen with the combo's child courses, taken from
 * CourseComboDetailsViewModel's courseDetailsLiveData. Each emission replaces the adapter's list.
 * After a 500 ms delay, a one-time overlay may be shown that highlights the first row. The overlay
 * shows only while the "isShowGuideCourseComboBought" preference is false, and that flag is
 * written only when the overlay is dismissed.
 */
package com.weltario.school.module.coursecombodetails.bought

import android.os.Build
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import coil.ImageLoader
import coil.decode.GifDecoder
import coil.decode.ImageDecoderDecoder
import coil.request.ImageRequest
import com.weltario.school.R
import com.weltario.school.databinding.FragmentRecyclerviewBinding
import com.weltario.school.module.coursecombodetails.CourseComboDetailsViewModel
import com.lorvinix.basic.base.BaseVMDBFragment
import com.lorvinix.basic.extensions.dp2px
import com.lorvinix.basic.utils.SPUtils
import com.qw.curtain.lib.Curtain
import com.qw.curtain.lib.IGuide
import com.qw.curtain.lib.ViewGetter
import com.qw.curtain.lib.shape.RoundShape

class Child1Fragment : BaseVMDBFragment<CourseComboDetailsViewModel, FragmentRecyclerviewBinding>() {

    companion object {
        fun newInstance() = Child1Fragment()
    }

    /**
     * Created lazily on first use in initView, then reused by every later observer update.
     */
    private val mAdapter: Child1Adapter by lazy {
        Child1Adapter()
    }

    override fun layoutRes(): Int = R.layout.fragment_recyclerview

    override fun initView() {
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = mAdapter
    }

    override fun initObserve() {
        super.initObserve()
        mViewModel.courseDetailsLiveData.observe(this) {
            mAdapter.setNewInstance(it.baseInfo.children?.toMutableList())
            // The delay gives the RecyclerView time to lay out row 0 before showCurtain looks it
            // up. The isAdded check stops the guide if the fragment was detached during the wait.
            binding.recyclerView.postDelayed({
                // The guide is shown only once
                val isShowGuide = SPUtils.getBoolean("isShowGuideCourseComboBought", false)
                // The elvis operator binds tighter than >. A null children list counts as 0 and
                // shows no guide, while 3 children with the flag unset show it.
                if (isAdded && it.baseInfo.children?.size ?: 0 > 0 && !isShowGuide) {
                    showCurtain()
                }
            }, 500)
        }
    }

    private fun showCurtain() {
        val context = requireContext()
        // The builder is only configured here. build() runs later inside onShow, picking
        // ImageDecoderDecoder on API 28+ and GifDecoder below that.
        val imageLoader = ImageLoader.Builder(context)
            .componentRegistry {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    add(ImageDecoderDecoder())
                } else {
                    add(GifDecoder())
                }
            }

        // The overlay is tied to the parent fragment, and requireParentFragment throws if this
        // fragment has no parent.
        val curtain = Curtain(requireParentFragment())
        // The guide is skipped if row 0 has no view when it runs.
        val targetView = ViewGetter.getFromRecyclerView(binding.recyclerView, 0) ?: return
        curtain.withShape(targetView, RoundShape(6.dp2px().toFloat()))
            .setTopView(R.layout.view_guide_course_combo_bought)
            .setCallBack(object : Curtain.CallBack {
                override fun onShow(iGuide: IGuide?) {
                    val ivTip = iGuide?.findViewByIdInTopView(R.id.ivTip) as ImageView?
                    ivTip?.let {
                        imageLoader.build().enqueue(
                            ImageRequest.Builder(it.context)
                                .data(R.mipmap.ic_guide_course_bought)
                                .target(it)
                                .build()
                        )
                    }

                    // The tip's top margin is the row's on-screen y plus 80dp. For example, a row
                    // at y=400px on a 3x screen gives 400+240=640px. The cast requires the tip's
                    // parent to use FrameLayout.LayoutParams.
                    IntArray(2).let {
                        targetView.getLocationOnScreen(it)
                        (ivTip?.layoutParams as FrameLayout.LayoutParams?)?.setMargins(
                            24.dp2px(),
                            it[1] + 80.dp2px(),
                            0,
                            0
                        )
                    }

                    iGuide?.findViewByIdInTopView(R.id.btnConfirm)?.setOnClickListener {
                        iGuide?.dismissGuide()
                    }
                }

                override fun onDismiss(iGuide: IGuide?) {
                    // The flag is set only on dismiss, so a guide that is never dismissed appears
                    // again on the next load.
                    SPUtils.putBoolean("isShowGuideCourseComboBought", true)
                }
            })
            .show()
    }
}
