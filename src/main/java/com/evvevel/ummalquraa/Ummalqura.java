package com.evvevel.ummalquraa;

/**
 * App-wide settings.
 */
public class Ummalqura {
    /**
     * The id the HockeyApp crash and update service knows the app by. The SDK takes only 32 hex
     * digits; this build registers no app with that service, so the id is all zeros.
     */
    public static final String hockeyAppId = "00000000000000000000000000000000";
}
