/*
 * Builds one list row per day of a month picked on the launching screen. onCreate reads the column
 * flags, year, month, calendar kind and month length from the intent extras and sets a
 * GregorianCalendar to the month's first day. It then walks that calendar forward one day at a
 * time, and dayNames turns each day into the texts of one MonthNames row. The loop and dayNames
 * share the calendar object, so each day is formatted before it is advanced.
 */
package com.evvevel.ummalquraa.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.widget.ListView;

import com.evvevel.ummalquraa.R;
import com.evvevel.ummalquraa.b.CalendarDate;
import com.evvevel.ummalquraa.b.CalendarNames;
import com.evvevel.ummalquraa.b.HijriConverter;
import com.evvevel.ummalquraa.b.MonthNames;
import com.evvevel.ummalquraa.b.SeasonInfo;
import com.evvevel.ummalquraa.core.calendar.hijri.HijriCalendar;
import com.evvevel.ummalquraa.core.calendar.hijri.HijriDate;

import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * Lists each day of the month chosen on FarmersCalendar, with the columns chosen there.
 */
public class FarmersCalendarResult extends AppCompatActivity {
    /**
     * Column flags from the extras; each is false when its extra is absent.
     */
    boolean showHijri;
    boolean showGregorian;
    boolean showSolar;
    boolean showAstral;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.farmers_calendar_result);
        getSupportActionBar().setTitle(getString(R.string.farmers_calendar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        Intent intent = getIntent();
        showHijri = intent.getBooleanExtra("hijri", false);
        showGregorian = intent.getBooleanExtra("gregorian", false);
        showSolar = intent.getBooleanExtra("solar", false);
        showAstral = intent.getBooleanExtra("astral", false);
        // Both default to 0 when the extra is absent.
        int year = intent.getIntExtra("year", 0);
        int month = intent.getIntExtra("month", 0);

        // The month's first day, in the chosen calendar; the month is zero-based in both.
        Calendar date = new GregorianCalendar(year, month, 1);
        // Any calendar value other than "hijri", or none, keeps year and month as Gregorian; for
        // Hijri the start moves to the Gregorian day of Hijri day 1.
        if ("hijri".equals(intent.getStringExtra("calendar"))) {
            date.setTime(HijriCalendar.toGregorian(year, month, 1));
        }
        // The row count comes from the monthLength extra, not from the date; when it is absent the
        // count is 0 and the list is empty, and with 30 the rows are numbered 1 to 30.
        MonthNames[] days = new MonthNames[intent.getIntExtra("monthLength", 0)];
        for (int i = 0; i < days.length; i++) {
            days[i] = dayNames(i + 1, date);
            // Advancing after formatting; add carries over month and year ends, so 31 December is
            // followed by 1 January.
            date.add(Calendar.DATE, 1);
        }
        ListView list = (ListView) findViewById(R.id.list);
        list.setAdapter(new CalendarAdapter(this, this, R.layout.farmers_calendar_item, days));
    }

    /**
     * The texts of one day: its number and weekday, its Hijri, Gregorian and solar dates, and its
     * star season with the day in it.
     */
    private MonthNames dayNames(int day, Calendar date) {
        HijriDate hijri = HijriCalendar.toHijri(date.getTime());
        CalendarDate solar = HijriConverter.gregorianToSolarHijri(date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH));
        SeasonInfo season = HijriConverter.getSeasonInfo(date.get(Calendar.MONTH) + 1, date.get(Calendar.DAY_OF_MONTH));
        MonthNames names = new MonthNames();
        // day is the row's 1-based position, so for a Hijri month it is the Hijri day number while
        // the Gregorian day shows in its own column.
        names.setDayName(day + " " + CalendarNames.weekdayName(this, date.get(Calendar.DAY_OF_WEEK)));
        // HijriDate's month is zero-based and the name lookup takes 1 to 12, hence the +1.
        names.setHijriDate(hijri.getDay() + " " + CalendarNames.hijriMonthName(this, hijri.getMonth() + 1) + " " + hijri.getYear());
        names.setGregorianDate(date.get(Calendar.DAY_OF_MONTH) + " " + CalendarNames.gregorianMonthName(this, date.get(Calendar.MONTH) + 1) + " " + date.get(Calendar.YEAR));
        names.setSolarDate(solar.day + " " + CalendarNames.shamsiMonthName(this, solar.month) + " " + solar.year);
        names.setStarSeason(season.starSeasonDay + " " + CalendarNames.starSeasonName(this, season.starSeason));
        return names;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The up arrow acts as back; any other item is left unhandled by returning false.
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return false;
    }
}
