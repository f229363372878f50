/*
 * Switches the FarmersCalendar form between Hijri and Gregorian modes when the radio group
 * changes. Each branch refills the year and month spinners. It then checks and disables the
 * checkbox of the chosen calendar so it cannot be cleared, and enables the other box, which keeps
 * its checked state. Finally it selects the date captured once in onCreate, so a later switch
 * restores that launch date rather than reading the clock again.
 */
package com.evvevel.ummalquraa.Activities.NavActivities;

import android.widget.RadioGroup;

import com.evvevel.ummalquraa.R;
import com.evvevel.ummalquraa.b.CalendarDate;

import java.util.Calendar;

class CalendarTypeListener implements RadioGroup.OnCheckedChangeListener {
    /**
     * Both date fields are the objects built in onCreate and are only read here.
     */
    final CalendarDate hijriDate;
    final Calendar gregorianCalendar;
    final FarmersCalendar activity;

    CalendarTypeListener(FarmersCalendar activity, CalendarDate hijriDate, Calendar gregorianCalendar) {
        this.activity = activity;
        this.hijriDate = hijriDate;
        this.gregorianCalendar = gregorianCalendar;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.hijri_calendar:
                //spinners adapters
                activity.populateYears(0);
                activity.populateMonths(0);
                //checkBoxes
                activity.hijriCheckBox.setChecked(true);
                activity.hijriCheckBox.setEnabled(false);
                activity.gregorianCheckBox.setEnabled(true);
                //setting date
                activity.yearSpinner.setSelection(activity.indexOfYear(hijriDate.year, activity.years));
                // The Hijri month is 1-based, so month 9 selects index 8 of the hijri_months
                // entries.
                activity.monthSpinner.setSelection(hijriDate.month - 1);
                break;

            case R.id.gregorian_calendar:
                //spinners adapters
                activity.populateYears(1);
                activity.populateMonths(1);
                //checkBoxes
                activity.gregorianCheckBox.setChecked(true);
                activity.gregorianCheckBox.setEnabled(false);
                activity.hijriCheckBox.setEnabled(true);
                //setting date
                activity.yearSpinner.setSelection(activity.indexOfYear(gregorianCalendar.get(Calendar.YEAR), activity.years));
                // Calendar.MONTH is already 0-based, so it maps to the spinner index with no
                // subtraction.
                activity.monthSpinner.setSelection(gregorianCalendar.get(Calendar.MONTH));
                break;
        }
    }
}
