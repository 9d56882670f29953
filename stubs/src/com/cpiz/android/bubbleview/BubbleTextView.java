// Stand-in for BubbleView's BubbleTextView (com.github.cpiz:BubbleView, jitpack only, not served
// here): a TextView on a filled rounded background (fill colour and corner radius in px). The
// real one can also draw an arrow; the app uses it without one.
package com.cpiz.android.bubbleview;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class BubbleTextView extends AppCompatTextView {
    private final GradientDrawable bubble = new GradientDrawable();
    private int fillColor = 0xFFEEEEEE;

    public BubbleTextView(Context context) {
        this(context, null);
    }

    public BubbleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        bubble.setColor(fillColor);
        bubble.setCornerRadius(4 * getResources().getDisplayMetrics().density);
        setBackground(bubble);
    }

    public void setFillColor(int color) {
        fillColor = color;
        bubble.setColor(color);
        invalidate();
    }

    public void setCornerRadius(float radius) {
        bubble.setCornerRadius(radius);
        invalidate();
    }
}
