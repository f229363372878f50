/*
 * Feeds a RecyclerView one row per PrayerDay, each with the weekday name, three-line Hijri and
 * Gregorian dates and six prayer times. onCreateViewHolder delegates to createMonthViewHolder,
 * which inflates month_view_item and wraps it in a MonthViewHolder; onBindViewHolder casts the
 * holder back and lets bindDay fill its text views from the day at that position. addDay appends
 * to the same list and redraws all rows, and altFormat, fixed at construction, picks which time
 * string each prayer shows.
 */
package com.evvevel.ummalquraa.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evvevel.ummalquraa.R;
import com.evvevel.ummalquraa.b.CalendarNames;
import com.evvevel.ummalquraa.b.PrayerDay;

import java.util.ArrayList;

public class MonthAdapter extends RecyclerView.Adapter {
    private Context context;
    /**
     * Held by reference, so addDay appends to the caller's list in place.
     */
    private ArrayList<PrayerDay> days;
    private boolean altFormat;

    public MonthAdapter(Context context, ArrayList<PrayerDay> days, boolean altFormat) {
        this.context = context;
        this.days = days;
        this.altFormat = altFormat;
    }

    @Override
    public int getItemCount() {
        return days.size();
    }

    /**
     * attachToRoot is false because RecyclerView adds the row itself; parent is still passed so
     * the row's layout params come from it.
     */
    public MonthViewHolder createMonthViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.
                from(context).
                inflate(R.layout.month_view_item, parent, false);
        return new MonthViewHolder(this, itemView);

    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only returns MonthViewHolder.
        MonthViewHolder viewHolder = (MonthViewHolder) holder;
        bindDay(viewHolder, position);
    }


    public void bindDay(MonthViewHolder holder, int position) {
        PrayerDay day = days.get(position);
        // Month indexes are treated as zero-based, so one is added for both the name and the
        // number in brackets; Hijri year 1445, month index 8, day 1 gives "1445\n<name of month 9>
        // (9)\n1". The Gregorian string below keeps the same year, month, day order.
        String hijriDate = day.getHijriYear() + "" + "\n" + CalendarNames.hijriMonthName(context, day.getHijriMonth() + 1) + " (" + (day.getHijriMonth() + 1) + ")" + "\n" + day.getHijriDay();
        String gregorianDate = day.getYear() + "" + "\n" + CalendarNames.gregorianMonthName(context, day.getMonth() + 1) + " (" + (day.getMonth() + 1) + ")" + "\n" + day.getDayOfMonth();
        // getWeekday is passed to weekdayName with no offset.
        holder.dayText.setText(CalendarNames.weekdayName(context, day.getWeekday()));
        holder.hijriDateText.setText(hijriDate);
        holder.gregorianDateText.setText(gregorianDate);

        // The hour is joined unpadded to the two-digit minute, so 4 and 5 give "4:05". altFormat
        // picks which of the two strings is shown.
        String fajrTime = day.getFajr().getHour() + ":" + day.getFajr().formatMinute();
        String fajrTime2 = day.getFajr().getHour() + ":" + day.getFajr().formatMinute();
        if (altFormat) {
            holder.fajrText.setText(fajrTime);
        } else
            holder.fajrText.setText(fajrTime2);

        // Sunrise, Dhuhr, Asr, Maghrib and Isha repeat the Fajr pattern, each with its own getter
        // and text view.
        String shroukTime = day.getSunrise().getHour() + ":" + day.getSunrise().formatMinute();
        String shroukTime2 = day.getSunrise().getHour() + ":" + day.getSunrise().formatMinute();
        if (altFormat) {
            holder.sunriseText.setText(shroukTime);
        } else
            holder.sunriseText.setText(shroukTime2);

        String zuhrTime = day.getDhuhr().getHour() + ":" + day.getDhuhr().formatMinute();
        String zuhrTime2 = day.getDhuhr().getHour() + ":" + day.getDhuhr().formatMinute();
        if (altFormat) {
            holder.zuhrText.setText(zuhrTime);
        } else
            holder.zuhrText.setText(zuhrTime2);

        String asrTime = day.getAsr().getHour() + ":" + day.getAsr().formatMinute();
        String asrTime2 = day.getAsr().getHour() + ":" + day.getAsr().formatMinute();
        if (altFormat) {
            holder.asrText.setText(asrTime);
        } else
            holder.asrText.setText(asrTime2);

        String maghribTime = day.getMaghrib().getHour() + ":" + day.getMaghrib().formatMinute();
        String maghribTime2 = day.getMaghrib().getHour() + ":" + day.getMaghrib().formatMinute();
        if (altFormat) {
            holder.maghribText.setText(maghribTime);
        } else
            holder.maghribText.setText(maghribTime2);

        String ishaTime = day.getIsha().getHour() + ":" + day.getIsha().formatMinute();
        String ishaTime2 = day.getIsha().getHour() + ":" + day.getIsha().formatMinute();
        if (altFormat) {
            holder.ishaText.setText(ishaTime);
        } else
            holder.ishaText.setText(ishaTime2);

    }


    /**
     * notifyDataSetChanged rebinds every row, not only the appended one.
     */
    public void addDay(PrayerDay day) {
        days.add(day);
        this.notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createMonthViewHolder(parent, viewType);
    }
}
