/*
 * Each change of the Hijri checkbox is copied into FarmersCalendar.hijriChecked, so after any
 * change the flag matches the box.
 */
package com.evvevel.ummalquraa.Activities.NavActivities;

import android.widget.CompoundButton;

class HijriCheckListener implements CompoundButton.OnCheckedChangeListener {
    final FarmersCalendar activity;
    HijriCheckListener(FarmersCalendar activity){
        this.activity=activity;
    }
    @Override
    public void onCheckedChanged(CompoundButton checkbox, boolean isChecked) {
        activity.hijriChecked = isChecked;
    }
}
