package com.evvevel.ummalquraa.b;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.widget.Toast;

import com.evvevel.ummalquraa.R;

/**
 * Display names from the string arrays, the 13 preset cities, the device location, mirrored
 * positions for right-to-left layouts, and short messages.
 */
public class CalendarNames {
    /**
     * Latitude and longitude of the preset cities, in the order of R.array.spinner_cities after its
     * prompt: Makkah, Madinah, Riyadh, Dammam, Buraydah, Abha, Tabuk, Hail, Arar, Jazan, Najran,
     * Al Bahah, Sakaka.
     */
    private static final double[][] cities = {
            {21.4225, 39.8262}, {24.4672, 39.6111}, {24.7136, 46.6753}, {26.4207, 50.0888},
            {26.3592, 43.9818}, {18.2164, 42.5053}, {28.3838, 36.5550}, {27.5114, 41.7208},
            {30.9753, 41.0381}, {16.8892, 42.5511}, {17.5656, 44.2289}, {20.0129, 41.4677},
            {29.9697, 40.2064}
    };

    private static String name(Context context, int arrayId, int index) {
        return context.getResources().getStringArray(arrayId)[index];
    }

    /** Hijri month name, month 1 to 12. */
    public static String hijriMonthName(Context context, int month) {
        return name(context, R.array.hijri_months, month - 1);
    }

    /** Gregorian month name, month 1 to 12. */
    public static String gregorianMonthName(Context context, int month) {
        return name(context, R.array.gregorian_months, month - 1);
    }

    /** Weekday name for Calendar.DAY_OF_WEEK, 1 Sunday to 7 Saturday. */
    public static String weekdayName(Context context, int dayOfWeek) {
        return name(context, R.array.weekdays, dayOfWeek - 1);
    }

    /** Solar Hijri month name, month 1 to 12 as HijriConverter.gregorianToSolarHijri gives it. */
    public static String shamsiMonthName(Context context, int month) {
        return name(context, R.array.shamsi_months, month - 1);
    }

    /** Star season name, season 1 to 28 as HijriConverter.getSeasonInfo gives it. */
    public static String starSeasonName(Context context, int season) {
        return name(context, R.array.star_seasons, season - 1);
    }

    /** Farmer season name, season 1 to 12 as HijriConverter.getSeasonInfo gives it. */
    public static String farmerSeasonName(Context context, int season) {
        return name(context, R.array.farmer_seasons, season - 1);
    }

    /** Prayer name: 0 fajr, 1 sunrise, 2 dhuhr, 3 asr, 4 maghrib, 5 isha. */
    public static String prayerName(Context context, int prayer) {
        return name(context, R.array.prayers, prayer);
    }

    /** Name of preset city 0 to 12; the spinner's entry 0 is its prompt. */
    public static String cityName(Context context, int city) {
        return name(context, R.array.spinner_cities, city + 1);
    }

    public static double cityLatitude(int city) {
        return cities[city][0];
    }

    public static double cityLongitude(int city) {
        return cities[city][1];
    }

    /**
     * The device's newest last known location as {latitude, longitude}, or {0, 0} when it has none
     * or location is not permitted.
     */
    public static double[] getLocation(Context context) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location best = null;
        for (String provider : manager.getProviders(true)) {
            try {
                Location location = manager.getLastKnownLocation(provider);
                if (location != null && (best == null || location.getTime() > best.getTime())) {
                    best = location;
                }
            } catch (SecurityException e) {
                // not permitted: this provider gives nothing
            }
        }
        if (best == null) {
            return new double[]{0, 0};
        }
        return new double[]{best.getLatitude(), best.getLongitude()};
    }

    /** The same position counted from the other end of count positions. */
    public static int mirrorIndex(int position, int count) {
        return count - 1 - position;
    }

    public static void showMessage(Context context, int resId) {
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
    }
}
