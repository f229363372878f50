/*
 * Shows one month of the Hijri calendar as a grid of days, with year and month spinners and
 * today's date in both calendars. onCreateView builds the views and fills hijriYears. It then sets
 * the spinners to today's Hijri date and calls fillMonth. The grid and spinner listeners call back
 * into fillMonth and showSelectedDate and read the shared hijriYears and monthAdapter. A day is
 * highlighted and shown as selected only when the date passed to fillMonth is today.
 */
package com.evvevel.ummalquraa.calendar;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.Spinner;
import android.widget.TextView;

import com.evvevel.ummalquraa.R;
import com.evvevel.ummalquraa.adapters.DayAdapter;
import com.evvevel.ummalquraa.b.CalendarNames;
import com.evvevel.ummalquraa.b.PrayerDay;
import com.evvevel.ummalquraa.core.calendar.hijri.HijriCalendar;
import com.evvevel.ummalquraa.core.calendar.hijri.HijriDate;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class HijriCalendarFragment extends Fragment {

	TextView selectedDateHijri;
	TextView selectedDateGregorian;
	TextView currentDateHijri;
	TextView currentDateGregorian;
	DayAdapter monthAdapter;

	/**
	 * Year labels for the year spinner. The listeners turn a spinner position back into a year by
	 * parsing the entry at that index.
	 */
	ArrayList<String> hijriYears = new ArrayList<>();
	/**
	 * The list handed to the DayAdapter when the view is created.
	 */
	ArrayList<PrayerDay> selectedDays = new ArrayList<>();

	/**
	 * Fills grid view with days
	 */
	void fillMonth(HijriDate hijriDate, DayAdapter dayAdapter) {

		// Clears the grid, then builds day 1. In these PrayerDay objects the dayOfMonth slot holds
		// the Hijri year and the year slot holds the day number. showSelectedDate and getWeekday
		// read them back in the same way.
		dayAdapter.clear();
		PrayerDay day = new PrayerDay();
		day.setDayOfMonth(hijriDate.getYear());
		day.setMonth(hijriDate.getMonth());
		day.setYear(1);

		day.setTitle(String.valueOf(1));
		Calendar today = Calendar.getInstance();
		today.setTime(new Date());

		Calendar d = Calendar.getInstance();
		d.setTime(HijriCalendar.toGregorian(hijriDate.getYear(), hijriDate.getMonth(), hijriDate.getDay()));

		// Compares the Gregorian form of hijriDate with today, field by field. The spinner
		// listeners pass other dates, and those months are drawn with no day selected.
		boolean isCurrentYear = today.get(Calendar.YEAR) == d.get(Calendar.YEAR);
		boolean isCurrentMonth = today.get(Calendar.MONTH) == d.get(Calendar.MONTH);
		boolean isCurrentDay = today.get(Calendar.DAY_OF_MONTH) == d.get(Calendar.DAY_OF_MONTH);
		if (isCurrentYear && isCurrentMonth && isCurrentDay) {
			if (hijriDate.getDay() == 1) {
				day.setVisible(true);
				day.setSelected(true);
				showSelectedDate(day);
			}
		}

		// Pad with empty, disabled days before the first day of the month
		for (int i = 1; i < getWeekday(day); i++) {
			// getWeekday returns the Calendar.DAY_OF_WEEK of day 1, where Sunday is 1. A month
			// that starts on a Tuesday (3) therefore gets two blank cells.
			PrayerDay dayN = new PrayerDay();
			dayN.setTitle("");
			dayN.setEnabled(false);
			dayAdapter.addDay(dayN);
		}

		dayAdapter.addDay(day);

		// Days 2 to lengthOfMonth follow, with the same slot layout and the same today check as
		// day 1.
		int length = hijriDate.lengthOfMonth();
		for (int i = 2; i <= length; i++) {

			PrayerDay dayN = new PrayerDay();
			dayN.setDayOfMonth(hijriDate.getYear());
			dayN.setMonth(hijriDate.getMonth());
			dayN.setYear(i);

			dayN.setTitle(String.valueOf(i));

			if (isCurrentYear && isCurrentMonth && isCurrentDay) {
				if (hijriDate.getDay() == i) {
					dayN.setVisible(true);
					dayN.setSelected(true);
					showSelectedDate(dayN);
				}
			}
			dayAdapter.addDay(dayN);

		}

	}

	void showSelectedDate(PrayerDay day) {

		// The arguments are year, month and day, read back from the slots that fillMonth set.
		Date date = HijriCalendar.toGregorian(day.getDayOfMonth(), day.getMonth(), day.getYear());
		Calendar g = Calendar.getInstance();
		g.setTime(date);

		// Hijri month indices are zero-based, and so is Calendar.MONTH, hence the +1 for each name
		// lookup. The text reads day, month name, year.
		String hijriDate = day.getYear() + "  " + CalendarNames.hijriMonthName(getActivity(), day.getMonth() + 1) + "  " + day.getDayOfMonth();

		String gregorianDate = g.get(Calendar.DAY_OF_MONTH) + "  " + CalendarNames.gregorianMonthName(getActivity(), g.get(Calendar.MONTH) + 1) + "  " + g.get(Calendar.YEAR);

		selectedDateHijri.setText(hijriDate);
		selectedDateGregorian.setText(gregorianDate);
	}

	/**
	 * Returns the index of year in hijriYears. If the year lies outside 1420–1450 it returns 0, so
	 * the spinner shows 1420.
	 */
	private int indexOfYear(int year) {
		int index = 0;

		String y = String.valueOf(year);
		for (int i = 0; i < hijriYears.size(); i++) {
			if (y.equals(hijriYears.get(i))) {
				index = i;
				break;
			}
		}

		return index;

	}

	/**
	 * Weekday of the Gregorian date that matches the day, from 1 for Sunday to 7 for Saturday.
	 */
	private int getWeekday(PrayerDay day) {
		int year = day.getYear();
		int month = day.getMonth();

		Date date = HijriCalendar.toGregorian(day.getDayOfMonth(), month, year);
		Calendar c = Calendar.getInstance();
		c.setTime(date);

		return c.get(Calendar.DAY_OF_WEEK);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.ummalqura_calendar_frag, container, false);
		DisplayMetrics metrics = new DisplayMetrics();
		getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);

		currentDateHijri = (TextView) view.findViewById(R.id.current_date_hijri);
		currentDateGregorian = (TextView) view.findViewById(R.id.current_date_gregorian);

		Spinner yearSpinner = (Spinner) view.findViewById(R.id.year_spinner);
		Spinner monthSpinner = (Spinner) view.findViewById(R.id.month_spinner);

		// There are 31 entries, 1420 to 1450. Spinner positions map to years by list index, and
		// the spinner listeners rely on this. Cleared first, as a recreated view fills it again.
		hijriYears.clear();
		for (int i = 1420; i < 1451; i++) {
			hijriYears.add(String.valueOf(i));
		}

		ArrayAdapter yearAdapter = new ArrayAdapter(getActivity(), R.layout.spinner_text_item_white_background, hijriYears);
		ArrayAdapter monthsAdapter = ArrayAdapter.createFromResource(getActivity(), R.array.hijri_months,
				R.layout.spinner_text_item_white_background);
		yearSpinner.setAdapter(yearAdapter);
		monthSpinner.setAdapter(monthsAdapter);

		selectedDateHijri = (TextView) view.findViewById(R.id.selected_date_hijri);
		selectedDateGregorian = (TextView) view.findViewById(R.id.selected_date_gregorian);

		GridView monthView = (GridView) view.findViewById(R.id.monthView);
		monthAdapter = new DayAdapter(getActivity(), selectedDays);
		monthView.setAdapter(monthAdapter);

		monthView.setOnItemClickListener(new HijriDayClickListener(this));

		// Today's Hijri date sets both spinners and draws the first grid. Its month is a
		// zero-based position in hijri_months. The listeners keep this date and reuse its day of
		// month.
		HijriDate hijriDate = HijriCalendar.toHijri(new Date());
		yearSpinner.setSelection(indexOfYear(hijriDate.getYear()));
		monthSpinner.setSelection(hijriDate.getMonth());

		fillMonth(hijriDate, monthAdapter);

		// The listeners are attached after the first selection. Each one holds the other spinner
		// so it can read that spinner's position.
		yearSpinner.setOnItemSelectedListener(new HijriYearSpinnerListener(this, monthSpinner, hijriDate));

		monthSpinner.setOnItemSelectedListener(new HijriMonthSpinnerListener(this, yearSpinner, hijriDate));

		Calendar cal = Calendar.getInstance();
		// Today's date in both calendars, written as day, month name, a dot, then the year.
		String hijri = hijriDate.getDay() + " " + CalendarNames.hijriMonthName(getActivity(), hijriDate.getMonth() + 1) + "." + hijriDate.getYear();

		String gregorian = cal.get(Calendar.DAY_OF_MONTH) + " " + CalendarNames.gregorianMonthName(getActivity(), cal.get(Calendar.MONTH) + 1) + "."
				+ cal.get(Calendar.YEAR);

		currentDateHijri.setText(hijri);
		currentDateGregorian.setText(gregorian);

		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}
}
