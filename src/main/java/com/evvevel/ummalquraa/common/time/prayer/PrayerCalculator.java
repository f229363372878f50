package com.evvevel.ummalquraa.common.time.prayer;

import com.evvevel.ummalquraa.astronomy.core.AngleUtils;
import com.evvevel.ummalquraa.astronomy.core.Coordinates;
import com.evvevel.ummalquraa.astronomy.core.DateParts;
import com.evvevel.ummalquraa.b.HijriConverter;
import com.evvevel.ummalquraa.b.TimeOfDay;
import com.evvevel.ummalquraa.core.calendar.hijri.HijriCalendar;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

/**
 * Computes a day's prayer times from a low-precision solar model (accurate to about a minute
 * between 1950 and 2050). Times are in the Coordinates' time zone.
 */
public class PrayerCalculator {
    private static final String[] NAMES = {"fajr", "sunrise", "dhuhr", "asr", "maghrib", "isha"};
    private static final double FAJR_ANGLE = 18.5;
    /** Depression of the sun's centre when its upper edge meets the horizon, refraction included. */
    private static final double SUNSET_ANGLE = 0.833;
    private static final int ISHA_DELAY_SECONDS = 90 * 60;
    private static final int RAMADAN_ISHA_DELAY_SECONDS = 120 * 60;
    /** Ramadan's zero-based month in HijriDate. */
    private static final int RAMADAN = 8;

    private final Coordinates coordinates;
    private double julianDay;

    /**
     * UMM_AL_QURA is the only method, so method is accepted but not otherwise used.
     */
    public PrayerCalculator(Coordinates coordinates, CalculationMethod method) {
        this.coordinates = coordinates;
    }

    /**
     * The day is the date's calendar day in the device's default time zone. Isha is 90 minutes
     * after maghrib, 120 when that day is in Ramadan.
     */
    public DayPrayers calculate(Date date) {
        GregorianCalendar calendar = new GregorianCalendar();
        calendar.setTime(date);
        DateParts parts = new DateParts(calendar);
        // DateParts.getMonth() is not visible from this package, so the month is read directly.
        julianDay = HijriConverter.julianDayFromGregorian(parts.getYear(), calendar.get(Calendar.MONTH) + 1, parts.getDay());

        // Rough local hours to start from, each refined twice on its own result.
        double[] t = {5, 6, 12, 13, 18};
        for (int pass = 0; pass < 2; pass++) {
            t[0] = sunAngleTime(FAJR_ANGLE, t[0], true);
            t[1] = sunAngleTime(SUNSET_ANGLE, t[1], true);
            t[2] = transit(t[2]);
            t[3] = asrTime(t[3]);
            t[4] = sunAngleTime(SUNSET_ANGLE, t[4], false);
        }

        TimeOfDay[] prayers = new TimeOfDay[6];
        int[] seconds = new int[6];
        for (int i = 0; i < 5; i++)
            seconds[i] = (int) Math.round(t[i] * 3600);
        boolean ramadan = HijriCalendar.toHijri(date).getMonth() == RAMADAN;
        seconds[5] = seconds[4] + (ramadan ? RAMADAN_ISHA_DELAY_SECONDS : ISHA_DELAY_SECONDS);
        for (int i = 0; i < 6; i++) {
            int s = ((seconds[i] % 86400) + 86400) % 86400;
            prayers[i] = new TimeOfDay(NAMES[i], s / 3600, s / 60 % 60, s % 60);
        }
        return new DayPrayers(prayers);
    }

    /**
     * The sun's declination in degrees and the equation of time in hours at the given local
     * hour of the day.
     */
    private double[] sunPosition(double localHour) {
        double d = julianDay + (localHour - coordinates.getTimeZone()) / 24 - 2451545.0;
        double meanAnomaly = AngleUtils.toRadians(357.529 + 0.98560028 * d);
        double meanLongitude = 280.459 + 0.98564736 * d;
        double center = 1.915 * Math.sin(meanAnomaly) + 0.020 * Math.sin(2 * meanAnomaly);
        double longitude = AngleUtils.toRadians(meanLongitude + center);
        double obliquity = AngleUtils.toRadians(23.439 - 0.00000036 * d);

        double declination = Math.asin(Math.sin(obliquity) * Math.sin(longitude));
        double rightAscension = AngleUtils.toDegrees(
                Math.atan2(Math.cos(obliquity) * Math.sin(longitude), Math.cos(longitude)));
        double equation = meanLongitude - rightAscension;
        equation = equation - 360 * Math.floor(equation / 360 + 0.5);
        return new double[] {AngleUtils.toDegrees(declination), equation / 15};
    }

    /** Local hour of solar noon near the given hour. */
    private double transit(double localHour) {
        double equation = sunPosition(localHour)[1];
        return 12 - equation - coordinates.getLongitude() / 15 + coordinates.getTimeZone();
    }

    /**
     * Local hour, near the given one, when the sun's centre is the given number of degrees below
     * the horizon (negative for above), before noon if morning. Where the sun never reaches that
     * angle the time falls back to solar midnight or noon.
     */
    private double sunAngleTime(double angle, double localHour, boolean morning) {
        double declination = AngleUtils.toRadians(sunPosition(localHour)[0]);
        double latitude = AngleUtils.toRadians(coordinates.getLatitude());
        double cosHour = (-Math.sin(AngleUtils.toRadians(angle)) - Math.sin(declination) * Math.sin(latitude))
                / (Math.cos(declination) * Math.cos(latitude));
        double hours = AngleUtils.toDegrees(Math.acos(Math.max(-1, Math.min(1, cosHour)))) / 15;
        double noon = transit(localHour);
        return morning ? noon - hours : noon + hours;
    }

    /** Shafi'i asr: an object's shadow equals its length plus its noon shadow. */
    private double asrTime(double localHour) {
        double declination = sunPosition(localHour)[0];
        double noonShadow = Math.tan(AngleUtils.toRadians(Math.abs(coordinates.getLatitude() - declination)));
        double altitude = AngleUtils.toDegrees(Math.atan(1 / (1 + noonShadow)));
        return sunAngleTime(-altitude, localHour, false);
    }
}
