/*
 * Shows a static screen from a layout with a titled action bar whose Up arrow acts as the back
 * action.
 */
package com.evvevel.ummalquraa.Activities.NavActivities;

import android.os.Bundle;
import android.view.MenuItem;

import com.evvevel.ummalquraa.R;

public class AboutUmmalqura extends android.support.v7.app.AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.about_ummalqura);
        getSupportActionBar().setTitle(getString(R.string.about_ummalqura));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the Up arrow, android.R.id.home, is handled. Every other item returns false so the
        // framework keeps processing it.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return false;
    }
}
