/*
 * Hosts a calendar ViewPager fed by CalendarPagerAdapter, kept in step with a TabLayout by two
 * listener classes, and a date-converter dialog opened from the menu. The dialog's year, month and
 * day spinners always open in Hijri input mode. CalendarToggleListener receives both adapter pairs
 * and the spinners, the same arguments that setupHijriSpinners and setupGregorianSpinners take.
 * CalendarConvertListener reads the spinners into the result text. The year lists are built once
 * in onCreate and shared by every dialog.
 */
package com.evvevel.ummalquraa.Activities.NavActivities;

import android.app.Dialog;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.evvevel.ummalquraa.R;
import com.evvevel.ummalquraa.core.calendar.hijri.HijriCalendar;
import com.evvevel.ummalquraa.core.calendar.hijri.HijriDate;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

public class UmmalquraCalendar extends android.support.v7.app.AppCompatActivity {
    /**
     * The year lists are filled once in onCreate, and the dialog adapters wrap these same lists.
     * days is replaced by each setup method.
     */
    ArrayList<String> hijriYears = new ArrayList<>(), gregorianYears = new ArrayList<>(), days = new ArrayList<>();
    /**
     * Tracks the dialog's input mode and is reset to true each time the dialog opens.
     */
    boolean hijriInput = true;

    /**
     * Returns 0 for a year absent from the list, e.g. a current Hijri year after 1450 selects
     * 1420.
     */
    private int indexOfYear(int currentYear, ArrayList<String> years) {
        String year = String.valueOf(currentYear);
        for (int i = 0; i < years.size(); i++)
            if (year.equals(years.get(i)))
                return i;
        return 0;
    }

    /**
     * Index lookups use the field lists, so each adapter must wrap that same list.
     */
    final void setupHijriSpinners(ArrayAdapter hijriYearAdapter, ArrayAdapter hijriMonthAdapter, Spinner yearSpinner, Spinner monthSpinner, Spinner daySpinner) {
        yearSpinner.setAdapter(hijriYearAdapter);
        monthSpinner.setAdapter(hijriMonthAdapter);
        //Date Spinner
        HijriDate today = HijriCalendar.toHijri(new Date());
        // Looks up the index in hijriYears, the list that hijriYearAdapter wraps, so the index
        // matches the adapter.
        yearSpinner.setSelection(indexOfYear(today.getYear(), this.hijriYears));
        // getMonth() is used directly as the index, so it is zero-based, while getDay() needs the
        // -1 below.
        monthSpinner.setSelection(today.getMonth());

        //days Spinner
        days = new ArrayList<>();
        // Day entries come from the length of today's Hijri month, not from the month selected
        // above.
        int maxDays = HijriCalendar.toHijri(new Date()).lengthOfMonth();
        for (int i = 1; i <= maxDays; i++)
            days.add(String.valueOf(i));
        ArrayAdapter daysAdapter = new ArrayAdapter(UmmalquraCalendar.this, R.layout.spinner_text_item_white_background, days);
        daySpinner.setAdapter(daysAdapter);
        daySpinner.setSelection(today.getDay() - 1);

    }

    final void setupGregorianSpinners(ArrayAdapter gregorianYearAdapter, ArrayAdapter gregorianMonthAdapter, Spinner yearSpinner, Spinner monthSpinner, Spinner daySpinner) {
        yearSpinner.setAdapter(gregorianYearAdapter);
        monthSpinner.setAdapter(gregorianMonthAdapter);
        //Date Spinner
        yearSpinner.setSelection(indexOfYear(Calendar.getInstance().get(Calendar.YEAR), this.gregorianYears));
        monthSpinner.setSelection(Calendar.getInstance().get(Calendar.MONTH));

        //days Spinner
        days = new ArrayList<>();
        // Uses the selections just set. For 2024 at position 1, GregorianCalendar(2024, 1, 1) is
        // February, giving 29 days, because Calendar months are 0-based like spinner positions.
        int maxDays = (new GregorianCalendar(Integer.parseInt(this.gregorianYears.get(yearSpinner.getSelectedItemPosition()))
                , monthSpinner.getSelectedItemPosition(), 1).getActualMaximum(Calendar.DAY_OF_MONTH));
        for (int i = 1; i <= maxDays; i++) {
            days.add(String.valueOf(i));
        }
        ArrayAdapter daysAdapter = new ArrayAdapter(UmmalquraCalendar.this, R.layout.spinner_text_item_white_background, days);
        daySpinner.setAdapter(daysAdapter);
        // DAY_OF_MONTH is 1-based, so day 15 selects index 14.
        daySpinner.setSelection(Calendar.getInstance().get(Calendar.DAY_OF_MONTH) - 1);

    }


    private void showDateConverter() {
        final Dialog dateConverterDialog = new Dialog(UmmalquraCalendar.this);
        // Window features must be requested before setContentView, so this order is required.
        dateConverterDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dateConverterDialog.setContentView(R.layout.date_converter);

        final Spinner yearSpinner = (Spinner) dateConverterDialog.findViewById(R.id.year_spinner);
        final Spinner monthSpinner = (Spinner) dateConverterDialog.findViewById(R.id.month_spinner);
        final Spinner daySpinner = (Spinner) dateConverterDialog.findViewById(R.id.day_spinner);

        final TextView result = (TextView) dateConverterDialog.findViewById(R.id.result);
        Button convert = (Button) dateConverterDialog.findViewById(R.id.convert);

        // Both year adapters wrap the field lists themselves, which is what the setup methods'
        // index lookups rely on.
        ArrayAdapter hijriYearAdapter = new ArrayAdapter(this, R.layout.spinner_text_item_white_background, this.hijriYears);
        ArrayAdapter gregorianYearAdapter = new ArrayAdapter(this, R.layout.spinner_text_item_white_background, this.gregorianYears);

        ArrayAdapter hijriMonthAdapter = ArrayAdapter.createFromResource(this, R.array.hijri_months, R.layout.spinner_text_item_white_background);
        ArrayAdapter gregorianMonthAdapter = ArrayAdapter.createFromResource(this, R.array.gregorian_months, R.layout.spinner_text_item_white_background);
        ImageView toggle = (ImageView) dateConverterDialog.findViewById(R.id.change_from_to);

        // Receives both adapter pairs and the dialog so it can switch modes using these same
        // adapters without building new ones.
        toggle.setOnClickListener(new CalendarToggleListener(UmmalquraCalendar.this, gregorianYearAdapter, gregorianMonthAdapter, yearSpinner, monthSpinner, daySpinner, dateConverterDialog, hijriYearAdapter, hijriMonthAdapter));
        // Reset before the Hijri setup so a new dialog starts in Hijri mode whatever mode the last
        // one was left in.
        hijriInput = true;
        setupHijriSpinners(hijriYearAdapter, hijriMonthAdapter, yearSpinner, monthSpinner, daySpinner);
        dateConverterDialog.show();
        // The listener holds the three spinners and reads them when clicked, so it sees whichever
        // mode's lists are loaded at that moment.
        convert.setOnClickListener(new CalendarConvertListener(UmmalquraCalendar.this, yearSpinner, monthSpinner, daySpinner, result));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ummalqura_calendar);
        getSupportActionBar().setTitle(getString(R.string.ummalqura_calendar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setElevation(0.0F);

        // Hijri years 1420–1450, 31 entries.
        for (int i = 1420; i < 1451; i++)
            hijriYears.add(String.valueOf(i));

        // Gregorian years 1995 to 2028, 34 entries.
        for (int i = 1995; i < 2029; i++)
            gregorianYears.add(String.valueOf(i));


        CalendarPagerAdapter adapter = new CalendarPagerAdapter(this, getSupportFragmentManager());
        ViewPager viewPager = (ViewPager) findViewById(R.id.viewpager);
        viewPager.setAdapter(adapter);

        TabLayout tabLayout = (TabLayout) findViewById(R.id.sliding_tabs);
        // Creates one tab per pager page. The two listeners below sync tab selection and page
        // position in both directions.
        tabLayout.setTabsFromPagerAdapter(viewPager.getAdapter());
        tabLayout.setOnTabSelectedListener(new UmmalquraTabSelectedListener(UmmalquraCalendar.this, viewPager));
        viewPager.addOnPageChangeListener(new UmmalquraPageChangeListener(UmmalquraCalendar.this, tabLayout));

        // An "en" value of direction_lang starts on page 0, and any other value starts on page 1.
        if (getResources().getString(R.string.direction_lang).equals("en"))
            viewPager.setCurrentItem(0);
        else
            viewPager.setCurrentItem(1);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.ummalqura_calendar_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            // Opens the converter dialog. The method still returns false after this case.
            case R.id.date_converter:
                showDateConverter();
        }
        return false;
    }

}
