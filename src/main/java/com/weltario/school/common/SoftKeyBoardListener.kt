/*
 * Detects the soft keyboard showing and hiding by checking the activity's visible window height on
 * each global layout pass of its decor view. The first pass records a baseline height. Any later
 * change over 200 pixels is reported to the listener and becomes the new baseline. Call
 * removeOnGlobalLayoutListener when the activity goes away.
 */
package com.weltario.school.common

import android.app.Activity
import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver

class SoftKeyBoardListener(activity: Activity) {
    private var rootView: View? = null
    private fun onGlobalLayout(listener: SoftKeyBoardListener) {
        //获取当前窗口可见区域
        val rect = Rect()
        listener.rootView?.getWindowVisibleDisplayFrame(rect)
        println("" + rect.height())
        if (rootViewVisibleHeight == 0) {
            rootViewVisibleHeight = rect.height()
            return
        }

        //根布局高度不变，可以认为软键盘显示状态未改变
        if (rootViewVisibleHeight == rect.height()) {
            return
        }

        //根布局高度变化大于200，可以认为软键盘显示
        if (rootViewVisibleHeight - rect.height() > 200) {
            onSoftKeyBoardChangeListener?.keyBoardShow(rootViewVisibleHeight - rect.height())
            rootViewVisibleHeight = rect.height()
            return
        }

        //根布局高度变化大于200，可以认为软键盘隐藏
        if (rect.height() - rootViewVisibleHeight > 200) {
            onSoftKeyBoardChangeListener?.keyBoardHide(rect.height() - rootViewVisibleHeight)
            rootViewVisibleHeight = rect.height()
        }
    }

    private var rootViewVisibleHeight = 0
    private var onSoftKeyBoardChangeListener: OnSoftKeyBoardChangeListener? = null

    fun setOnSoftKeyBoardChangeListener(onSoftKeyBoardChangeListener: OnSoftKeyBoardChangeListener) {
        this.onSoftKeyBoardChangeListener = onSoftKeyBoardChangeListener
    }

    interface OnSoftKeyBoardChangeListener {
        fun keyBoardShow(height: Int)
        fun keyBoardHide(height: Int)
    }

    fun removeOnGlobalLayoutListener() {
        rootView?.viewTreeObserver?.removeOnGlobalLayoutListener(mOnGlobalLayoutListener)
    }

    /**
     * This is declared above init so it is already assigned when init registers it, because
     * initializers run in source order.
     */
    private val mOnGlobalLayoutListener =
        ViewTreeObserver.OnGlobalLayoutListener { onGlobalLayout(this@SoftKeyBoardListener) }

    init {
        rootView = activity.window.decorView
        rootView?.viewTreeObserver?.addOnGlobalLayoutListener(mOnGlobalLayoutListener)
    }
}
