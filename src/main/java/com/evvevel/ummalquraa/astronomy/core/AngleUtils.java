/*
 * Converts angles between degrees and radians with one shared factor.
 */
package com.evvevel.ummalquraa.astronomy.core;

public class AngleUtils {

    // 0.017453292519943334 is the degrees-to-radians factor used throughout
    static public double toRadians(double degrees) {
        return 0.017453292519943334 * degrees;
    }

    static public double toDegrees(double radians) {
        // Dividing by the same factor undoes toRadians.
        return radians / 0.017453292519943334;
    }

}
