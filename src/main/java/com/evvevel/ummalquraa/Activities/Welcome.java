/*
 * First-run screen where the user picks a language and either a city or the device location.
 * onCreate fills both spinners from resource arrays, wires WelcomeLocationListener to the switch
 * and WelcomeSaveListener to the save button. The save listener calls back into saveAndRestart,
 * which applies the locale, stores the choices in the "language" and "location" preferences and
 * replaces the task with MainActivity. The permission callback checks the switch once both
 * location permissions are held.
 */
package com.evvevel.ummalquraa.Activities;

import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.Switch;

import com.evvevel.ummalquraa.R;
import com.evvevel.ummalquraa.Ummalqura;

import java.util.Locale;

import net.hockeyapp.android.CrashManager;
import net.hockeyapp.android.UpdateManager;

public class Welcome extends Activity {
    /**
     * Shared with both listeners: WelcomeLocationListener unchecks it while permission is missing,
     * and WelcomeSaveListener reads it to decide whether a city must be chosen.
     */
    Switch locationSwitch;

    private void registerCrashManager() {
        // Registers crash reporting for this activity under the app-wide id kept in Ummalqura.
        CrashManager.register(
                this, Ummalqura.hockeyAppId);
    }

    private void checkForUpdates() {
        // Each onCreate registers the update check and onPause unregisters it.
        UpdateManager.register(
                this, Ummalqura.hockeyAppId);
    }

    /**
     * Sets the locale as the process default and on the activity's resources.
     */
    static void setLanguage(Activity activity, String language) {
        Locale locale = new Locale(language);
        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.locale = locale;
        activity.getResources().updateConfiguration(config, activity.getResources().getDisplayMetrics());
    }

    /**
     * languagePosition and location arrive as zero-based indexes, already reduced by one by
     * WelcomeSaveListener.
     */
    public void saveAndRestart(String language, int languagePosition, int location) {
        // The locale is set before MainActivity starts, so the new screen comes up in the chosen
        // language.
        setLanguage(this, language);
        SharedPreferences.Editor editor = getSharedPreferences("language", MODE_PRIVATE).edit();
        editor.putString("language", language);
        editor.putInt("language_position", languagePosition);
        // commit writes synchronously, so the values are stored before MainActivity is started
        // below; the location editor below is committed the same way.
        editor.commit();
        SharedPreferences.Editor locationEditor = getSharedPreferences("location", MODE_PRIVATE).edit();
        locationEditor.putInt("location", location);
        locationEditor.commit();
        Intent intent = new Intent(getBaseContext(), MainActivity.class);
        // Clearing the task, together with finish, leaves no Welcome screen on the back stack.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.welcome);
        // Crash and update registration happen on each creation, before the views are looked up
        // and wired.
        registerCrashManager();
        checkForUpdates();
        Spinner languageSpinner = (Spinner) findViewById(R.id.language);
        Spinner citySpinner = (Spinner) findViewById(R.id.city);
        Button save = (Button) findViewById(R.id.save);
        // WelcomeSaveListener treats position 0 of each spinner as no selection and subtracts one
        // from any other position.
        ArrayAdapter<CharSequence> languageAdapter = ArrayAdapter.createFromResource(Welcome.this, R.array.languages, R.layout.spinner_text_item);
        ArrayAdapter<CharSequence> cityAdapter = ArrayAdapter.createFromResource(Welcome.this, R.array.spinner_cities, R.layout.spinner_text_item);
        languageSpinner.setAdapter(languageAdapter);
        citySpinner.setAdapter(cityAdapter);

        //Location switch
        locationSwitch = (Switch) findViewById(R.id.current_location);
        locationSwitch.setOnCheckedChangeListener(new WelcomeLocationListener(Welcome.this, citySpinner));
        save.setOnClickListener(new WelcomeSaveListener(Welcome.this, languageSpinner, citySpinner));
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Matches the registration made in onCreate.
        UpdateManager.unregister();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An interrupted request delivers no results
        if (grantResults.length == 0) {
            return;
        }
        // Request code 0 is the one the location listeners use. After a granted result, whichever
        // location permission is still not granted is requested again, so this callback repeats
        // until both are granted.
        if (requestCode == 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(Welcome.this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(Welcome.this, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, 0);
        } else if (requestCode == 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(Welcome.this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(Welcome.this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 0);
        } else if (requestCode == 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(Welcome.this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(Welcome.this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            // Checking the switch fires WelcomeLocationListener again, which now finds both
            // permissions held and disables the city spinner.
            locationSwitch.setChecked(true);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
