/*
 * Handles the welcome screen's location switch. On Android 6.0 and later it requests whichever
 * location permission is still missing, coarse first and then fine. Only with both held does the
 * switch decide whether the city spinner can be used.
 */
package com.evvevel.ummalquraa.Activities;

import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.content.pm.PackageManager;
import android.os.Build;
import android.widget.CompoundButton;
import android.widget.Spinner;

class WelcomeLocationListener implements CompoundButton.OnCheckedChangeListener {
    final Welcome welcome;
    final Spinner spinner;

    WelcomeLocationListener(Welcome welcome, Spinner spinner) {
        this.welcome = welcome;
        this.spinner = spinner;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView,
                                 boolean isChecked) {
        if (Build.VERSION.SDK_INT >=
                Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(
                    welcome,
                    android.Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                // The switch is unchecked before asking. Welcome.onRequestPermissionsResult checks
                // it again once both location permissions are granted.
                welcome.locationSwitch.setChecked(false);
                ActivityCompat.requestPermissions(welcome,
                        new String[]{android.Manifest.permission.ACCESS_COARSE_LOCATION},
                        0);
            } else if (ContextCompat.checkSelfPermission(
                    welcome,
                    android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                // Same reset for the fine permission. Welcome's result callback requests any
                // permission still missing, so both end up being asked for in turn.
                welcome.locationSwitch.setChecked(false);
                ActivityCompat.requestPermissions(welcome,
                        new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION},
                        0);
            } else {
                // Checked disables the city spinner, since saving with the switch on skips the
                // city and passes a fixed index instead.
                spinner.setEnabled(!isChecked);
            }
        } else {
            // Before Android 6.0 the permissions are granted at install time.
            spinner.setEnabled(!isChecked);
        }
    }
}
