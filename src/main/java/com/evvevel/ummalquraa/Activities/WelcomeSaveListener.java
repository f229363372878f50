/*
 * Validates the welcome form on save. It passes the chosen language code with zero-based language
 * and city indexes to Welcome.saveAndRestart, or marks the unselected spinner with an error.
 */
package com.evvevel.ummalquraa.Activities;

import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import com.evvevel.ummalquraa.R;

class WelcomeSaveListener implements View.OnClickListener {
    final Spinner citySpinner;
    final Spinner languageSpinner;
    final Welcome welcome;

    WelcomeSaveListener(Welcome welcome, Spinner languageSpinner, Spinner citySpinner) {
        this.welcome = welcome;
        this.languageSpinner = languageSpinner;
        this.citySpinner = citySpinner;
    }

    @Override
    public void onClick(View v) {
        // Position 0 means nothing is chosen. For example, picking city position 5 with the switch
        // off passes city index 4.
        if (languageSpinner.getSelectedItemPosition() > 0) {
            if (!welcome.locationSwitch.isChecked()) {
                if (citySpinner.getSelectedItemPosition() > 0) {
                    String[] language = welcome.getResources().getStringArray(R.array.locale_languages);
                    welcome.saveAndRestart(language[languageSpinner.getSelectedItemPosition() - 1], languageSpinner.getSelectedItemPosition() - 1, citySpinner.getSelectedItemPosition() - 1);
                    return;
                }
                ((TextView) citySpinner.getChildAt(0)).setError(welcome.getString(R.string.select_city));
            } else {
                String[] language = welcome.getResources().getStringArray(R.array.locale_languages);
                // With the switch on, the city index is fixed at 13 whatever the city spinner
                // shows.
                welcome.saveAndRestart(language[languageSpinner.getSelectedItemPosition() - 1], languageSpinner.getSelectedItemPosition() - 1, 13);
            }
        } else {
            ((TextView) languageSpinner.getChildAt(0)).setError(welcome.getString(R.string.select_language));
        }
    }
}
