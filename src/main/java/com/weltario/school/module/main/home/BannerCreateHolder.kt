/*
 * Configures a paging banner with a white dot indicator and an adapter, feeds it banner entries,
 * and pauses or resumes its auto-turning with a lifecycle. The lifecycle callbacks only fire after
 * the holder is added as an observer to a lifecycle.
 */
package com.weltario.school.module.main.home

import android.graphics.Color
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.viewpager2.widget.ViewPager2
import com.weltario.school.entity.BannerEntity
import com.lorvinix.basic.extensions.dp2px
import com.to.aboomy.pager2banner.Banner
import com.to.aboomy.pager2banner.IndicatorView

class BannerCreateHolder(private var mBanner: Banner) : LifecycleObserver {

    /**
     * Created on first use, which is the setAdapter call in init.
     */
    private val mBannerAdapter: BannerAdapter by lazy { BannerAdapter() }

    init {
        val indicatorView = IndicatorView(mBanner.context)
            .setIndicatorColor(Color.WHITE) // 设置指示器未选中颜色
            .setIndicatorSelectorColor(Color.WHITE) // 设置指示器选中时颜色
            .setIndicatorSelectedRatio(2f) // 设置指示器选中时宽度，会乘以半径当宽度
            .setIndicatorRadius(3f) // 设置指示器半径
            .setIndicatorSpacing(3f) // 设置指示器间距
            .setIndicatorSelectedRadius(3f) // 设置指示器选中时圆角半径
        // Pages slide over 600 ms and auto-advance every 8000 ms.
        mBanner.setPagerScrollDuration(600)
            .setAutoTurningTime(8000)
            .setPageMargin(0, 16.dp2px())
            .setOrientation(ViewPager2.ORIENTATION_HORIZONTAL)
            .setIndicator(indicatorView)
            .setAdapter(mBannerAdapter)
    }

    fun setList(list: List<BannerEntity>?) {
        mBannerAdapter.setList(list)
        // An empty or null list disables auto-play and hides the banner; startTurning is still
        // called afterwards.
        mBanner.setAutoPlay(list?.isNotEmpty() ?: false)
        mBanner.visibility = if (list.isNullOrEmpty()) View.GONE else View.VISIBLE
        mBanner.startTurning()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPause() {
        mBanner.stopTurning()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        mBanner.startTurning()
    }
}
