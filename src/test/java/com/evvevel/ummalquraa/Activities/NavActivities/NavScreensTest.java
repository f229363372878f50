/*
 * Checks that the Qibla screen turns its dial and arrow with the orientation sensor, and that two
 * text screens show their text and close from the home button. The shadow sensor manager gets an
 * orientation sensor before the activity is built, so the screen can register for it. Fake sensor
 * events are then sent to the registered listeners. degrees() reads the start and end angles of
 * the RotateAnimation left on a view. The text-screen helper checks the action bar title and the
 * first text, then checks that only the home item finishes the activity.
 */
package com.evvevel.ummalquraa.Activities.NavActivities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.support.v7.app.AppCompatActivity;
import android.view.ViewGroup;
import android.view.animation.RotateAnimation;
import android.widget.TextView;

import com.evvevel.ummalquraa.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.util.ReflectionHelpers;

/** The Qibla compass and the two text screens. */
@RunWith(RobolectricTestRunner.class)
public class NavScreensTest {
    private static float degrees(QiblaDirection screen, int view, String end) {
        // RotateAnimation keeps its angles in private fields, so they are read by reflection under
        // their field names, mFromDegrees and mToDegrees.
        RotateAnimation turn = (RotateAnimation) screen.findViewById(view).getAnimation();
        return ReflectionHelpers.<Float>getField(turn, end);
    }

    @Test
    public void qiblaDialAndArrowTurnWithTheHeadingWhileShown() {
        SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        Sensor orientation = ShadowSensor.newInstance(Sensor.TYPE_ORIENTATION);
        // Added before the activity is built, so the sensor already exists when the screen
        // registers during setup.
        shadowOf(sensors).addSensor(orientation);
        ActivityController<QiblaDirection> controller = Robolectric.buildActivity(QiblaDirection.class).setup();
        QiblaDirection screen = controller.get();
        // setup() runs the activity through resume, by which point the screen must be listening.
        assertTrue(shadowOf(sensors).hasListener(screen, orientation));

        // A heading of 89.6 is expected to give a dial target of -90, which is the heading rounded
        // to 90 and negated.
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(orientation, new float[]{89.6f, 0, 0}).build());
        // The first animation starts from 0.
        assertEquals(0f, degrees(screen, R.id.compassImage, "mFromDegrees"), 0);
        assertEquals(-90f, degrees(screen, R.id.compassImage, "mToDegrees"), 0);
        // from Riyadh the Kaaba lies 115.5 degrees west of north (bearing 244.5)
        assertEquals(-90f - 115.5f, degrees(screen, R.id.arrowImage_arrow, "mToDegrees"), 0.5);
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(orientation, new float[]{180f, 0, 0}).build());
        // The next animation starts at -90, where the last one ended, so the dial turns on from
        // its previous angle instead of jumping back to 0.
        assertEquals(-90f, degrees(screen, R.id.compassImage, "mFromDegrees"), 0);
        assertEquals(-180f, degrees(screen, R.id.compassImage, "mToDegrees"), 0);

        controller.pause();
        // Pausing must unregister the screen from every sensor.
        assertFalse(shadowOf(sensors).hasListener(screen));
    }

    private static void opensWithTextAndHomeCloses(Class<? extends AppCompatActivity> type, int title) {
        AppCompatActivity screen = Robolectric.buildActivity(type).setup().get();
        assertEquals(screen.getString(title), screen.getSupportActionBar().getTitle());
        ViewGroup content = screen.findViewById(android.R.id.content);
        // Expects the content frame's first child to be a group whose first child is a TextView
        // with non-empty text.
        assertTrue(((TextView) ((ViewGroup) content.getChildAt(0)).getChildAt(0)).getText().length() > 0);
        // An unrelated item id must return false and leave the screen open; only android.R.id.home
        // finishes it.
        assertFalse(screen.onOptionsItemSelected(new RoboMenuItem(R.id.show)));
        assertFalse(screen.isFinishing());
        assertTrue(screen.onOptionsItemSelected(new RoboMenuItem(android.R.id.home)));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void rasdAhelaAndAboutShowTheirTextAndHomeCloses() {
        opensWithTextAndHomeCloses(RasdAhela.class, R.string.rasd_ahela);
        opensWithTextAndHomeCloses(AboutUmmalqura.class, R.string.about_ummalqura);
    }
}
