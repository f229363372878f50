/*
 * Robolectric tests of the splash screen's delayed routing. Each test builds Intro, runs the main
 * looper past its delay and checks which activity, if any, it started. A saved language also
 * changes the JVM default locale, so the locale is restored after every test.
 */
package com.evvevel.ummalquraa.Activities;

import android.content.Context;
import android.content.Intent;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class IntroTest {
    /**
     * Read when each test's instance is created, so it holds the locale from before that test.
     */
    private final Locale locale = Locale.getDefault();

    @After
    public void restoreLocale() {
        Locale.setDefault(locale);
    }

    /**
     * Idling two seconds passes Intro's 1500 ms delay, so the posted task runs; the result is null
     * when nothing was started.
     */
    private Intent splashHandsOn(ActivityController<Intro> intro) {
        intro.setup();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        return shadowOf(intro.get()).getNextStartedActivity();
    }

    @Test
    public void firstRunOpensWelcome() {
        ActivityController<Intro> intro = Robolectric.buildActivity(Intro.class);
        Intent next = splashHandsOn(intro);
        assertEquals(Welcome.class.getName(), next.getComponent().getClassName());
        assertTrue(intro.get().isFinishing());
    }

    @Test
    public void savedLanguageOpensMainActivityInThatLocale() {
        // Same file and key that Intro reads; commit writes synchronously, so the value is there
        // before Intro starts.
        RuntimeEnvironment.getApplication().getSharedPreferences("language", Context.MODE_PRIVATE)
                .edit().putString("language", "ar").commit();
        ActivityController<Intro> intro = Robolectric.buildActivity(Intro.class);
        Intent next = splashHandsOn(intro);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("ar", Locale.getDefault().getLanguage());
        assertEquals("ar", intro.get().getResources().getConfiguration().locale.getLanguage());
    }

    @Test
    public void destroyedSplashOpensNothing() {
        ActivityController<Intro> intro = Robolectric.buildActivity(Intro.class).setup();
        // The activity is destroyed before the delay ends, and the test expects the pending task
        // to start nothing.
        intro.pause().stop().destroy();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertNull(shadowOf(intro.get()).getNextStartedActivity());
    }
}
