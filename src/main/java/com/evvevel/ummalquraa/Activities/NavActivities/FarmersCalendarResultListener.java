/*
 * Gathers the choices made on the FarmersCalendar screen and opens FarmersCalendarResult with them
 * as intent extras. It works out the number of days in the chosen month for the selected calendar
 * type: Hijri through a round trip with HijriCalendar, Gregorian through GregorianCalendar. That
 * count goes out with the year, the zero-based month and the hijri, gregorian, solar and astral
 * flags.
 */
package com.evvevel.ummalquraa.Activities.NavActivities;

import android.content.Intent;
import android.view.View;

import com.evvevel.ummalquraa.Activities.FarmersCalendarResult;
import com.evvevel.ummalquraa.R;
import com.evvevel.ummalquraa.core.calendar.hijri.HijriCalendar;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

class FarmersCalendarResultListener implements View.OnClickListener {
    final FarmersCalendar calendar;

    FarmersCalendarResultListener(FarmersCalendar calendar) {
        this.calendar = calendar;
    }

    @Override
    public void onClick(View v) {
        Intent resultIntent = new Intent(calendar, FarmersCalendarResult.class);
        // Stays 0 when neither calendar-type button is checked, and the activity then still
        // starts, with no calendar extra.
        int monthLength = 0;
        switch (calendar.calendarTypeGroup.getCheckedRadioButtonId()) {
            case R.id.hijri_calendar:
                resultIntent.putExtra("calendar", "hijri");
                // The Hijri month length comes from converting day 1 of the chosen month to a
                // Gregorian date and back, then asking the resulting HijriDate for lengthOfMonth.
                Date monthStart = HijriCalendar.toGregorian(Integer.parseInt(calendar.years.get(calendar.yearSpinner.getSelectedItemPosition())), calendar.monthSpinner.getSelectedItemPosition(), 1);
                monthLength = HijriCalendar.toHijri(monthStart).lengthOfMonth();
                break;
            case R.id.gregorian_calendar:
                resultIntent.putExtra("calendar", "gregorian");
                GregorianCalendar gregorianDate = new GregorianCalendar(Integer.parseInt(calendar.years.get(calendar.yearSpinner.getSelectedItemPosition())), calendar.monthSpinner.getSelectedItemPosition(), 1);
                // getActualMaximum gives the real day count for that month and year, for example
                // 29 for February in a leap year and 28 otherwise.
                monthLength = gregorianDate.getActualMaximum(Calendar.DAY_OF_MONTH);
                break;
        }
        resultIntent.putExtra("hijri", calendar.hijriChecked);
        resultIntent.putExtra("gregorian", calendar.gregorianChecked);
        resultIntent.putExtra("solar", calendar.solarChecked);
        resultIntent.putExtra("astral", calendar.astralChecked);
        // The year goes through the same years lookup by spinner position as above, so each entry
        // must parse as an integer.
        resultIntent.putExtra("year", Integer.parseInt(calendar.years.get(calendar.yearSpinner.getSelectedItemPosition())));
        resultIntent.putExtra("month", calendar.monthSpinner.getSelectedItemPosition());
        resultIntent.putExtra("monthLength", monthLength);
        calendar.startActivity(resultIntent);
    }
}
