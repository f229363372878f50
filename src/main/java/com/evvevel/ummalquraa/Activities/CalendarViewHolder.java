/*
 * Caches a row's child views, filled once by CalendarAdapter.getView at inflation, so rebinding a
 * recycled row needs no findViewById lookups.
 */
package com.evvevel.ummalquraa.Activities;

import android.view.View;
import android.widget.TextView;

class CalendarViewHolder {
    final CalendarAdapter adapter;
    TextView dayText;
    TextView hijriText;
    TextView gregorianText;
    TextView solarText;
    TextView astralText;
    View hijriView;
    View gregorianView;
    View solarView;


    CalendarViewHolder(CalendarAdapter calendarAdapter) {
        adapter = calendarAdapter;
    }
}
