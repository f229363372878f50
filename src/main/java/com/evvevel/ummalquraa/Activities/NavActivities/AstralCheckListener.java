/*
 * Each change of the astral checkbox is copied into FarmersCalendar.astralChecked, so after any
 * change the flag matches the box.
 */
package com.evvevel.ummalquraa.Activities.NavActivities;

import android.widget.CompoundButton;

class AstralCheckListener implements CompoundButton.OnCheckedChangeListener{
    final FarmersCalendar activity;
    AstralCheckListener(FarmersCalendar activity){
        this.activity=activity;
    }
    @Override
    public void onCheckedChanged(CompoundButton checkbox, boolean isChecked) {
        activity.astralChecked = isChecked;
    }
}
