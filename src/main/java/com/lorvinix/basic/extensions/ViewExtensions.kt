/*
 * View helpers for hit testing in screen coordinates, hiding the soft keyboard, cross-fade
 * animation and lambda click listeners.
 */
package com.lorvinix.basic.extensions

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.graphics.RectF
import android.view.View
import android.view.inputmethod.InputMethodManager

/**
 * 计算view在屏幕中的位置
 */
fun View.calcViewScreenLocation(): RectF {
    val location = IntArray(2)
    // 获取控件在屏幕中的位置，返回的数组分别为控件左顶点的 x、y 的值
    this.getLocationOnScreen(location)
    // The rectangle is the on-screen top-left corner plus the view's size. For example, a 50x40
    // view at (100,200) gives (100,200,150,240).
    return RectF(
        location[0].toFloat(),
        location[1].toFloat(),
        (location[0] + this.width).toFloat(),
        (location[1] + this.height).toFloat()
    )
}

fun View.isInViewRect(x: Float, y: Float): Boolean {
    // x and y must be screen coordinates, because they are compared with the on-screen rectangle,
    // not view-local positions.
    return calcViewScreenLocation().contains(x, y)
}


/**
 * Hide the keyboard.
 */
fun View.closeKeyboard() {
    val inputMS =
        this.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    inputMS.hideSoftInputFromWindow(windowToken, 0)
}

/**
 * 实现交叉淡入淡出
 */
fun View.animCrossFade(isShow: Boolean, duration: Long = 600L) {
    // Resetting alpha to the start value makes every call run the full fade. The view is made
    // visible even when fading out, so the fade can be seen.
    alpha = if (isShow) {
        0F
    } else {
        1F
    }
    visibility = View.VISIBLE
    animate().alpha(
        if (isShow) {
            1F
        } else {
            0F
        }
    ).setDuration(duration).setListener(object : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
            // Only a fade-out ends with GONE. A fade-in leaves the view visible.
            if (!isShow) {
                visibility = View.GONE
            }
        }
    })
}

/**
 * Click listener in lambda form.
 */
fun View.click(block: (View) -> Unit) {
    setOnClickListener(block)
}
