package com.evvevel.ummalquraa.Activities.NavActivities;

import android.widget.CompoundButton;

/**
 * Copies the solar checkbox state into the activity's flag.
 */
class SolarCheckListener implements CompoundButton.OnCheckedChangeListener {
    final FarmersCalendar activity ;
    SolarCheckListener(FarmersCalendar activity){
        this.activity=activity;
    }
    @Override
    public void onCheckedChanged(CompoundButton checkbox, boolean isChecked) {
        activity.solarChecked = isChecked;
    }
}
