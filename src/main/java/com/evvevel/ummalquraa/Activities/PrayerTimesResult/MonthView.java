/*
 * Shows prayer times for 31 consecutive days starting at a Hijri date passed in the launching
 * Intent, using the Intent's coordinates and 24-hour flag. onCreate converts that date to a
 * Gregorian Calendar. Each loop pass records the Gregorian and Hijri dates, computes that day's
 * prayers with the Umm al-Qura method, copies six prayer times into a PrayerDay, and appends the
 * row to a MonthAdapter shown in a vertical RecyclerView. All of this runs synchronously before
 * the first frame. The Up arrow returns through onBackPressed.
 */
package com.evvevel.ummalquraa.Activities.PrayerTimesResult;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.MenuItem;

import com.evvevel.ummalquraa.R;
import com.evvevel.ummalquraa.adapters.MonthAdapter;
import com.evvevel.ummalquraa.b.PrayerDay;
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

public class MonthView extends AppCompatActivity {

    /**
     * These fields are filled from Intent extras in onCreate. A missing extra falls back to year
     * 1437, month 1, day 1, coordinates 0/0 and 24-hour display.
     */
    int year;
    int month;
    int day;
    double latitude;
    double longitude;
    boolean is24Hour;
    /**
     * This list is given to MonthAdapter at construction. This class never adds to it directly;
     * rows are added through adapter.addDay.
     */
    private ArrayList<PrayerDay> days = new ArrayList<>();



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.month_view);
        getSupportActionBar().setTitle(getString(R.string.prayer_times));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        year = getIntent().getIntExtra("year", 1437);
        month = getIntent().getIntExtra("month", 1);
        day = getIntent().getIntExtra("day", 1);

        latitude = getIntent().getDoubleExtra("latitude", 0);
        longitude = getIntent().getDoubleExtra("longitude", 0);
        is24Hour = getIntent().getBooleanExtra("hours", true);

        Log.i("TIMES", "Year = " + year + "\nMonth = " + month + "\nDay = " + day + "\nlatitude = " + latitude + "\nlongitude = " + longitude + "\nhours = " + is24Hour + "\n");

        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(MonthView.this));
        recyclerView.setEnabled(false);

        MonthAdapter adapter = new MonthAdapter(MonthView.this, days, is24Hour);
        recyclerView.setAdapter(adapter);

        // The requested Hijri day becomes the Gregorian date of the first row.
        Date firstDate = HijriCalendar.toGregorian(year, month, day);

        // getInstance uses the device's default time zone and locale, so the fields read below
        // follow that zone.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(firstDate);
        // The loop always builds 31 rows whatever the Hijri month length. Starting on day 1 of a
        // 30-day month, the last row is day 1 of the following month.
        for (int i = 1; i <= 31; i++) {
            PrayerDay prayerDay = new PrayerDay();
            prayerDay.setDayOfMonth(calendar.get(Calendar.DAY_OF_MONTH));
            // Calendar.MONTH is zero-based, so a January row stores 0.
            prayerDay.setMonth(calendar.get(Calendar.MONTH));
            prayerDay.setYear(calendar.get(Calendar.YEAR));
            // DAY_OF_WEEK runs from Sunday = 1 to Saturday = 7.
            prayerDay.setWeekday(calendar.get(Calendar.DAY_OF_WEEK));
            // The Hijri date is converted again from each Gregorian day rather than incremented,
            // so month and year rollovers come from HijriCalendar.
            HijriDate hijriDate = HijriCalendar.toHijri(calendar.getTime());
            prayerDay.setHijriDay(hijriDate.getDay());
            prayerDay.setHijriMonth(hijriDate.getMonth());
            prayerDay.setHijriYear(hijriDate.getYear());
            // The coordinates and calculator are rebuilt on every pass with the same inputs; only
            // the date passed to calculate changes.
            Coordinates coordinates = new Coordinates(
                    latitude, longitude);
            PrayerCalculator prayerCalculator = new PrayerCalculator(coordinates,
                    CalculationMethod.UMM_AL_QURA);
            // Indexes 0 to 5 of getPrayer are stored below as fajr, sunrise, dhuhr, asr, maghrib
            // and isha, in that order.
            DayPrayers dayPrayers = prayerCalculator.calculate(calendar.getTime());
            TimeOfDay fajr = new TimeOfDay();
            // With is24Hour true the numeric fields are copied; otherwise the text fields are parsed,
            // and parseInt throws NumberFormatException on anything but an optionally signed
            // integer.
            if (is24Hour) {
                fajr.setHour(dayPrayers.getPrayer(0).getHour());
                fajr.setMinute(dayPrayers.getPrayer(0).getMinute());
            } else {
                fajr.setHour(Integer.parseInt(dayPrayers.getPrayer(0).getHourText()));
                fajr.setMinute(Integer.parseInt(dayPrayers.getPrayer(0).formatMinute()));
            }
            prayerDay.setFajr(fajr);
            TimeOfDay sunrise = new TimeOfDay();
            if (is24Hour) {
                sunrise.setHour(dayPrayers.getPrayer(1).getHour());
                sunrise.setMinute(dayPrayers.getPrayer(1).getMinute());
            } else {
                sunrise.setHour(Integer.parseInt(dayPrayers.getPrayer(1).getHourText()));
                sunrise.setMinute(Integer.parseInt(dayPrayers.getPrayer(1).formatMinute()));
            }
            prayerDay.setSunrise(sunrise);
            TimeOfDay dhuhr = new TimeOfDay();
            if (is24Hour) {
                dhuhr.setHour(dayPrayers.getPrayer(2).getHour());
                dhuhr.setMinute(dayPrayers.getPrayer(2).getMinute());
            } else {
                dhuhr.setHour(Integer.parseInt(dayPrayers.getPrayer(2).getHourText()));
                dhuhr.setMinute(Integer.parseInt(dayPrayers.getPrayer(2).formatMinute()));
            }
            prayerDay.setDhuhr(dhuhr);
            TimeOfDay asr = new TimeOfDay();
            if (is24Hour) {
                asr.setHour(dayPrayers.getPrayer(3).getHour());
                asr.setMinute(dayPrayers.getPrayer(3).getMinute());
            } else {
                asr.setHour(Integer.parseInt(dayPrayers.getPrayer(3).getHourText()));
                asr.setMinute(Integer.parseInt(dayPrayers.getPrayer(3).formatMinute()));
            }
            prayerDay.setAsr(asr);
            TimeOfDay maghrib = new TimeOfDay();
            if (is24Hour) {
                maghrib.setHour(dayPrayers.getPrayer(4).getHour());
                maghrib.setMinute(dayPrayers.getPrayer(4).getMinute());
            } else {
                maghrib.setHour(Integer.parseInt(dayPrayers.getPrayer(4).getHourText()));
                maghrib.setMinute(Integer.parseInt(dayPrayers.getPrayer(4).formatMinute()));
            }
            prayerDay.setMaghrib(maghrib);
            TimeOfDay isha = new TimeOfDay();
            if (is24Hour) {
                isha.setHour(dayPrayers.getPrayer(5).getHour());
                isha.setMinute(dayPrayers.getPrayer(5).getMinute());
            } else {
                isha.setHour(Integer.parseInt(dayPrayers.getPrayer(5).getHourText()));
                isha.setMinute(Integer.parseInt(dayPrayers.getPrayer(5).formatMinute()));
            }
            prayerDay.setIsha(isha);

            adapter.addDay(prayerDay);
            // Calendar.add rolls the month and year over, so 31 January is followed by 1 February.
            calendar.add(Calendar.DATE, 1);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
        }

        return false;
    }
}
