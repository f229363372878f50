/*
 * Shows today's prayer times for one saved location with a live countdown to the next prayer, plus
 * today's Hijri, Gregorian and solar Hijri dates, season info and a date-conversion dialog.
 * onCreateView reads the saved location index, binds views into parallel six-slot arrays, builds
 * the year lists and fills the date lines before calling updatePrayerTimes. updatePrayerTimes asks
 * getPrayerTimes for each slot, highlights the first time still ahead, starts a countdown to it
 * and picks a background. A single countdown field is shared: startCountdown replaces it, onPause
 * cancels it and onResume refreshes everything.
 */
package com.evvevel.ummalquraa.converter;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.evvevel.ummalquraa.R;
import com.evvevel.ummalquraa.b.CalendarDate;
import com.evvevel.ummalquraa.b.CalendarNames;
import com.evvevel.ummalquraa.b.HijriConverter;
import com.evvevel.ummalquraa.b.SeasonInfo;
import com.evvevel.ummalquraa.b.TimeOfDay;
import com.evvevel.ummalquraa.core.calendar.hijri.HijriCalendar;
import com.evvevel.ummalquraa.core.calendar.hijri.HijriDate;
import com.evvevel.ummalquraa.common.time.prayer.CalculationMethod;
import com.evvevel.ummalquraa.common.time.prayer.DayPrayers;
import com.evvevel.ummalquraa.common.time.prayer.PrayerCalculator;
import com.evvevel.ummalquraa.astronomy.core.Coordinates;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

public class PrayerTimesFragment extends Fragment {
    /**
     * Reads the private preferences file named location, in which the index is also stored under
     * the key location.
     */
    SharedPreferences preferences;
    /**
     * In getPrayerTimes, 0 to 12 picks a preset city and 13 or above picks the saved user
     * location.
     */
    int locationIndex;

    public static PrayerTimesFragment newInstance() {
        return new PrayerTimesFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.city_fragment, container, false);

        // With no saved value, locationIndex keeps its default 0, the first preset city.
        preferences = getActivity().getSharedPreferences("location", Context.MODE_PRIVATE);
        if (preferences.contains("location")) {
            locationIndex = preferences.getInt("location", 0);
        }

        backgroundView = (LinearLayout) view.findViewById(R.id.background);

        // Upper bounds are exclusive, giving Hijri years 1420-1450 (31 entries) and Gregorian
        // years 1995-2028 (34 entries). They are stored as strings for findIndexOf, and cleared
        // first, as a recreated view fills them again.
        hijriYears.clear();
        gregorianYears.clear();
        for (int i = 1420; i < 1451; i++) {
            hijriYears.add(String.valueOf(i));
        }

        for (int i = 1995; i < 2029; i++) {
            gregorianYears.add(String.valueOf(i));
        }

        TextView hijriDateView = (TextView) view.findViewById(R.id.hijri_date);
        TextView gregorianDateView = (TextView) view.findViewById(R.id.gregorian_date);
        TextView todayView = (TextView) view.findViewById(R.id.today);
        TextView locationView = (TextView) view.findViewById(R.id.location);

        remainingTimeView = (TextView) view.findViewById(R.id.remaining_time);
        nextPrayerView = (TextView) view.findViewById(R.id.next_prayer);

        // The three six-slot arrays share one order, 0 fajr through 5 isha, matching getPrayer's
        // indices, and updatePrayerTimes walks them with the same index.
        timeViews[0] = (TextView) view.findViewById(R.id.fajr);
        timeViews[1] = (TextView) view.findViewById(R.id.sunrise);
        timeViews[2] = (TextView) view.findViewById(R.id.zuhr);
        timeViews[3] = (TextView) view.findViewById(R.id.asr);
        timeViews[4] = (TextView) view.findViewById(R.id.maghrib);
        timeViews[5] = (TextView) view.findViewById(R.id.isha);

        titleViews[0] = (TextView) view.findViewById(R.id.fajr_title);
        titleViews[1] = (TextView) view.findViewById(R.id.sunrise_title);
        titleViews[2] = (TextView) view.findViewById(R.id.zuhr_title);
        titleViews[3] = (TextView) view.findViewById(R.id.asr_title);
        titleViews[4] = (TextView) view.findViewById(R.id.maghrib_title);
        titleViews[5] = (TextView) view.findViewById(R.id.isha_title);

        containerViews[0] = (LinearLayout) view.findViewById(R.id.fajr_container);
        containerViews[1] = (LinearLayout) view.findViewById(R.id.sunrise_container);
        containerViews[2] = (LinearLayout) view.findViewById(R.id.zuhr_container);
        containerViews[3] = (LinearLayout) view.findViewById(R.id.asr_container);
        containerViews[4] = (LinearLayout) view.findViewById(R.id.maghrib_container);
        containerViews[5] = (LinearLayout) view.findViewById(R.id.isha_container);

        // In pairs, these views take the solar Hijri day and month name, its year and label, then
        // the star season's day count and name and the farmer season's day count and name.
        TextView line2_1_1 = (TextView) view.findViewById(R.id.line2_1_1);
        TextView line2_1_2 = (TextView) view.findViewById(R.id.line2_1_2);
        TextView line2_2_1 = (TextView) view.findViewById(R.id.line2_2_1);
        TextView line2_2_2 = (TextView) view.findViewById(R.id.line2_2_2);
        TextView line2_3_1 = (TextView) view.findViewById(R.id.line2_3_1);
        TextView line2_3_2 = (TextView) view.findViewById(R.id.line2_3_2);
        TextView line2_4_1 = (TextView) view.findViewById(R.id.line2_4_1);
        TextView line2_4_2 = (TextView) view.findViewById(R.id.line2_4_2);

        moonriseView = (TextView) view.findViewById(R.id.moonrise);
        moonsetView = (TextView) view.findViewById(R.id.moonset);

        Date today = new Date();
        HijriDate hijriToday = HijriCalendar.toHijri(today);
        // getMonth is shifted by one for the name lookup, as in CitiesFragment.
        hijriDateView.setText(String.valueOf(hijriToday.getDay())+" "+CalendarNames.hijriMonthName(getActivity(), hijriToday.getMonth()+1)+" "+String.valueOf(hijriToday.getYear()));
        Calendar calendar = Calendar.getInstance();
        gregorianDateView.setText(String.valueOf(calendar.get(Calendar.DAY_OF_MONTH))+" "+CalendarNames.gregorianMonthName(getActivity(), calendar.get(Calendar.MONTH)+1)+" "+String.valueOf(calendar.get(Calendar.YEAR)));
        todayView.setText(CalendarNames.weekdayName(getActivity(), calendar.get(Calendar.DAY_OF_WEEK)));

        // Index 13 shows the my-location label; an index above 13 leaves the layout's own text.
        if (locationIndex < 13) {
           locationView.setText(CalendarNames.cityName(getActivity(), locationIndex));
        } else if (locationIndex == 13) {
           locationView.setText(getResources().getString(R.string.my_location));
        }

        // gregorianToSolarHijri receives the zero-based Calendar month, while getSeasonInfo below
        // receives the month plus one.
        CalendarDate date = HijriConverter.gregorianToSolarHijri(calendar.get(Calendar.YEAR),calendar.get(Calendar.MONTH),calendar.get(Calendar.DAY_OF_MONTH));
        SeasonInfo seasonInfo = HijriConverter.getSeasonInfo(calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH));

        line2_1_1.setText(String.valueOf(date.day));
        line2_1_2.setText(CalendarNames.shamsiMonthName(getActivity(), date.month));
        line2_2_1.setText(String.valueOf(date.year));
        line2_2_2.setText(getString(R.string.hijri_shamsi));
        line2_3_1.setText(String.valueOf(seasonInfo.starSeasonDay));
        line2_3_2.setText(CalendarNames.starSeasonName(getActivity(), seasonInfo.starSeason));
        line2_4_1.setText(String.valueOf(seasonInfo.farmerSeasonDay));
        line2_4_2.setText(CalendarNames.farmerSeasonName(getActivity(), seasonInfo.farmerSeason));

        // This is the first fill of times and countdown; onResume runs it again each time the page
        // is shown, and startCountdown cancels the earlier countdown.
        updatePrayerTimes();

        ImageView converter = (ImageView) view.findViewById(R.id.converter);
        converter.setOnClickListener(new ActionClickListener(this));

        return view;
    }

    /**
     * Adds nothing beyond the superclass call.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * Recomputes the times against the current clock and starts a new countdown in place of the
     * one onPause cancelled.
     */
    @Override
    public void onResume() {
        super.onResume();
        updatePrayerTimes();
    }

    /**
     * The countdown stops while the page is not shown; onResume starts it again.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (countdown != null)
            countdown.cancel();
    }

    /**
     * Computes the six times, writes them into the slots, highlights the first time still ahead
     * today, counts down to it and sets the background from its index.
     */
    final void updatePrayerTimes() {
        // The flag is a field that survives between calls, so it is cleared first, or a refresh
        // would never pick a next prayer.
        nextPrayerFound = false;
        TimeOfDay[] daytimes = new TimeOfDay[6];
        for (int i = 0; i < timeViews.length; i++) {
            daytimes[i] = getPrayerTimes(i);
        }

        moonriseView.setText(daytimes[0].formatHour()+":"+daytimes[0].formatMinute());
        moonsetView.setText(daytimes[5].formatHour()+":"+daytimes[5].formatMinute());

        for (int i = 0; i < timeViews.length; i++) {
            // Each time is placed on today's date, so a time already passed compares lower than
            // now. For example, at 14:10 with zuhr at 12:05 and asr at 15:20, zuhr is skipped and
            // asr, index 3, is chosen with about 70 minutes to go.
            Date prayerTime = new Date();
            prayerTime.setHours(daytimes[i].getHour());
            prayerTime.setMinutes(daytimes[i].getMinute());
            prayerTime.setSeconds(daytimes[i].getSecond());

            // Every slot is reset to transparent so the highlight from an earlier run is cleared
            // before the new one is set.
            containerViews[i].setBackgroundColor(getResources().getColor(android.R.color.transparent));
            timeViews[i].setText(String.valueOf(daytimes[i].formatHour()+":"+daytimes[i].formatMinute()));
            // The flag stops the search at the first future time, and the slots are checked in
            // order starting from fajr.
            if (!nextPrayerFound && new Date().getTime() < prayerTime.getTime()) {
                nextPrayerFound = true;
                nextPrayerIndex = i;
                nextPrayerView.setText(CalendarNames.prayerName(getActivity(), i));

                containerViews[i].setBackgroundColor(getResources().getColor(R.color.primary_light));
                titleViews[i].setTextColor(getResources().getColor(R.color.colorPrimary));

                // Holds the same instant as prayerTime, built again for the countdown.
                Date nextPrayerTime = new Date();
                nextPrayerTime.setHours(daytimes[i].getHour());
                nextPrayerTime.setMinutes(daytimes[i].getMinute());
                nextPrayerTime.setSeconds(daytimes[i].getSecond());

                startCountdown(containerViews[i], titleViews[i], remainingTimeView, nextPrayerTime);
            }
        }

        // When nothing is ahead today, as after isha, this call starts no countdown and the
        // background matches the one used before fajr; slot 1 uses day_1, slots 2 to 4 day_2 and
        // slot 5 day_3.
        if (!nextPrayerFound) {
            backgroundView.setBackground(getResources().getDrawable(R.drawable.day_4));
        } else if (nextPrayerFound && nextPrayerIndex == 0) {
            backgroundView.setBackground(getResources().getDrawable(R.drawable.day_4));
        } else if (nextPrayerFound && nextPrayerIndex == 1) {
            backgroundView.setBackground(getResources().getDrawable(R.drawable.day_1));
        } else if (nextPrayerFound && nextPrayerIndex == 2) {
            backgroundView.setBackground(getResources().getDrawable(R.drawable.day_2));
        } else if (nextPrayerFound && nextPrayerIndex == 3) {
            backgroundView.setBackground(getResources().getDrawable(R.drawable.day_2));
        } else if (nextPrayerFound && nextPrayerIndex == 4) {
            backgroundView.setBackground(getResources().getDrawable(R.drawable.day_2));
        } else if (nextPrayerFound && nextPrayerIndex == 5) {
            backgroundView.setBackground(getResources().getDrawable(R.drawable.day_3));
        }
    }

    /**
     * The year lists are filled in onCreateView and read by the dialog adapters and findIndexOf,
     * while dayNumbers is replaced each time a set of spinners is filled.
     */
    ArrayList<String> hijriYears = new ArrayList<>();
    ArrayList<String> gregorianYears = new ArrayList<>();
    ArrayList<String> dayNumbers = new ArrayList<>();

    /**
     * Builds a dialog with Hijri and Gregorian adapter pairs and hands both pairs to the swap
     * icon's listener. It opens in Hijri mode, then passes the three spinners and the result view
     * to the convert button's listener.
     */
    final void showDateConverter() {
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.date_converter);
        final Spinner yearSpinner = (Spinner) dialog.findViewById(R.id.year_spinner);
        final Spinner monthSpinner = (Spinner) dialog.findViewById(R.id.month_spinner);
        final Spinner daySpinner = (Spinner) dialog.findViewById(R.id.day_spinner);
        final TextView result = (TextView) dialog.findViewById(R.id.result);
        Button convert = (Button) dialog.findViewById(R.id.convert);

        ArrayAdapter hijriYearsAdapter = new ArrayAdapter(getActivity(), R.layout.spinner_text_item_white_background, hijriYears);
        ArrayAdapter gregorianYearsAdapter = new ArrayAdapter(getActivity(), R.layout.spinner_text_item_white_background, gregorianYears);
        final ArrayAdapter hijriMonthsAdapter = ArrayAdapter.createFromResource(getActivity(), R.array.hijri_months, R.layout.spinner_text_item_white_background);
        final ArrayAdapter gregorianMonthsAdapter = ArrayAdapter.createFromResource(getActivity(), R.array.gregorian_months, R.layout.spinner_text_item_white_background);

        ImageView changeFromTo = (ImageView) dialog.findViewById(R.id.change_from_to);
        changeFromTo.setOnClickListener(new ConversionToggleListener(this,
                gregorianYearsAdapter, gregorianMonthsAdapter, yearSpinner, monthSpinner, daySpinner, dialog, hijriYearsAdapter, hijriMonthsAdapter));
        // The dialog opens in Hijri mode, so the flag is reset here to match the Hijri spinners
        // filled next, whatever an earlier dialog left it at.
        hijriInput = true;
        initHijriSpinners(hijriYearsAdapter, hijriMonthsAdapter, yearSpinner, monthSpinner, daySpinner);
        dialog.show();

        convert.setOnClickListener(new ConvertClickListener(this, yearSpinner, monthSpinner, daySpinner, result));
    }

    // falls back to the first entry when the value is not listed
    private int findIndexOf(int value, ArrayList<String> list) {
        String valueText = String.valueOf(value);
        for (int i = 0; i < list.size(); i++) {
            if (valueText.equals(list.get(i))) {
                return i;
            }
        }

        return 0;
    }

    /**
     * Shows the current Hijri date: the year by its list position, the month at the position
     * getMonth returns, and a day list sized to the current Hijri month.
     */
    final void initHijriSpinners(ArrayAdapter hijriYearsAdapter, ArrayAdapter hijriMonthsAdapter, Spinner yearSpinner, Spinner monthSpinner, Spinner daySpinner) {
        yearSpinner.setAdapter(hijriYearsAdapter);
        monthSpinner.setAdapter(hijriMonthsAdapter);
        HijriDate date = HijriCalendar.toHijri(new Date());
        yearSpinner.setSelection(findIndexOf(date.getYear(), hijriYears));
        // getMonth is used as the position unchanged, the same value that name lookups elsewhere
        // shift by one.
        monthSpinner.setSelection(date.getMonth());

        dayNumbers = new ArrayList<>();
        // For example, a 29-day month gives entries 1 to 29, and day 15 is selected at position
        // 14.
        int monthDaysCount = HijriCalendar.toHijri(new Date()).lengthOfMonth();
        for (int i = 1; i <= monthDaysCount; i++) {
            dayNumbers.add(String.valueOf(i));
        }
        daySpinner.setAdapter(new ArrayAdapter(getActivity(), R.layout.spinner_text_item_white_background, dayNumbers));
        daySpinner.setSelection(date.getDay()-1);
    }

    final void initGregorianSpinners(ArrayAdapter gregorianYearsAdapter, ArrayAdapter gregorianMonthsAdapter, Spinner yearSpinner, Spinner monthSpinner, Spinner daySpinner) {
        yearSpinner.setAdapter(gregorianYearsAdapter);
        monthSpinner.setAdapter(gregorianMonthsAdapter);
        // If the current year is outside 1995-2028, findIndexOf returns 0 and 1995 is used.
        yearSpinner.setSelection(findIndexOf(Calendar.getInstance().get(Calendar.YEAR), gregorianYears));
        monthSpinner.setSelection(Calendar.getInstance().get(Calendar.MONTH));

        dayNumbers = new ArrayList<>();
        // The day count comes from the year and month now selected, so a year outside the list
        // uses 1995's month; February 2024 gives 29 days.
        GregorianCalendar gcal = new GregorianCalendar(
                Integer.parseInt(gregorianYears.get(yearSpinner.getSelectedItemPosition())),
                monthSpinner.getSelectedItemPosition(),
                1);
        int monthDaysCount = gcal.getActualMaximum(GregorianCalendar.DAY_OF_MONTH);

        for (int i = 1; i <= monthDaysCount; i++) {
            dayNumbers.add(String.valueOf(i));
        }

        daySpinner.setAdapter(new ArrayAdapter(getActivity(), R.layout.spinner_text_item_white_background, dayNumbers));
        // Day positions are zero-based, so DATE minus one selects today.
        daySpinner.setSelection(Calendar.getInstance().get(Calendar.DATE)-1);
    }

    /**
     * Set by updatePrayerTimes; nextPrayerIndex keeps its last value when no prayer is ahead, and
     * only the flag decides the background then.
     */
    boolean nextPrayerFound = false;
    int nextPrayerIndex = 0;

    /**
     * Returns to minus from in milliseconds, which is negative when to is earlier; 12:00 to 13:30
     * gives 5,400,000.
     */
    public long millisBetween(Date from, Date to) {
        return to.getTime() - from.getTime();
    }

    TextView remainingTimeView;
    TextView nextPrayerView;
    TextView[] timeViews = new TextView[6];
    TextView[] titleViews = new TextView[6];
    LinearLayout[] containerViews = new LinearLayout[6];
    TextView moonriseView;
    TextView moonsetView;
    /**
     * Root layout whose background updatePrayerTimes picks from the next prayer's index.
     */
    LinearLayout backgroundView;

    boolean hijriInput = true;
    /**
     * This single shared countdown is cancelled by onPause, and by startCountdown before it is
     * replaced.
     */
    SalahCountdown countdown;
    /**
     * Counts down from now to toDate in one-second ticks, passing the remaining-time view, the
     * title and the container to SalahCountdown.
     */
    private void startCountdown(LinearLayout container, TextView view, TextView nextPrayerView, Date toDate) {
        Date from = new Date();
        long duration = millisBetween(from, toDate);
        // Only the latest countdown runs, so a refresh replaces the one before it.
        if (countdown != null)
            countdown.cancel();
        countdown = new SalahCountdown(this, duration, 1000L, nextPrayerView, view, container);
        countdown.start();
    }

    // indices below 13 are preset cities, anything else uses the saved user location
    private TimeOfDay getPrayerTimes(int index) {
        // Each call computes the whole day's times for the location and keeps the slot at index,
        // named through prayerName; updatePrayerTimes calls it once per slot.
        TimeOfDay prayerTime;
        String prayerName = CalendarNames.prayerName(getActivity(), index);
        if (locationIndex < 13) {
            // As in CitiesFragment, Coordinates takes the device's time zone, so preset cities'
            // times are in the device's zone.
            Coordinates coordinates = new Coordinates(CalendarNames.cityLatitude(locationIndex), CalendarNames.cityLongitude(locationIndex));
            PrayerCalculator calculator = new PrayerCalculator(coordinates, CalculationMethod.UMM_AL_QURA);
            DayPrayers dayPrayers = calculator.calculate(new Date());
            prayerTime = new TimeOfDay(prayerName,
                    dayPrayers.getPrayer(index).getHour(),
                    dayPrayers.getPrayer(index).getMinute(),
                    dayPrayers.getPrayer(index).getSecond());
        } else {
            // getLocation supplies latitude at [0] and longitude at [1].
            Coordinates coordinates = new Coordinates(CalendarNames.getLocation(getActivity())[0], CalendarNames.getLocation(getActivity())[1]);
            PrayerCalculator calculator = new PrayerCalculator(coordinates, CalculationMethod.UMM_AL_QURA);
            DayPrayers dayPrayers = calculator.calculate(new Date());
            prayerTime = new TimeOfDay(prayerName,
                    dayPrayers.getPrayer(index).getHour(),
                    dayPrayers.getPrayer(index).getMinute(),
                    dayPrayers.getPrayer(index).getSecond());

        }

        return prayerTime;
    }
}
