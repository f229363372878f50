/*
 * Validates the settings form when save is tapped. It hands the chosen language code, language
 * index and city index to Settings.saveLanguageAndLocation, or shows an error on whichever spinner
 * is left unselected.
 */
package com.evvevel.ummalquraa.Activities;

import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import com.evvevel.ummalquraa.R;

class SettingsSaveListener implements View.OnClickListener {
    final Spinner citySpinner;
    final Spinner languageSpinner;
    final Settings settings;

    SettingsSaveListener(Settings settings, Spinner languageSpinner, Spinner citySpinner) {
        this.settings = settings;
        this.languageSpinner = languageSpinner;
        this.citySpinner = citySpinner;
    }

    @Override
    public void onClick(View v) {
        // Position 0 of both spinners counts as no choice, and a real choice is shifted down by
        // one. For example, language position 3 picks locale_languages[2] and is passed as index
        // 2.
        if (languageSpinner.getSelectedItemPosition() > 0) {
            if (!settings.locationSwitch.isChecked()) {
                if (citySpinner.getSelectedItemPosition() > 0) {
                    String[] language = settings.getResources().getStringArray(R.array.locale_languages);
                    settings.saveLanguageAndLocation(language[languageSpinner.getSelectedItemPosition() - 1], languageSpinner.getSelectedItemPosition() - 1, citySpinner.getSelectedItemPosition() - 1);
                    return;
                }
                ((TextView) citySpinner.getChildAt(0)).setError(settings.getString(R.string.select_city));
            } else {
                String[] language = settings.getResources().getStringArray(R.array.locale_languages);
                // With the location switch on, the city spinner is ignored and the fixed index 13
                // is passed.
                settings.saveLanguageAndLocation(language[languageSpinner.getSelectedItemPosition() - 1], languageSpinner.getSelectedItemPosition() - 1, 13);
            }
        } else {
            ((TextView) languageSpinner.getChildAt(0)).setError(settings.getString(R.string.select_language));
        }
    }
}
