/*
 * Builds a page that lists today's six prayer times for each of thirteen preset cities, under a
 * header with today's weekday and its Hijri and Gregorian dates. onCreateView fills the header and
 * computes each city's times with the UMM_AL_QURA method. It formats those times as hour:minute
 * strings in a CityTimes array and hands that array to CityTimesAdapter for the list. All of this
 * runs once when the view is created, and this fragment does not refresh it afterwards.
 */
package com.evvevel.ummalquraa.converter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.evvevel.ummalquraa.R;
import com.evvevel.ummalquraa.b.CalendarNames;
import com.evvevel.ummalquraa.b.CityTimes;
import com.evvevel.ummalquraa.b.TimeOfDay;
import com.evvevel.ummalquraa.core.calendar.hijri.HijriCalendar;
import com.evvevel.ummalquraa.core.calendar.hijri.HijriDate;
import com.evvevel.ummalquraa.common.time.prayer.CalculationMethod;
import com.evvevel.ummalquraa.common.time.prayer.DayPrayers;
import com.evvevel.ummalquraa.common.time.prayer.PrayerCalculator;
import com.evvevel.ummalquraa.astronomy.core.Coordinates;

import java.util.Calendar;
import java.util.Date;

public class CitiesFragment extends Fragment {

    public static CitiesFragment newInstance() {
        return new CitiesFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.all_cities, container, false);

        TextView dayNameView = (TextView) view.findViewById(R.id.day);
        TextView hdyearView = (TextView) view.findViewById(R.id.h_year);
        TextView hdmonthView = (TextView) view.findViewById(R.id.h_month);
        TextView hddateView = (TextView) view.findViewById(R.id.h_day);
        TextView gdyearView = (TextView) view.findViewById(R.id.g_year);
        TextView gdmonthView = (TextView) view.findViewById(R.id.g_month);
        TextView gddateView = (TextView) view.findViewById(R.id.g_day);

        Date today = new Date();
        HijriDate hijriToday = HijriCalendar.toHijri(today);
        hdyearView.setText(String.valueOf(hijriToday.getYear()));
        // Month name lookups get getMonth plus one here, and the Gregorian lookup below gets MONTH
        // plus one, so both are given a one-based month.
        hdmonthView.setText(String.valueOf(CalendarNames.hijriMonthName(getActivity(), hijriToday.getMonth()+1)));
        hddateView.setText(String.valueOf(hijriToday.getDay()));
        Calendar calendar = Calendar.getInstance();
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday and is passed to weekdayName
        // unchanged.
        dayNameView.setText(CalendarNames.weekdayName(getActivity(), calendar.get(Calendar.DAY_OF_WEEK)));
        gdyearView.setText(String.valueOf(calendar.get(Calendar.YEAR)));
        gdmonthView.setText(String.valueOf(CalendarNames.gregorianMonthName(getActivity(), calendar.get(Calendar.MONTH)+1)));
        gddateView.setText(String.valueOf(calendar.get(Calendar.DAY_OF_MONTH)));
        ListView list = (ListView) view.findViewById(R.id.list);

        // Indices 0 to 12 select the preset cities; PrayerTimesFragment uses the same bound of 13.
        CityTimes[] cities = new CityTimes[13];
        for (int i = 0; i < 13; i++) {
            // The Coordinates constructor takes the device's time zone, so each city's times come
            // out in the device's zone, not the city's own.
            Coordinates coordinates = new Coordinates(CalendarNames.cityLatitude(i), CalendarNames.cityLongitude(i));
            PrayerCalculator calculator = new PrayerCalculator(coordinates, CalculationMethod.UMM_AL_QURA);
            // Each city gets a fresh calculator and its own new Date, computing times for the
            // current day.
            DayPrayers dayPrayers = calculator.calculate(new Date());
            // Prayer indices are 0 fajr, 1 sunrise, 2 zuhr, 3 asr, 4 maghrib and 5 isha.
            TimeOfDay fajrTime = dayPrayers.getPrayer(0);
            TimeOfDay sunriseTime = dayPrayers.getPrayer(1);
            TimeOfDay zuhrTime = dayPrayers.getPrayer(2);
            TimeOfDay asrTime = dayPrayers.getPrayer(3);
            TimeOfDay maghribTime = dayPrayers.getPrayer(4);
            TimeOfDay ishaTime = dayPrayers.getPrayer(5);
            String cityName = CalendarNames.cityName(getActivity(), i);
            // Passed in getPrayer's order, which is the order of CityTimes' constructor.
            cities[i] = new CityTimes(cityName,
                    fajrTime.formatHour()+":"+fajrTime.formatMinute(),
                    sunriseTime.formatHour()+":"+sunriseTime.formatMinute(),
                    zuhrTime.formatHour()+":"+zuhrTime.formatMinute(),
                    asrTime.formatHour()+":"+asrTime.formatMinute(),
                    maghribTime.formatHour()+":"+maghribTime.formatMinute(),
                    ishaTime.formatHour()+":"+ishaTime.formatMinute());
        }

        // The adapter keeps this fragment, the row layout and the same cities array it passes to
        // ArrayAdapter.
        CityTimesAdapter adapter = new CityTimesAdapter(this, getActivity(), R.layout.main_fragment_1_item, cities);
        list.setAdapter(adapter);
        // Rows only display data, so the list is marked not clickable.
        list.setClickable(false);
        return view;
    }

    /**
     * Adds nothing beyond the superclass call.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

}
