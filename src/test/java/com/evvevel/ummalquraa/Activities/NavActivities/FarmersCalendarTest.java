/*
 * Drives the farmers' calendar form under Robolectric and checks the month it lists. The test
 * picks a calendar, year and month, toggles column checkboxes, then show() clicks the show button,
 * checks that FarmersCalendarResult was started, builds that activity from the started intent and
 * keeps its list. row() reads one row's five column texts through the adapter. The screen and list
 * fields carry state from the test into these helpers, so screen must be set before show(), and
 * show() must run before row().
 */
package com.evvevel.ummalquraa.Activities.NavActivities;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.evvevel.ummalquraa.Activities.FarmersCalendarResult;
import com.evvevel.ummalquraa.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.time.LocalDate;
import java.time.chrono.HijrahDate;
import java.time.temporal.ChronoField;
import java.util.Arrays;

/** Job 13: the farmers' calendar form and the month it lists. */
@RunWith(RobolectricTestRunner.class)
public class FarmersCalendarTest {
    private FarmersCalendar screen;
    private ListView list;

    private void show() {
        screen.findViewById(R.id.show).performClick();
        // The intent the form started is handed to the result activity, so the result screen gets
        // whatever extras the form put on it.
        Intent intent = shadowOf(screen).getNextStartedActivity();
        assertEquals(FarmersCalendarResult.class.getName(), intent.getComponent().getClassName());
        Activity result = Robolectric.buildActivity(FarmersCalendarResult.class, intent).setup().get();
        list = result.findViewById(R.id.list);
    }

    /** The day, hijri, gregorian, solar and astral texts of row i; "-" for a hidden column. */
    private String[] row(int i) {
        // Passing a null convertView makes the adapter inflate a fresh row, so no layout pass of
        // the list is needed to read its texts.
        View row = list.getAdapter().getView(i, null, list);
        String[] texts = new String[5];
        int[] ids = {R.id.day, R.id.hijri, R.id.gregorian, R.id.solar, R.id.astral};
        for (int c = 0; c < 5; c++) {
            TextView t = row.findViewById(ids[c]);
            // Hidden columns become "-", so each expected array also records which checkboxes were
            // on.
            texts[c] = t.getVisibility() == View.GONE ? "-" : t.getText().toString();
        }
        return texts;
    }

    @Test
    public void showListsTheChosenMonthWithTheChosenColumns() {
        screen = Robolectric.buildActivity(FarmersCalendar.class).setup().get();
        // Runs the work queued during setup before the default selections are read.
        ShadowLooper.idleMainLooper();
        Spinner year = screen.findViewById(R.id.year_spinner), month = screen.findViewById(R.id.month_spinner);
        HijrahDate today = HijrahDate.now();
        assertEquals(String.valueOf(today.get(ChronoField.YEAR)), year.getSelectedItem());
        // Spinner positions count from zero while ChronoField.MONTH_OF_YEAR counts from one, hence
        // the minus one.
        assertEquals(today.get(ChronoField.MONTH_OF_YEAR) - 1, month.getSelectedItemPosition());

        // Ramadan 1446: 29 days from Saturday 1 March 2025 (10 Hut 1403); 25 March is 5 Hamal 1404, day 10 of Al-Sharatain
        year.setSelection(26);
        // Position 8 is the ninth month, Ramadan, by the same zero-based rule.
        month.setSelection(8);
        // After these two clicks the expected rows show the solar and astral columns and hide the
        // gregorian one.
        screen.findViewById(R.id.solar_cb).performClick();
        screen.findViewById(R.id.astral_cb).performClick();
        show();
        assertEquals(29, list.getAdapter().getCount());
        assertArrayEquals(new String[] {"1 Saturday", "1 Ramadan 1446", "-", "10 Hut 1403"}, Arrays.copyOf(row(0), 4));
        // Row 24 is the 25th day; copyOfRange(1, 5) drops the day column and keeps hijri,
        // gregorian, solar and astral.
        assertArrayEquals(new String[] {"25 Ramadan 1446", "-", "5 Hamal 1404", "10 Al-Sharatain"}, Arrays.copyOfRange(row(24), 1, 5));

        // Gregorian: February 2024 has 29 days and starts on 20 Rajab 1445, a Thursday
        screen.findViewById(R.id.gregorian_calendar).performClick();
        // In gregorian mode the year list starts at 1995, so position 29 below is 1995 + 29 =
        // 2024.
        assertEquals("1995", year.getItemAtPosition(0));
        assertEquals(String.valueOf(LocalDate.now().getYear()), year.getSelectedItem());
        assertEquals("January", month.getItemAtPosition(0));
        // A second click on the astral box hides that column again, as row[4] then reads "-".
        screen.findViewById(R.id.astral_cb).performClick();
        year.setSelection(29);
        month.setSelection(1);
        show();
        assertEquals(29, list.getAdapter().getCount());
        String[] row = row(0);
        assertArrayEquals(new String[] {"1 Thursday", "20 Rajab 1445", "1 February 2024"}, Arrays.copyOf(row, 3));
        // The solar text is only required to be shown here, not matched to a value.
        assertNotEquals("-", row[3]);
        assertEquals("-", row[4]);
    }
}
