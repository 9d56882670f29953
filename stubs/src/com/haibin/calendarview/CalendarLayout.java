// Stand-in for Haibin's CalendarView library (com.haibin:calendarview, not served here): the
// container of a CalendarView and its content. The real one folds the month to a week when the
// content scrolls; here it is a plain vertical layout.
package com.haibin.calendarview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class CalendarLayout extends LinearLayout {
    public CalendarLayout(Context context) {
        this(context, null);
    }

    public CalendarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }
}
