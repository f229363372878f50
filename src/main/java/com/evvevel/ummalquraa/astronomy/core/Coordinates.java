/*
 * Holds an observer's position and conditions for the astronomy code: latitude, longitude, a
 * daylight-saving offset, a time zone in hours, elevation, pressure and temperature. Values are
 * set at construction, and latitude is the only one that can be changed afterwards.
 */
package com.evvevel.ummalquraa.astronomy.core;

import java.util.GregorianCalendar;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

public class Coordinates {
    private double latitude;
    private double longitude;
    private int dst;
    private double timeZone;
    private double elevation;
    private double pressure;
    private double temperature;

    /**
     * The time zone is the device default's raw offset in hours, so +5:30 gives 5.5. DST is not
     * included and dst stays 0.
     */
    public Coordinates(double latitude, double longitude) {
        this.longitude = longitude;
        this.latitude = latitude;
        this.dst = 0;

        GregorianCalendar rightNow = new GregorianCalendar();
        TimeZone timeZone = rightNow.getTimeZone();
        // getRawOffset is in milliseconds, so dividing by 3,600,000 gives hours; an offset of
        // +3:00 yields 10800000 / 3600000 = 3.0.
        this.timeZone = timeZone.getRawOffset() / (double) TimeUnit.HOURS.toMillis(1);

        // Elevation, pressure and temperature start at fixed defaults, and no setter changes them.
        elevation = 0;
        pressure = 1010;
        temperature = 10;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    /**
     * Copies all seven fields, so the copy keeps the source's time zone instead of reading the
     * device's again.
     */
    public Coordinates(Coordinates coordinates) {
        latitude = coordinates.latitude;
        longitude = coordinates.longitude;
        timeZone = coordinates.timeZone;
        dst = coordinates.dst;
        elevation = coordinates.elevation;
        pressure = coordinates.pressure;
        temperature = coordinates.temperature;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public int getDst() {
        return dst;
    }

    public double getTimeZone() {
        return timeZone;
    }

    public double getPressure() {
        return pressure;
    }

    public double getElevation() {
        return elevation;
    }

    public double getTemperature() {
        return temperature;
    }
}
