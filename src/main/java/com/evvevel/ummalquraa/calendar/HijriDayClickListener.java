/*
 * Handles taps on the month grid: disabled cells, which are the leading padding, are ignored, and
 * any other cell is selected in the fragment's adapter and its Hijri and Gregorian dates are
 * shown.
 */
package com.evvevel.ummalquraa.calendar;

import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;

class HijriDayClickListener implements AdapterView.OnItemClickListener {

	final HijriCalendarFragment calendar;

	HijriDayClickListener(HijriCalendarFragment fragment) {
		calendar = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {

		if (calendar.monthAdapter.getDay(pos).isEnabled()) {
			calendar.monthAdapter.selectDay(pos, true);

			calendar.selectedDays = new ArrayList<>();

			calendar.showSelectedDate(calendar.monthAdapter.getDay(pos));

		}
	}

}
