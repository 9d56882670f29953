/*
 * Draws a pull-to-refresh header for SmartRefreshLayout, with an image stacked above an
 * HTML-styled slogan. Releasing the pull starts a horizontal shake on the image. Finishing
 * schedules a delayed swap that stops the shake and moves both image and slogan on. One counter
 * indexes both arrays, so 5 images and 11 slogans cycle out of step. Drag progress, theme colors
 * and horizontal drag are ignored.
 */
package com.lorvinix.basic.widget

import android.content.Context
import android.text.Html
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.animation.Animation
import android.view.animation.CycleInterpolator
import android.view.animation.TranslateAnimation
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.lorvinix.basic.R
import com.lorvinix.basic.extensions.dp2px
import com.lorvinix.basic.utils.L
import com.scwang.smart.refresh.layout.api.RefreshHeader
import com.scwang.smart.refresh.layout.api.RefreshKernel
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.scwang.smart.refresh.layout.constant.SpinnerStyle

class CustomHeader : LinearLayout, RefreshHeader {

    /**
     * Counts finished refreshes; onFinish increments it before indexing, so entry 0 shows first
     * and the first finish switches to entry 1.
     */
    private var mIndex = 0
    private lateinit var mImageView: ImageView
    private lateinit var mHeaderText: TextView
    /**
     * Built once in initView and reused by every onReleased call.
     */
    private var animator: Animation? = null
    private val mSloganArr = arrayOf(
        "<font color='#0770E0'>努力的尽头</font>是鲜花满地",
        "<font color='#0770E0'>学练并举</font>，成竹在胸",
        "<font color='#0770E0'>把握现在</font>，就是创造未来",
        "<font color='#0770E0'>学习</font>使我快乐",
        "<font color='#0770E0'>唯有青春</font>与梦想不可辜负",
        "<font color='#0770E0'>人不学习</font>要落后",
        "<font color='#0770E0'>世上无难事</font>，只要肯登攀。",
        "<font color='#0770E0'>谁游乐无度</font>，谁没空学习。",
        "<font color='#0770E0'>实力源于</font>不断的努力",
        "<font color='#0770E0'>如果不努力</font>，未来只能是个梦。",
        "<font color='#0770E0'>该坚持时</font>就坚持"
    )
    private val mImgArr = arrayOf(
        R.mipmap.ic_refresh_header01,
        R.mipmap.ic_refresh_header02,
        R.mipmap.ic_refresh_header03,
        R.mipmap.ic_refresh_header04,
        R.mipmap.ic_refresh_header05
    )

    constructor(context: Context?) : super(context) {
        initView()
    }

    constructor(context: Context?, attrs: AttributeSet) : super(context, attrs) {
        initView()
    }

    constructor(context: Context?, attrs: AttributeSet, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        initView()
    }

    /**
     * 初始化View
     *
     */
    private fun initView() {
        orientation = VERTICAL
        gravity = Gravity.CENTER_VERTICAL
        val padding = 8.dp2px()
        setPadding(padding, padding, padding, padding)

        mHeaderText = TextView(context)
        mHeaderText.gravity = Gravity.CENTER_HORIZONTAL

        mImageView = ImageView(context)
        mImageView.setImageResource(mImgArr[0])

        mHeaderText.text = Html.fromHtml(mSloganArr[0])
        mHeaderText.setTextColor(ContextCompat.getColor(context, R.color.textColorPrimary))

        addView(mImageView)
        addView(mHeaderText)

        // TranslateAnimation maps the CycleInterpolator output in -1..1 onto 0..distance, so the
        // image swings between -10dp and +10dp; 20 cycles over 20000 ms give one swing per second.
        val distance = 10.dp2px().toFloat()
        animator = TranslateAnimation(0f, distance, 0f, 0f)
        animator!!.duration = 20000
        animator!!.interpolator = CycleInterpolator(20f)
    }

    override fun getView(): View {
        return this
    }

    override fun getSpinnerStyle(): SpinnerStyle {
        // Translate makes the header move with the content as it is pulled rather than stay fixed
        // behind it.
        return SpinnerStyle.Translate
    }

    override fun setPrimaryColors(vararg colors: Int) {

    }

    override fun onInitialized(kernel: RefreshKernel, height: Int, maxDragHeight: Int) {

    }

    /**
     * Left empty, so image and text stay still while dragging and motion starts only on release.
     */
    override fun onMoving(
        isDragging: Boolean,
        percent: Float,
        offset: Int,
        height: Int,
        maxDragHeight: Int
    ) {

    }

    override fun onReleased(refreshLayout: RefreshLayout, height: Int, maxDragHeight: Int) {
        L.d("onReleased")

        mImageView.startAnimation(animator)
    }

    override fun onStartAnimator(refreshLayout: RefreshLayout, height: Int, maxDragHeight: Int) {
        L.d("onStartAnimator")
    }

    override fun onFinish(refreshLayout: RefreshLayout, success: Boolean): Int {
        L.d("onFinish")
        // The 800 ms delay is longer than the 200 ms returned below, which the layout waits before
        // closing the header, so the swap lands after closing has begun.
        postDelayed({
            mImageView.clearAnimation()
            // Pre-increment then modulo: with mIndex at 4 the next finish makes it 5, showing
            // image 0 and slogan 5.
            mImageView.setImageResource(mImgArr[++mIndex % mImgArr.size])
            mHeaderText.text = Html.fromHtml(mSloganArr[mIndex % mSloganArr.size])
        }, 800)
        // Milliseconds the refresh layout waits after finishing before it closes the header.
        return 200
    }

    override fun onStateChanged(
        refreshLayout: RefreshLayout,
        oldState: RefreshState,
        newState: RefreshState
    ) {
        L.d("onStateChanged")
    }

    override fun isSupportHorizontalDrag(): Boolean {
        return false
    }

    override fun onHorizontalDrag(percentX: Float, offsetX: Int, offsetMax: Int) {

    }

}
