/*
 * Compares HijriCalendar with java.time's HijrahDate, which also follows Umm al-Qura. Dates cross
 * between java.util.Date and LocalDate at the start of day in the system zone. HijriDate and
 * HijriCalendar months are zero-based, while HijrahDate's are one-based. Each day of Hijri years
 * 1420 to 1450 is converted both ways.
 */
package com.evvevel.ummalquraa.core.calendar.hijri;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.time.LocalDate;
import java.time.ZoneId;
import java.time.chrono.HijrahDate;
import java.time.temporal.ChronoField;
import java.util.Date;

/** Umm al-Qura conversions against java.time's HijrahDate, Hijri 1420 to 1450. */
public class HijriCalendarTest {
    private static LocalDate local(Date date) {
        // Both helpers use the system default zone, so a Date made by date reads back through
        // local as the same LocalDate.
        return date.toInstant().atZone(ZoneId.systemDefault()).toLocalDate();
    }

    private static Date date(LocalDate day) {
        return Date.from(day.atStartOfDay(ZoneId.systemDefault()).toInstant());
    }

    @Test
    public void monthLengthsAndYearCarry() {
        // For each year, month index 12 passed to toGregorian must roll over to the first day of
        // the next year.
        for (int year = 1420; year <= 1450; year++) {
            for (int month = 0; month < 12; month++) {
                // Day 5 is only a date inside the month; lengthOfMonth reports the whole month's
                // length.
                assertEquals(year + "/" + month, HijrahDate.of(year, month + 1, 1).lengthOfMonth(), new HijriDate(year, month, 5).lengthOfMonth());
            }
            // month 12 is the next year's Muharram
            assertEquals(LocalDate.from(HijrahDate.of(year + 1, 1, 1)), local(HijriCalendar.toGregorian(year, 12, 1)));
        }
    }

    @Test(timeout = 10000)
    public void yearsOutsideTheTableConvertBothWays() {
        for (int year : new int[]{1390, 1520}) {
            LocalDate day = LocalDate.from(HijrahDate.of(year, 6, 15));
            HijriDate hijri = HijriCalendar.toHijri(date(day));
            // Month index 5 matches HijrahDate month 6. Year and month must match exactly, the day
            // may be off by up to 2, and the round trip must still give back the same Gregorian
            // day.
            assertEquals(year + "-5", hijri.getYear() + "-" + hijri.getMonth());
            assertEquals(15, hijri.getDay(), 2);
            assertEquals(day, local(HijriCalendar.toGregorian(hijri.getYear(), hijri.getMonth(), hijri.getDay())));
        }
    }

    @Test(timeout = 120000)
    public void everyDayConvertsBothWays() {
        LocalDate end = LocalDate.from(HijrahDate.of(1451, 1, 1));
        // Runs from the first day of 1420 up to, but not including, the first day of 1451; the
        // timeout bounds the whole loop.
        for (LocalDate day = LocalDate.from(HijrahDate.of(1420, 1, 1)); day.isBefore(end); day = day.plusDays(1)) {
            HijrahDate expected = HijrahDate.from(day);
            HijriDate hijri = HijriCalendar.toHijri(date(day));
            int year = expected.get(ChronoField.YEAR), month = expected.get(ChronoField.MONTH_OF_YEAR) - 1;
            int dom = expected.get(ChronoField.DAY_OF_MONTH);
            assertEquals(day.toString(), year + "-" + month + "-" + dom, hijri.getYear() + "-" + hijri.getMonth() + "-" + hijri.getDay());
            assertEquals(day.toString(), day, local(HijriCalendar.toGregorian(year, month, dom)));
        }
    }
}
