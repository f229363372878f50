/*
 * Splits a GregorianCalendar into its day, month and year as read at construction.
 */
package com.evvevel.ummalquraa.astronomy.core;

import java.util.GregorianCalendar;

public class DateParts {
    private int day;
    private int month;
    private int year;

    public DateParts(GregorianCalendar date) {
        day = date.get(GregorianCalendar.DAY_OF_MONTH);
        month = date.get(GregorianCalendar.MONTH);
        year = date.get(GregorianCalendar.YEAR);
    }

    public int getDay() {
        return day;
    }

    /**
     * The month is stored zero-based as Calendar gives it, and one is added here, so January
     * returns 1.
     */
    int getMonth() {
        return month + 1;
    }

    public int getYear() {
        return year;
    }
}
