/*
 * Runs the app's start-up path headlessly. Intro is built and resumed, then the main looper runs
 * two seconds of virtual time so the splash can start its next activity. The Intent it started is
 * used to build and resume that screen. The screen's class, its title and the text of each
 * visible, non-empty TextView are then printed in a depth-first walk.
 */
package com.evvevel.ummalquraa;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evvevel.ummalquraa.Activities.Intro;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (see README): launches Intro in Robolectric, lets the splash hand on, and
 * prints the screen that opened and the texts it shows.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void start() throws Exception {
        Activity intro = Robolectric.buildActivity(Intro.class).setup().get();
        // If Intro has started nothing by the end of these two seconds, next is null and the line
        // after next throws.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        Intent next = shadowOf(intro).getNextStartedActivity();
        // The class is resolved by name from the started Intent, and the same Intent is passed on,
        // so whichever Activity subclass the splash chose is opened with its extras.
        Activity screen = (Activity) Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        ShadowLooper.idleMainLooper();
        System.out.println("Opened: " + screen.getClass().getSimpleName() + " \"" + screen.getTitle() + "\"");
        print(screen.getWindow().getDecorView());
    }

    private static void print(View view) {
        // A hidden view returns before its children are visited, so text inside a hidden container
        // is never printed.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
