/*
 * Reacts to the settings screen's location switch. On Android 6.0 and later it asks for coarse and
 * then fine location permission, one per call. Only when both are held does the switch state
 * disable or enable the city spinner.
 */
package com.evvevel.ummalquraa.Activities;

import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.content.pm.PackageManager;
import android.os.Build;
import android.widget.CompoundButton;
import android.widget.Spinner;

class SettingsLocationListener implements CompoundButton.OnCheckedChangeListener {
    final Settings settings;
    final Spinner spinner;

    SettingsLocationListener(Settings settings, Spinner spinner) {
        this.settings = settings;
        this.spinner = spinner;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView,
                                 boolean isChecked) {
        if (Build.VERSION.SDK_INT >=
                Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(
                    settings,
                    android.Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                // The switch is reset to unchecked while permission is missing. Request code 0 is
                // the value a result callback has to match.
                settings.locationSwitch.setChecked(false);
                ActivityCompat.requestPermissions(settings,
                        new String[]{android.Manifest.permission.ACCESS_COARSE_LOCATION},
                        0);
            } else if (ContextCompat.checkSelfPermission(
                    settings,
                    android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                settings.locationSwitch.setChecked(false);
                ActivityCompat.requestPermissions(settings,
                        new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION},
                        0);
            } else {
                // Checked disables the city spinner because saving with the switch on ignores the
                // city; unchecking enables it again.
                spinner.setEnabled(!isChecked);
            }
        } else {
            // Before Android 6.0 permissions are granted at install time, so no runtime check is
            // made.
            spinner.setEnabled(!isChecked);
        }
    }
}
