/*
 * Shows a static layout titled from the rasd_ahela string, with an Up arrow that acts as the back
 * action.
 */
package com.evvevel.ummalquraa.Activities.NavActivities;

import android.os.Bundle;
import android.view.MenuItem;

import com.evvevel.ummalquraa.R;

public class RasdAhela extends android.support.v7.app.AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rasd_ahela);
        getSupportActionBar().setTitle(getString(R.string.rasd_ahela));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only android.R.id.home is handled. Other items return false.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return false;
    }
}
