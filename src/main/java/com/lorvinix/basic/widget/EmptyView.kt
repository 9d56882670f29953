/*
 * Covers a page with one of three panels, for loading, no data and error, chosen by a PageStatus;
 * any other status hides the whole view. Each panel is inflated lazily once and kept, and the
 * status setter swaps which one is attached. Tapping the error panel calls the reload listener,
 * then switches back to loading. Construction loads the error logo through a Coil loader set up
 * for animated images.
 */
package com.lorvinix.basic.widget

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import coil.ComponentRegistry
import coil.ImageLoader
import coil.decode.GifDecoder
import coil.decode.ImageDecoderDecoder
import coil.request.ImageRequest
import com.lorvinix.basic.R

class EmptyView : FrameLayout {

    private var onReloadListener: (() -> Unit)? = null
    private var pageStatus = PageStatus.LOADING
    var status: PageStatus
        get() = pageStatus
        /**
         * 根据页面状态，改变页面的加载情况【加载中、无数据、错误】
         * @param value PageStatus
         */
        set(value) {
            pageStatus = value
            // Detaches whichever panel was shown so only the one for the new state remains; the
            // view is made visible first and hidden only in the else branch.
            removeAllViews()
            visibility = View.VISIBLE
            when (value) {
                PageStatus.LOADING -> addView(mLoadView, mLayoutParams)
                PageStatus.NO_DATA -> addView(mNotDataView, mLayoutParams)
                PageStatus.ERROR -> addView(mErrorView, mLayoutParams)
                else -> visibility = View.GONE
            }
        }

    /**
     * A function named setStatus would clash on the JVM with the property's generated setter, so
     * it gets another JVM name; Java callers use setStatusOf.
     */
    @JvmName("setStatusOf")
    fun setStatus(value: PageStatus) {
        status = value
    }

    private val mLayoutParams by lazy { ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT) }
    private val mLoadView by lazy { View.inflate(context, R.layout.mvvm_emptyview_loading, null) }
    private val mNotDataView by lazy { View.inflate(context, R.layout.mvvm_emptyview_nodata, null) }
    private val mErrorView by lazy { View.inflate(context, R.layout.mvvm_emptyview_error, null) }

    constructor(context: Context) : super(context, null) {
        initLayout(context, null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initLayout(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initLayout(context, attrs)
    }

    constructor(context: Context, status: PageStatus) : super(context, null) {
        // only store the initial state; the views are attached in initLayout
        this.pageStatus = status
        initLayout(context, null)
    }

    /**
     * 初始化布局，设置各view的监听
     *
     * @param context Context
     * @param attrs AttributeSet?
     */
    private fun initLayout(context: Context, attrs: AttributeSet?) {

        val imageLoader = ImageLoader.Builder(context).componentRegistry(ComponentRegistry.Builder().apply {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                // ImageDecoderDecoder needs API 28, so older devices fall back to GifDecoder. A
                // new loader is built for each EmptyView.
                add(ImageDecoderDecoder())
            } else {
                add(GifDecoder())
            }
        }.build()).build()

        val ivLogo = mErrorView.findViewById<ImageView>(R.id.ivLogo)
        imageLoader.enqueue(
            ImageRequest.Builder(ivLogo.context).data(R.mipmap.mvvm_ic_empty_errer).target(ivLogo).build()
        )
        setBackgroundResource(R.color.colorBackground)
        addView(mLoadView, mLayoutParams)
        addView(mNotDataView, mLayoutParams)
        addView(mErrorView, mLayoutParams)
        mErrorView.setOnClickListener {
            // The listener runs before the switch, so it still sees the ERROR state.
            onReloadListener?.invoke()
            status = PageStatus.LOADING
        }
        // Re-runs the setter with the stored state, removing the three panels just added and
        // keeping only the matching one, LOADING by default or the value given to the status
        // constructor.
        status = status
    }

    fun setNoDataText(text: String) {
        mNotDataView.findViewById<TextView>(R.id.tvNoData).text = text
    }

    fun setOnReloadListener(listener: (() -> Unit)?) {
        this.onReloadListener = listener
    }

}
