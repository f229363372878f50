package com.evvevel.ummalquraa.calendar;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;

import java.util.Calendar;
import java.util.GregorianCalendar;

class MonthSpinnerListener implements AdapterView.OnItemSelectedListener {
    final MonthCalendarFragment owner;
    final Spinner yearSpinner;

    MonthSpinnerListener(MonthCalendarFragment owner, Spinner yearSpinner) {
        this.owner = owner;
        this.yearSpinner = yearSpinner;
    }

    /**
     * Rebuilds the grid for the chosen month, taking the year from the other spinner. Today's day
     * of month is used so populateMonth can select today.
     */
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        int year = Integer.parseInt((String) owner.yearList.get(this.yearSpinner.getSelectedItemPosition()));
        // The calendar is lenient: day 31 with a 30-day month rolls into the following month, and
        // that month is shown.
        GregorianCalendar gCal = new GregorianCalendar(year, position, Calendar.getInstance().get(5));
        MonthCalendarFragment.showMonth(owner, gCal.getTime(), owner.dayAdapter);
    }

    public void onNothingSelected(AdapterView<?> adapterView) {
    }
}
