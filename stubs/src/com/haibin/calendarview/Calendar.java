// Stand-in for Haibin's CalendarView library (com.haibin:calendarview, not served here): one
// day, months counted from 1. toString() is the library's "yyyyMMdd" key used for scheme dates.
package com.haibin.calendarview;

import java.io.Serializable;

public class Calendar implements Serializable {
    private int year;
    private int month;
    private int day;

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    /** Local midnight of this day. */
    public long getTimeInMillis() {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, day);
        return c.getTimeInMillis();
    }

    int key() {
        return year * 10000 + month * 100 + day;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Calendar && ((Calendar) o).key() == key();
    }

    @Override
    public int hashCode() {
        return key();
    }

    @Override
    public String toString() {
        return year + "" + (month < 10 ? "0" + month : month) + (day < 10 ? "0" + day : day);
    }
}
