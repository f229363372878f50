package com.evvevel.ummalquraa.Activities.NavActivities;

import android.app.Dialog;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import com.evvevel.ummalquraa.R;

/**
 * Switches the converter dialog between Hijri-to-Gregorian and Gregorian-to-Hijri input, and
 * relabels its from/to titles.
 */
class CalendarToggleListener implements View.OnClickListener {
    final UmmalquraCalendar calendar;
    final ArrayAdapter hijriYearAdapter;
    final ArrayAdapter hijriMonthAdapter;
    final Spinner yearSpinner;
    final Spinner monthSpinner;
    final Spinner daySpinner;
    final Dialog dialog;
    final ArrayAdapter gregorianYearAdapter;
    final ArrayAdapter gregorianMonthAdapter;

    CalendarToggleListener(UmmalquraCalendar calendar, ArrayAdapter hijriYearAdapter, ArrayAdapter hijriMonthAdapter, Spinner yearSpinner, Spinner monthSpinner, Spinner daySpinner, Dialog dialog, ArrayAdapter gregorianYearAdapter, ArrayAdapter gregorianMonthAdapter) {
        this.calendar = calendar;
        this.hijriYearAdapter = hijriYearAdapter;
        this.hijriMonthAdapter = hijriMonthAdapter;
        this.yearSpinner = yearSpinner;
        this.monthSpinner = monthSpinner;
        this.daySpinner = daySpinner;
        this.dialog = dialog;
        this.gregorianYearAdapter = gregorianYearAdapter;
        this.gregorianMonthAdapter = gregorianMonthAdapter;
    }

    @Override
    public void onClick(View v) {
        // When firstLoad is true, the spinners hold Hijri input. Each click flips it, and
        // CalendarConvertListener reads it to pick the conversion direction, so both must agree.
        if(calendar.firstLoad) {
            calendar.setupGregorianSpinners(hijriYearAdapter, hijriMonthAdapter, yearSpinner, monthSpinner, daySpinner);
            ((TextView)dialog.findViewById(R.id.from)).setText(calendar.getResources().getString(R.string.gregorian));
            ((TextView)dialog.findViewById(R.id.to)).setText(calendar.getResources().getString(R.string.hijri));
            calendar.firstLoad = false;
        } else {
            calendar.setupHijriSpinners(gregorianYearAdapter, gregorianMonthAdapter, yearSpinner, monthSpinner, daySpinner);
            ((TextView)dialog.findViewById(R.id.from)).setText(calendar.getResources().getString(R.string.hijri));
            ((TextView)dialog.findViewById(R.id.to)).setText(calendar.getResources().getString(R.string.gregorian));
            calendar.firstLoad = true;
        }
    }
}
