/*
 * Reads the date picked in the shared year, month and day spinners and converts it with
 * HijriCalendar. The direction follows owner.hijriInput, which ConversionToggleListener keeps in
 * step with the spinner contents. Spinner positions are zero-based, so the day is position plus
 * one, while the month position is passed on unchanged. The result is written into resultView,
 * which is then made visible.
 */
package com.evvevel.ummalquraa.converter;

import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import com.evvevel.ummalquraa.b.CalendarNames;
import com.evvevel.ummalquraa.core.calendar.hijri.HijriCalendar;
import com.evvevel.ummalquraa.core.calendar.hijri.HijriDate;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

/**
 * Converts the date picked in the three spinners in the direction set by owner.hijriInput, and
 * shows the result.
 */
class ConvertClickListener implements View.OnClickListener {
    final Spinner yearSpinner;
    final Spinner monthSpinner;
    final Spinner daySpinner;
    final TextView resultView;
    final PrayerTimesFragment owner;

    ConvertClickListener(PrayerTimesFragment owner, Spinner yearSpinner, Spinner monthSpinner, Spinner daySpinner, TextView resultView) {
        this.owner = owner;
        this.yearSpinner = yearSpinner;
        this.monthSpinner = monthSpinner;
        this.daySpinner = daySpinner;
        this.resultView = resultView;
    }

    public void onClick(View v) {
        if (owner.hijriInput) {
            // The year is taken from owner.hijriYears at the selected position; day position 14
            // gives day 15.
            Date gregorianDate = HijriCalendar.toGregorian(Integer.parseInt(owner.hijriYears.get(this.yearSpinner.getSelectedItemPosition())), this.monthSpinner.getSelectedItemPosition(), this.daySpinner.getSelectedItemPosition() + 1);
            Calendar gregCal = Calendar.getInstance();
            gregCal.setTime(gregorianDate);
            // Calendar.MONTH is zero-based, hence + 1.
            this.resultView.setText(gregCal.get(Calendar.DAY_OF_MONTH) + " " + CalendarNames.gregorianMonthName(owner.getActivity(), gregCal.get(Calendar.MONTH) + 1) + " " + gregCal.get(Calendar.YEAR));
            this.resultView.setVisibility(View.VISIBLE);
            return;
        }
        // The selected position indexes owner.gregorianYears, so that list must be in the same
        // order as the year adapter the toggle put into yearSpinner.
        int year = Integer.parseInt(owner.gregorianYears.get(this.yearSpinner.getSelectedItemPosition()));
        int month = this.monthSpinner.getSelectedItemPosition();
        int day = this.daySpinner.getSelectedItemPosition() + 1;
        // GregorianCalendar is lenient by default, so a day past the end of the month carries into
        // the next one; month position 3 with day 31 gives 1 May.
        GregorianCalendar gregDate = new GregorianCalendar(year, month, day);
        HijriDate hijriDate = HijriCalendar.toHijri(gregDate.getTime());
        // The Hijri month name lookup receives getMonth() plus one, as the calendar fragment's
        // Hijri labels do.
        this.resultView.setText(hijriDate.getDay() + " " + CalendarNames.hijriMonthName(owner.getActivity(), hijriDate.getMonth() + 1) + " " + hijriDate.getYear());
        this.resultView.setVisibility(View.VISIBLE);
    }
}
