/*
 * Checks the Umm al-Qura prayer calculator against stored times for two cities on five dates, each
 * within 120 seconds. A UTC+3 default time zone is forced before every test and restored after it.
 * Other tests check the fixed gap between indexes 4 and 5 in and out of the fasting month, and the
 * shift under a UTC+5:30 zone. The last one checks TimeOfDay's twelve-hour text.
 */
package com.evvevel.ummalquraa.common.time.prayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.evvevel.ummalquraa.astronomy.core.Coordinates;
import com.evvevel.ummalquraa.b.TimeOfDay;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.util.GregorianCalendar;
import java.util.TimeZone;

public class PrayerCalculatorTest {
    /**
     * Month and day pairs with one-based months; check subtracts 1 for GregorianCalendar's
     * zero-based month.
     */
    private static final int[][] DATES = {{1, 1}, {3, 21}, {6, 21}, {9, 23}, {12, 21}};

    /** 2026 reference times in seconds after midnight at UTC+3, from the NOAA solar formulas. */
    private static final int[][] MAKKAH = {
        {20224, 25111, 44653, 55737, 64198, 69598},
        {18475, 23042, 44872, 57162, 66721, 72121},
        {15075, 20358, 44550, 56541, 68742, 74142},
        {17614, 22183, 43987, 56269, 65774, 71174},
        {19926, 24829, 44323, 55366, 63817, 69217}};
    /**
     * Laid out like MAKKAH: one row per DATES entry, and six times per row in getPrayer index
     * order.
     */
    private static final int[][] RIYADH = {
        {18855, 23863, 43008, 53766, 62158, 67558},
        {16706, 21390, 43228, 55607, 65088, 70488},
        {12789, 18295, 42906, 54967, 67517, 72917},
        {15846, 20534, 42344, 54704, 64133, 69533},
        {18565, 23590, 42679, 53385, 61767, 67167}};

    private TimeZone savedZone;

    @Before
    public void setUp() {
        savedZone = TimeZone.getDefault();
        // The results depend on the JVM default zone, so it is pinned here and restored in
        // tearDown so other tests in the same JVM see the original zone.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Riyadh"));
    }

    @After
    public void tearDown() {
        TimeZone.setDefault(savedZone);
    }

    private static int seconds(TimeOfDay t) {
        // Seconds after midnight; for example 05:37:04 gives 5*3600 + 37*60 + 4 = 20224.
        return t.getHour() * 3600 + t.getMinute() * 60 + t.getSecond();
    }

    private static void check(double latitude, double longitude, int[][] expected) {
        PrayerCalculator calculator = new PrayerCalculator(
                new Coordinates(latitude, longitude), CalculationMethod.UMM_AL_QURA);
        for (int d = 0; d < DATES.length; d++) {
            DayPrayers day = calculator.calculate(
                    new GregorianCalendar(2026, DATES[d][0] - 1, DATES[d][1], 12, 0).getTime());
            for (int i = 0; i < 6; i++) {
                int diff = Math.abs(seconds(day.getPrayer(i)) - expected[d][i]);
                assertTrue("date " + d + " prayer " + i + " off by " + diff + " s", diff <= 120);
            }
            // This gap must be exactly 5400 s with no tolerance, as in the tables, where 69598 -
            // 64198 = 5400.
            assertEquals(90 * 60, seconds(day.getPrayer(5)) - seconds(day.getPrayer(4)));
        }
    }

    @Test
    public void makkahMatchesReference() {
        check(21.4225, 39.8262, MAKKAH);
    }

    @Test
    public void riyadhMatchesReference() {
        check(24.7136, 46.6753, RIYADH);
    }

    @Test
    public void halfHourZoneShiftsTimesByItsWholeOffset() {
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Kolkata"));
        DayPrayers day = new PrayerCalculator(new Coordinates(21.4225, 39.8262), CalculationMethod.UMM_AL_QURA)
                .calculate(new GregorianCalendar(2026, 0, 1, 12, 0).getTime());
        // UTC+5:30 is two and a half hours ahead of the reference's UTC+3
        assertEquals(MAKKAH[0][2] + 9000, seconds(day.getPrayer(2)), 120);
    }

    @Test
    public void ishaIsTwoHoursAfterMaghribInRamadan() {
        PrayerCalculator calculator = new PrayerCalculator(new Coordinates(24.7136, 46.6753), CalculationMethod.UMM_AL_QURA);
        // 1 Ramadan 1446 is 1 March 2025
        DayPrayers ramadan = calculator.calculate(new GregorianCalendar(2025, 2, 1, 12, 0).getTime());
        DayPrayers dayBefore = calculator.calculate(new GregorianCalendar(2025, 1, 28, 12, 0).getTime());
        // On the first day of the fasting month the gap is 7200 s, while on the day before it is
        // still 5400 s.
        assertEquals(120 * 60, seconds(ramadan.getPrayer(5)) - seconds(ramadan.getPrayer(4)));
        assertEquals(90 * 60, seconds(dayBefore.getPrayer(5)) - seconds(dayBefore.getPrayer(4)));
    }

    @Test
    public void hourTextUsesTwelveHourClock() {
        // Hours 13 to 23 drop by 12, 12 stays 12, and 0 shows as 12.
        assertEquals("5", new TimeOfDay("fajr", 5, 0, 0).getHourText());
        assertEquals("3", new TimeOfDay("asr", 15, 0, 0).getHourText());
        assertEquals("12", new TimeOfDay("dhuhr", 12, 0, 0).getHourText());
        assertEquals("12", new TimeOfDay("", 0, 0, 0).getHourText());
    }
}
