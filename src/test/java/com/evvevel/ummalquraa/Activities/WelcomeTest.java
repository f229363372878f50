/*
 * Checks that Welcome and Settings store the chosen language and city in the "language" and
 * "location" SharedPreferences files and then restart into MainActivity as a fresh task. The
 * default Locale is captured when each test instance is made and restored afterwards, because
 * saving a language changes it. select() runs the main looper after each spinner change so the
 * selection listeners fire. assertRestartedIntoMain checks the target, the flags and that the
 * current screen is finishing.
 */
package com.evvevel.ummalquraa.Activities;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import com.evvevel.ummalquraa.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Welcome (job 2) and Settings (job 16): choose a language and a city or the current location,
 * save, restart into MainActivity.
 */
@RunWith(RobolectricTestRunner.class)
public class WelcomeTest {
    /**
     * JUnit creates a new instance for each test, so this holds the locale from before that test.
     */
    private final Locale locale = Locale.getDefault();

    @After
    public void restoreLocale() {
        Locale.setDefault(locale);
    }

    private static SharedPreferences prefs(String name) {
        return RuntimeEnvironment.getApplication().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    private static void select(Activity activity, int spinnerId, int position) {
        ((Spinner) activity.findViewById(spinnerId)).setSelection(position);
        ShadowLooper.idleMainLooper();
    }

    private static void save(Activity activity) {
        activity.findViewById(R.id.save).performClick();
    }

    private static void assertRestartedIntoMain(Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // Exact equality means no flags other than these two may be set.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, next.getFlags());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void savesLanguageAndCityAndRestarts() {
        Welcome welcome = Robolectric.setupActivity(Welcome.class);
        select(welcome, R.id.language, 2);
        select(welcome, R.id.city, 3);
        save(welcome);
        assertEquals("ar", prefs("language").getString("language", null));
        assertEquals(1, prefs("language").getInt("language_position", -1));
        // Both spinners store their position minus one, since position 0 holds no choice: language
        // 2 stores position 1 as "ar", and city 3 stores location 2.
        assertEquals(2, prefs("location").getInt("location", -1));
        assertEquals("ar", Locale.getDefault().getLanguage());
        assertRestartedIntoMain(welcome);
    }

    @Test
    public void showsErrorsWithoutLanguageOrCity() {
        Welcome welcome = Robolectric.setupActivity(Welcome.class);
        Spinner language = welcome.findViewById(R.id.language);
        Spinner city = welcome.findViewById(R.id.city);
        save(welcome);
        assertEquals(welcome.getString(R.string.select_language), ((TextView) language.getChildAt(0)).getError().toString());
        // Saving with nothing chosen flags only the language; the city is checked once a language
        // is set.
        assertNull(((TextView) city.getChildAt(0)).getError());

        select(welcome, R.id.language, 1);
        save(welcome);
        assertEquals(welcome.getString(R.string.select_city), ((TextView) city.getChildAt(0)).getError().toString());
        // Without a city nothing is written, not even the language already chosen.
        assertFalse(prefs("language").contains("language"));
        assertNull(shadowOf(welcome).getNextStartedActivity());
    }

    @Test
    public void currentLocationAsksPermissionsThenDisablesCity() {
        Welcome welcome = Robolectric.setupActivity(Welcome.class);
        Switch location = welcome.findViewById(R.id.current_location);
        location.setChecked(true);
        // The switch refuses to turn on until permission is granted, and asks for the coarse
        // permission first.
        assertFalse(location.isChecked());
        assertEquals(Manifest.permission.ACCESS_COARSE_LOCATION, shadowOf(welcome).getLastRequestedPermission().requestedPermissions[0]);

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        welcome.onRequestPermissionsResult(0, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, new int[]{PackageManager.PERMISSION_GRANTED});
        assertTrue(location.isChecked());
        // With permission granted, the switch turns on and the city spinner is disabled.
        assertFalse(welcome.findViewById(R.id.city).isEnabled());

        select(welcome, R.id.language, 1);
        save(welcome);
        // The current location is stored as location 13.
        assertEquals(13, prefs("location").getInt("location", -1));
        assertRestartedIntoMain(welcome);
    }

    @Test
    public void settingsOpenWithSavedChoicesAndSaveNewOnes() {
        prefs("language").edit().putString("language", "en").putInt("language_position", 0).commit();
        prefs("location").edit().putInt("location", 4).commit();
        Settings settings = Robolectric.setupActivity(Settings.class);
        assertEquals(1, ((Spinner) settings.findViewById(R.id.language)).getSelectedItemPosition());
        // Stored values come back as position plus one: language 0 as position 1 and location 4 as
        // position 5.
        assertEquals(5, ((Spinner) settings.findViewById(R.id.city)).getSelectedItemPosition());

        select(settings, R.id.language, 2);
        select(settings, R.id.city, 1);
        save(settings);
        assertEquals("ar", prefs("language").getString("language", null));
        // City position 1 is stored as 0.
        assertEquals(0, prefs("location").getInt("location", -1));
        // Saving also changes the locale of the activity's resources configuration.
        assertEquals("ar", settings.getResources().getConfiguration().locale.getLanguage());
        assertRestartedIntoMain(settings);
    }

    @Test
    public void settingsReopenOnCurrentLocation() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        prefs("language").edit().putString("language", "en").putInt("language_position", 0).commit();
        // A stored 13 is expected to reopen Settings with the current-location switch on and the
        // city spinner disabled.
        prefs("location").edit().putInt("location", 13).commit();
        Settings settings = Robolectric.setupActivity(Settings.class);
        assertTrue(((Switch) settings.findViewById(R.id.current_location)).isChecked());
        assertFalse(settings.findViewById(R.id.city).isEnabled());
    }
}
