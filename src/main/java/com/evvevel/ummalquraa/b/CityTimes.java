package com.evvevel.ummalquraa.b;

/**
 * One row of prayer-time texts: a first column (a city's name, or a day number) and the six times
 * in prayer order.
 */
public class CityTimes {
    public String cityName;
    public String fajr;
    public String sunrise;
    public String zuhr;
    public String asr;
    public String maghrib;
    public String isha;

    public CityTimes(String cityName, String fajr, String sunrise, String zuhr, String asr, String maghrib, String isha) {
        this.cityName = cityName;
        this.fajr = fajr;
        this.sunrise = sunrise;
        this.zuhr = zuhr;
        this.asr = asr;
        this.maghrib = maghrib;
        this.isha = isha;
    }
}
