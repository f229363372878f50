package com.evvevel.ummalquraa.core.calendar.hijri;

import com.evvevel.ummalquraa.b.CalendarDate;
import com.evvevel.ummalquraa.b.HijriConverter;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

/**
 * Umm al-Qura conversions between java.util.Date and HijriDate, over HijriConverter. Months are
 * zero-based on this side, as spinner positions are; HijriConverter counts them from 1.
 */
public class HijriCalendar {

    /**
     * The Hijri date of the Gregorian day that date falls on in the default time zone.
     */
    public static HijriDate toHijri(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        CalendarDate hijri = HijriConverter.gregorianToIslamic(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH));
        return new HijriDate(hijri.year, hijri.month - 1, hijri.day);
    }

    /**
     * Midnight of the Gregorian day of a Hijri date. Month 12 is the first month of the next year,
     * as normalizeIslamicDate carries it.
     */
    public static Date toGregorian(int year, int month, int day) {
        CalendarDate gregorian = HijriConverter.normalizeIslamicDate(year, month + 1, day);
        return new GregorianCalendar(gregorian.year, gregorian.month - 1, gregorian.day).getTime();
    }
}
