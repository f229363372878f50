/*
 * Stand-in for the HockeyApp crash-report service, which can't be had here: registering does
 * nothing and no report is ever sent.
 */
package net.hockeyapp.android;

import android.content.Context;

public class b_2 {
    /** Registers the crash manager for appId: a no-op in this stand-in. */
    public static void a(Context context, String appId) {
    }
}
