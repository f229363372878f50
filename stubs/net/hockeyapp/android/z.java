/*
 * Stand-in for the HockeyApp update service, which can't be had here: no update is ever checked
 * for or offered.
 */
package net.hockeyapp.android;

import android.app.Activity;

public class z {
    /** Checks for an update of appId: a no-op in this stand-in. */
    public static void a(Activity activity, String appId) {
    }

    /** Stops the update check: a no-op in this stand-in. */
    public static void a() {
    }
}
