/*
 * Moves the pager to the matching page when a tab is selected, which is the reverse of
 * UmmalquraPageChangeListener. The tab position goes through CalendarNames.mirrorIndex with a
 * count of 2 unless direction_lang is en. Unselect and reselect events do nothing.
 */
package com.evvevel.ummalquraa.Activities.NavActivities;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import com.evvevel.ummalquraa.R;
import com.evvevel.ummalquraa.b.CalendarNames;

class UmmalquraTabSelectedListener implements TabLayout.OnTabSelectedListener {
    final UmmalquraCalendar calendar;
    final ViewPager pager;

    UmmalquraTabSelectedListener(UmmalquraCalendar calendar, ViewPager pager) {
        this.calendar = calendar;
        this.pager = pager;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        int position = tab.getPosition();
        if(calendar.getResources().getString(R.string.direction_lang).equals("en")) {
            pager.setCurrentItem(position);
        } else {
            pager.setCurrentItem(CalendarNames.mirrorIndex(position, 2));
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }
}
