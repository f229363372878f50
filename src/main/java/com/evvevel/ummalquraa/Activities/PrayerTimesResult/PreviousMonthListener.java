/*
 * Click handler for the "back" arrow: it moves the year pager one page back, and does nothing on
 * page 0.
 */
package com.evvevel.ummalquraa.Activities.PrayerTimesResult;

import android.support.v4.view.ViewPager;
import android.view.View;

class PreviousMonthListener implements View.OnClickListener {
    final YearView yearView;
    final ViewPager pager;

    PreviousMonthListener(YearView yearView, ViewPager pager) {
        this.yearView = yearView;
        this.pager = pager;
    }

    @Override
    public void onClick(View v) {
        int currentIndex = pager.getCurrentItem() - 1;
        // Index -1 would be before the first page, so the click is ignored there.
        if (currentIndex > -1) {
            pager.setCurrentItem(currentIndex);
        }
    }
}
