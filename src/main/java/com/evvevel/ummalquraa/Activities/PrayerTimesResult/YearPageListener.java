/*
 * Keeps the month-and-year title above the year pager in step with scrolling. Each scroll callback
 * turns the pager position into a one-based Hijri month number, mirroring the position for layouts
 * whose direction_lang is not "en", and adds YearView's year.
 */
package com.evvevel.ummalquraa.Activities.PrayerTimesResult;

import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.evvevel.ummalquraa.R;
import com.evvevel.ummalquraa.b.CalendarNames;

class YearPageListener implements ViewPager.OnPageChangeListener {
    final YearView yearView;
    final TextView titleView;

    YearPageListener(YearView yearView, TextView titleView) {
        this.yearView = yearView;
        this.titleView = titleView;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // ViewPager reports the position of the first visible page while a swipe is in progress,
        // so the title follows that page rather than waiting for onPageSelected.
        String title;
        if (yearView.getResources().getString(R.string.direction_lang).equals("en")) {
            title = CalendarNames.hijriMonthName(yearView,
                    (position + 1)) + " " + yearView.year;
        } else {
            // The position goes through mirrorIndex before the one-based offset, matching the page
            // order set up in YearPagerAdapter.getItem.
            title = CalendarNames.hijriMonthName(yearView,
                    CalendarNames.mirrorIndex(position, 12) + 1) + " " + yearView.year;
        }
        titleView.setText(title);
    }

    @Override
    public void onPageSelected(int position) {
    }
}
