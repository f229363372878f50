/*
 * Holds the data for one calendar day: Gregorian and Hijri date parts, a weekday, a title, six
 * TimeOfDay values, three display flags and a CityTimes reference. Every field except times is
 * public, so callers may use either the accessors or the fields directly. Nothing validates a
 * value or keeps the Gregorian, Hijri and weekday fields consistent with each other.
 */
package com.evvevel.ummalquraa.b;

public class PrayerDay {

    /**
     * Leaves every field at its Java default (0, false or null), except enabled, which starts
     * true.
     */
    public PrayerDay() {
    }

    public void setDayOfMonth(int day) {
        this.dayOfMonth = day;
    }

    public void setTimes(CityTimes times) {
        this.times = times;
    }

    public void setFajr(TimeOfDay fajr) {
        this.fajr = fajr;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Because enabled starts true, a day counts as enabled until this is called with false.
     */
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public int getDayOfMonth() {
        return dayOfMonth;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public void setSunrise(TimeOfDay sunrise) {
        this.sunrise = sunrise;
    }

    /**
     * visible and selected have setters but no getters, so readers use the public fields.
     */
    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public int getMonth() {
        return month;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public void setDhuhr(TimeOfDay dhuhr) {
        this.dhuhr = dhuhr;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public int getYear() {
        return year;
    }

    public void setHijriDay(int hijriDay) {
        this.hijriDay = hijriDay;
    }

    public void setAsr(TimeOfDay asr) {
        this.asr = asr;
    }

    public int getHijriDay() {
        return hijriDay;
    }

    public void setHijriMonth(int hijriMonth) {
        this.hijriMonth = hijriMonth;
    }

    public void setMaghrib(TimeOfDay maghrib) {
        this.maghrib = maghrib;
    }

    public int getHijriMonth() {
        return hijriMonth;
    }

    public void setHijriYear(int hijriYear) {
        this.hijriYear = hijriYear;
    }

    public void setIsha(TimeOfDay isha) {
        this.isha = isha;
    }

    public int getHijriYear() {
        return hijriYear;
    }

    /**
     * Stored as given, with no range check.
     */
    public void setWeekday(int weekday) {
        this.weekday = weekday;
    }

    public String getTitle() {
        return title;
    }

    public TimeOfDay getFajr() {
        return fajr;
    }

    public TimeOfDay getSunrise() {
        return sunrise;
    }

    public TimeOfDay getDhuhr() {
        return dhuhr;
    }

    public TimeOfDay getAsr() {
        return asr;
    }

    public TimeOfDay getMaghrib() {
        return maghrib;
    }

    public TimeOfDay getIsha() {
        return isha;
    }

    public int getWeekday() {
        return weekday;
    }

    /**
     * Returns the stored reference itself, which is null until setTimes runs.
     */
    public CityTimes getTimes() {
        return times;
    }

    public String title;
    public boolean visible;
    public boolean enabled = true;
    public boolean selected;
    public int dayOfMonth;
    public int month;
    /**
     * The day and month fields beside this one also have separate Hijri counterparts below.
     */
    public int year;                  // Gregorian
    public int hijriDay;
    public int hijriMonth;
    public int hijriYear;
    public int weekday;
    public TimeOfDay fajr;
    public TimeOfDay sunrise;
    public TimeOfDay dhuhr;
    public TimeOfDay asr;
    public TimeOfDay maghrib;
    public TimeOfDay isha;
    /**
     * The only private field, reachable only through setTimes and getTimes.
     */
    private CityTimes times;
}
