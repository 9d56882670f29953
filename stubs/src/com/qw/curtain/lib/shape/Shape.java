// Stand-in for Curtain (com.github.soulqw:Curtain, jitpack only, not served here): the outline of
// a highlighted hole in the guide's dimmed layer.
package com.qw.curtain.lib.shape;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

public interface Shape {
    void drawShape(Canvas canvas, Paint paint, RectF rect);
}
