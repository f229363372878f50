/*
 * Reacts to the location-source radio group on the prayer times screen by showing one of three
 * containers, for a city, the device location or typed coordinates, and hiding the other two. When
 * the device location is chosen it checks location permission on Android 6.0 and later. Once both
 * permissions are granted, it reads latitude and longitude from CalendarNames.getLocation into the
 * shared PrayerTimes fields and displays them. PrayerTimesSubmitListener later reads those same
 * fields.
 */
package com.evvevel.ummalquraa.Activities.NavActivities;

import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.RadioGroup;

import com.evvevel.ummalquraa.R;
import com.evvevel.ummalquraa.b.CalendarNames;

class PrayerTimesLocationListener implements RadioGroup.OnCheckedChangeListener {
    final PrayerTimes prayerTimes;

    PrayerTimesLocationListener(PrayerTimes prayerTimes) {
        this.prayerTimes = prayerTimes;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.city:
                prayerTimes.cityContainer.setVisibility(View.VISIBLE);
                prayerTimes.myLocationContainer.setVisibility(View.GONE);
                prayerTimes.coordinatesContainer.setVisibility(View.GONE);
                break;
            case R.id.my_location:
                prayerTimes.cityContainer.setVisibility(View.GONE);
                prayerTimes.myLocationContainer.setVisibility(View.VISIBLE);
                prayerTimes.coordinatesContainer.setVisibility(View.GONE);
                // Runtime permission checks apply only from API level 23; on earlier versions the
                // location is read directly.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // Coarse permission is requested first and fine permission only once coarse is
                    // granted, so reaching the location read can take two selections of this
                    // option; both requests use code 0.
                    if (ContextCompat.checkSelfPermission(prayerTimes, android.Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                        // After a request is sent, latitude and longitude keep their earlier
                        // values, and those are what the views below display.
                        ActivityCompat.requestPermissions(prayerTimes, new String[]{android.Manifest.permission.ACCESS_COARSE_LOCATION}, 0);
                    } else if (ContextCompat.checkSelfPermission(prayerTimes, android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(prayerTimes, new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION}, 0);
                    } else {
                        // getLocation is called once per coordinate, with index 0 taken as
                        // latitude and index 1 as longitude.
                        prayerTimes.latitude = CalendarNames.getLocation(prayerTimes)[0];
                        prayerTimes.longitude = CalendarNames.getLocation(prayerTimes)[1];
                    }
                } else {
                    prayerTimes.latitude = CalendarNames.getLocation(prayerTimes)[0];
                    prayerTimes.longitude = CalendarNames.getLocation(prayerTimes)[1];
                }
                prayerTimes.myLatitudeView.setText(String.valueOf(prayerTimes.latitude));
                prayerTimes.myLongitudeView.setText(String.valueOf(prayerTimes.longitude));
                break;
            case R.id.coordinates:
                prayerTimes.cityContainer.setVisibility(View.GONE);
                prayerTimes.myLocationContainer.setVisibility(View.GONE);
                prayerTimes.coordinatesContainer.setVisibility(View.VISIBLE);
                break;
        }
    }
}
