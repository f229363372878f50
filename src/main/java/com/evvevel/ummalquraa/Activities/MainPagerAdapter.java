package com.evvevel.ummalquraa.Activities;

import android.support.v4.b.ae;
import android.support.v4.b.ap;
import android.support.v4.b.s;

import com.evvevel.ummalquraa.R;
import com.evvevel.ummalquraa.converter.CitiesFragment;
import com.evvevel.ummalquraa.converter.PrayerTimesFragment;

class MainPagerAdapter extends ap {
    final MainActivity activity;


    public MainPagerAdapter(MainActivity mainActivity, ae manager) {
        super(manager);
        activity = mainActivity;
    }

    @Override
    public int b() {
        return 2;
    }

    @Override
    public s a(int position) {
        s[] arrayList;

        // Page order follows direction_lang. With "en" prayer times come first, otherwise cities
        // come first. Both fragments are built on every call, and position must be 0 or 1.
        if (activity.getResources().getString(R.string.direction_lang).equals("en")) {
            arrayList = new s[]{PrayerTimesFragment.newInstance(), CitiesFragment.newInstance()};
        } else {
            arrayList = new s[]{CitiesFragment.newInstance(), PrayerTimesFragment.newInstance()};
        }
        return arrayList[position];
    }

    @Override
    public CharSequence c(int position) {
        // Every page title is empty.
        return "";
    }
}
