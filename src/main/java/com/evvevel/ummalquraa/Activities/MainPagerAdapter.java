/*
 * Supplies the two pages of MainActivity's pager, a prayer-times fragment and a cities fragment,
 * in an order set by the direction_lang string resource.
 */
package com.evvevel.ummalquraa.Activities;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.Fragment;

import com.evvevel.ummalquraa.R;
import com.evvevel.ummalquraa.converter.CitiesFragment;
import com.evvevel.ummalquraa.converter.PrayerTimesFragment;

class MainPagerAdapter extends FragmentPagerAdapter {
    final MainActivity activity;


    public MainPagerAdapter(MainActivity mainActivity, FragmentManager manager) {
        super(manager);
        activity = mainActivity;
    }

    @Override
    public int getCount() {
        return 2;
    }

    @Override
    public Fragment getItem(int position) {
        Fragment[] pages;

        // For "en", prayer times sit at position 0 and cities at position 1, and any other value
        // swaps them. Both fragments are built on each call, but only pages[position] is returned.
        if (activity.getResources().getString(R.string.direction_lang).equals("en")) {
            pages = new Fragment[]{PrayerTimesFragment.newInstance(), CitiesFragment.newInstance()};
        } else {
            pages = new Fragment[]{CitiesFragment.newInstance(), PrayerTimesFragment.newInstance()};
        }
        return pages[position];
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return "";
    }
}
