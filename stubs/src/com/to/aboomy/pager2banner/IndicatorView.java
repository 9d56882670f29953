// Stand-in for pager2banner's IndicatorView (io.github.zguop:pager2banner, not served here): a
// row of dots under a Banner, the selected one drawn wider (radius x selected ratio).
package com.to.aboomy.pager2banner;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class IndicatorView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private int indicatorColor = 0x88FFFFFF;
    private int selectorColor = 0xFFFFFFFF;
    private float radius;
    private float selectedRadius;
    private float selectedRatio = 1f;
    private float spacing;
    private int count;
    private int selected;

    public IndicatorView(Context context) {
        this(context, null);
    }

    public IndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
        radius = 3.5f * density;
        selectedRadius = radius;
        spacing = 10 * density;
    }

    public IndicatorView setIndicatorColor(int color) {
        indicatorColor = color;
        invalidate();
        return this;
    }

    public IndicatorView setIndicatorSelectorColor(int color) {
        selectorColor = color;
        invalidate();
        return this;
    }

    public IndicatorView setIndicatorSelectedRatio(float ratio) {
        selectedRatio = ratio;
        requestLayout();
        return this;
    }

    /** In dp, as in the library. */
    public IndicatorView setIndicatorRadius(float radiusDp) {
        radius = radiusDp * density;
        requestLayout();
        return this;
    }

    /** In dp, as in the library. */
    public IndicatorView setIndicatorSpacing(float spacingDp) {
        spacing = spacingDp * density;
        requestLayout();
        return this;
    }

    /** In dp, as in the library. */
    public IndicatorView setIndicatorSelectedRadius(float radiusDp) {
        selectedRadius = radiusDp * density;
        invalidate();
        return this;
    }

    void setCount(int count) {
        this.count = count;
        requestLayout();
        invalidate();
    }

    void setSelectedPosition(int position) {
        selected = position;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float width = count <= 0 ? 0 : (count - 1) * (2 * radius + spacing) + 2 * radius * selectedRatio;
        setMeasuredDimension((int) Math.ceil(width), (int) Math.ceil(2 * radius + 2 * density));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float x = 0;
        float cy = getHeight() / 2f;
        for (int i = 0; i < count; i++) {
            boolean isSelected = i == selected;
            float w = isSelected ? 2 * radius * selectedRatio : 2 * radius;
            paint.setColor(isSelected ? selectorColor : indicatorColor);
            float r = isSelected ? selectedRadius : radius;
            canvas.drawRoundRect(new RectF(x, cy - radius, x + w, cy + radius), r, r, paint);
            x += w + spacing;
        }
    }
}
