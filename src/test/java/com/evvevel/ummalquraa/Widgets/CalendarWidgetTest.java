/*
 * Checks the home-screen widget through Robolectric's shadow widget manager. One widget is created
 * from its layout, and its seven date fields are read in a fixed order and joined with '|'. The
 * result must equal a string built from java.time for today. A click on the root view must then
 * start Intro.
 */
package com.evvevel.ummalquraa.Widgets;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.evvevel.ummalquraa.Activities.Intro;
import com.evvevel.ummalquraa.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;

import java.time.LocalDate;
import java.time.chrono.HijrahDate;
import java.time.temporal.ChronoField;

/** Job 17: the home-screen widget. */
@RunWith(RobolectricTestRunner.class)
public class CalendarWidgetTest {
    @Test
    public void showsTodayAndOpensTheApp() {
        Application app = RuntimeEnvironment.getApplication();
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
        View widget = widgets.getViewFor(widgets.createWidget(CalendarWidget.class, R.layout.calendar_widget));
        StringBuilder shown = new StringBuilder();
        // Each text is followed by '|', so the expected string also ends with a separator, and the
        // id order here must match the order of the pieces below.
        for (int id : new int[] {R.id.day, R.id.h_day, R.id.h_month, R.id.h_year, R.id.g_day, R.id.g_month, R.id.g_year})
            shown.append(((TextView) widget.findViewById(id)).getText()).append('|');
        LocalDate today = LocalDate.now();
        HijrahDate hijri = HijrahDate.from(today);
        String[] weekdays = app.getResources().getStringArray(R.array.weekdays);
        String[] hijriMonths = app.getResources().getStringArray(R.array.hijri_months);
        String[] months = app.getResources().getStringArray(R.array.gregorian_months);
        // getValue() runs from Monday=1 to Sunday=7, and % 7 maps Sunday to 0, so the weekday
        // array is read Sunday-first; a Wednesday (3) picks index 3. The month arrays are
        // zero-based, hence the - 1.
        assertEquals(weekdays[today.getDayOfWeek().getValue() % 7] + "|" + hijri.get(ChronoField.DAY_OF_MONTH) + "|"
                + hijriMonths[hijri.get(ChronoField.MONTH_OF_YEAR) - 1] + "|" + hijri.get(ChronoField.YEAR) + "|"
                + today.getDayOfMonth() + "|" + months[today.getMonthValue() - 1] + "|" + today.getYear() + "|", shown.toString());

        widget.findViewById(R.id.all).performClick();
        // The started intent is read from the application's shadow, and only its target class name
        // is compared.
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(Intro.class.getName(), next.getComponent().getClassName());
    }
}
