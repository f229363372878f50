/*
 * Shows one Gregorian month as a grid of day cells, with year and month spinners and labels giving
 * today's date and the selected date in Gregorian and Hijri form. onCreateView binds the views,
 * fills the spinners and the grid for today, and then attaches listener classes that call back
 * through showMonth and showSelectedDate. populateMonth clears and refills the shared DayAdapter.
 * It pads the start with blank cells so that day 1 falls under its weekday, and it selects today's
 * cell when the date shown is today.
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
import java.util.GregorianCalendar;

public class MonthCalendarFragment extends Fragment {
    TextView currentGregorianView;
    TextView currentHijriView;
    DayAdapter dayAdapter;
    ArrayList<PrayerDay> dayList = new ArrayList<>();
    TextView selectedGregorianView;
    TextView selectedHijriView;
    /**
     * Holds the strings shown by the year spinner. The spinner listeners parse the entry at the
     * selected position back into a year, so this list and the spinner's adapter must stay in the
     * same order.
     */
    ArrayList<String> yearList = new ArrayList<>();

    private void updateSelectedDate(PrayerDay day) {
        // getDayOfMonth supplies the year and getYear the day number, matching how populateMonth
        // fills PrayerDay, so the calendar receives year, zero-based month and day.
        Calendar selectedGregDate = new GregorianCalendar(day.getDayOfMonth(), day.getMonth(), day.getYear());
        // Adding one turns the zero-based Calendar month into the 1 to 12 value passed to the name
        // lookup.
        this.selectedGregorianView.setText(selectedGregDate.get(Calendar.DAY_OF_MONTH) + "  " + CalendarNames.gregorianMonthName(getActivity(), selectedGregDate.get(Calendar.MONTH) + 1) + "  " + selectedGregDate.get(Calendar.YEAR));
        HijriDate hijriDate = HijriCalendar.toHijri(selectedGregDate.getTime());
        this.selectedHijriView.setText(hijriDate.getDay() + " " + CalendarNames.hijriMonthName(getActivity(), hijriDate.getMonth() + 1) + "." + hijriDate.getYear());
    }

    /**
     * Package-level entry point so the listener classes can reach the private updateSelectedDate.
     */
    static void showSelectedDate(MonthCalendarFragment fragment, PrayerDay day) {
        fragment.updateSelectedDate(day);
    }

    /**
     * Package-level entry point so the spinner listeners can reach the private populateMonth.
     */
    static void showMonth(MonthCalendarFragment fragment, Date date, DayAdapter adapter) {
        fragment.populateMonth(date, adapter);
    }

    private void populateMonth(Date date, DayAdapter adapter) {
        adapter.clear();
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        PrayerDay firstDay = new PrayerDay();
        // The year is stored through setDayOfMonth and the day number through setYear.
        // updateSelectedDate and weekdayOf read them back the same way, so these setters and those
        // readers must change together.
        firstDay.setDayOfMonth(cal.get(Calendar.YEAR));
        firstDay.setMonth(cal.get(Calendar.MONTH));
        firstDay.setYear(1);
        firstDay.setTitle(String.valueOf(1));
        Calendar calToday = Calendar.getInstance();
        boolean isSameYear = calToday.get(Calendar.YEAR) == cal.get(Calendar.YEAR);
        boolean isSameMonth = calToday.get(Calendar.MONTH) == cal.get(Calendar.MONTH);
        boolean isSameDay = calToday.get(Calendar.DAY_OF_MONTH) == cal.get(Calendar.DAY_OF_MONTH);
        // A cell is selected only when the date shown is exactly today. For example, date 1 March
        // with today 1 March selects this cell; any other date selects nothing and leaves the
        // selected-date labels as they were.
        if (isSameYear && isSameMonth && isSameDay && cal.get(Calendar.DAY_OF_MONTH) == 1) {
            firstDay.setVisible(true);
            firstDay.setSelected(true);
            updateSelectedDate(firstDay);
        }
        // blank cells before the weekday of the first day
        int spaceCounter = 1;
        // weekdayOf gives Calendar.DAY_OF_WEEK, 1 for Sunday up to 7 for Saturday, so weekday
        // minus one blanks are added. A month starting on Wednesday (4) gets three blanks; one
        // starting on Sunday gets none.
        while (spaceCounter < weekdayOf(firstDay)) {
            PrayerDay day = new PrayerDay();
            day.setTitle("");
            day.setEnabled(false);
            adapter.addDay(day);
            spaceCounter++;
        }
        adapter.addDay(firstDay);
        // The count follows the month of date, for example 29 for February in a leap year.
        int daysInMonth = cal.getActualMaximum(Calendar.DAY_OF_MONTH);
        int dayNumber = 2;
        while (dayNumber <= daysInMonth) {
            PrayerDay day = new PrayerDay();
            day.setDayOfMonth(cal.get(Calendar.YEAR));
            day.setMonth(cal.get(Calendar.MONTH));
            day.setYear(dayNumber);
            day.setTitle(String.valueOf(dayNumber));
            if (isSameYear && isSameMonth && isSameDay && cal.get(Calendar.DAY_OF_MONTH) == dayNumber) {
                day.setVisible(true);
                day.setSelected(true);
                updateSelectedDate(day);
            }
            adapter.addDay(day);
            dayNumber++;
        }
    }

    /**
     * Linear search over yearList. A year that is not in the list falls back to index 0, which is
     * 1995.
     */
    private int indexOfYear(int year) {
        String yearString = String.valueOf(year);
        for (int i = 0; i < this.yearList.size(); i++) {
            if (yearString.equals(this.yearList.get(i))) {
                return i;
            }
        }
        return 0;
    }

    /**
     * Returns 1 (Sunday) to 7 (Saturday) for the date held by a PrayerDay, reading its fields in
     * the same order as updateSelectedDate.
     */
    private int weekdayOf(PrayerDay day) {
        int year = day.getYear();
        int month = day.getMonth();
        int dayOfMonth = day.getDayOfMonth();
        return new GregorianCalendar(dayOfMonth, month, year).get(Calendar.DAY_OF_WEEK);
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.gregorian_calendar_frag, container, false);
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        this.currentHijriView = (TextView) rootView.findViewById(R.id.current_date_hijri);
        this.currentGregorianView = (TextView) rootView.findViewById(R.id.current_date_gregorian);
        Spinner yearSpinner = (Spinner) rootView.findViewById(R.id.year_spinner);
        Spinner monthSpinner = (Spinner) rootView.findViewById(R.id.month_spinner);
        // The upper bound is exclusive, so the list covers 1995 through 2028. Cleared first, as a
        // recreated view fills it again.
        this.yearList.clear();
        for (int i = 1995; i < 2029; i++) {
            this.yearList.add(String.valueOf(i));
        }
        // Because yearList backs this spinner, a spinner position is also an index into yearList.
        ArrayAdapter<String> yearAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, this.yearList);
        ArrayAdapter<CharSequence> monthAdapter = ArrayAdapter.createFromResource(getActivity(), R.array.gregorian_months, android.R.layout.simple_spinner_item);
        yearSpinner.setAdapter(yearAdapter);
        monthSpinner.setAdapter(monthAdapter);
        this.selectedHijriView = (TextView) rootView.findViewById(R.id.selected_date_hijri);
        this.selectedGregorianView = (TextView) rootView.findViewById(R.id.selected_date_gregorian);
        GridView monthView = (GridView) rootView.findViewById(R.id.monthView);
        // The grid's adapter wraps dayList, and the click listener reads cells by position from
        // dayAdapter.
        this.dayAdapter = new DayAdapter(getActivity(), this.dayList);
        monthView.setAdapter(this.dayAdapter);
        monthView.setOnItemClickListener(new DayClickListener(this));
        HijriDate currentHijriDate = HijriCalendar.toHijri(new Date());
        yearSpinner.setSelection(indexOfYear(Calendar.getInstance().get(Calendar.YEAR)));
        monthSpinner.setSelection(Calendar.getInstance().get(Calendar.MONTH));
        // Fills the grid for today, which also selects today's cell and sets the selected-date
        // labels.
        populateMonth(new Date(), this.dayAdapter);
        // Listeners are attached after the initial fill. Each one reads the other spinner's
        // current position to build the date it shows.
        yearSpinner.setOnItemSelectedListener(new YearSpinnerListener(this, monthSpinner));
        monthSpinner.setOnItemSelectedListener(new MonthSpinnerListener(this, yearSpinner));
        Calendar currentGregDate = Calendar.getInstance();
        // Formats the date as day, month name, a dot, then the year. The month is passed to the
        // name lookup plus one, as in updateSelectedDate.
        String currentHijriDateText = currentHijriDate.getDay() + " " + CalendarNames.hijriMonthName(getActivity(), currentHijriDate.getMonth() + 1) + "." + currentHijriDate.getYear();
        String currentGregDateText = currentGregDate.get(Calendar.DAY_OF_MONTH) + " " + CalendarNames.gregorianMonthName(getActivity(), currentGregDate.get(Calendar.MONTH) + 1) + "." + currentGregDate.get(Calendar.YEAR);
        this.currentHijriView.setText(currentHijriDateText);
        this.currentGregorianView.setText(currentGregDateText);

        return rootView;
    }

    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }
}
