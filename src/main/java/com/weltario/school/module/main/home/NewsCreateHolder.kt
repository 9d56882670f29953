/*
 * Drives a news banner that scrolls vertically and turns pages automatically. It fills the banner
 * from a list of news items, hides it when there are none, and pauses or restarts turning as the
 * observed lifecycle pauses or resumes.
 */
package com.weltario.school.module.main.home

import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.viewpager2.widget.ViewPager2

import com.weltario.school.entity.NewsEntity
import com.to.aboomy.pager2banner.Banner

class NewsCreateHolder(private val mNewsBanner: Banner) : LifecycleObserver {

    private val mNewsBannerAdapter: NewsBannerAdapter by lazy {
        NewsBannerAdapter()
    }

    init {
        mNewsBanner.apply {
            setPagerScrollDuration(600L)//banner viewpager切换滚动的时间
                .setAutoTurningTime(8000L)
                .setOrientation(ViewPager2.ORIENTATION_VERTICAL)
                .setAdapter(mNewsBannerAdapter)
        }
        // Swiping is disabled, so only auto-turning advances the pages.
        mNewsBanner.viewPager2.isUserInputEnabled = false
    }

    fun setList(list: List<NewsEntity>?) {
        mNewsBannerAdapter.setList(list)
        // A null or empty list turns auto-play off and hides the banner, while startTurning is
        // still called either way.
        mNewsBanner.isAutoPlay = !(list.isNullOrEmpty())
        mNewsBanner.visibility = if (list.isNullOrEmpty()) View.GONE else View.VISIBLE
        mNewsBanner.startTurning()
    }

    /**
     * This fires only after the holder is added as an observer to a lifecycle.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPause() {
        mNewsBanner.stopTurning()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        mNewsBanner.startTurning()
    }

}
