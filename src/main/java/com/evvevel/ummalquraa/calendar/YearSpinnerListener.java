/*
 * Reacts to a newly picked year by showing that year with the month currently chosen in the month
 * spinner, with today's day kept inside that month.
 */
package com.evvevel.ummalquraa.calendar;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;

import java.util.Calendar;
import java.util.GregorianCalendar;

class YearSpinnerListener implements AdapterView.OnItemSelectedListener {
    final MonthCalendarFragment owner;
    final Spinner monthSpinner;

    YearSpinnerListener(MonthCalendarFragment owner, Spinner monthSpinner) {
        this.owner = owner;
        this.monthSpinner = monthSpinner;
    }

    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // position indexes owner.yearList, which backs the year spinner, so the entry parses back
        // into the year.
        int year = Integer.parseInt(owner.yearList.get(position));
        // Today's day is kept within the chosen month, so day 31 with April gives 30 April rather
        // than 1 May.
        GregorianCalendar gCal = new GregorianCalendar(year, this.monthSpinner.getSelectedItemPosition(), 1);
        gCal.set(Calendar.DAY_OF_MONTH, Math.min(Calendar.getInstance().get(Calendar.DAY_OF_MONTH), gCal.getActualMaximum(Calendar.DAY_OF_MONTH)));
        // showMonth rebuilds the whole grid, and a cell gets selected only if the resulting date
        // is today.
        MonthCalendarFragment.showMonth(owner, gCal.getTime(), owner.dayAdapter);
    }

    public void onNothingSelected(AdapterView<?> adapterView) {
    }
}
