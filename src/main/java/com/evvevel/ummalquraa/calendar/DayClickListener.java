/*
 * Handles taps on the month grid. A tapped cell that is enabled becomes the adapter's selection,
 * dayList is set to a new empty list, and the selected-date labels are refreshed from that cell.
 */
package com.evvevel.ummalquraa.calendar;

import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;

class DayClickListener implements AdapterView.OnItemClickListener {
    final MonthCalendarFragment owner;

    DayClickListener(MonthCalendarFragment owner) {
        this.owner = owner;
    }

    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
        // Blank padding cells are disabled, so taps on them do nothing.
        if (owner.dayAdapter.getDay(position).isEnabled()) {
            owner.dayAdapter.selectDay(position, true);
            owner.dayList = new ArrayList<>();
            MonthCalendarFragment.showSelectedDate(owner, owner.dayAdapter.getDay(position));
        }
    }
}
