/*
 * Fills one list row per MonthNames entry, showing the day name plus Hijri, Gregorian, solar and
 * star-season text, each shown or hidden by a flag on the shared FarmersCalendarResult. getView
 * inflates a row only when no recycled view is passed in. It caches that row's child views in a
 * CalendarViewHolder stored as the view's tag, and then binds the entry at the requested position.
 */
package com.evvevel.ummalquraa.Activities;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.evvevel.ummalquraa.R;
import com.evvevel.ummalquraa.b.MonthNames;

public class CalendarAdapter extends ArrayAdapter {
    /**
     * Its show flags are read on each getView call, not copied, so every row bound afterwards
     * follows their current values.
     */
    final FarmersCalendarResult calendar;
    Context context;
    int layoutId;
    /**
     * The same array is given to the superclass, so the row count equals its length and each pos
     * passed to getView indexes it.
     */
    MonthNames[] days = null;

    /**
     * context must be an Activity, because getView casts it to get a layout inflater.
     */
    public CalendarAdapter(FarmersCalendarResult farmersCalendarResult, Context context, int layoutId, MonthNames[] days) {
        super(context, layoutId, days);
        calendar = farmersCalendarResult;
        this.layoutId = layoutId;
        this.context = context;
        this.days = days;
    }

    @Override
    public View getView(int pos, View view, ViewGroup parent) {
        CalendarViewHolder holder;
        // A null view means there is no row to reuse. The child lookups run only here, and later
        // calls for recycled rows take them from the tag.
        if (view == null) {
            view = ((Activity) context).getLayoutInflater().inflate(layoutId, parent, false);
            holder = new CalendarViewHolder(this);
            holder.dayText = (TextView) view.findViewById(R.id.day);
            holder.hijriText = (TextView) view.findViewById(R.id.hijri);
            holder.gregorianText = (TextView) view.findViewById(R.id.gregorian);
            holder.solarText = (TextView) view.findViewById(R.id.solar);
            holder.astralText = (TextView) view.findViewById(R.id.astral);
            holder.hijriView = view.findViewById(R.id.hijri_v);
            holder.gregorianView = view.findViewById(R.id.gregorian_v);
            holder.solarView = view.findViewById(R.id.solar_v);
            view.setTag(holder);
        } else {
            holder = (CalendarViewHolder) view.getTag();
        }
        MonthNames dayNames = days[pos];
        holder.dayText.setText(dayNames.getDayName());
        // Text and visibility are written in both branches because a recycled row keeps whatever
        // state its previous binding left. If a flag changed and only the shown case set VISIBLE,
        // a row hidden earlier would stay hidden.
        if (calendar.showHijri) {
            holder.hijriText.setText(dayNames.getHijriDate());
            holder.hijriText.setVisibility(View.VISIBLE);
            holder.hijriView.setVisibility(View.VISIBLE);
        } else {
            holder.hijriText.setText(dayNames.getHijriDate());
            holder.hijriText.setVisibility(View.GONE);
            holder.hijriView.setVisibility(View.GONE);
        }
        if (calendar.showGregorian) {
            holder.gregorianText.setText(dayNames.getGregorianDate());
            holder.gregorianText.setVisibility(View.VISIBLE);
            holder.gregorianView.setVisibility(View.VISIBLE);
        } else {
            holder.gregorianText.setText(dayNames.getGregorianDate());
            holder.gregorianText.setVisibility(View.GONE);
            holder.gregorianView.setVisibility(View.GONE);
        }
        if (calendar.showSolar) {
            holder.solarText.setText(dayNames.getSolarDate());
            holder.solarText.setVisibility(View.VISIBLE);
            holder.solarView.setVisibility(View.VISIBLE);
        } else {
            holder.solarText.setText(dayNames.getSolarDate());
            holder.solarText.setVisibility(View.GONE);
            holder.solarView.setVisibility(View.GONE);
        }
        // The star-season text has no companion view, so only the TextView is toggled.
        if (calendar.showAstral) {
            holder.astralText.setText(dayNames.getStarSeason());
            holder.astralText.setVisibility(View.VISIBLE);
        } else {
            holder.astralText.setText(dayNames.getStarSeason());
            holder.astralText.setVisibility(View.GONE);
        }
        return view;
    }
}
