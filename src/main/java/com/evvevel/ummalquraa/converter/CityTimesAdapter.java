/*
 * Binds each CityTimes entry to one list row, showing the city name and its six formatted prayer
 * times. getView inflates a row only when no recycled view is offered. It caches that row's text
 * views in a ViewHolder stored as the view's tag and reuses the holder on later calls.
 */
package com.evvevel.ummalquraa.converter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.evvevel.ummalquraa.R;
import com.evvevel.ummalquraa.b.CityTimes;

public class CityTimesAdapter extends ArrayAdapter {
    Context context;
    int itemLayout;
    CityTimes[] cities = null;
    final CitiesFragment fragment;

    public CityTimesAdapter(CitiesFragment fragment, Context context,
                     int resource, CityTimes[] cities) {
        super(context, resource, cities);
        this.fragment = fragment;
        this.itemLayout = resource;
        this.context = context;
        this.cities = cities;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = convertView;
        ViewHolder holder;

        if (v == null) {
            // The context is cast to Activity for its inflater, so the adapter must be built with
            // an Activity context or this throws ClassCastException.
            LayoutInflater inflater = ((Activity)context).getLayoutInflater();
            v = inflater.inflate(itemLayout, parent, false);
            holder = new ViewHolder(this);
            holder.cityView = (TextView) v.findViewById(R.id.city);
            holder.fajrView = (TextView) v.findViewById(R.id.fajr);
            holder.sunriseView = (TextView) v.findViewById(R.id.sunrise);
            holder.zuhrView = (TextView) v.findViewById(R.id.zuhr);
            holder.asrView = (TextView) v.findViewById(R.id.asr);
            holder.maghribView = (TextView) v.findViewById(R.id.maghrib);
            holder.ishaView = (TextView) v.findViewById(R.id.isha);

            v.setTag(holder);
        } else  {
            // A recycled row already carries the holder set when it was first inflated.
            holder = (ViewHolder)v.getTag();
        }

        // position indexes the same array given to ArrayAdapter, so it stays within the list's
        // count.
        CityTimes city = cities[position];

        holder.cityView.setText(city.cityName);
        holder.fajrView.setText(city.fajr);
        holder.sunriseView.setText(city.sunrise);
        holder.zuhrView.setText(city.zuhr);
        holder.asrView.setText(city.asr);
        holder.maghribView.setText(city.maghrib);
        holder.ishaView.setText(city.isha);

        return v;
    }
}
