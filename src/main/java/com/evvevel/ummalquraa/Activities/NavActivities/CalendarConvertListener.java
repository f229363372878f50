/*
 * Converts the date picked in three spinners between the Hijri and Gregorian calendars when
 * clicked, and shows the result as day, month name and year in a text view. The direction comes
 * from the hijriInput flag on the shared UmmalquraCalendar activity, which CalendarToggleListener
 * flips. The year spinner position indexes into that activity's hijriYears or gregorianYears list,
 * so the list in use must line up with the spinner's current adapter.
 */
package com.evvevel.ummalquraa.Activities.NavActivities;

import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import com.evvevel.ummalquraa.b.CalendarNames;
import com.evvevel.ummalquraa.core.calendar.hijri.HijriCalendar;
import com.evvevel.ummalquraa.core.calendar.hijri.HijriDate;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

class CalendarConvertListener implements View.OnClickListener {
    final UmmalquraCalendar calendar;
    final Spinner yearSpinner;
    final Spinner monthSpinner;
    final Spinner daySpinner;
    final TextView resultView;

    CalendarConvertListener(UmmalquraCalendar calendar, Spinner yearSpinner, Spinner monthSpinner, Spinner daySpinner, TextView resultView) {
        this.calendar = calendar;
        this.yearSpinner = yearSpinner;
        this.monthSpinner = monthSpinner;
        this.daySpinner = daySpinner;
        this.resultView = resultView;
    }

    @Override
    public void onClick(View v) {
        Calendar desiredDate;
        String resultString;
        // When hijriInput is true the spinners hold a Hijri date, with the year taken from
        // hijriYears. When it is false they hold a Gregorian date, with the year taken from
        // gregorianYears.
        if(calendar.hijriInput) {
            // The month is passed as the raw zero-based spinner position and the day as position
            // plus one, so day position 9 with month position 2 asks for day 10 of month index 2.
            Date gregorianDate = HijriCalendar.toGregorian(Integer.parseInt(calendar.hijriYears.get(yearSpinner.getSelectedItemPosition())), monthSpinner.getSelectedItemPosition(), daySpinner.getSelectedItemPosition() + 1);
            desiredDate = Calendar.getInstance();
            desiredDate.setTime(gregorianDate);
            // Calendar.MONTH is zero-based, so one is added before the name lookup: March comes
            // back as 2 and gregorianMonthName receives 3.
            resultString = desiredDate.get(Calendar.DAY_OF_MONTH) + " " + CalendarNames.gregorianMonthName(calendar, desiredDate.get(Calendar.MONTH) + 1) + " " + desiredDate.get(Calendar.YEAR);
            resultView.setText(resultString);
            resultView.setVisibility(View.VISIBLE);
        } else {
            int year = Integer.parseInt(calendar.gregorianYears.get(yearSpinner.getSelectedItemPosition()));
            int month = monthSpinner.getSelectedItemPosition();
            int day = daySpinner.getSelectedItemPosition() + 1;

            // GregorianCalendar takes a zero-based month, so the spinner position fits directly
            // and position 0 is January; it is lenient by default, so a day beyond the month's
            // length, such as 31 in April, moves into the following month.
            GregorianCalendar date = new GregorianCalendar(year, month, day);

            HijriDate hijriDate = HijriCalendar.toHijri(date.getTime());
            // HijriDate months are treated as zero-based here, like the spinner positions, so one
            // is added before hijriMonthName is called.
            resultString = hijriDate.getDay() + " " + CalendarNames.hijriMonthName(calendar, hijriDate.getMonth() + 1) + " " + hijriDate.getYear();

            resultView.setText(resultString);
            resultView.setVisibility(View.VISIBLE);
        }
    }
}
