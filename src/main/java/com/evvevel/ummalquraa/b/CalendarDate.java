package com.evvevel.ummalquraa.b;

/** A date-holding object.
 * <ul>
 * <li>month: 1 to 12</li>
 * <li>weekday: 0 for Sunday, 1 for Monday, ...</li>
 * </ul>
 */
public class CalendarDate {
    public int year = 0;
    public int month = 0;
    public int day = 0;
    public int weekday = 0;

    public CalendarDate() {}

    /**
     * Weekday is left at 0 here; the converters set it afterwards.
     */
    public CalendarDate(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }
}
