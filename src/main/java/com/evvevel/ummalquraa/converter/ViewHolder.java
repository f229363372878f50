/*
 * Caches one city row's seven text views so recycled rows skip repeated lookups, and keeps a
 * reference to its adapter.
 */
package com.evvevel.ummalquraa.converter;

import android.widget.TextView;

class ViewHolder {
    TextView cityView;
    TextView fajrView;
    TextView sunriseView;
    TextView zuhrView;
    TextView asrView;
    TextView maghribView;
    TextView ishaView;
    final CityTimesAdapter adapter;
    ViewHolder(CityTimesAdapter cityTimesAdapter) {
        adapter = cityTimesAdapter;
    }
}
