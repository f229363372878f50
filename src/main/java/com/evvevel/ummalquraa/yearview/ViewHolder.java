/*
 * Holds the seven TextViews of one prayer-times row, so PrayerTimesAdapter can refill a recycled
 * row without looking the views up again.
 */
package com.evvevel.ummalquraa.yearview;

import android.widget.TextView;

class ViewHolder {
    final PrayerTimesAdapter adapter;
    TextView asrView;
    TextView dayView;
    TextView fajrView;
    TextView ishaView;
    TextView maghribView;
    TextView sunriseView;
    TextView zuhrView;

    ViewHolder(PrayerTimesAdapter adapter) {
        this.adapter = adapter;
    }
}
