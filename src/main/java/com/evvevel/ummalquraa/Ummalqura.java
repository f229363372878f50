package com.evvevel.ummalquraa;

/**
 * App-wide settings.
 */
public class Ummalqura {
    /**
     * The id the HockeyApp crash and update service knows the app by. This build registers no app
     * with that service (stubs/ stands in for it), so the id is empty.
     */
    public static final String hockeyAppId = "";
}
