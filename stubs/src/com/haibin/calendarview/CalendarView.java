// Stand-in for Haibin's CalendarView (com.haibin:calendarview, not served here): a month grid
// (weeks start on Sunday) that keeps a selected day. Tapping a day selects it and reports
// onCalendarSelect(day, true), or onCalendarOutOfRange for a day outside setRange.
// scrollToPre/scrollToNext show the previous/next month within the range, select its first day
// (today in the current month) and report onCalendarSelect(day, false) and onMonthChange;
// scrollToCurrent shows and selects today the same way. Days given to setSchemeDate are marked.
// getCurYear/Month/Day are today's date, as in the library.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

/**
 * Months change only through scrollToPre, scrollToNext and scrollToCurrent: unlike the library's
 * paged month view, there is no swiping and no week view.
 */
public class CalendarView extends LinearLayout {

    public interface OnCalendarSelectListener {
        void onCalendarOutOfRange(Calendar calendar);

        void onCalendarSelect(Calendar calendar, boolean isClick);
    }

    public interface OnMonthChangeListener {
        void onMonthChange(int year, int month);
    }

    private static final int SELECTED_COLOR = 0xFF2F7CF6;
    private static final int SCHEME_COLOR = 0xFFFF8A00;
    private static final int OUT_OF_RANGE_COLOR = 0xFFBBBBBB;

    private final TextView[] cells = new TextView[42];
    private final Calendar today = new Calendar();
    private Calendar selected;
    private int showYear;
    private int showMonth;
    private int minKey = 19710101;
    private int maxKey = 20551231;
    private Map<String, Calendar> schemes = new HashMap<>();
    private OnCalendarSelectListener onCalendarSelectListener;
    private OnMonthChangeListener onMonthChangeListener;

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        java.util.Calendar now = java.util.Calendar.getInstance();
        today.setYear(now.get(java.util.Calendar.YEAR));
        today.setMonth(now.get(java.util.Calendar.MONTH) + 1);
        today.setDay(now.get(java.util.Calendar.DAY_OF_MONTH));
        selected = copy(today);
        showYear = today.getYear();
        showMonth = today.getMonth();

        LinearLayout week = new LinearLayout(context);
        for (String name : new String[]{"日", "一", "二", "三", "四", "五", "六"}) {
            TextView label = cell(context);
            label.setText(name);
            week.addView(label, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        }
        addView(week);
        int height = (int) (40 * getResources().getDisplayMetrics().density);
        for (int row = 0; row < 6; row++) {
            LinearLayout line = new LinearLayout(context);
            for (int col = 0; col < 7; col++) {
                TextView day = cell(context);
                day.setOnClickListener(v -> {
                    Calendar c = (Calendar) v.getTag();
                    if (c == null) return;
                    if (!isInRange(c)) {
                        if (onCalendarSelectListener != null) onCalendarSelectListener.onCalendarOutOfRange(c);
                        return;
                    }
                    selected = c;
                    render();
                    if (onCalendarSelectListener != null) onCalendarSelectListener.onCalendarSelect(c, true);
                });
                cells[row * 7 + col] = day;
                line.addView(day, new LayoutParams(0, height, 1f));
            }
            addView(line);
        }
        render();
    }

    private static TextView cell(Context context) {
        TextView view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        return view;
    }

    private static Calendar copy(Calendar c) {
        return of(c.getYear(), c.getMonth(), c.getDay());
    }

    private static Calendar of(int year, int month, int day) {
        Calendar c = new Calendar();
        c.setYear(year);
        c.setMonth(month);
        c.setDay(day);
        return c;
    }

    private static int daysInMonth(int year, int month) {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, 1);
        return c.getActualMaximum(java.util.Calendar.DAY_OF_MONTH);
    }

    private boolean isInRange(Calendar c) {
        return c.key() >= minKey && c.key() <= maxKey;
    }

    private void render() {
        java.util.Calendar first = java.util.Calendar.getInstance();
        first.clear();
        first.set(showYear, showMonth - 1, 1);
        int offset = first.get(java.util.Calendar.DAY_OF_WEEK) - 1;
        int days = daysInMonth(showYear, showMonth);
        for (int i = 0; i < cells.length; i++) {
            TextView view = cells[i];
            int day = i - offset + 1;
            // Days of the neighbouring months are left blank and cannot be tapped here, while the
            // library's default mode fills the leading and trailing cells with them.
            if (day < 1 || day > days) {
                view.setText("");
                view.setTag(null);
                view.setBackgroundColor(Color.TRANSPARENT);
                continue;
            }
            Calendar c = of(showYear, showMonth, day);
            view.setTag(c);
            view.setText(String.valueOf(day));
            boolean isSelected = c.equals(selected);
            view.setBackgroundColor(isSelected ? SELECTED_COLOR : Color.TRANSPARENT);
            view.setTextColor(isSelected ? Color.WHITE
                    : schemes.containsKey(c.toString()) ? SCHEME_COLOR
                    : isInRange(c) ? Color.BLACK : OUT_OF_RANGE_COLOR);
            view.setTypeface(null, c.equals(today) || schemes.containsKey(c.toString()) ? Typeface.BOLD : Typeface.NORMAL);
        }
    }

    /** Shows the month and selects its first day (today in the current month) within the range. */
    private void moveTo(int year, int month, boolean forceSelectCallback) {
        boolean monthChanged = year != showYear || month != showMonth;
        Calendar target = year == today.getYear() && month == today.getMonth() ? copy(today) : of(year, month, 1);
        if (target.key() < minKey) target = of(minKey / 10000, minKey / 100 % 100, minKey % 100);
        if (target.key() > maxKey) target = of(maxKey / 10000, maxKey / 100 % 100, maxKey % 100);
        showYear = year;
        showMonth = month;
        selected = target;
        render();
        if ((monthChanged || forceSelectCallback) && onCalendarSelectListener != null) {
            onCalendarSelectListener.onCalendarSelect(selected, false);
        }
        if (monthChanged && onMonthChangeListener != null) {
            onMonthChangeListener.onMonthChange(year, month);
        }
    }

    public int getCurYear() {
        return today.getYear();
    }

    public int getCurMonth() {
        return today.getMonth();
    }

    public Calendar getSelectedCalendar() {
        return selected;
    }

    /**
     * smoothScroll is ignored and the month is redrawn at once, whereas the library animates the
     * page change when it is true.
     */
    public void scrollToPre(boolean smoothScroll) {
        int year = showMonth == 1 ? showYear - 1 : showYear;
        int month = showMonth == 1 ? 12 : showMonth - 1;
        if (year * 100 + month >= minKey / 100) {
            moveTo(year, month, false);
        }
    }

    /**
     * smoothScroll is ignored here as well, with no animated page change.
     */
    public void scrollToNext(boolean smoothScroll) {
        int year = showMonth == 12 ? showYear + 1 : showYear;
        int month = showMonth == 12 ? 1 : showMonth + 1;
        if (year * 100 + month <= maxKey / 100) {
            moveTo(year, month, false);
        }
    }

    public void scrollToCurrent() {
        if (isInRange(today)) {
            moveTo(today.getYear(), today.getMonth(), true);
        }
    }

    public void setRange(int minYear, int minYearMonth, int minYearDay, int maxYear, int maxYearMonth, int maxYearDay) {
        minKey = minYear * 10000 + minYearMonth * 100 + minYearDay;
        maxKey = maxYear * 10000 + maxYearMonth * 100 + maxYearDay;
        render();
    }

    /**
     * Only the map's keys are used: each listed day gets one fixed colour and bold text, while the
     * library draws each value's own scheme in its month view.
     */
    public void setSchemeDate(Map<String, Calendar> schemeDates) {
        schemes = schemeDates == null ? new HashMap<>() : new HashMap<>(schemeDates);
        render();
    }

    public void setOnCalendarSelectListener(OnCalendarSelectListener listener) {
        onCalendarSelectListener = listener;
    }

    public void setOnMonthChangeListener(OnMonthChangeListener listener) {
        onMonthChangeListener = listener;
    }
}
