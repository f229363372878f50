/*
 * Holds a labelled clock time as hour, minute and second, and turns the hour and minute into
 * display text. formatHour and formatMinute give the zero-padded 24-hour form, and getHourText
 * gives the 12-hour form. Only hour and minute have setters after construction.
 */
package com.evvevel.ummalquraa.b;

public class TimeOfDay {
    public TimeOfDay() {}
    /**
     * No range check; any int is stored.
     */
    public TimeOfDay(String label, int hour, int minute, int second) {
        this.label = label;
        this.hour = hour;
        this.minute = minute;
        this.second = second;
    }

    public int getHour() {
        return hour;
    }

    public void setHour(int hour) {
        this.hour = hour;
    }

    /**
     * Adds one leading zero below 10, so 7 gives "07" and 14 gives "14".
     */
    public String formatHour() {
        String h;
        if (hour < 10)
            h = "0" + String.valueOf(hour);
        else
            h = String.valueOf(hour);
        return h;
    }

    /**
     * The hour on the 12-hour clock, unpadded: 0 and 12 give "12", 13 gives "1".
     */
    public String getHourText() {
        int h = hour % 12;
        if (h == 0)
            h = 12;
        return String.valueOf(h);
    }

    public void setMinute(int minute) {
        this.minute = minute;
    }

    public int getMinute() {
        return minute;
    }

    /**
     * Pads the same way as formatHour, so 5 gives "05".
     */
    public String formatMinute() {
        String m;
        if (minute < 10)
            m = "0" + String.valueOf(minute);
        else
            m = String.valueOf(minute);
        return m;
    }

    public int getSecond() {
        return second;
    }

    String label;
    int hour;
    int minute;
    int second;
}
