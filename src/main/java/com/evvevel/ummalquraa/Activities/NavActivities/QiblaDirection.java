/*
 * Turns a compass image and a qibla arrow with the device heading. The orientation sensor is
 * registered in onResume and unregistered in onPause. Each sensor event recomputes the qibla
 * bearing from fixed coordinates and animates both images from the previous heading, kept in
 * currentAngle, to the new one.
 */
package com.evvevel.ummalquraa.Activities.NavActivities;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

import com.evvevel.ummalquraa.R;

public class QiblaDirection extends android.support.v7.app.AppCompatActivity implements SensorEventListener {
    private SensorManager sensorManager;
    /**
     * The compass rotation in degrees reached by the last animation. It is the start angle of the
     * next one.
     */
    private float currentAngle = 0f;
    private ImageView compassImage, arrowImage;
    private float latitude, longitude, qiblaAngle;

    /**
     * Evaluates atan2(sin Δλ, cos φ·tan c − sin φ·cos Δλ), where φ is the stored latitude, Δλ its
     * longitude minus the fixed longitude, and c the constant in the formula. Degrees are
     * converted to radians by π/180 and the result back to degrees. Since the inputs are fixed,
     * every call gives the same qiblaAngle.
     */
    public void computeQiblaAngle() {
        //Riyadh coordinates
        latitude = 24.6333f;
        longitude = 46.7167f;
        // bearing towards the Kaaba, in degrees west of north
        qiblaAngle = (float) (Math.atan2(Math.sin((longitude - 39.8233) * (Math.PI / 180d)), Math.cos(latitude * (Math.PI / 180d)) * Math.tan(0.37390712164250123) - Math.sin(latitude * (Math.PI / 180d)) * Math.cos((longitude - 39.823) * (Math.PI / 180d))) * 180d / Math.PI);
        // Math.ceil rounds up, so 12.3 becomes 13 and −12.3 becomes −12.
        int qiblaAngleInt = (int) Math.ceil(qiblaAngle);

        // Angles from 1 to 180 count as west of north. Zero and negative angles are negated and
        // count as east.
        if (qiblaAngleInt > 0 && qiblaAngleInt <= 180) {
            String compassDirection = String.valueOf(qiblaAngleInt) + "' West To North";
        } else {
            String compassDirection = String.valueOf(-qiblaAngleInt) + "' East To North";
        }

    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.qibla_direction);
        getSupportActionBar().setTitle(getString(R.string.qibla_direction));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Kept so onResume and onPause can register and unregister this listener.
        sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        compassImage = (ImageView) findViewById(R.id.compassImage);
        arrowImage = (ImageView) findViewById(R.id.arrowImage_arrow);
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

    @Override
    public void onPause() {
        super.onPause();
        // Stops sensor callbacks, and with them the animations, while the screen is not in the
        // foreground.
        sensorManager.unregisterListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // For TYPE_ORIENTATION, values[0] is the azimuth in degrees from north. SENSOR_DELAY_GAME
        // delivers frequent updates.
        sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION), SensorManager.SENSOR_DELAY_GAME);
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // The heading is rounded to whole degrees, e.g. 87.6 becomes 88.0.
        float deg = Math.round(event.values[0]);
        computeQiblaAngle();
        /*Rotate the compass to the current heading*/
        RotateAnimation ra = new RotateAnimation(
                currentAngle,
                -deg,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        ra.setDuration(210);
        // fillAfter keeps the image at its end angle once the 210 ms animation finishes, instead
        // of snapping back to 0.
        ra.setFillAfter(true);
        compassImage.startAnimation(ra);
        ra.setDuration(210);
        ra.setFillAfter(true);

        // The arrow follows the compass rotation offset by −qiblaAngle. It moves from currentAngle
        // − qiblaAngle to −deg − qiblaAngle, so it keeps the qibla angle from the compass's north.
        RotateAnimation rotateAnimation = new RotateAnimation(
                currentAngle - (0 + qiblaAngle),
                -deg - qiblaAngle,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        arrowImage.startAnimation(rotateAnimation);
        rotateAnimation.setDuration(10000);
        rotateAnimation.setFillAfter(true);

        // Stored so the next event's animations start where these end.
        currentAngle = -deg;
    }
}
