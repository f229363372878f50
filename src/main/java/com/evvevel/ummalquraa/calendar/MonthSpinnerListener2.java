package com.evvevel.ummalquraa.calendar;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;

import com.evvevel.ummalquraa.core.calendar.hijri.HijriCalendar;
import com.evvevel.ummalquraa.core.calendar.hijri.HijriDate;

import java.util.Date;

class MonthSpinnerListener2 implements AdapterView.OnItemSelectedListener {

	final HijriCalendarFragment fragment;
	final Spinner spinner;
	final HijriDate selectedDate;

	MonthSpinnerListener2(HijriCalendarFragment hijriCalendarFragment, Spinner spinner, HijriDate hijriDate) {
		fragment = hijriCalendarFragment;
		this.spinner = spinner;
		this.selectedDate = hijriDate;
	}

	@Override
	public void onItemSelected(AdapterView<?> arg0, View view, int pos, long id) {
		// Redraws the grid for the chosen month, with the year taken from the year spinner's
		// position in hijriYears. The day of month is the one from the date the view was created
		// with.
		Date date = HijriCalendar.toGregorian(Integer.parseInt((String) fragment.hijriYears.get(spinner.getSelectedItemPosition())), pos, selectedDate.getDay());
		HijriDate hijriDate = HijriCalendar.toHijri(date);
		fragment.fillMonth(hijriDate, fragment.monthAdapter);

	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {

	}

}
