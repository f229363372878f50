/*
 * ListView adapter that renders one row per PrayerDay, writing the day label and six prayer times
 * from its CityTimes into the row layout. A row view is inflated only when none is recycled, and
 * its TextViews are cached in a ViewHolder stored as the view's tag, so reused rows skip the
 * findViewById lookups.
 */
package com.evvevel.ummalquraa.yearview;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.evvevel.ummalquraa.R;
import com.evvevel.ummalquraa.b.CityTimes;
import com.evvevel.ummalquraa.b.PrayerDay;

public class PrayerTimesAdapter extends ArrayAdapter {
    Context context;
    /**
     * The same array is handed to the superclass, and getView reads from it by position.
     */
    PrayerDay[] rows = null;
    final YearViewFragment owner;
    int layoutResId;

    public PrayerTimesAdapter(YearViewFragment owner, Context context, int layoutResId, PrayerDay[] rows) {
        super(context, layoutResId, rows);
        this.owner = owner;
        this.layoutResId = layoutResId;
        this.context = context;
        this.rows = rows;
    }

    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder viewHolder;
        if (view == null) {
            // The context is cast to Activity to get its inflater, so the adapter must be built
            // with an Activity context.
            LayoutInflater inflater = ((Activity) this.context).getLayoutInflater();
            view = inflater.inflate(this.layoutResId, parent, false);
            viewHolder = new ViewHolder(this);
            viewHolder.dayView = (TextView) view.findViewById(R.id.day);
            viewHolder.fajrView = (TextView) view.findViewById(R.id.fajr);
            viewHolder.sunriseView = (TextView) view.findViewById(R.id.sunrise);
            viewHolder.zuhrView = (TextView) view.findViewById(R.id.zuhr);
            viewHolder.asrView = (TextView) view.findViewById(R.id.asr);
            viewHolder.maghribView = (TextView) view.findViewById(R.id.maghrib);
            viewHolder.ishaView = (TextView) view.findViewById(R.id.isha);
            view.setTag(viewHolder);
        } else {
            // A recycled view already carries the ViewHolder set when it was first inflated here.
            viewHolder = (ViewHolder) view.getTag();
        }
        // Every bound view is refilled from the row's times, so no text is left over from the row
        // it showed before.
        CityTimes times = this.rows[position].getTimes();
        viewHolder.dayView.setText(times.cityName);
        viewHolder.fajrView.setText(times.fajr);
        viewHolder.sunriseView.setText(times.sunrise);
        viewHolder.zuhrView.setText(times.zuhr);
        viewHolder.asrView.setText(times.asr);
        viewHolder.maghribView.setText(times.maghrib);
        viewHolder.ishaView.setText(times.isha);
        return view;
    }
}
