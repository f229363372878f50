package com.evvevel.ummalquraa.Activities;

import android.os.Bundle;
import android.widget.Spinner;

import com.evvevel.ummalquraa.R;

/**
 * Welcome's screen opened from the menu, with the saved language and location selected. Saving
 * stores them as Welcome does and restarts into MainActivity.
 */
public class Settings extends Welcome {

    void saveLanguageAndLocation(String language, int languagePosition, int location) {
        saveAndRestart(language, languagePosition, location);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Spinner languageSpinner = (Spinner) findViewById(R.id.language);
        Spinner citySpinner = (Spinner) findViewById(R.id.city);
        locationSwitch.setOnCheckedChangeListener(new SettingsLocationListener(this, citySpinner));
        findViewById(R.id.save).setOnClickListener(new SettingsSaveListener(this, languageSpinner, citySpinner));

        // Saved indexes are one less than the spinner positions; location 13 is the current
        // location.
        languageSpinner.setSelection(getSharedPreferences("language", MODE_PRIVATE).getInt("language_position", -1) + 1);
        int location = getSharedPreferences("location", MODE_PRIVATE).getInt("location", -1);
        if (location == 13) {
            locationSwitch.setChecked(true);
        } else {
            citySpinner.setSelection(location + 1);
        }
    }
}
