/*
 * Each change of the Gregorian checkbox is copied into FarmersCalendar.gregorianChecked, so after
 * any change the flag matches the box.
 */
package com.evvevel.ummalquraa.Activities.NavActivities;

import android.widget.CompoundButton;

class GregorianCheckListener implements CompoundButton.OnCheckedChangeListener {
    final FarmersCalendar activity;
    GregorianCheckListener(FarmersCalendar activity){
        this.activity=activity;
    }
    @Override
    public void onCheckedChanged(CompoundButton checkbox, boolean isChecked) {
        activity.gregorianChecked = isChecked;
    }
}
