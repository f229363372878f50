/*
 * Fills the home-screen widget with today's weekday and the Hijri and Gregorian day, month name
 * and year, and makes a tap on it open Intro. For each placed instance onUpdate builds a new
 * RemoteViews from calendar_widget, fills its text from HijriCalendar and java.util.Calendar read
 * at that moment, attaches the tap intent, then hands the views to AppWidgetManager.
 */
package com.evvevel.ummalquraa.Widgets;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import com.evvevel.ummalquraa.Activities.Intro;
import com.evvevel.ummalquraa.R;
import com.evvevel.ummalquraa.b.CalendarNames;
import com.evvevel.ummalquraa.core.calendar.hijri.HijriCalendar;
import com.evvevel.ummalquraa.core.calendar.hijri.HijriDate;

public class CalendarWidget extends AppWidgetProvider {


    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {


        // The ids come from the manager for this provider, not from appWidgetIds, so every placed
        // instance is redrawn, not only those named in the update.
        for (int appWidgetId : appWidgetManager.getAppWidgetIds(new ComponentName(context, CalendarWidget.class))) {
            RemoteViews views = new RemoteViews(context.getPackageName(),
                    R.layout.calendar_widget);
            HijriDate hijriDate = HijriCalendar.toHijri(new java.util.Date());
            java.util.Calendar calendar = java.util.Calendar.getInstance();
            // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday) and goes to weekdayName unchanged.
            views.setTextViewText(R.id.day, CalendarNames.weekdayName(context, calendar.get(java.util.Calendar.DAY_OF_WEEK)));
            views.setTextViewText(R.id.h_day, "" + hijriDate.getDay());
            views.setTextViewText(R.id.h_month, "" + CalendarNames.hijriMonthName(context, hijriDate.getMonth() + 1));
            views.setTextViewText(R.id.h_year, "" + hijriDate.getYear());
            views.setTextViewText(R.id.g_day, "" + calendar.get(java.util.Calendar.DAY_OF_MONTH));
            // Calendar.MONTH is zero-based, so January (0) becomes 1 before the name lookup; the
            // Hijri month above gets the same plus one.
            views.setTextViewText(R.id.g_month, "" + CalendarNames.gregorianMonthName(context, calendar.get(java.util.Calendar.MONTH) + 1));
            views.setTextViewText(R.id.g_year, "" + calendar.get(java.util.Calendar.YEAR));

            Intent intent = new Intent(context, Intro.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);

            // With FLAG_UPDATE_CURRENT a matching PendingIntent under request code 2 is reused and
            // its extras replaced.
            PendingIntent pendingIntent = PendingIntent.getActivity(context, 2, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            views.setOnClickPendingIntent(R.id.all, pendingIntent);

            appWidgetManager.updateAppWidget(appWidgetId, views);
        }

    }


}
