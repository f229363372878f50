package com.evvevel.ummalquraa.core.calendar.hijri;

/**
 * One Umm al-Qura date; the month is zero-based (0 Muharram to 11 Dhu al-Hijjah).
 */
public class HijriDate {
    private final int year;
    private final int month;
    private final int day;

    public HijriDate(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }

    public int getYear() {
        return year;
    }

    public int getMonth() {
        return month;
    }

    public int getDay() {
        return day;
    }

    /**
     * Days in this date's Hijri month (29 or 30): from its first day to the next month's first.
     */
    public int lengthOfMonth() {
        long first = HijriCalendar.toGregorian(year, month, 1).getTime();
        long next = HijriCalendar.toGregorian(year, month + 1, 1).getTime();
        return (int) Math.round((next - first) / 86400000.0);
    }
}
