package com.evvevel.ummalquraa.common.time.prayer;

import com.evvevel.ummalquraa.b.TimeOfDay;

/** The six times of one day, in the order fajr, sunrise, dhuhr, asr, maghrib, isha. */
public class DayPrayers {
    private final TimeOfDay[] prayers;

    DayPrayers(TimeOfDay[] prayers) {
        this.prayers = prayers;
    }

    /**
     * Index 0 is fajr, 1 sunrise, 2 dhuhr, 3 asr, 4 maghrib and 5 isha.
     */
    public TimeOfDay getPrayer(int i) {
        return prayers[i];
    }
}
