/*
 * Click handler for the "next" arrow: it moves the year pager one page forward, and does nothing
 * on the last of the 12 pages.
 */
package com.evvevel.ummalquraa.Activities.PrayerTimesResult;

import android.support.v4.view.ViewPager;
import android.view.View;

class NextMonthListener implements View.OnClickListener {
    final YearView yearView;
    final ViewPager pager;

    NextMonthListener(YearView yearView, ViewPager pager) {
        this.yearView = yearView;
        this.pager = pager;
    }

    @Override
    public void onClick(View v) {
        int currentIndex = pager.getCurrentItem() + 1;
        // Index 12 would be past the last page (11), so the click is ignored there.
        if (currentIndex < 12) {
            pager.setCurrentItem(currentIndex);
        }
    }
}
