/*
 * Validates the prayer-times form on submit and, when a usable location results, opens the result
 * with the chosen date, location, clock format and duration. Each location mode fills the shared
 * latitude and longitude on PrayerTimes in its own way, from a city table, from the device
 * location or parsed from two text fields, and marks the input valid. If no time or duration
 * button is checked, the form falls back to 24-hour time and duration 0.
 */
package com.evvevel.ummalquraa.Activities.NavActivities;

import android.view.View;
import android.widget.TextView;

import com.evvevel.ummalquraa.R;
import com.evvevel.ummalquraa.b.CalendarNames;

import java.util.ArrayList;

class PrayerTimesSubmitListener implements View.OnClickListener {
    final PrayerTimes prayerTimes;
    /**
     * Year labels indexed by the year spinner position; each entry must parse as an integer.
     */
    final ArrayList<String> years;

    PrayerTimesSubmitListener(PrayerTimes prayerTimes, ArrayList<String> years) {
        this.prayerTimes = prayerTimes;
        this.years = years;
    }

    @Override
    public void onClick(View v) {
        int year = Integer.parseInt(years.get(prayerTimes.yearSpinner.getSelectedItemPosition()));
        int month = prayerTimes.monthSpinner.getSelectedItemPosition();
        // The day is the spinner position plus one, so position 4 gives day 5; the month position
        // is passed on unchanged.
        int day = prayerTimes.daySpinner.getSelectedItemPosition() + 1;
        boolean valid = false;
        switch (prayerTimes.locationGroup.getCheckedRadioButtonId()) {
            case R.id.city:
                // City spinner position 0 counts as no city chosen, so the city table is indexed
                // one lower: position 3 reads entry 2.
                if (prayerTimes.locationSpinner.getSelectedItemPosition() > 0) {
                    valid = true;
                    prayerTimes.latitude = CalendarNames.cityLatitude(prayerTimes.locationSpinner.getSelectedItemPosition() - 1);
                    prayerTimes.longitude = CalendarNames.cityLongitude(prayerTimes.locationSpinner.getSelectedItemPosition() - 1);
                } else {
                    ((TextView) prayerTimes.locationSpinner.getChildAt(0)).setError(prayerTimes.getString(R.string.select_city));
                }
                break;
            case R.id.my_location:
                // The device location is accepted here without a permission check; a result of 0,
                // 0 is still refused by the final check.
                valid = true;
                prayerTimes.latitude = CalendarNames.getLocation(prayerTimes)[0];
                prayerTimes.longitude = CalendarNames.getLocation(prayerTimes)[1];
                prayerTimes.myLatitudeView.setText(String.valueOf(prayerTimes.latitude));
                prayerTimes.myLongitudeView.setText(String.valueOf(prayerTimes.longitude));
                break;
            case R.id.coordinates:
                // Latitude is checked before longitude, so when both fields are empty only the
                // latitude field shows an error.
                if(prayerTimes.latitudeInput.getText().length() > 0) {
                    if(prayerTimes.longitudeInput.getText().length() > 0) {
                        valid = true;
                        try {
                            // If latitude parses but longitude does not, the latitude field has
                            // already been overwritten even though the input is refused.
                            prayerTimes.latitude = Double.parseDouble(prayerTimes.latitudeInput.getText().toString());
                            prayerTimes.longitude = Double.parseDouble(prayerTimes.longitudeInput.getText().toString());
                        } catch (NumberFormatException e) {
                            // a lone sign or point is no number: refused with the message below
                            valid = false;
                        }
                    } else {
                        prayerTimes.longitudeInput.setError(prayerTimes.getResources().getString(R.string.error_required_field));
                    }
                } else {
                    prayerTimes.latitudeInput.setError(prayerTimes.getResources().getString(R.string.error_required_field));
                }
                break;
        }
        // Stays 24-hour when neither time button is checked.
        boolean is24Hour = true;
        switch (prayerTimes.timeGroup.getCheckedRadioButtonId()) {
            case R.id.hour24:
                is24Hour = true;
                break;
            case R.id.hour12:
                is24Hour = false;
                break;
        }
        // Duration codes are week 0, month 1 and year 2; no checked button also gives 0.
        int duration = 0;
        switch (prayerTimes.durationGroup.getCheckedRadioButtonId()) {
            case R.id.week_rb:
                duration = 0;
                break;
            case R.id.month_rb:
                duration = 1;
                break;
            case R.id.year_rb:
                duration = 2;
                break;
        }
        // Latitude and longitude set above stay on prayerTimes even when the result is not opened.
        // An invalid selection shows both its field error and this message, and so does 0, 0, the
        // device location when there is no fix.
        if(valid && (prayerTimes.latitude != 0 || prayerTimes.longitude != 0)) {
            prayerTimes.openResult(year, month, day, prayerTimes.latitude, prayerTimes.longitude, is24Hour, duration);
        } else {
            CalendarNames.showMessage(prayerTimes, R.string.error_select_location);
        }
    }
}
