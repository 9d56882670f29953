// Stand-in for sectorprogressview's ColorfulRingProgressView (com.timqi.sectorprogressview, not
// served here): a ring whose arc, from the top clockwise, covers the percent (0 to 100) set.
package com.timqi.sectorprogressview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class ColorfulRingProgressView extends View {
    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float percent;

    public ColorfulRingProgressView(Context context) {
        this(context, null);
    }

    public ColorfulRingProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Stroke width and colours are fixed here, and attrs only reaches View. The library view
        // reads its ring attributes, such as colours and stroke width, from the layout.
        float stroke = 8 * getResources().getDisplayMetrics().density;
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeWidth(stroke);
        trackPaint.setColor(0xFFE6E6E6);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(stroke);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setColor(0xFF2F7CF6);
    }

    public void setPercent(float percent) {
        this.percent = Math.max(0f, Math.min(100f, percent));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float half = trackPaint.getStrokeWidth() / 2;
        RectF oval = new RectF(getPaddingLeft() + half, getPaddingTop() + half,
                getWidth() - getPaddingRight() - half, getHeight() - getPaddingBottom() - half);
        canvas.drawArc(oval, 0, 360, false, trackPaint);
        canvas.drawArc(oval, -90, 360 * percent / 100f, false, progressPaint);
    }
}
