/*
 * Click handler that opens the owning fragment's date converter through showDateConverter.
 */
package com.evvevel.ummalquraa.converter;

import android.view.View;

class ActionClickListener implements View.OnClickListener {
    final PrayerTimesFragment owner;

    ActionClickListener(PrayerTimesFragment owner) {
        this.owner = owner;
    }

    public void onClick(View v) {
        owner.showDateConverter();
    }
}
