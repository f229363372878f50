/*
 * Shows two pages in a ViewPager and opens the other screens from the options menu. The pager's
 * MainPagerAdapter gets the activity and its support fragment manager. A menu selection maps the
 * item id to an activity class and starts it with an explicit intent, and unknown ids return
 * false.
 */
package com.evvevel.ummalquraa.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;

import com.evvevel.ummalquraa.Activities.NavActivities.AboutUmmalqura;
import com.evvevel.ummalquraa.Activities.NavActivities.FarmersCalendar;
import com.evvevel.ummalquraa.Activities.NavActivities.PrayerTimes;
import com.evvevel.ummalquraa.Activities.NavActivities.QiblaDirection;
import com.evvevel.ummalquraa.Activities.NavActivities.RasdAhela;
import com.evvevel.ummalquraa.Activities.NavActivities.UmmalquraCalendar;
import com.evvevel.ummalquraa.R;

/**
 * Main screen: the prayer-times page and the cities page, and a menu that opens every other
 * screen.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main);
        ViewPager viewPager = (ViewPager) findViewById(R.id.viewpager);
        // The pages are fragments of the support fragment manager, which is where the tests look
        // them up.
        viewPager.setAdapter(new MainPagerAdapter(this, getSupportFragmentManager()));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main_menu, menu);
        // Returning true makes the inflated menu visible.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every case assigns screen before breaking and the default returns, so screen is set
        // whenever startActivity is reached.
        Class screen;
        switch (item.getItemId()) {
            case R.id.open_ummalqura_calendar:
                screen = UmmalquraCalendar.class;
                break;
            case R.id.open_prayer_times:
                screen = PrayerTimes.class;
                break;
            case R.id.open_farmers_calendar:
                screen = FarmersCalendar.class;
                break;
            case R.id.open_qibla_direction:
                screen = QiblaDirection.class;
                break;
            case R.id.open_rasd_ahela:
                screen = RasdAhela.class;
                break;
            case R.id.open_about:
                screen = AboutUmmalqura.class;
                break;
            case R.id.open_settings:
                screen = Settings.class;
                break;
            default:
                return false;
        }
        // MainActivity stays open underneath, so back from the new screen returns here.
        startActivity(new Intent(this, screen));
        return true;
    }
}
