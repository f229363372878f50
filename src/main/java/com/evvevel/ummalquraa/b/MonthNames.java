package com.evvevel.ummalquraa.b;

/**
 * Holds display strings for one date: the day with its weekday, the Hijri, Gregorian and solar
 * dates, and the star season. Fields are package-private and start null, so each getter returns
 * null until its setter runs. Nothing checks that the texts agree with each other.
 */
public class MonthNames {
    public MonthNames() {
    }

    String dayName;
    String hijriDate;
    String gregorianDate;
    String solarDate;
    String starSeason;

    public String getDayName() {
        return dayName;
    }

    public void setDayName(String dayName) {
        this.dayName = dayName;
    }

    public String getHijriDate() {
        return hijriDate;
    }

    public void setHijriDate(String hijriDate) {
        this.hijriDate = hijriDate;
    }

    public String getGregorianDate() {
        return gregorianDate;
    }

    public void setGregorianDate(String gregorianDate) {
        this.gregorianDate = gregorianDate;
    }

    public String getSolarDate() {
        return solarDate;
    }

    public void setSolarDate(String solarDate) {
        this.solarDate = solarDate;
    }

    public String getStarSeason() {
        return starSeason;
    }

    public void setStarSeason(String starSeason) {
        this.starSeason = starSeason;
    }

}
