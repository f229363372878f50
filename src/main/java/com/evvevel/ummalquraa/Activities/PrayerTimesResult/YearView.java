/*
 * Shows a Hijri year as 12 swipeable month pages. onCreate reads the year, zero-based month,
 * coordinates and 24-hour flag from the Intent and sets the title. It then attaches
 * YearPagerAdapter and opens on the requested month, mirrored when direction_lang is not "en".
 * Finally it wires YearPageListener to retitle during swipes, plus two arrow listeners that step
 * the pager. The adapter and listener read year, latitude and longitude straight from this
 * activity's fields, so those fields must be set before setAdapter.
 */
package com.evvevel.ummalquraa.Activities.PrayerTimesResult;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.MenuItem;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evvevel.ummalquraa.R;
import com.evvevel.ummalquraa.b.CalendarNames;

public class YearView extends AppCompatActivity {

    /**
     * These fields have package access so YearPagerAdapter and YearPageListener can read them
     * directly.
     */
    int year;
    int month;
    int day;
    double latitude;
    double longitude;
    boolean is24Hour;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.year_view);

        getSupportActionBar().setTitle(getString(R.string.prayer_times));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        year = getIntent().getIntExtra("year", 1437);
        month = getIntent().getIntExtra("month", 1);
        day = getIntent().getIntExtra("day", 1);

        latitude = getIntent().getDoubleExtra("latitude", 0);
        longitude = getIntent().getDoubleExtra("longitude", 0);
        is24Hour = getIntent().getBooleanExtra("hours", true);
        final TextView title = (TextView) findViewById(R.id.year_month);
        // Here month is a zero-based page index, while hijriMonthName takes a one-based number:
        // month 0 shows name 1.
        title.setText(CalendarNames.hijriMonthName(this, (month + 1))
                + " " + year);

        Log.i("TIMES", "Year = " + year + "\nMonth = " + month + "\nDay = " + day + "\nlatitude = " + latitude + "\nlongitude = " + longitude + "\nhours = " + is24Hour + "\n");

        final ViewPager viewPager = (ViewPager) findViewById(R.id.viewpager);
        YearPagerAdapter yearPagerAdapter = new YearPagerAdapter(YearView.this, getSupportFragmentManager());
        viewPager.setAdapter(yearPagerAdapter);
        // Right-to-left languages show the months in mirrored order
        if (getResources().getString(R.string.direction_lang).equals("en")) {
            // The listener is added after this jump, so the first title shown comes from the
            // setText above.
            viewPager.setCurrentItem(month);
        } else {
            viewPager.setCurrentItem(CalendarNames.mirrorIndex(month, 12));
        }
        viewPager.addOnPageChangeListener(new YearPageListener(this, title));
        LinearLayout nextArrow = (LinearLayout) findViewById(R.id.next);
        LinearLayout backArrow = (LinearLayout) findViewById(R.id.back);
        // The arrows change the page index, not the month number. In mirrored layouts "next"
        // therefore moves to the next page index, which holds the mirrored month.
        nextArrow.setOnClickListener(new NextMonthListener(YearView.this, viewPager));
        backArrow.setOnClickListener(new PreviousMonthListener(YearView.this, viewPager));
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
