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
        int year = Integer.parseInt(owner.yearList.get(this.yearSpinner.getSelectedItemPosition()));
        // Today's day is kept within the chosen month, so day 31 with a 30-day month gives its 30th
        // rather than rolling into the following month.
        GregorianCalendar gCal = new GregorianCalendar(year, position, 1);
        gCal.set(Calendar.DAY_OF_MONTH, Math.min(Calendar.getInstance().get(Calendar.DAY_OF_MONTH), gCal.getActualMaximum(Calendar.DAY_OF_MONTH)));
        MonthCalendarFragment.showMonth(owner, gCal.getTime(), owner.dayAdapter);
    }

    public void onNothingSelected(AdapterView<?> adapterView) {
    }
}
