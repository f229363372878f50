/*
 * Builds a form with a Hijri/Gregorian radio group, year and month spinners, and four checkboxes
 * whose states small listener classes copy into boolean fields. onCreate starts in Hijri mode with
 * today's converted Hijri date selected. It then hands the activity to CalendarTypeListener, which
 * calls populateYears, populateMonths and indexOfYear to swap modes. It also hands the activity to
 * FarmersCalendarResultListener for the Show button. Views and flags are package-private so those
 * listeners can read and write them directly.
 */
package com.evvevel.ummalquraa.Activities.NavActivities;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RadioGroup;
import android.widget.Spinner;

import com.evvevel.ummalquraa.R;
import com.evvevel.ummalquraa.b.CalendarDate;
import com.evvevel.ummalquraa.b.HijriConverter;

import java.util.ArrayList;
import java.util.Calendar;

public class FarmersCalendar extends android.support.v7.app.AppCompatActivity {

    RadioGroup calendarTypeGroup;
    Spinner yearSpinner, monthSpinner;
    CheckBox hijriCheckBox, gregorianCheckBox, solarCheckBox, astralCheckBox;
    /**
     * The year strings behind yearSpinner. populateYears replaces this list, so indexOfYear must
     * be given it only after repopulating.
     */
    ArrayList<String> years;

    /**
     * hijriChecked starts true because onCreate checks the Hijri box before its listener is
     * attached, so that change never reaches this field through a listener.
     */
    boolean hijriChecked = true;
    boolean gregorianChecked = false;
    boolean solarChecked = false;
    boolean astralChecked = false;

    /**
     * Linear string search. A year missing from the list, e.g. Hijri 1460 against 1420–1450, falls
     * back to index 0, the first year.
     */
    int indexOfYear(int currentYear, ArrayList<String> years) {
        String year = String.valueOf(currentYear);
        for (int i = 0; i < years.size(); i++) {
            if (year.equals(years.get(i))) {
                return i;
            }
        }
        return 0;
    }
    void populateYears (int calendarType) {
        // Hijri Years
        years = new ArrayList<>();
        // Type 0 gives Hijri 1420–1450, 31 entries. A type other than 0 or 1 leaves the list
        // empty.
        if (calendarType == 0) {
            for (int i = 1420; i < 1451; i++) {
                years.add(String.valueOf(i));
            }
            // Gregorian Years
        } else if (calendarType == 1) {
            // Gregorian years 1995 to 2028, 34 entries.
            for (int i = 1995; i < 2029; i++) {
                years.add(String.valueOf(i));
            }
        }
        // A new adapter is created on each call, so the caller must set the selection again
        // afterwards.
        ArrayAdapter yearsAdapter = new ArrayAdapter(this, android.R.layout.simple_spinner_item, years);
        yearSpinner.setAdapter(yearsAdapter);
    }

    final void populateMonths(int calendarType) {
        // Hijri Months
        ArrayAdapter monthsAdapter = null;
        // For a type other than 0 or 1, monthsAdapter stays null and is passed to the spinner as
        // null.
        if (calendarType == 0) {
            monthsAdapter = ArrayAdapter.createFromResource(this, R.array.hijri_months, android.R.layout.simple_spinner_item);
            // Gregorian Months
        } else if (calendarType == 1) {
            monthsAdapter = ArrayAdapter.createFromResource(this, R.array.gregorian_months, android.R.layout.simple_spinner_item);
        }
        monthSpinner.setAdapter(monthsAdapter);

    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.farmers_calendar);
        getSupportActionBar().setTitle(getString(R.string.farmers_calendar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        calendarTypeGroup = (RadioGroup) findViewById(R.id.calendar_rbg);
        yearSpinner = (Spinner) findViewById(R.id.year_spinner);
        monthSpinner = (Spinner) findViewById(R.id.month_spinner);
        hijriCheckBox = (CheckBox) findViewById(R.id.hijri_cb);
        gregorianCheckBox = (CheckBox) findViewById(R.id.gregorian_cb);
        solarCheckBox = (CheckBox) findViewById(R.id.solar_cb);
        astralCheckBox = (CheckBox) findViewById(R.id.astral_cb);

        //spinners adapters
        populateYears(0);
        populateMonths(0);

        //checkBoxes
        hijriCheckBox.setChecked(true);
        // Disabling the box of the active calendar keeps it from being unchecked.
        // CalendarTypeListener moves this lock when the mode changes.
        hijriCheckBox.setEnabled(false);

        //Today Date
        Calendar cal = Calendar.getInstance();
        // Calendar.MONTH is 0-based, so +1 passes a 1-based month to the converter. The result's
        // month is 1-based too, hence today.month - 1 below.
        CalendarDate today = HijriConverter.gregorianToIslamic(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH) + 1, cal.get(Calendar.DAY_OF_MONTH));
        yearSpinner.setSelection(indexOfYear(today.year, years));
        monthSpinner.setSelection(today.month - 1);

        //calendar type and checkbox listeners
        calendarTypeGroup.setOnCheckedChangeListener(new CalendarTypeListener(this, today, cal));
        hijriCheckBox.setOnCheckedChangeListener(new HijriCheckListener(this));
        gregorianCheckBox.setOnCheckedChangeListener(new GregorianCheckListener(this));
        solarCheckBox.setOnCheckedChangeListener(new SolarCheckListener(this));
        astralCheckBox.setOnCheckedChangeListener(new AstralCheckListener(this));

        //Show Button Listener
        Button showButton = (Button) findViewById(R.id.show);
        showButton.setOnClickListener(new FarmersCalendarResultListener(this));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return false;
    }
}
