/*
 * Builds a prayer-times form. It has Hijri year, month and day spinners preset to today, a
 * location choice between a city list, the device location and typed coordinates, and time and
 * duration radio groups. Location switching and the Show button are handed to
 * PrayerTimesLocationListener and PrayerTimesSubmitListener, which receive the activity itself and
 * can reach its package-private views. openResult starts a week, month or year screen with the
 * chosen date, coordinates and 24-hour flag as extras. When location permission is granted under
 * request code 0, the device coordinates are stored and displayed.
 */
package com.evvevel.ummalquraa.Activities.NavActivities;

import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import com.evvevel.ummalquraa.Activities.PrayerTimesResult.MonthView;
import com.evvevel.ummalquraa.Activities.PrayerTimesResult.WeekView;
import com.evvevel.ummalquraa.Activities.PrayerTimesResult.YearView;
import com.evvevel.ummalquraa.R;
import com.evvevel.ummalquraa.b.CalendarNames;
import com.evvevel.ummalquraa.core.calendar.hijri.HijriCalendar;
import com.evvevel.ummalquraa.core.calendar.hijri.HijriDate;

import java.util.ArrayList;
import java.util.Date;

public class PrayerTimes extends android.support.v7.app.AppCompatActivity {
    Spinner yearSpinner, monthSpinner, daySpinner, locationSpinner;
    TextView myLatitudeView, myLongitudeView;
    EditText latitudeInput, longitudeInput;
    RadioGroup locationGroup, timeGroup, durationGroup;
    LinearLayout cityContainer, myLocationContainer, coordinatesContainer;
    Button showButton;

    /**
     * Stay 0 until a granted permission result stores the values from CalendarNames.getLocation.
     */
    double latitude = 0;
    double longitude = 0;

    /**
     * Linear string search. A value absent from the list, e.g. a Hijri year after 1450, yields
     * index 0.
     */
    private int indexOfValue(int currentYear, ArrayList<String> years) {
        String year = String.valueOf(currentYear);
        for (int i = 0; i < years.size(); i++) {
            if (year.equals(years.get(i))) {
                return i;
            }
        }
        return 0;
    }

    /**
     * Type 0 opens the week view, 1 the month view, 2 the year view. The 24-hour flag travels under
     * the extra key "hours".
     */
    final void openResult(int year, int month, int day, double latitude, double longitude, boolean is24Hour, int type) {
        // The extra keys set below are what the week, month and year screens receive: year, month,
        // day, latitude, longitude and hours.
        Intent resultIntent = null;

        switch (type) {
            case 0:
                resultIntent = new Intent(PrayerTimes.this, WeekView.class);
                break;

            case 1:
                resultIntent = new Intent(PrayerTimes.this, MonthView.class);
                break;

            case 2:
                resultIntent = new Intent(PrayerTimes.this, YearView.class);
                break;
        }

        resultIntent.putExtra("year", year);
        resultIntent.putExtra("month", month);
        resultIntent.putExtra("day", day);
        resultIntent.putExtra("latitude", latitude);
        resultIntent.putExtra("longitude", longitude);
        resultIntent.putExtra("hours", is24Hour);
        startActivity(resultIntent);
    }

    /**
     * Only sets selections on yearSpinner and monthSpinner, so their Hijri year and month adapters
     * must already be attached. The day spinner gets a fresh adapter here.
     */
    private void setupDateSpinners(Spinner yearSpinner, Spinner monthSpinner, Spinner daySpinner, ArrayList<String> years, ArrayList<String> days) {
        //Date Spinner
        HijriDate today = HijriCalendar.toHijri(new Date());
        yearSpinner.setSelection(indexOfValue(today.getYear(), years));
        monthSpinner.setSelection(today.getMonth());

        //days Spinner
        days = new ArrayList<>();
        // Day entries run from 1 to the length of today's Hijri month. A 30-day month gives 30
        // entries, and day 30 becomes index 29.
        int maxDays = HijriCalendar.toHijri(new Date()).lengthOfMonth();
        for (int i = 1; i <= maxDays; i++) {
            days.add(String.valueOf(i));
        }
        ArrayAdapter daysAdapter = new ArrayAdapter(PrayerTimes.this, R.layout.spinner_text_item_white_background, days);
        daySpinner.setAdapter(daysAdapter);
        daySpinner.setSelection(today.getDay() - 1);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.prayer_times);
        getSupportActionBar().setTitle(getString(R.string.prayer_times));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        //Date Spinner
        yearSpinner = (Spinner) findViewById(R.id.year_spinner);
        monthSpinner = (Spinner) findViewById(R.id.month_spinner);
        daySpinner = (Spinner) findViewById(R.id.day_spinner);

        // Hijri years 1420–1450. The same list goes to the submit listener so a spinner position
        // can be turned back into its year string.
        ArrayList<String> years = new ArrayList<>();
        for (int i = 1420; i < 1451; i++) {
            years.add(String.valueOf(i));
        }
        ArrayAdapter yearsAdapter = new ArrayAdapter(this, R.layout.spinner_text_item_white_background, years);
        yearSpinner.setAdapter(yearsAdapter);

        ArrayAdapter monthsAdapter = ArrayAdapter.createFromResource(this, R.array.hijri_months, R.layout.spinner_text_item_white_background);
        monthSpinner.setAdapter(monthsAdapter);

        ArrayList<String> days = new ArrayList<>();
        // Must run after both adapters are attached, since it selects positions in them.
        setupDateSpinners(yearSpinner, monthSpinner, daySpinner, years, days);

        //Location Spinner
        locationGroup = (RadioGroup) findViewById(R.id.location_rbg);
        // The listener gets the activity rather than the views. A user change can only arrive
        // after onCreate has assigned the containers and inputs below.
        locationGroup.setOnCheckedChangeListener(new PrayerTimesLocationListener(this));

        cityContainer = (LinearLayout) findViewById(R.id.city_container);
        myLocationContainer = (LinearLayout) findViewById(R.id.my_location_container);
        coordinatesContainer = (LinearLayout) findViewById(R.id.coordinates_container);

        locationSpinner = (Spinner) findViewById(R.id.location_spinner);
        ArrayAdapter locationAdapter = ArrayAdapter.createFromResource(this, R.array.spinner_cities, R.layout.spinner_text_item_white_background);
        locationSpinner.setAdapter(locationAdapter);

        // location
        myLatitudeView = (TextView) findViewById(R.id.my_location_latitude);
        myLongitudeView = (TextView) findViewById(R.id.my_location_longitude);
        latitudeInput = (EditText) findViewById(R.id.coordinates_latitude);
        longitudeInput = (EditText) findViewById(R.id.coordinates_longitude);

        timeGroup = (RadioGroup) findViewById(R.id.time_rbg);
        durationGroup = (RadioGroup) findViewById(R.id.duration_rbg);

        showButton = (Button) findViewById(R.id.show);
        // Receives the years list so it can map the year spinner's position back to a year.
        showButton.setOnClickListener(new PrayerTimesSubmitListener(PrayerTimes.this, years));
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

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only request code 0 with a granted first result goes on. Coarse location is requested
        // first, then fine, both under code 0, so each grant comes back here until both are held
        // and the coordinates are read.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 0 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED)
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, 0);
            else if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED)
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 0);
            else if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED &&
                    ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                // Index 0 of getLocation's result is stored as latitude and index 1 as longitude.
                // Each is fetched by its own call.
                latitude = CalendarNames.getLocation(this)[0];
                longitude = CalendarNames.getLocation(this)[1];
                myLatitudeView.setText(String.valueOf(latitude));
                myLongitudeView.setText(String.valueOf(longitude));
            }
        }
    }
}
