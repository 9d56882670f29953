// Stand-in for Curtain (jitpack only, not served here): a rounded-rectangle hole. The app calls
// it with an int and with a float radius (px), so both constructors exist.
package com.qw.curtain.lib.shape;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

public class RoundShape implements Shape {
    private final float radius;

    public RoundShape(float radius) {
        this.radius = radius;
    }

    public RoundShape(int radius) {
        this((float) radius);
    }

    @Override
    public void drawShape(Canvas canvas, Paint paint, RectF rect) {
        canvas.drawRoundRect(rect, radius, radius, paint);
    }
}
