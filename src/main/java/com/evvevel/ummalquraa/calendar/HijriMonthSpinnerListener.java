package com.evvevel.ummalquraa.calendar;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;

import com.evvevel.ummalquraa.core.calendar.hijri.HijriCalendar;
import com.evvevel.ummalquraa.core.calendar.hijri.HijriDate;

import java.util.Date;

class HijriMonthSpinnerListener implements AdapterView.OnItemSelectedListener {

	final HijriCalendarFragment fragment;
	final Spinner yearSpinner;
	final HijriDate selectedDate;

	HijriMonthSpinnerListener(HijriCalendarFragment hijriCalendarFragment, Spinner yearSpinner, HijriDate hijriDate) {
		fragment = hijriCalendarFragment;
		this.yearSpinner = yearSpinner;
		this.selectedDate = hijriDate;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
		// Redraws the grid for the chosen month, with the year taken from the year spinner's
		// position in hijriYears. The day of month is the one from the date the view was created
		// with, kept within the chosen month so that day 30 doesn't roll into the next one.
		int year = Integer.parseInt(fragment.hijriYears.get(yearSpinner.getSelectedItemPosition()));
		Date date = HijriCalendar.toGregorian(year, pos, Math.min(selectedDate.getDay(), new HijriDate(year, pos, 1).lengthOfMonth()));
		HijriDate hijriDate = HijriCalendar.toHijri(date);
		fragment.fillMonth(hijriDate, fragment.monthAdapter);

	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {

	}

}
