/*
 * Switches the date-converter dialog between Hijri and Gregorian input on each click. It refills
 * the shared year, month and day spinners through the activity's setup methods with the matching
 * adapters, swaps the from and to labels in the dialog, and then updates the activity's hijriInput
 * flag, which CalendarConvertListener reads during conversion. In both branches the flag changes
 * only after the spinners are refilled, so when the click finishes it describes what the spinners
 * hold.
 */
package com.evvevel.ummalquraa.Activities.NavActivities;

import android.app.Dialog;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import com.evvevel.ummalquraa.R;

class CalendarToggleListener implements View.OnClickListener {
    final UmmalquraCalendar calendar;
    final ArrayAdapter gregorianYearAdapter;
    final ArrayAdapter gregorianMonthAdapter;
    final Spinner yearSpinner;
    final Spinner monthSpinner;
    final Spinner daySpinner;
    final Dialog dialog;
    final ArrayAdapter hijriYearAdapter;
    final ArrayAdapter hijriMonthAdapter;

    CalendarToggleListener(UmmalquraCalendar calendar, ArrayAdapter gregorianYearAdapter, ArrayAdapter gregorianMonthAdapter, Spinner yearSpinner, Spinner monthSpinner, Spinner daySpinner, Dialog dialog, ArrayAdapter hijriYearAdapter, ArrayAdapter hijriMonthAdapter) {
        this.calendar = calendar;
        this.gregorianYearAdapter = gregorianYearAdapter;
        this.gregorianMonthAdapter = gregorianMonthAdapter;
        this.yearSpinner = yearSpinner;
        this.monthSpinner = monthSpinner;
        this.daySpinner = daySpinner;
        this.dialog = dialog;
        this.hijriYearAdapter = hijriYearAdapter;
        this.hijriMonthAdapter = hijriMonthAdapter;
    }

    @Override
    public void onClick(View v) {
        // When hijriInput is true, the spinners hold Hijri input. Each click flips it, and
        // CalendarConvertListener reads it to pick the conversion direction, so both must agree.
        if(calendar.hijriInput) {
            // The Gregorian year adapter must list the same entries in the same order as
            // calendar.gregorianYears, because the conversion listener looks up that list by
            // spinner position.
            calendar.setupGregorianSpinners(gregorianYearAdapter, gregorianMonthAdapter, yearSpinner, monthSpinner, daySpinner);
            ((TextView)dialog.findViewById(R.id.from)).setText(calendar.getResources().getString(R.string.gregorian));
            ((TextView)dialog.findViewById(R.id.to)).setText(calendar.getResources().getString(R.string.hijri));
            calendar.hijriInput = false;
        } else {
            // Likewise, the Hijri year adapter must match calendar.hijriYears entry for entry.
            calendar.setupHijriSpinners(hijriYearAdapter, hijriMonthAdapter, yearSpinner, monthSpinner, daySpinner);
            ((TextView)dialog.findViewById(R.id.from)).setText(calendar.getResources().getString(R.string.hijri));
            ((TextView)dialog.findViewById(R.id.to)).setText(calendar.getResources().getString(R.string.gregorian));
            calendar.hijriInput = true;
        }
    }
}
