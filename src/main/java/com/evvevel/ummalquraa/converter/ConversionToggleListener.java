/*
 * Switches the converter dialog between Gregorian-to-Hijri and Hijri-to-Gregorian input. Each
 * click refills the same year, month and day spinners from one of two adapter pairs, relabels the
 * dialog's from and to fields, and flips owner.hijriInput.
 */
package com.evvevel.ummalquraa.converter;

import android.app.Dialog;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import com.evvevel.ummalquraa.R;

class ConversionToggleListener implements View.OnClickListener {
    final PrayerTimesFragment owner;
    /**
     * Year and month lists used when switching to Gregorian input.
     */
    final ArrayAdapter gregorianYears;
    final ArrayAdapter gregorianMonths;
    /**
     * The same three spinners are refilled in either direction, so their positions always refer to
     * whichever lists were loaded last.
     */
    final Spinner yearSpinner;
    final Spinner monthSpinner;
    final Spinner daySpinner;
    final Dialog dialog;
    /**
     * Year and month lists used when switching to Hijri input.
     */
    final ArrayAdapter hijriYears;
    final ArrayAdapter hijriMonths;

    ConversionToggleListener(PrayerTimesFragment owner, ArrayAdapter gregorianYears, ArrayAdapter gregorianMonths, Spinner yearSpinner, Spinner monthSpinner, Spinner daySpinner, Dialog dialog, ArrayAdapter hijriYears, ArrayAdapter hijriMonths) {
        this.owner = owner;
        this.gregorianYears = gregorianYears;
        this.gregorianMonths = gregorianMonths;
        this.yearSpinner = yearSpinner;
        this.monthSpinner = monthSpinner;
        this.daySpinner = daySpinner;
        this.dialog = dialog;
        this.hijriYears = hijriYears;
        this.hijriMonths = hijriMonths;
    }

    /**
     * When owner.hijriInput is true the spinners hold Hijri input, and each click flips it.
     * ConvertClickListener reads the same flag to choose the year list and the direction. The
     * spinner contents, the from/to labels and the flag must therefore change together.
     */
    public void onClick(View v) {
        // Currently in Hijri mode, so load the Gregorian lists and relabel the dialog as Gregorian
        // to Hijri.
        if (owner.hijriInput) {
            owner.initGregorianSpinners(this.gregorianYears, this.gregorianMonths, this.yearSpinner, this.monthSpinner, this.daySpinner);
            ((TextView) this.dialog.findViewById(R.id.from)).setText(owner.getResources().getString(R.string.gregorian));
            ((TextView) this.dialog.findViewById(R.id.to)).setText(owner.getResources().getString(R.string.hijri));
            owner.hijriInput = false;
            // The return keeps control out of the Hijri branch below, which would flip the mode
            // straight back.
            return;
        }
        // Currently in Gregorian mode, so load the Hijri lists and relabel the dialog as Hijri to
        // Gregorian.
        owner.initHijriSpinners(this.hijriYears, this.hijriMonths, this.yearSpinner, this.monthSpinner, this.daySpinner);
        ((TextView) this.dialog.findViewById(R.id.from)).setText(owner.getResources().getString(R.string.hijri));
        ((TextView) this.dialog.findViewById(R.id.to)).setText(owner.getResources().getString(R.string.gregorian));
        owner.hijriInput = true;
    }
}
