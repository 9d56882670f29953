/*
 * Indeterminate ProgressBar that asks for a 36dp square. resolveSize lets an EXACTLY spec replace
 * that size, lets an AT_MOST spec cap it, and keeps it under UNSPECIFIED.
 */
package com.lorvinix.basic.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.ProgressBar

/**
 * An indeterminate spinner, 36dp unless the layout params say otherwise.
 */
class LoadingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ProgressBar(context, attrs) {

    init {
        isIndeterminate = true
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // At density 2.0 this gives 72 px, and toInt drops any fraction.
        val size = (36 * resources.displayMetrics.density).toInt()
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec))
    }
}
