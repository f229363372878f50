package com.evvevel.ummalquraa.Activities.NavActivities;

import android.support.design.widget.ba;
import android.support.design.widget.be;
import android.support.v4.view.ViewPager;

import com.evvevel.ummalquraa.R;
import com.evvevel.ummalquraa.b.CalendarNames;

class UmmalquraTabSelectedListener implements ba {
    final UmmalquraCalendar calendar;
    final ViewPager pager;

    UmmalquraTabSelectedListener(UmmalquraCalendar calendar, ViewPager pager) {
        this.calendar = calendar;
        this.pager = pager;
    }

    @Override
    public void a(be t) {
        int position = t.c();
        // For "en" layouts the tab position is the page index. Other layouts pass it through
        // mirrorIndex, matching the reversed page order in CalendarPagerAdapter.
        if(calendar.getResources().getString(R.string.direction_lang).equals("en")) {
            pager.setCurrentItem(position);
        } else {
            pager.setCurrentItem(CalendarNames.mirrorIndex(position, 2));
        }
    }

    @Override
    public void b(be t) {

    }

    @Override
    public void c(be t) {

    }
}
