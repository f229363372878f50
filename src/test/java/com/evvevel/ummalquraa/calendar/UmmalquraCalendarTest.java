/*
 * Drives the Umm al-Qura calendar screen in Robolectric. launch builds the activity and drains the
 * main looper, and fragment finds a tab's fragment. select moves a spinner and drains the looper
 * again, so the grid and labels are rebuilt before the next assertion. The tests cover month
 * padding, cell taps, tab mirroring in Arabic, fragment recreation and the converter dialog's
 * direction.
 */
package com.evvevel.ummalquraa.calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import com.evvevel.ummalquraa.Activities.NavActivities.UmmalquraCalendar;
import com.evvevel.ummalquraa.R;
import com.evvevel.ummalquraa.b.PrayerDay;
import com.evvevel.ummalquraa.core.calendar.hijri.HijriDate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.time.LocalDate;
import java.time.chrono.HijrahDate;
import java.time.temporal.ChronoField;

/** Jobs 6, 7 and 8: the Umm al-Qura calendar screen, its two tabs and its date converter. */
@RunWith(RobolectricTestRunner.class)
public class UmmalquraCalendarTest {
    /**
     * Set by launch, which each test calls first; fragment and the resource lookups read through
     * it.
     */
    private UmmalquraCalendar activity;

    private void launch() {
        activity = Robolectric.buildActivity(UmmalquraCalendar.class).setup().get();
        ShadowLooper.idleMainLooper();
    }

    private Fragment fragment(Class<?> type) {
        // Returns the first attached fragment of the given type, so the pager must already have
        // added both tabs, or an AssertionError names the missing type.
        for (Fragment f : activity.getSupportFragmentManager().getFragments())
            if (type.isInstance(f)) return f;
        throw new AssertionError(type + " missing");
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static void select(View parent, int id, int position) {
        ((Spinner) parent.findViewById(id)).setSelection(position);
        // Spinner listeners run through the main looper, so without this idle the grid would still
        // show the old selection.
        ShadowLooper.idleMainLooper();
    }

    private static int blanks(LocalDate first) {
        // Gives the number of blank cells before day 1 in a Sunday-first grid: Thursday is 4 % 7 =
        // 4 blanks, and Sunday is 7 % 7 = 0.
        return first.getDayOfWeek().getValue() % 7;
    }

    @Test
    public void hijriTabShowsTodaysMonthAndTappedDay() {
        launch();
        View tab = fragment(HijriCalendarFragment.class).getView();
        GridView grid = tab.findViewById(R.id.monthView);
        HijrahDate today = HijrahDate.now();
        int dom = today.get(ChronoField.DAY_OF_MONTH);
        // The Hijri first of the month is converted to a LocalDate only to read its weekday.
        int pad = blanks(LocalDate.from(today.with(ChronoField.DAY_OF_MONTH, 1)));
        ListAdapter days = grid.getAdapter();
        assertEquals(pad + today.lengthOfMonth(), days.getCount());
        // All cells before index pad are disabled placeholders, and index pad holds day 1, so day
        // dom sits at pad + dom - 1.
        for (int i = 0; i < pad; i++) assertFalse(((PrayerDay) days.getItem(i)).isEnabled());
        assertEquals("1", ((PrayerDay) days.getItem(pad)).getTitle());
        PrayerDay todayCell = (PrayerDay) days.getItem(pad + dom - 1);
        assertTrue(todayCell.visible && todayCell.selected);
        String[] hijriMonths = activity.getResources().getStringArray(R.array.hijri_months);
        String[] months = activity.getResources().getStringArray(R.array.gregorian_months);
        LocalDate now = LocalDate.now();
        // On launch both labels show today, as day, month name and year joined by two spaces.
        assertEquals(dom + "  " + hijriMonths[today.get(ChronoField.MONTH_OF_YEAR) - 1] + "  " + today.get(ChronoField.YEAR), text(tab, R.id.selected_date_hijri));
        assertEquals(now.getDayOfMonth() + "  " + months[now.getMonthValue() - 1] + "  " + now.getYear(), text(tab, R.id.selected_date_gregorian));

        // Ramadan 1445 (30 days) starts on Monday 11 March 2024
        select(tab, R.id.year_spinner, 25);
        select(tab, R.id.month_spinner, 8);
        // One blank cell plus 30 days gives 31 cells, and position 1 + 26 is day 27, following
        // index = blanks + day - 1.
        assertEquals(1 + 30, grid.getAdapter().getCount());
        grid.performItemClick(null, 1 + 26, 0);
        assertEquals("27  Ramadan  1445", text(tab, R.id.selected_date_hijri));
        assertEquals("6  April  2024", text(tab, R.id.selected_date_gregorian));
        grid.performItemClick(null, 0, 0); // the blank before day 1 ignores the tap
        assertEquals("27  Ramadan  1445", text(tab, R.id.selected_date_hijri));
    }

    @Test
    public void gregorianTabAndTabSwitching() {
        launch();
        TabLayout tabs = activity.findViewById(R.id.sliding_tabs);
        ViewPager pager = activity.findViewById(R.id.viewpager);
        // In a left-to-right layout the pager opens on the Hijri tab at page 0; instantiateItem
        // hands back the fragment already held for a page.
        assertTrue(pager.getAdapter().instantiateItem(pager, pager.getCurrentItem()) instanceof HijriCalendarFragment);
        tabs.getTabAt(1).select();
        assertEquals(1, pager.getCurrentItem());
        assertTrue(pager.getAdapter().instantiateItem(pager, 1) instanceof MonthCalendarFragment);

        View tab = fragment(MonthCalendarFragment.class).getView();
        GridView grid = tab.findViewById(R.id.monthView);
        LocalDate now = LocalDate.now();
        // The Gregorian tab opens on the current year and month, and the month spinner is
        // zero-based.
        assertEquals(String.valueOf(now.getYear()), ((Spinner) tab.findViewById(R.id.year_spinner)).getSelectedItem());
        assertEquals(now.getMonthValue() - 1, ((Spinner) tab.findViewById(R.id.month_spinner)).getSelectedItemPosition());
        assertEquals(blanks(now.withDayOfMonth(1)) + now.lengthOfMonth(), grid.getAdapter().getCount());
        // February 2024 starts on Thursday and has 29 days
        select(tab, R.id.year_spinner, 29);
        // Four Thursday blanks plus 29 days give 33 cells, so index 3 is the last disabled blank
        // and index 4 + 28 is day 29.
        select(tab, R.id.month_spinner, 1);
        assertEquals(4 + 29, grid.getAdapter().getCount());
        assertFalse(((PrayerDay) grid.getAdapter().getItem(3)).isEnabled());
        grid.performItemClick(null, 4 + 28, 0);
        assertEquals("29  February  2024", text(tab, R.id.selected_date_gregorian));
        // This tab formats its Hijri label differently from the Hijri tab: single spaces, and a
        // dot before the year.
        assertEquals("19 Sha'ban.1445", text(tab, R.id.selected_date_hijri));

        // Paging directly must move the selected tab too, so the tabs and the pager stay linked in
        // both directions.
        pager.setCurrentItem(0);
        assertEquals(0, tabs.getSelectedTabPosition());
    }

    @Test
    @Config(qualifiers = "ar")
    public void rightToLeftMirrorsPagesAndTabs() {
        launch();
        TabLayout tabs = activity.findViewById(R.id.sliding_tabs);
        ViewPager pager = activity.findViewById(R.id.viewpager);
        // Under the ar qualifier, tab and page indexes are mirrored: the Hijri tab is tab 0 but
        // page 1, and the Gregorian tab is tab 1 but page 0.
        assertEquals(1, pager.getCurrentItem());
        assertEquals(0, tabs.getSelectedTabPosition());
        assertTrue(pager.getAdapter().instantiateItem(pager, 1) instanceof HijriCalendarFragment);
        tabs.getTabAt(1).select();
        assertEquals(0, pager.getCurrentItem());
        assertTrue(pager.getAdapter().instantiateItem(pager, 0) instanceof MonthCalendarFragment);
        pager.setCurrentItem(1);
        assertEquals(0, tabs.getSelectedTabPosition());
    }

    @Test
    public void recreatedTabsKeepTheirYearsAndDayThirtyStaysInAShorterMonth() {
        launch();
        HijriCalendarFragment hijri = (HijriCalendarFragment) fragment(HijriCalendarFragment.class);
        Fragment gregorian = fragment(MonthCalendarFragment.class);
        for (Fragment f : new Fragment[]{hijri, gregorian}) {
            // Detaching and reattaching rebuilds each fragment's view, so the spinners checked
            // below are newly created.
            activity.getSupportFragmentManager().beginTransaction().detach(f).commitNow();
            activity.getSupportFragmentManager().beginTransaction().attach(f).commitNow();
        }
        // After rebuilding, the Hijri year spinner still lists 31 years and the Gregorian one 34.
        assertEquals(31, ((Spinner) hijri.getView().findViewById(R.id.year_spinner)).getCount());
        assertEquals(34, ((Spinner) gregorian.getView().findViewById(R.id.year_spinner)).getCount());

        // Spinners made on a 30th, then Shawwal 1445 (29 days from Wednesday 10 April 2024) chosen
        View tab = hijri.getView();
        select(tab, R.id.year_spinner, 25);
        select(tab, R.id.month_spinner, 9);
        // HijriDate months are zero-based, so index 8 is the ninth month; day 30 is then carried
        // into the 29-day tenth month chosen on the spinner.
        HijriDate thirtieth = new HijriDate(1445, 8, 30);
        GridView grid = tab.findViewById(R.id.monthView);
        // Whether the month listener or the year listener fires with day 30, the grid must keep 3
        // blanks plus 29 days and add no 30th cell.
        new HijriMonthSpinnerListener(hijri, tab.findViewById(R.id.year_spinner), thirtieth).onItemSelected(null, null, 9, 0);
        assertEquals(3 + 29, grid.getAdapter().getCount());
        new HijriYearSpinnerListener(hijri, tab.findViewById(R.id.month_spinner), thirtieth).onItemSelected(null, null, 25, 0);
        assertEquals(3 + 29, grid.getAdapter().getCount());
    }

    /** Picks year, month and day by spinner position in the converter and returns its result. */
    private static String convert(View content, int year, int month, int day) {
        // Spinner positions are passed, not values, and each select drains the looper so the later
        // spinners see the earlier choice before the result is read.
        select(content, R.id.year_spinner, year);
        select(content, R.id.month_spinner, month);
        select(content, R.id.day_spinner, day);
        content.findViewById(R.id.convert).performClick();
        return text(content, R.id.result);
    }

    @Test
    public void dateConverterTogglesDirection() {
        launch();
        // The converter opens from the options menu, and the dialog under test is the latest one
        // Robolectric recorded.
        shadowOf(activity).clickMenuItem(R.id.date_converter);
        Dialog dialog = ShadowDialog.getLatestDialog();
        View toggle = dialog.findViewById(R.id.change_from_to);
        View content = dialog.getWindow().getDecorView();
        // In the default Hijri-to-Gregorian mode, positions 25, 8, 0 are the first day of the same
        // month the Hijri tab test opened.
        assertEquals("11 March 2024", convert(content, 25, 8, 0));

        toggle.performClick();
        assertEquals("Gregorian", text(content, R.id.from));
        assertEquals("Hijri", text(content, R.id.to));
        // After one toggle the spinners are read as a Gregorian date, and the result reads day,
        // Hijri month name, year.
        assertEquals("15 Sha'ban 1450", convert(content, 33, 11, 30));

        toggle.performClick();
        assertEquals("Hijri", text(content, R.id.from));
        // Toggling back resets the year spinner to the current Hijri year instead of keeping the
        // Gregorian choice.
        assertEquals(String.valueOf(HijrahDate.now().get(ChronoField.YEAR)), ((Spinner) content.findViewById(R.id.year_spinner)).getSelectedItem());

        // Closed in Gregorian mode, the converter opens again in Hijri mode
        toggle.performClick();
        dialog.dismiss();
        shadowOf(activity).clickMenuItem(R.id.date_converter);
        // Positions 26, 8, 0 on the reopened dialog give this result only if they are read as a
        // Hijri date.
        assertEquals("1 March 2025", convert(ShadowDialog.getLatestDialog().getWindow().getDecorView(), 26, 8, 0));
    }
}
