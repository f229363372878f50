/*
 * Keeps the tab strip in step with the pager: when a page is selected, it selects the matching
 * tab. The position goes through CalendarNames.mirrorIndex with a count of 2 unless direction_lang
 * is en, the same test CalendarPagerAdapter uses to order its pages.
 */
package com.evvevel.ummalquraa.Activities.NavActivities;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import com.evvevel.ummalquraa.R;
import com.evvevel.ummalquraa.b.CalendarNames;

class UmmalquraPageChangeListener implements ViewPager.OnPageChangeListener {
    final UmmalquraCalendar calendar;
    final TabLayout tabLayout;

    UmmalquraPageChangeListener(UmmalquraCalendar calendar, TabLayout tabLayout) {
        this.calendar = calendar;
        this.tabLayout = tabLayout;
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        if(calendar.getResources().getString(R.string.direction_lang).equals("en")) {
            tabLayout.getTabAt(position).select();
        } else {
            tabLayout.getTabAt(CalendarNames.mirrorIndex(position, 2)).select();
        }
    }
}
