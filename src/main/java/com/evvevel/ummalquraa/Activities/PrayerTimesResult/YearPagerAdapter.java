/*
 * Supplies the 12 month pages of YearView's pager. Each page is a YearViewFragment whose arguments
 * carry the year, a zero-based month index and the coordinates. These are read from the owning
 * YearView's fields when the page is created.
 */
package com.evvevel.ummalquraa.Activities.PrayerTimesResult;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.Fragment;

import com.evvevel.ummalquraa.R;
import com.evvevel.ummalquraa.b.CalendarNames;
import com.evvevel.ummalquraa.yearview.YearViewFragment;

class YearPagerAdapter extends FragmentPagerAdapter {
    String[] monthTitles = new String[12];
    final YearView yearView;

    public YearPagerAdapter(YearView yearView, FragmentManager fm) {
        super(fm);
        this.yearView = yearView;
    }

    @Override
    public Fragment getItem(int i) {
        Bundle bundle = new Bundle();
        bundle.putInt("year", yearView.year);
        // In layouts whose direction_lang is not "en", the page index goes through mirrorIndex,
        // the same mapping YearView uses when choosing the first page.
        if (yearView.getResources().getString(R.string.direction_lang).equals("en")) {
            bundle.putInt("month", i);
        } else {
            bundle.putInt("month", CalendarNames.mirrorIndex(i, 12));
        }
        bundle.putDouble("latitude", yearView.latitude);
        bundle.putDouble("longitude", yearView.longitude);
        Fragment yearViewFragment = YearViewFragment.newInstance();
        yearViewFragment.setArguments(bundle);
        return yearViewFragment;
    }

    @Override
    public int getCount() {
        // The page count is the array length, 12.
        return monthTitles.length;
    }

    @Override
    public CharSequence getPageTitle(int i) {
        // The title uses i + 1 directly, without the mirroring applied in getItem.
        return CalendarNames.hijriMonthName(yearView, i + 1);
    }
}
