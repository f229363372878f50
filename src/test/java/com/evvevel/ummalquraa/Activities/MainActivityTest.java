/*
 * Robolectric tests of the main screen. Each test saves a location index, opens MainActivity,
 * finds a page fragment through the support fragment manager and compares its texts with values
 * worked out separately. These come from java.time's HijrahDate for Hijri dates, PrayerCalculator
 * for the six times, and tables of start days for the solar month, solar year and farmer season.
 * Expected values follow the current date and clock, except in the converter test, which converts
 * fixed dates; the menu test checks the activity each item starts.
 */
package com.evvevel.ummalquraa.Activities;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.location.Location;
import android.location.LocationManager;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.evvevel.ummalquraa.Activities.NavActivities.AboutUmmalqura;
import com.evvevel.ummalquraa.Activities.NavActivities.FarmersCalendar;
import com.evvevel.ummalquraa.Activities.NavActivities.PrayerTimes;
import com.evvevel.ummalquraa.Activities.NavActivities.QiblaDirection;
import com.evvevel.ummalquraa.Activities.NavActivities.RasdAhela;
import com.evvevel.ummalquraa.Activities.NavActivities.UmmalquraCalendar;
import com.evvevel.ummalquraa.R;
import com.evvevel.ummalquraa.astronomy.core.Coordinates;
import com.evvevel.ummalquraa.b.TimeOfDay;
import com.evvevel.ummalquraa.common.time.prayer.CalculationMethod;
import com.evvevel.ummalquraa.common.time.prayer.DayPrayers;
import com.evvevel.ummalquraa.common.time.prayer.PrayerCalculator;
import com.evvevel.ummalquraa.converter.CitiesFragment;
import com.evvevel.ummalquraa.converter.PrayerTimesFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.time.LocalDate;
import java.time.chrono.HijrahDate;
import java.time.temporal.ChronoField;
import java.util.Calendar;
import java.util.Date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The main screen: the prayer page (job 3), the cities page (job 4), the prayer page's date
 * converter (job 5) and the menu (job 18).
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * The index is committed before the activity is created, so the pages can read it at startup;
     * idling the looper then runs tasks already posted while the pages were set up.
     */
    private static MainActivity open(int location) {
        RuntimeEnvironment.getApplication().getSharedPreferences("location", Context.MODE_PRIVATE)
                .edit().putInt("location", location).commit();
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        ShadowLooper.idleMainLooper();
        return main;
    }

    /**
     * Returns the first attached fragment of the type, and fails with a named AssertionError
     * instead of a null pointer when the page is not there.
     */
    private static <T extends Fragment> T page(MainActivity main, Class<T> type) {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        throw new AssertionError(type.getSimpleName() + " not shown");
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Expected times for today at the given point, computed directly with the calculator.
     */
    private static DayPrayers today(double latitude, double longitude) {
        return new PrayerCalculator(new Coordinates(latitude, longitude), CalculationMethod.UMM_AL_QURA).calculate(new Date());
    }

    /**
     * Only hour and minute are compared; seconds are dropped.
     */
    private static String hhmm(TimeOfDay time) {
        return time.formatHour() + ":" + time.formatMinute();
    }

    private static final int[] timeIds = {R.id.fajr, R.id.sunrise, R.id.zuhr, R.id.asr, R.id.maghrib, R.id.isha};
    private static final int[] containerIds = {R.id.fajr_container, R.id.sunrise_container, R.id.zuhr_container, R.id.asr_container, R.id.maghrib_container, R.id.isha_container};

    /** Gregorian month and day on which each solar month (Hamal 1 on 21 March) and farmer season starts. */
    private static final int[][] SOLAR_MONTHS = {{1, 21, 11}, {2, 20, 12}, {3, 21, 1}, {4, 21, 2}, {5, 22, 3}, {6, 22, 4}, {7, 23, 5}, {8, 23, 6}, {9, 23, 7}, {10, 23, 8}, {11, 22, 9}, {12, 22, 10}};
    /**
     * Rows are {month, day, season}; season 12 starts on 24 January and season 1 on 16 March, and
     * the rows must stay in date order because since keeps the last match.
     */
    private static final int[][] FARMER_SEASONS = {{1, 24, 12}, {3, 16, 1}, {4, 25, 2}, {5, 21, 3}, {7, 1, 4}, {7, 27, 5}, {8, 22, 6}, {9, 30, 7}, {10, 12, 8}, {11, 7, 9}, {11, 20, 10}, {12, 2, 11}};

    /** The number of the last start on or before the day, or first when the year's first start is still ahead. */
    private static int since(int[][] starts, Calendar day, int first) {
        // Worked case with SOLAR_MONTHS: on 10 January no row has started, so first, 10, is
        // returned; on 25 January the row {1, 21, 11} matches and later rows do not, giving 11.
        int found = first;
        for (int[] start : starts) {
            // && binds tighter than ||, so a start counts if its month is earlier, or if it is the
            // same month with its day already reached.
            if (start[0] < day.get(Calendar.MONTH) + 1 || start[0] == day.get(Calendar.MONTH) + 1 && start[1] <= day.get(Calendar.DAY_OF_MONTH)) {
                found = start[2];
            }
        }
        return found;
    }

    @Test
    public void prayerPageShowsTodayForTheSavedCity() {
        // Index 2 is the third preset city, Riyadh, whose coordinates are used for the expected
        // times below.
        MainActivity main = open(2);
        View page = page(main, PrayerTimesFragment.class).getView();
        assertEquals("Riyadh", text(page, R.id.location));

        // java.time's Umm al-Qura chronology checks the app's converter separately; its
        // MONTH_OF_YEAR is 1-based, hence the -1 into the name array.
        HijrahDate hijri = HijrahDate.from(LocalDate.now());
        assertEquals(hijri.get(ChronoField.DAY_OF_MONTH) + " " + main.getResources().getStringArray(R.array.hijri_months)[hijri.get(ChronoField.MONTH_OF_YEAR) - 1] + " " + hijri.get(ChronoField.YEAR), text(page, R.id.hijri_date));
        Calendar now = Calendar.getInstance();
        assertEquals(main.getResources().getStringArray(R.array.weekdays)[now.get(Calendar.DAY_OF_WEEK) - 1], text(page, R.id.today));
        // since gives 1 to 12, with 1 to 20 January falling back to 10; the -1 turns it into an
        // array index.
        assertEquals(main.getResources().getStringArray(R.array.shamsi_months)[since(SOLAR_MONTHS, now, 10) - 1], text(page, R.id.line2_1_2));
        // Solar year is the Gregorian year minus 621 from 21 March and minus 622 before it, so 10
        // March 2025 gives 1403 and 21 March 2025 gives 1404.
        assertEquals(String.valueOf(now.get(Calendar.YEAR) - since(new int[][] {{3, 21, 621}}, now, 622)), text(page, R.id.line2_2_1));
        // The farmer season falls back to 11 for 1 to 23 January, before the year's first listed
        // start.
        assertEquals(main.getResources().getStringArray(R.array.farmer_seasons)[since(FARMER_SEASONS, now, 11) - 1], text(page, R.id.line2_4_2));

        DayPrayers prayers = today(24.7136, 46.6753);
        // next becomes the index of the first time later than now today, and stays -1 once all six
        // have passed.
        int next = -1;
        for (int i = 0; i < 6; i++) {
            TimeOfDay time = prayers.getPrayer(i);
            assertEquals(hhmm(time), text(page, timeIds[i]));
            Calendar at = Calendar.getInstance();
            at.set(Calendar.HOUR_OF_DAY, time.getHour());
            at.set(Calendar.MINUTE, time.getMinute());
            at.set(Calendar.SECOND, time.getSecond());
            // The times are in day order, so the first later one is the next prayer; next < 0
            // keeps it from being overwritten.
            if (next < 0 && at.after(now)) {
                next = i;
            }
        }
        assertNotNull(page.findViewById(R.id.background).getBackground());
        // With all six times passed, the test checks no next prayer, highlight or countdown.
        if (next >= 0) {
            assertEquals(main.getResources().getStringArray(R.array.prayers)[next], text(page, R.id.next_prayer));
            // The container's background must be a ColorDrawable, or the cast fails the test.
            int highlight = ((ColorDrawable) page.findViewById(containerIds[next]).getBackground()).getColor();
            assertEquals(main.getResources().getColor(R.color.primary_light), highlight);
            // Running the looper one second on lets any countdown update posted for that second
            // run before its HH:MM:SS form is checked.
            ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
            assertTrue(text(page, R.id.remaining_time).matches("\\d\\d:\\d\\d:\\d\\d"));
        }
    }

    @Test
    public void prayerPageUsesTheDeviceLocationForIndex13() {
        // A GPS fix at the Makkah coordinates, stamped now so it is the newest, together with
        // granted location permissions, lets CalendarNames.getLocation return it instead of {0,
        // 0}.
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(21.4225);
        here.setLongitude(39.8262);
        here.setTime(System.currentTimeMillis());
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION);

        // Index 13 means the device location, as in Settings; fajr must match the calculator at
        // the shadowed fix.
        View page = page(open(13), PrayerTimesFragment.class).getView();
        assertEquals("My location", text(page, R.id.location));
        assertEquals(hhmm(today(21.4225, 39.8262).getPrayer(0)), text(page, R.id.fajr));
    }

    @Test
    public void citiesPageListsThe13Cities() {
        MainActivity main = open(0);
        View page = page(main, CitiesFragment.class).getView();
        Calendar now = Calendar.getInstance();
        assertEquals(String.valueOf(now.get(Calendar.DAY_OF_MONTH)), text(page, R.id.g_day));
        assertEquals(String.valueOf(HijrahDate.from(LocalDate.now()).get(ChronoField.YEAR)), text(page, R.id.h_year));

        ListView list = page.findViewById(R.id.list);
        ListAdapter adapter = list.getAdapter();
        // There is one row per preset city; row 12 is the last one, Sakaka, and getView with a
        // null convertView builds it fresh.
        assertEquals(13, adapter.getCount());
        View row = adapter.getView(12, null, list);
        assertEquals("Sakaka", text(row, R.id.city));
        DayPrayers sakaka = today(29.9697, 40.2064);
        for (int i = 0; i < 6; i++) {
            assertEquals(hhmm(sakaka.getPrayer(i)), text(row, timeIds[i]));
        }
    }

    @Test
    public void prayerPageConvertsDatesBothWays() {
        View page = page(open(0), PrayerTimesFragment.class).getView();
        page.findViewById(R.id.converter).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        Spinner year = dialog.findViewById(R.id.year_spinner);
        Spinner month = dialog.findViewById(R.id.month_spinner);
        Spinner day = dialog.findViewById(R.id.day_spinner);
        // The converter opens in Hijri mode on today's date; the month spinner is zero-based, and
        // the day spinner holds exactly this month's days.
        HijrahDate today = HijrahDate.from(LocalDate.now());
        assertEquals(String.valueOf(today.get(ChronoField.YEAR)), year.getSelectedItem());
        assertEquals(today.get(ChronoField.MONTH_OF_YEAR) - 1, month.getSelectedItemPosition());
        assertEquals(today.lengthOfMonth(), day.getCount());

        // Switching to Gregorian moves the year spinner to the current Gregorian year.
        dialog.findViewById(R.id.change_from_to).performClick();
        assertEquals("Gregorian", text(dialog.getWindow().getDecorView(), R.id.from));
        assertEquals(String.valueOf(LocalDate.now().getYear()), year.getSelectedItem());
        // Day position 30 is day 31, since position 0 is day 1 in the last conversion; 31 December
        // 2028 is expected to convert to 15 Sha'ban 1450.
        year.setSelection(33);   // 2028
        month.setSelection(11);  // December
        day.setSelection(30);
        dialog.findViewById(R.id.convert).performClick();
        assertEquals("15 Sha'ban 1450", text(dialog.getWindow().getDecorView(), R.id.result));

        // Switching back restores today's Hijri year rather than keeping the Gregorian choice.
        dialog.findViewById(R.id.change_from_to).performClick();
        assertEquals("Hijri", text(dialog.getWindow().getDecorView(), R.id.from));
        assertEquals(String.valueOf(today.get(ChronoField.YEAR)), year.getSelectedItem());

        // Closed in Gregorian mode, the converter opens again in Hijri mode
        dialog.findViewById(R.id.change_from_to).performClick();
        dialog.dismiss();
        page.findViewById(R.id.converter).performClick();
        dialog = ShadowDialog.getLatestDialog();
        ((Spinner) dialog.findViewById(R.id.year_spinner)).setSelection(26);   // 1446
        ((Spinner) dialog.findViewById(R.id.month_spinner)).setSelection(8);   // Ramadan
        ((Spinner) dialog.findViewById(R.id.day_spinner)).setSelection(0);
        // Month position 8 is Ramadan, zero-based as in HijriDate; 1 Ramadan 1446 is expected to
        // convert to 1 March 2025.
        dialog.findViewById(R.id.convert).performClick();
        assertEquals("1 March 2025", text(dialog.getWindow().getDecorView(), R.id.result));
    }

    @Test
    public void menuOpensEveryScreen() {
        MainActivity main = open(0);
        // The two arrays are parallel and in the same order as MainActivity's switch;
        // getNextStartedActivity takes one intent off the queue per call, so each pass sees the
        // intent of its own click.
        int[] items = {R.id.open_ummalqura_calendar, R.id.open_prayer_times, R.id.open_farmers_calendar, R.id.open_qibla_direction, R.id.open_rasd_ahela, R.id.open_about, R.id.open_settings};
        Class[] screens = {UmmalquraCalendar.class, PrayerTimes.class, FarmersCalendar.class, QiblaDirection.class, RasdAhela.class, AboutUmmalqura.class, Settings.class};
        for (int i = 0; i < items.length; i++) {
            assertTrue(shadowOf(main).clickMenuItem(items[i]));
            assertEquals(screens[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
