/*
 * Builds the list of prayer times for one Hijri month. The Hijri year and month and the
 * coordinates come from the fragment arguments. Day 1 is converted to a Gregorian date, and the
 * month length is taken by converting that date back. A calendar then steps one day at a time, and
 * the Umm al-Qura prayer times for each date become one PrayerDay row for PrayerTimesAdapter.
 */
package com.evvevel.ummalquraa.yearview;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.evvevel.ummalquraa.R;
import com.evvevel.ummalquraa.b.CityTimes;
import com.evvevel.ummalquraa.b.PrayerDay;
import com.evvevel.ummalquraa.core.calendar.hijri.HijriCalendar;
import com.evvevel.ummalquraa.common.time.prayer.CalculationMethod;
import com.evvevel.ummalquraa.b.TimeOfDay;
import com.evvevel.ummalquraa.common.time.prayer.DayPrayers;
import com.evvevel.ummalquraa.common.time.prayer.PrayerCalculator;
import com.evvevel.ummalquraa.astronomy.core.Coordinates;

import java.util.Calendar;
import java.util.Date;

public class YearViewFragment extends Fragment {
    int year;
    int month;
    int dayCount;
    double latitude;
    double longitude;

    public YearViewFragment() {
        this.dayCount = 0;
    }

    /**
     * Returns a fragment with no arguments, so the caller must set them before onCreateView reads
     * them.
     */
    public static YearViewFragment newInstance() {
        return new YearViewFragment();
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.year_view_month, container, false);
        Bundle args = getArguments();
        // Bundle.getInt and getDouble return 0 for a missing key.
        this.year = args.getInt("year");
        this.month = args.getInt("month");
        this.latitude = args.getDouble("latitude");
        this.longitude = args.getDouble("longitude");
        ListView listview = (ListView) rootView.findViewById(R.id.list);
        Date startDate = HijriCalendar.toGregorian(this.year, this.month, 1);
        // The row count follows the length of the Hijri month, 29 or 30 days.
        this.dayCount = HijriCalendar.toHijri(startDate).lengthOfMonth();
        PrayerDay[] rows = new PrayerDay[this.dayCount];
        Calendar cal = Calendar.getInstance();
        cal.setTime(startDate);
        // i is the Hijri day number starting at 1, and cal holds its Gregorian date. They stay in
        // step because both advance by one on each pass.
        for (int i = 1; i <= this.dayCount; i++) {
            Coordinates coordinate = new Coordinates(this.latitude, this.longitude);
            // The coordinates and calculator are rebuilt on each pass with the same values, and
            // only the date given to calculate changes.
            PrayerCalculator calculator = new PrayerCalculator(coordinate, CalculationMethod.UMM_AL_QURA);
            DayPrayers dayPrayers = calculator.calculate(cal.getTime());
            // Indices 0 to 5 feed the six time columns, in the order passed to CityTimes below.
            TimeOfDay fajr = dayPrayers.getPrayer(0);
            TimeOfDay sunrise = dayPrayers.getPrayer(1);
            TimeOfDay dhuhr = dayPrayers.getPrayer(2);
            TimeOfDay asr = dayPrayers.getPrayer(3);
            TimeOfDay maghrib = dayPrayers.getPrayer(4);
            TimeOfDay isha = dayPrayers.getPrayer(5);
            rows[i - 1] = new PrayerDay();
            // Times are joined as hour:minute, the minute padded to two digits, so 5 h 7 min shows
            // as "5:07".
            // The day column is the Hijri day number i.
            rows[i - 1].setTimes(new CityTimes(String.valueOf(i), String.valueOf(fajr.getHour()) + ":" + fajr.formatMinute(), String.valueOf(sunrise.getHour()) + ":" + sunrise.formatMinute(), String.valueOf(dhuhr.getHour()) + ":" + dhuhr.formatMinute(), String.valueOf(asr.getHour()) + ":" + asr.formatMinute(), String.valueOf(maghrib.getHour()) + ":" + maghrib.formatMinute(), String.valueOf(isha.getHour()) + ":" + isha.formatMinute()));
            // add() carries over month and year ends.
            cal.add(Calendar.DAY_OF_MONTH, 1);
        }
        PrayerTimesAdapter adapter = new PrayerTimesAdapter(this, getActivity(), R.layout.year_view_month_item, rows);
        listview.setAdapter(adapter);
        listview.setClickable(false);
        return rootView;
    }

    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }
}
