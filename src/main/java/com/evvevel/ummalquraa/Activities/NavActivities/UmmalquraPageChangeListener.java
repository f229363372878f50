package com.evvevel.ummalquraa.Activities.NavActivities;

import android.support.design.widget.TabLayout;
import android.support.v4.view.dt;

import com.evvevel.ummalquraa.R;
import com.evvevel.ummalquraa.b.CalendarNames;

class UmmalquraPageChangeListener implements dt {
    final UmmalquraCalendar calendar;
    final TabLayout tabLayout;

    UmmalquraPageChangeListener(UmmalquraCalendar calendar, TabLayout tabLayout) {
        this.calendar = calendar;
        this.tabLayout = tabLayout;
    }

    @Override
    public void a(int position) {

    }

    @Override
    public void a(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void b(int position) {
        // Uses the page index directly for "en" layouts and through mirrorIndex otherwise. This is
        // the same mapping the tab listener applies in the other direction.
        if(calendar.getResources().getString(R.string.direction_lang).equals("en")) {
            tabLayout.a(position).e();
        } else {
            tabLayout.a(CalendarNames.mirrorIndex(position, 2)).e();
        }
    }
}
