/*
 * Draws a 40dp by 3dp track holding a single 20dp-wide bar that slides to follow a ViewPager2's
 * scroll. Each constructor sizes the track and adds the lazily built bar. setViewPager registers a
 * page-change callback that moves the bar by setting its left margin from the page position and
 * scroll offset.
 */
package com.weltario.school.weight

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

import androidx.viewpager2.widget.ViewPager2

import com.weltario.school.R
import com.lorvinix.basic.extensions.dp2px

import kotlin.math.roundToInt

class HomeStatisticsIndicatorView : FrameLayout {

    /**
     * Built on first access, which is the addView call in whichever constructor runs; the bar is
     * half the track's width, so its left margin ranges from 0 to 20dp inside the track.
     */
    private val dotView: View by lazy {
        val view = View(context)
        val width = 20.dp2px(context)
        val height = 3.dp2px(context)
        view.layoutParams = LayoutParams(width, height)
        view.setBackgroundResource(R.drawable.banner_indicator)
        view
    }

    /**
     * Every constructor repeats the same setup: it fixes this view's own size at 40dp by 3dp and
     * then adds the bar.
     */
    constructor(context: Context) : super(context) {
        val width = 40.dp2px(context)
        val height = 3.dp2px(context)
        layoutParams = LayoutParams(width, height)
        addView(dotView)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        val width = 40.dp2px(context)
        val height = 3.dp2px(context)
        layoutParams = LayoutParams(width, height)
        addView(dotView)
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        val width = 40.dp2px(context)
        val height = 3.dp2px(context)
        layoutParams = LayoutParams(width, height)
        addView(dotView)
    }

    fun setViewPager(viewPager: ViewPager2) {
        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                // The step equals the bar's width, so each page moves the bar by one bar length.
                // For example, position 0 with offset 0.5 gives a 10dp margin, and position 1 with
                // offset 0 gives 20dp, where the bar meets the track's right edge.
                val step = 20.dp2px(context)
                val params = dotView.layoutParams as LayoutParams
                params.leftMargin = (position * step + step * positionOffset).roundToInt()
                // Assigning the params back requests a new layout, so the new margin takes effect
                // on the next pass.
                dotView.layoutParams = params
            }
        })
    }

}
