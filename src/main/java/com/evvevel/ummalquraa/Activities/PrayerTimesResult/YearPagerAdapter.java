package com.evvevel.ummalquraa.Activities.PrayerTimesResult;

import android.os.Bundle;
import android.support.v4.b.ae;
import android.support.v4.b.ap;
import android.support.v4.b.s;

import com.evvevel.ummalquraa.R;
import com.evvevel.ummalquraa.b.CalendarNames;
import com.evvevel.ummalquraa.yearview.YearViewFragment;

/**
 * Supplies one fragment per month of yearView.year, reading the view's fields each time a page is
 * built.
 */
class YearPagerAdapter extends ap {
    String[] monthTitles = new String[12];
    final YearView yearView;

    public YearPagerAdapter(YearView yearView, ae fm) {
        super(fm);
        this.yearView = yearView;
    }

    @Override
    public s a(int i) {
        Bundle bundle = new Bundle();
        bundle.putInt("year", yearView.year);
        // In non-"en" layouts the page index is mirrored first, so the fragment's month matches
        // the title YearPageListener shows.
        if (yearView.getResources().getString(R.string.direction_lang).equals("en")) {
            bundle.putInt("month", i);
        } else {
            bundle.putInt("month", CalendarNames.mirrorIndex(i, 12));
        }
        bundle.putDouble("latitude", yearView.latitude);
        bundle.putDouble("longitude", yearView.longitude);
        s yearViewFragment = YearViewFragment.newInstance();
        yearViewFragment.b(bundle);
        return yearViewFragment;
    }

    @Override
    public int b() {
        // The array is used only for its length, which fixes the page count at 12; both month
        // listeners assume that bound.
        return monthTitles.length;
    }

    @Override
    public CharSequence c(int i) {
        return CalendarNames.getMonthName(yearView, i + 1);
    }
}
