/*
 * Holds the text views of one week_view_item row so WeekAdapter.bindDay can set them without
 * searching the layout on each bind. The constructor looks each view up once by id.
 */
package com.evvevel.ummalquraa.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.evvevel.ummalquraa.R;

class WeekViewHolder extends RecyclerView.ViewHolder {
    TextView dayText;
    TextView hijriDateText;
    TextView gregorianDateText;
    TextView fajrText;
    TextView sunriseText;
    TextView zuhrText;
    TextView asrText;
    TextView maghribText;
    TextView ishaText;
    /**
     * The adapter that built this holder through createWeekViewHolder.
     */
    final WeekAdapter adapter;

    public WeekViewHolder(WeekAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        // If the inflated layout lacks one of these ids, findViewById returns null and the
        // matching setText in bindDay throws a NullPointerException.
        dayText = (TextView) itemView.findViewById(R.id.day);
        hijriDateText = (TextView) itemView.findViewById(R.id.h_date);
        gregorianDateText = (TextView) itemView.findViewById(R.id.g_date);
        fajrText = (TextView) itemView.findViewById(R.id.fajr);
        sunriseText = (TextView) itemView.findViewById(R.id.sunrise);
        zuhrText = (TextView) itemView.findViewById(R.id.zuhr);
        asrText = (TextView) itemView.findViewById(R.id.asr);
        maghribText = (TextView) itemView.findViewById(R.id.maghrib);
        ishaText = (TextView) itemView.findViewById(R.id.isha);

    }
}
