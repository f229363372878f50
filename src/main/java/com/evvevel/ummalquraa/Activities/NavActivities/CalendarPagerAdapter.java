/*
 * Supplies the two pages of the calendar screen to a ViewPager: a HijriCalendarFragment and a
 * MonthCalendarFragment. Their order depends on the direction_lang string, and their titles come
 * from the ummalqura_calendar_tabs array. The page-change and tab listeners apply the same
 * direction test, so all three must stay in step.
 */
package com.evvevel.ummalquraa.Activities.NavActivities;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.app.Fragment;

import com.evvevel.ummalquraa.R;
import com.evvevel.ummalquraa.calendar.HijriCalendarFragment;
import com.evvevel.ummalquraa.calendar.MonthCalendarFragment;

class CalendarPagerAdapter extends FragmentStatePagerAdapter {
    final UmmalquraCalendar calendar;

    public CalendarPagerAdapter(UmmalquraCalendar calendar, FragmentManager fragmentManager) {
        super(fragmentManager);
        this.calendar = calendar;
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment;
        // Page order follows the layout direction
        if(calendar.getResources().getString(R.string.direction_lang).equals("en")) {
            // Both fragments are created on every call and only the one at position is returned; a
            // position above 1 throws ArrayIndexOutOfBoundsException.
            fragment = new Fragment[] {  new HijriCalendarFragment(), new MonthCalendarFragment()  }[position];
        } else {
            fragment = new Fragment[] {  new MonthCalendarFragment(), new HijriCalendarFragment()  }[position];
        }
        return fragment;
    }

    @Override
    public int getCount() {
        // The page count is the tab-title array length, so that array must keep two entries to
        // match the fragment arrays in getItem().
        return calendar.getResources().getStringArray(R.array.ummalqura_calendar_tabs).length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Titles are read straight by position and are not reordered by direction_lang, unlike the
        // fragments in getItem.
        return calendar.getResources().getStringArray(R.array.ummalqura_calendar_tabs)[position];
    }
}
