/*
 * Drives the prayer-times form and its week, month and year result screens, and checks the values
 * they show for 1 Ramadan 1445 in Riyadh. setUp pins the default time zone to Asia/Riyadh and
 * tearDown restores it, so the computed dates and times do not depend on the host's zone. submit()
 * fills the form, submits it and returns the started intent. rows() feeds that intent to a result
 * activity and lays out its RecyclerView so the text helpers can read row cells. Other tests cover
 * the city and coordinate checks, the location permission sequence with a shadow LocationManager,
 * and paging through the year view.
 */
package com.evvevel.ummalquraa.Activities.NavActivities;

import static android.Manifest.permission.ACCESS_COARSE_LOCATION;
import static android.Manifest.permission.ACCESS_FINE_LOCATION;
import static android.content.pm.PackageManager.PERMISSION_DENIED;
import static android.content.pm.PackageManager.PERMISSION_GRANTED;
import static android.view.View.MeasureSpec.EXACTLY;
import static android.view.View.MeasureSpec.makeMeasureSpec;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import com.evvevel.ummalquraa.Activities.PrayerTimesResult.MonthView;
import com.evvevel.ummalquraa.Activities.PrayerTimesResult.WeekView;
import com.evvevel.ummalquraa.Activities.PrayerTimesResult.YearView;
import com.evvevel.ummalquraa.R;
import com.evvevel.ummalquraa.core.calendar.hijri.HijriCalendar;
import com.evvevel.ummalquraa.core.calendar.hijri.HijriDate;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Date;
import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
public class PrayerTimesTest {
    /**
     * Position in the location spinner; the week test shows this city maps to 24.7136, 46.6753.
     */
    private static final int RIYADH = 3;
    /**
     * Listed in the order the times fall in a day; the week test relies on this order when it
     * checks that each time is later than the one before.
     */
    private static final int[] TIMES = {R.id.fajr, R.id.sunrise, R.id.zuhr, R.id.asr, R.id.maghrib, R.id.isha};
    private TimeZone savedZone;

    @Before
    public void setUp() {
        savedZone = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Riyadh"));
    }

    @After
    public void tearDown() {
        TimeZone.setDefault(savedZone);
    }

    /** Picks 1 Ramadan 1445 (11 March 2024), the city and options, and submits. */
    private static Intent submit(PrayerTimes form, int city, int time, int duration) {
        // The year list starts at 1420, so 1445 sits at position 25.
        spinner(form, R.id.year_spinner).setSelection(1445 - 1420);
        // Month positions count from zero, so 8 is Ramadan.
        spinner(form, R.id.month_spinner).setSelection(8);
        spinner(form, R.id.day_spinner).setSelection(0);
        spinner(form, R.id.location_spinner).setSelection(city);
        // Runs the selection callbacks queued by setSelection before the radio groups are set and
        // the form is submitted.
        ShadowLooper.idleMainLooper();
        ((RadioGroup) form.findViewById(R.id.time_rbg)).check(time);
        ((RadioGroup) form.findViewById(R.id.duration_rbg)).check(duration);
        show(form);
        // Returns null when the form refused to start a screen.
        return shadowOf(form).getNextStartedActivity();
    }

    private static Spinner spinner(PrayerTimes form, int id) {
        return form.findViewById(id);
    }

    private static void show(PrayerTimes form) {
        form.findViewById(R.id.show).performClick();
    }

    private static PrayerTimes form() {
        return Robolectric.buildActivity(PrayerTimes.class).setup().get();
    }

    private static RecyclerView rows(Class<? extends Activity> screen, Intent intent) {
        RecyclerView list = Robolectric.buildActivity(screen, intent).setup().get().findViewById(R.id.recyclerView);
        // The 100000-pixel height gives the list room to lay out every row at once.
        // findViewHolderForAdapterPosition only finds holders for laid-out rows, so positions as
        // far down as 30 can then be read.
        list.measure(makeMeasureSpec(480, EXACTLY), makeMeasureSpec(100000, EXACTLY));
        list.layout(0, 0, 480, 100000);
        return list;
    }

    private static String text(RecyclerView list, int position, int id) {
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    private static String text(Activity screen, int id) {
        return String.valueOf(((TextView) screen.findViewById(id)).getText());
    }

    /** Every time in the first rows reads hour:minute, the minute in two digits. */
    private static void assertPadded(RecyclerView list, int rows) {
        for (int row = 0; row < rows; row++) {
            for (int id : TIMES) {
                // The hour may have one or two digits and the minute must have two, so "4:05"
                // passes and "4:5" fails; the offending text is the failure message.
                assertTrue(text(list, row, id), text(list, row, id).matches("\\d{1,2}:\\d\\d"));
            }
        }
    }

    private static String text(View row, int id) {
        return String.valueOf(((TextView) row.findViewById(id)).getText());
    }

    @Test
    public void weekShowsSevenDaysFromTheChosenDate() {
        PrayerTimes form = form();
        HijriDate today = HijriCalendar.toHijri(new Date());
        assertEquals(String.valueOf(today.getYear()), spinner(form, R.id.year_spinner).getSelectedItem());
        // The month position equals getMonth() directly, while the day position is getDay() minus
        // one, so here HijriDate months count from zero and days count from one.
        assertEquals(today.getMonth(), spinner(form, R.id.month_spinner).getSelectedItemPosition());
        assertEquals(today.getDay() - 1, spinner(form, R.id.day_spinner).getSelectedItemPosition());

        Intent week = submit(form, RIYADH, R.id.hour24, R.id.week_rb);
        assertEquals(WeekView.class.getName(), week.getComponent().getClassName());
        assertEquals(1445, week.getIntExtra("year", 0));
        assertEquals(8, week.getIntExtra("month", 0));
        // Day position 0 arrives as day 1, whereas the month extra keeps the zero-based 8.
        assertEquals(1, week.getIntExtra("day", 0));
        assertEquals(24.7136, week.getDoubleExtra("latitude", 0), 1e-9);
        assertEquals(46.6753, week.getDoubleExtra("longitude", 0), 1e-9);
        // The 24-hour option sends true in the "hours" extra.
        assertTrue(week.getBooleanExtra("hours", false));

        RecyclerView list = rows(WeekView.class, week);
        assertEquals(7, list.getAdapter().getItemCount());
        assertEquals("Monday", text(list, 0, R.id.day));
        // The shown month number is 9, one more than the zero-based 8 in the intent.
        assertEquals("1 - Ramadan (9) - 1445", text(list, 0, R.id.h_date));
        assertEquals("11 - March (3) - 2024", text(list, 0, R.id.g_date));
        // Starting at -1 lets a first time of 0:00 pass the strictly-later check.
        int previous = -1;
        assertPadded(list, 7);
        for (int id : TIMES) {
            String[] hm = text(list, 0, id).split(":");
            // "4:32" becomes 4 * 60 + 32 = 272 minutes since midnight.
            int minutes = Integer.parseInt(hm[0]) * 60 + Integer.parseInt(hm[1]);
            assertTrue(text(list, 0, id), minutes > previous && minutes < 24 * 60);
            previous = minutes;
        }
    }

    @Test
    public void missingCityOrCoordinatesAreRefused() {
        PrayerTimes form = form();
        show(form);
        Spinner cities = form.findViewById(R.id.location_spinner);
        // With no city chosen, the error lands on the spinner's selected-item view and a toast is
        // shown.
        assertEquals(form.getString(R.string.select_city), String.valueOf(((TextView) cities.getChildAt(0)).getError()));
        assertEquals(form.getString(R.string.error_select_location), ShadowToast.getTextOfLatestToast());

        ((RadioGroup) form.findViewById(R.id.location_rbg)).check(R.id.coordinates);
        // Choosing coordinates hides the city container and shows the coordinate fields.
        assertEquals(View.GONE, form.findViewById(R.id.city_container).getVisibility());
        assertEquals(View.VISIBLE, form.findViewById(R.id.coordinates_container).getVisibility());
        TextView latitude = form.findViewById(R.id.coordinates_latitude);
        TextView longitude = form.findViewById(R.id.coordinates_longitude);
        show(form);
        assertEquals(form.getString(R.string.error_required_field), String.valueOf(latitude.getError()));
        // Only latitude is flagged on the first submit; longitude is flagged only after latitude
        // has been filled.
        assertNull(longitude.getError());
        latitude.setText("21.4225");
        show(form);
        assertEquals(form.getString(R.string.error_required_field), String.valueOf(longitude.getError()));
        assertNull(shadowOf(form).getNextStartedActivity());

        longitude.setText("-");
        show(form);
        // A lone "-" does not parse as a number, so no screen starts.
        assertNull(shadowOf(form).getNextStartedActivity());

        // south and west of 0, 0: Santiago
        latitude.setText("-33.45");
        longitude.setText("-70.67");
        show(form);
        // Negative latitude and longitude are accepted and passed on unchanged.
        assertEquals(-70.67, shadowOf(form).getNextStartedActivity().getDoubleExtra("longitude", 0), 1e-9);
    }

    @Test
    public void monthShowsThirtyOneDays() {
        Intent month = submit(form(), RIYADH, R.id.hour24, R.id.month_rb);
        assertEquals(MonthView.class.getName(), month.getComponent().getClassName());
        RecyclerView list = rows(MonthView.class, month);
        // Ramadan 1445 has 30 days here, as the year view's page shows, so row 30 of the 31 rows
        // is already 1 Shawwal.
        assertEquals(31, list.getAdapter().getItemCount());
        // Month rows stack year, month name with its number, and day on separate lines.
        assertEquals("1445\nRamadan (9)\n1", text(list, 0, R.id.h_date));
        assertEquals("2024\nMarch (3)\n11", text(list, 0, R.id.g_date));
        assertEquals("1445\nShawwal (10)\n1", text(list, 30, R.id.h_date));
        assertEquals("2024\nApril (4)\n10", text(list, 30, R.id.g_date));
        assertPadded(list, 31);
    }

    @Test
    public void yearPagesThroughTheTwelveMonths() {
        Intent intent = submit(form(), RIYADH, R.id.hour24, R.id.year_rb);
        assertEquals(YearView.class.getName(), intent.getComponent().getClassName());
        YearView year = Robolectric.buildActivity(YearView.class, intent).setup().get();
        ViewPager pager = year.findViewById(R.id.viewpager);
        assertEquals(12, pager.getAdapter().getCount());
        // The pager opens on the chosen month, page 8.
        assertEquals(8, pager.getCurrentItem());
        assertEquals("Ramadan 1445", text(year, R.id.year_month));
        assertEquals(30, page(year, 8).getCount());

        year.findViewById(R.id.next).performClick();
        // The header is read only after the page scroll has been allowed to finish.
        settle(pager);
        assertEquals(9, pager.getCurrentItem());
        assertEquals("Shawwal 1445", text(year, R.id.year_month));
        ListView shawwal = page(year, 9);
        assertEquals(29, shawwal.getCount());
        // The last of Shawwal's 29 rows reads day 29.
        assertEquals("29", ((TextView) shawwal.getAdapter().getView(28, null, shawwal).findViewById(R.id.day)).getText());
        // Each Shawwal row is checked against the same time pattern as assertPadded, but through
        // the ListView adapter.
        for (int row = 0; row < 29; row++) {
            View times = shawwal.getAdapter().getView(row, null, shawwal);
            for (int id : TIMES) {
                assertTrue(text(times, id), text(times, id).matches("\\d{1,2}:\\d\\d"));
            }
        }

        for (int i = 0; i < 3; i++) {
            year.findViewById(R.id.next).performClick();
        }
        // From page 9, three clicks would reach 12, but the pager stays on 11, its last page.
        assertEquals(11, pager.getCurrentItem());
        for (int i = 0; i < 12; i++) {
            year.findViewById(R.id.back).performClick();
        }
        // Twelve back clicks from 11 stop at page 0 rather than wrapping.
        assertEquals(0, pager.getCurrentItem());
        settle(pager);
        // Page 0 is still in 1445, so paging moves through one year's months only.
        assertEquals("Muharram 1445", text(year, R.id.year_month));
    }

    /** Ends the page scroll: the host draws no frames, so a frame's computeScroll runs here. */
    private static void settle(ViewPager pager) {
        // Advances the looper clock by one second so the smooth scroll's duration has passed
        // before computeScroll is called.
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        pager.computeScroll();
    }

    private static ListView page(YearView year, int position) {
        // FragmentPagerAdapter tags each page's fragment "android:switcher:" plus the pager id and
        // the position, so a page's list can be found by its position.
        return (ListView) year.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.viewpager + ":" + position).getView();
    }

    @Test
    public void twelveHourOptionShowsTwelveHourHours() {
        Intent h12 = submit(form(), RIYADH, R.id.hour12, R.id.week_rb);
        // The default of true means a false result proves the extra was actually sent as false.
        assertFalse(h12.getBooleanExtra("hours", true));
        RecyclerView twelve = rows(WeekView.class, h12);
        RecyclerView full = rows(WeekView.class, submit(form(), RIYADH, R.id.hour24, R.id.week_rb));
        String[] maghrib = text(full, 0, R.id.maghrib).split(":");
        // A 24-hour maghrib of "18:05" is expected as "6:05" in 12-hour mode, with no suffix and
        // no hour padding.
        assertEquals((Integer.parseInt(maghrib[0]) - 12) + ":" + maghrib[1], text(twelve, 0, R.id.maghrib));
        // Fajr falls before noon, so it reads the same in both modes.
        assertEquals(text(full, 0, R.id.fajr), text(twelve, 0, R.id.fajr));
    }

    @Test
    public void myLocationShowsAndUsesTheDeviceCoordinates() {
        PrayerTimes form = form();
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(21.4225);
        here.setLongitude(39.8262);
        here.setTime(System.currentTimeMillis());
        // The fake GPS fix is in place before my location is chosen.
        shadowOf((LocationManager) form.getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, here);

        ((RadioGroup) form.findViewById(R.id.location_rbg)).check(R.id.my_location);
        assertEquals(View.VISIBLE, form.findViewById(R.id.my_location_container).getVisibility());
        assertEquals(View.GONE, form.findViewById(R.id.city_container).getVisibility());
        // Choosing my location first asks for the coarse permission.
        assertEquals(ACCESS_COARSE_LOCATION, shadowOf(form).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(form.getApplication()).grantPermissions(ACCESS_COARSE_LOCATION, ACCESS_FINE_LOCATION);
        form.onRequestPermissionsResult(0, new String[]{ACCESS_COARSE_LOCATION}, new int[]{PERMISSION_GRANTED});
        // The fix is shown in the form of Double.toString, so 21.4225 reads "21.4225".
        assertEquals("21.4225", text(form, R.id.my_location_latitude));
        assertEquals("39.8262", text(form, R.id.my_location_longitude));

        // Clears earlier starts so the next read returns the screen started by this click.
        shadowOf(form).clearNextStartedActivities();
        show(form);
        Intent week = shadowOf(form).getNextStartedActivity();
        assertEquals(21.4225, week.getDoubleExtra("latitude", 0), 1e-9);
        assertEquals(39.8262, week.getDoubleExtra("longitude", 0), 1e-9);
    }

    @Test
    public void locationPermissionsAreAskedInTurnAndNoFixIsRefused() {
        PrayerTimes form = form();
        ((RadioGroup) form.findViewById(R.id.location_rbg)).check(R.id.my_location);
        form.onRequestPermissionsResult(0, new String[]{ACCESS_COARSE_LOCATION}, new int[]{PERMISSION_DENIED});
        // A denied coarse permission leaves the latitude at "0.0".
        assertEquals("0.0", text(form, R.id.my_location_latitude));

        shadowOf(form.getApplication()).grantPermissions(ACCESS_COARSE_LOCATION);
        form.onRequestPermissionsResult(0, new String[]{ACCESS_COARSE_LOCATION}, new int[]{PERMISSION_GRANTED});
        // Once coarse is granted, the form asks for the fine permission next.
        assertEquals(ACCESS_FINE_LOCATION, shadowOf(form).getLastRequestedPermission().requestedPermissions[0]);

        shadowOf(form.getApplication()).grantPermissions(ACCESS_FINE_LOCATION);
        form.onRequestPermissionsResult(0, new String[]{ACCESS_FINE_LOCATION}, new int[]{PERMISSION_GRANTED});
        // Both permissions are granted but no fix exists, so the latitude stays "0.0", and
        // submitting is refused with the same toast as a missing city.
        assertEquals("0.0", text(form, R.id.my_location_latitude));
        shadowOf(form).clearNextStartedActivities();
        show(form);
        assertNull(shadowOf(form).getNextStartedActivity());
        assertEquals(form.getString(R.string.error_select_location), ShadowToast.getTextOfLatestToast());
    }
}
