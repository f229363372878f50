/*
 * Groups a Julian date with five three-element vectors for the sun, the moon and the ecliptic,
 * equatorial and horizontal frames.
 */
package com.evvevel.ummalquraa.astronomy.core;

public class OrbitalState {
    private double julianDate;
    /**
     * Arrays are allocated once and the getters return these same arrays, so callers fill them in
     * place and every holder sees the change.
     */
    private double[] sunVector = new double[3];
    private double[] moonVector = new double[3];
    private double[] eclipticVector = new double[3];
    private double[] equatorialVector = new double[3];
    private double[] horizontalVector = new double[3];

    public void setJulianDate(double julianDate) {
        this.julianDate = julianDate;
    }
    
    public double[] getSunVector() {
        return sunVector;
    }

    public double[] getEquatorialVector() {
        return equatorialVector;
    }

    public double getJulianDate() {
        return julianDate;
    }

    public double[] getMoonVector() {
        return moonVector;
    }

    public double[] getHorizontalVector() {
        return horizontalVector;
    }

    public double[] getEclipticVector() {
        return eclipticVector;
    }
}
