/*
 * Backs an AdapterView of PrayerDay cells, each showing its title on a background chosen by two
 * flags: visible, styled as today, and selected. Callers fill it with addDay, move the highlight
 * with selectDay or clearSelection, and read cells back with getDay or getItem. Each of those
 * changes calls notifyDataSetChanged, so the view redraws its cells from getView.
 */
package com.evvevel.ummalquraa.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evvevel.ummalquraa.R;
import com.evvevel.ummalquraa.b.PrayerDay;

import java.util.ArrayList;

public class DayAdapter extends BaseAdapter {

    private Context context;
    /**
     * The constructor's list is kept as is, so addDay also changes the caller's list until clear
     * swaps in a new one.
     */
    private ArrayList<PrayerDay> days;

    public DayAdapter(Context context, ArrayList<PrayerDay> days) {
        this.context = context;
        this.days = days;
    }

    public PrayerDay getDay(int i) {
        return days.get(i);
    }

    public void clear() {
        days = new ArrayList<>();
    }

    /**
     * Clearing first keeps at most one day selected; passing selected as false leaves none
     * selected. position must be in 0..getCount()-1.
     */
    public void selectDay(int position, boolean selected) {
        clearSelection();
        days.get(position).setSelected(selected);
        notifyDataSetChanged();
        notifyDataSetInvalidated();
    }

    public void addDay(PrayerDay day) {
        days.add(day);
        this.notifyDataSetChanged();
    }

    /**
     * Unmarks every day; selectDay calls this first so the previously chosen cell loses its
     * highlight before the new one is set.
     */
    public void clearSelection() {
        for (PrayerDay day : days) {
            day.setSelected(false);

        }
        this.notifyDataSetChanged();
        this.notifyDataSetInvalidated();
    }

    @Override
    public int getCount() {
        return days.size();
    }

    @Override
    public Object getItem(int i) {
        return getDay(i);
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // Each call inflates a new day_item row, and text color is only set for today, so other
        // rows keep the layout's default color.
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View row = inflater.inflate(R.layout.day_item, null);
        PrayerDay currentDay = days.get(i);
        TextView dayText = (TextView) row.findViewById(R.id.day);
        LinearLayout dayBackground = (LinearLayout) row.findViewById(R.id.day_background);

        // the "today" style wins over the selection style
        if (currentDay.visible) {
            dayBackground.setBackground(context.getResources().getDrawable(R.drawable.calendar_item_today_background));
            dayText.setTextColor(context.getResources().getColor(R.color.light_gray));
        }
        // Only days that are not today reach these branches: a selected day gets the selected
        // drawable, any other has its background cleared.
        if (currentDay.selected && !currentDay.visible) {
            dayBackground.setBackground(context.getResources().getDrawable(R.drawable.calendar_item_selected_background));
        } else if (!currentDay.selected && !currentDay.visible) {
            dayBackground.setBackground(null);
        }
        dayText.setText(String.valueOf(currentDay.getTitle()));
        return row;
    }

}
