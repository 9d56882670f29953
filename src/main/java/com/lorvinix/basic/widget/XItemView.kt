/*
 * A single-row custom view that draws an optional left icon and a title on the left, and a content
 * text and an optional arrow icon on the right, all centred vertically. XML attributes are read
 * once by init, which writes the backing fields directly and then computes the text paints and
 * sizes. The public setters store the value, recompute the paint for title or content when text,
 * colour or size changes, and then schedule a redraw. onMeasure fills the parent's width, and
 * onDraw places the left side from left to right and the right side from right to left. Changing
 * contentString notifies one optional listener.
 */
package com.lorvinix.basic.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.text.TextPaint
import android.util.AttributeSet
import android.view.View
import com.lorvinix.basic.R
import com.lorvinix.basic.extensions.sp2px

@Suppress("unused")
class XItemView : View {

    private var mTitleString: String = ""
    private var mTitleColor: Int = Color.GRAY
    private var mTitleDimension: Float = 14.sp2px(context)
    /**
     * Its size and colour are not set here; invalidateTitleTextPaintAndMeasurements pushes them in
     * before each measurement, so the text fields must be set before that call.
     */
    private val mTitleTextPaint: TextPaint by lazy {
        TextPaint().apply {
            flags = Paint.ANTI_ALIAS_FLAG
            textAlign = Paint.Align.LEFT
        }
    }
    private var mTitleTextWidth: Float = 0F
    /**
     * Half of (descent minus ascent) with the sign flipped; onDraw adds it to the vertical centre
     * to get the title baseline.
     */
    private var mTitleTextHeight: Float = 0F
    private var mTitleDrawable: Drawable? = null
    private var mTitleDrawablePadding: Float = 0F

    private var mArrowDrawable: Drawable? = null
    private var mArrowDrawablePadding: Float = 0F

    private var mContentString: String = ""
    private var mContentColor: Int = Color.GRAY
    private var mContentDimension: Float = 14.sp2px(context)
    private val mContentTextPaint: TextPaint by lazy {
        TextPaint().apply {
            flags = Paint.ANTI_ALIAS_FLAG
            textAlign = Paint.Align.LEFT
        }
    }

    /**
     * onDraw subtracts this from the right edge to right-align the left-aligned content paint, so
     * it must be recomputed whenever the content text, size or colour changes.
     */
    private var mContentTextWidth: Float = 0F
    private var mContentTextHeight: Float = 0F

    /**
     * Holds one listener; addTextChangedListener replaces it rather than adding another.
     */
    private var mOnTextChangedListener: ((String) -> Unit)? = null

    /**
     * Every constructor routes to init; the two-argument one passes 0 as the default style.
     */
    constructor(context: Context) : super(context) { init(null, 0) }
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) { init(attrs, 0) }
    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) { init(attrs, defStyle) }

    /**
     * The setter only schedules a draw; the height that depends on this icon is taken again only
     * when a layout pass runs onMeasure.
     */
    var titleDrawable: Drawable?
        get() = mTitleDrawable
        set(value) {
            mTitleDrawable = value
            invalidate()
        }

    var titleDrawablePadding: Float
        get() = mTitleDrawablePadding
        set(value) {
            mTitleDrawablePadding = value
            invalidate()
        }

    var titleString: String
        get() = mTitleString
        set(value) {
            mTitleString = value
            // Recomputed before invalidate so the next onDraw uses the new width and baseline
            // offset.
            invalidateTitleTextPaintAndMeasurements()
            invalidate()
        }

    var titleColor: Int
        get() = mTitleColor
        set(value) {
            mTitleColor = value
            invalidateTitleTextPaintAndMeasurements()
            invalidate()
        }

    var titleDimension: Float
        get() = mTitleDimension
        set(value) {
            mTitleDimension = value
            invalidateTitleTextPaintAndMeasurements()
            invalidate()
        }

    var arrowDrawable: Drawable?
        get() = mArrowDrawable
        set(value) {
            mArrowDrawable = value
            invalidate()
        }

    var arrowDrawablePadding: Float
        get() = mArrowDrawablePadding
        set(value) {
            mArrowDrawablePadding = value
            invalidate()
        }

    /**
     * The listener fires on every assignment, even when the value is unchanged, and after the
     * redraw is scheduled. init writes the field directly, so the XML value does not notify it.
     */
    var contentString: String
        get() = mContentString
        set(value) {
            mContentString = value
            invalidateContentTextPaintAndMeasurements()
            invalidate()
            mOnTextChangedListener?.invoke(value)
        }

    /**
     * The property setter already has the JVM signature setContentString(String); this rename
     * avoids the clash, while Kotlin callers still call setContentString.
     */
    @JvmName("setContentStringOf")
    fun setContentString(value: String) {
        contentString = value
    }

    var contentColor: Int
        get() = mContentColor
        set(value) {
            mContentColor = value
            invalidateContentTextPaintAndMeasurements()
            invalidate()
        }

    var contentDimension: Float
        get() = mContentDimension
        set(value) {
            mContentDimension = value
            invalidateContentTextPaintAndMeasurements()
            invalidate()
        }

    /**
     * Each value is overwritten only when the attribute is present, so the field defaults remain
     * otherwise.
     */
    private fun init(attrs: AttributeSet?, defStyle: Int) {
        // Load attributes
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.XItemView, defStyle, 0)
        if (typedArray.hasValue(R.styleable.XItemView_titleString)) {
            mTitleString = typedArray.getString(R.styleable.XItemView_titleString) ?: ""
        }
        if (typedArray.hasValue(R.styleable.XItemView_titleColor)) {
            mTitleColor = typedArray.getColor(R.styleable.XItemView_titleColor, mTitleColor)
        }
        if (typedArray.hasValue(R.styleable.XItemView_titleDimension)) {
            mTitleDimension = typedArray.getDimension(R.styleable.XItemView_titleDimension, mTitleDimension)
        }
        if (typedArray.hasValue(R.styleable.XItemView_contentString)) {
            mContentString = typedArray.getString(R.styleable.XItemView_contentString) ?: ""
        }
        if (typedArray.hasValue(R.styleable.XItemView_contentColor)) {
            mContentColor = typedArray.getColor(R.styleable.XItemView_contentColor, mContentColor)
        }
        if (typedArray.hasValue(R.styleable.XItemView_contentDimension)) {
            mContentDimension = typedArray.getDimension(R.styleable.XItemView_contentDimension, mContentDimension)
        }
        if (typedArray.hasValue(R.styleable.XItemView_titleDrawablePadding)) {
            mTitleDrawablePadding = typedArray.getDimension(R.styleable.XItemView_titleDrawablePadding, mTitleDrawablePadding)
        }
        if (typedArray.hasValue(R.styleable.XItemView_arrowDrawablePadding)) {
            mArrowDrawablePadding = typedArray.getDimension(R.styleable.XItemView_arrowDrawablePadding, mArrowDrawablePadding)
        }
        if (typedArray.hasValue(R.styleable.XItemView_titleDrawable)) {
            // Going through the property setter also calls invalidate. Setting the callback lets
            // the drawable's own invalidations reach this view.
            titleDrawable = typedArray.getDrawable(R.styleable.XItemView_titleDrawable)
            titleDrawable!!.callback = this
        }
        if (typedArray.hasValue(R.styleable.XItemView_arrowDrawable)) {
            arrowDrawable = typedArray.getDrawable(R.styleable.XItemView_arrowDrawable)
            arrowDrawable!!.callback = this
        }

        // All reads must finish before the typed array is recycled.
        typedArray.recycle()

        // The fields above bypassed the setters, so the paints and cached sizes are computed here
        // once.
        invalidateTitleTextPaintAndMeasurements()
        invalidateContentTextPaintAndMeasurements()
    }

    private fun invalidateTitleTextPaintAndMeasurements() {
        mTitleTextPaint.textSize = mTitleDimension
        mTitleTextPaint.color = mTitleColor
        mTitleTextWidth = mTitleTextPaint.measureText(mTitleString)

        // Ascent is negative. For ascent -40 and descent 10, the height is (40 - 10) / 2 = 15. A
        // baseline at centre + 15 puts the glyph box from centre - 25 to centre + 25, which
        // centres it.
        mTitleTextPaint.fontMetrics.apply {
            // Return the font descent - positive value represents the distance below the baseline(see ascent)
            mTitleTextHeight = (-ascent - descent) / 2
        }
    }

    private fun invalidateContentTextPaintAndMeasurements() {
        mContentTextPaint.textSize = mContentDimension
        mContentTextPaint.color = mContentColor
        mContentTextWidth = mContentTextPaint.measureText(mContentString)

        mContentTextPaint.fontMetrics.apply {
            // Return the font descent - positive value represents the distance below the baseline(see ascent)
            mContentTextHeight = (-ascent - descent) / 2
        }
    }

    /**
     * Only the title size and the title icon decide the wrap_content height; the content text and
     * the arrow are not considered. For example, a title of 42 px, an icon of 48 px and top and
     * bottom padding of 16 give 48 + 32 = 80. EXACTLY returns the spec size, and any other mode
     * returns heightSize, which onMeasure passes as minimumHeight.
     */
    private fun getChildMaxHeight(heightSize: Int, measureHeight: Int): Int {
        //得到模式
        val mode = MeasureSpec.getMode(measureHeight)
        //得到测试的高度
        val childMinHeight = MeasureSpec.getSize(measureHeight)
        return when (mode) {
            MeasureSpec.AT_MOST, MeasureSpec.UNSPECIFIED -> {
                //VIEW是warp_content情况下需要自己测量
                //比较文字的高度和图标高度的高度拿出最大值
                val maxHeight = mTitleDimension.toInt().coerceAtLeast(titleDrawable?.intrinsicHeight ?: 0)
                //返回的高度是最大值加上PaddingTop和PaddingBottom
                maxHeight + (paddingTop + paddingBottom)
            }
            MeasureSpec.EXACTLY -> childMinHeight
            else -> heightSize
        }
    }

    /**
     * The result of super is overwritten. The width is always the spec size, even for
     * wrap_content, and the height comes from getChildMaxHeight.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        invalidateTitleTextPaintAndMeasurements()
        val measureHeight = getChildMaxHeight(minimumHeight, heightMeasureSpec)
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), measureHeight)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        val viewHeight = height - paddingTop - paddingBottom
        // Integer division, so for an odd content height the centre rounds toward the top.
        val centerVertical = paddingTop + viewHeight / 2

        // draw title drawable
        var currentLeft = paddingLeft.toFloat()
        // The icon keeps its intrinsic size and is centred on centerVertical. currentLeft moves to
        // its right edge, and the title starts there plus titleDrawablePadding. For example,
        // paddingLeft 16 and icon width 24 give bounds 16 to 40, and the title starts at 40 +
        // padding. Without an icon, the title starts at paddingLeft.
        titleDrawable?.let { titleDrawable ->
            val iconWidth = titleDrawable.intrinsicWidth
            val iconHalfHeight = titleDrawable.intrinsicHeight / 2
            currentLeft += iconWidth
            titleDrawable.setBounds(
                    paddingLeft,
                    centerVertical - iconHalfHeight,
                    currentLeft.toInt(),
                    centerVertical + iconHalfHeight
            )
            titleDrawable.draw(canvas)
        }

        // draw title string
        canvas.drawText(mTitleString, currentLeft + titleDrawablePadding, centerVertical + mTitleTextHeight, mTitleTextPaint)

        // draw arrow drawable
        var currentRight = width - paddingEnd.toFloat()
        arrowDrawable?.let { arrowDrawable ->
            val iconWidth = arrowDrawable.intrinsicWidth
            val iconHalfHeight = arrowDrawable.intrinsicHeight / 2
            // currentRight becomes the arrow's left edge. For example, width 400, paddingEnd 16
            // and icon width 24 give bounds 360 to 384. The content text then ends at currentRight
            // - arrowDrawablePadding and starts mContentTextWidth further left.
            currentRight -= iconWidth
            arrowDrawable.setBounds(
                    currentRight.toInt(),
                    centerVertical - iconHalfHeight,
                    (currentRight + iconWidth).toInt(),
                    centerVertical + iconHalfHeight
            )
            arrowDrawable.draw(canvas)
        }

        // draw content string
        canvas.drawText(mContentString, currentRight - arrowDrawablePadding - mContentTextWidth, centerVertical + mContentTextHeight, mContentTextPaint)
    }

    /**
     * Passing null clears the listener. Only assignments through contentString or setContentString
     * invoke it.
     */
    fun addTextChangedListener(listener: ((text: String) -> Unit)?) {
        mOnTextChangedListener = listener
    }

}
