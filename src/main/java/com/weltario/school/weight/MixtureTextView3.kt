/*
 * Shows text parsed as HTML with a blank indent on its first five lines. On the first global
 * layout it reads the current text, parses it with Html.fromHtml and wraps it in a leading-margin
 * span. The span indents lines by 10px plus blankSpaceWidth, and then the spanned copy replaces
 * the text. A one-shot layout listener ensures the conversion happens only once.
 */
package com.weltario.school.weight

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.text.Html
import android.text.Layout
import android.text.SpannableString
import android.text.Spanned
import android.text.style.LeadingMarginSpan
import android.util.AttributeSet
import android.view.ViewTreeObserver

import androidx.appcompat.widget.AppCompatTextView

import com.weltario.school.R

/**
 *
 * 图文混排
 *
 */
class MixtureTextView3 : AppCompatTextView {

    /**
     * Both are read in pixels from the MixtureTextView styleable and stay 0 when the attribute is
     * absent. Only blankSpaceWidth feeds the indent.
     */
    private var blankSpaceHeight: Float = 0F
    private var blankSpaceWidth: Float = 0F

    constructor(context: Context) : super(context) {
        init(null, 0)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init(attrs, 0)
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        init(attrs, defStyle)
    }

    /**
     * Each value is read only when its attribute is set, so defaults survive otherwise. All reads
     * must happen before recycle releases the TypedArray.
     */
    private fun init(attrs: AttributeSet?, defStyle: Int) {
        val a = context.obtainStyledAttributes(
            attrs, R.styleable.MixtureTextView, defStyle, 0
        )
        if (a.hasValue(R.styleable.MixtureTextView_blankSpaceHeight)) {
            blankSpaceHeight = a.getDimension(R.styleable.MixtureTextView_blankSpaceHeight,blankSpaceHeight)
        }

        if (a.hasValue(R.styleable.MixtureTextView_blankSpaceWidth)) {
            blankSpaceWidth = a.getDimension(R.styleable.MixtureTextView_blankSpaceWidth,blankSpaceWidth)
        }
        a.recycle()

        // The listener removes itself after its first call, so makeSpan runs once with whatever
        // text is set by then. Text set later is not re-parsed.
        viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                makeSpan()
                viewTreeObserver.removeOnGlobalLayoutListener(this)
            }
        })
    }

    private fun makeSpan(){
        val xml:CharSequence = text
        val text: Spanned = Html.fromHtml(xml.toString())
        val ss = SpannableString(text)
        // len is the last index. Text of zero or one parsed characters makes it 0 or -1, so the
        // method returns before setText and leaves the original text unchanged.
        val len = text.length - 1

        //的到第一个字符的字体大小
        val first = Rect()
        // The text is measured only when the original text is longer than ten characters, which
        // keeps subSequence(0, 10) in range.
        if (xml.length > 10) {
            paint.getTextBounds(xml.subSequence(0, 10).toString(), 0, 1, first)
        }
        paint.fontSpacing

        // The span covers five lines. The indent truncates the width, so a blankSpaceWidth of
        // 30.6px gives 10 + 30 = 40px.
        val leading = MyLeadingMarginSpan2(5, 10 + blankSpaceWidth.toInt())

        if (len<=0) return
        ss.setSpan(leading, 0, len, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        setText(ss)

    }

    /**
     * The layout asks getLeadingMarginLineCount how many lines count as first lines.
     * getLeadingMargin returns mFirst for those lines and 0 afterwards. drawLeadingMargin paints
     * nothing, so the margin stays empty space.
     */
    inner class MyLeadingMarginSpan2(linesLeft:Int,first: Int) : LeadingMarginSpan.LeadingMarginSpan2 {

        private val mLines = linesLeft
        private val mFirst = first

        override fun getLeadingMargin(first: Boolean): Int {
            return if (first) mFirst else 0
        }

        override fun getLeadingMarginLineCount(): Int {
            return mLines
        }

        override fun drawLeadingMargin(
            c: Canvas,
            p: Paint,
            x: Int,
            dir: Int,
            top: Int,
            baseline: Int,
            bottom: Int,
            text: CharSequence,
            start: Int,
            end: Int,
            first: Boolean,
            layout: Layout
        ) {

        }

    }

}
