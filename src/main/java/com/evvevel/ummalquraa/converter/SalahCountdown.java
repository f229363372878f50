/*
 * Counts down for the owning fragment. Each tick writes the time left into timerText as hours,
 * minutes and seconds. On finish it resets the label colour and the container background, then
 * asks the fragment to update its prayer times.
 */
package com.evvevel.ummalquraa.converter;

import android.os.CountDownTimer;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evvevel.ummalquraa.R;

import java.util.concurrent.TimeUnit;

class SalahCountdown extends CountDownTimer {
    final PrayerTimesFragment owner;
    final TextView timerText;
    final TextView labelText;
    final LinearLayout container;

    SalahCountdown(PrayerTimesFragment owner, long millisInFuture, long countDownInterval, TextView timerText, TextView labelText, LinearLayout container) {
        super(millisInFuture, countDownInterval);
        this.owner = owner;
        this.timerText = timerText;
        this.labelText = labelText;
        this.container = container;
    }

    public void onFinish() {
        labelText.setTextColor(owner.getResources().getColor(R.color.primary_text));
        container.setBackgroundColor(owner.getResources().getColor(android.R.color.transparent));
        owner.updatePrayerTimes();
    }

    public void onTick(long millisUntilFinished) {
        // Each field is what remains after the larger unit is taken out. For 3,725,000 ms this
        // gives 1 hour, then 62 minus 60 = 2 minutes, then 3725 minus 3720 = 5 seconds, shown as
        // 01:02:05. Whole days are dropped from the hours.
        this.timerText.setText(String.format("%02d:%02d:%02d", TimeUnit.MILLISECONDS.toHours(millisUntilFinished) - TimeUnit.DAYS.toHours(TimeUnit.MILLISECONDS.toDays(millisUntilFinished)), TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millisUntilFinished)), TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished))));
    }
}
