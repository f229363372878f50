package com.evvevel.ummalquraa.calendar;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;

import com.evvevel.ummalquraa.core.calendar.hijri.HijriCalendar;
import com.evvevel.ummalquraa.core.calendar.hijri.HijriDate;

import java.util.Date;

class HijriYearSpinnerListener implements AdapterView.OnItemSelectedListener {

	final HijriCalendarFragment fragment;
	final Spinner monthSpinner;
	final HijriDate selectedDate;

	HijriYearSpinnerListener(HijriCalendarFragment hijriCalendarFragment, Spinner monthSpinner, HijriDate hijriDate) {
		fragment = hijriCalendarFragment;
		this.monthSpinner = monthSpinner;
		selectedDate = hijriDate;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
		// Redraws the grid for the chosen year. It keeps the month spinner's position and the day
		// of month of the date the view was created with, kept within the chosen month. The year
		// text comes from hijriYears, whose positions match the spinner.
		int year = Integer.parseInt(fragment.hijriYears.get(pos));
		Date date = HijriCalendar.toGregorian(year, monthSpinner.getSelectedItemPosition(), Math.min(selectedDate.getDay(), new HijriDate(year, monthSpinner.getSelectedItemPosition(), 1).lengthOfMonth()));
		HijriDate hijriDate = HijriCalendar.toHijri(date);
		fragment.fillMonth(hijriDate, fragment.monthAdapter);

	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {

	}

}
