package com.evvevel.ummalquraa.b;

/**
 * Holds display strings for one date. Fields are package-private and start null, so each getter
 * returns null until its setter runs. Nothing checks that the names agree with each other.
 */
public class MonthNames {
    public MonthNames() {
    }

    String dayName;
    String monthName;
    String yearName;
    String weekdayName;
    String hijriMonthName;

    public String getDayName() {
        return dayName;
    }

    public void setDayName(String dayName) {
        this.dayName = dayName;
    }

    public String getMonthName() {
        return monthName;
    }

    public void setMonthName(String monthName) {
        this.monthName = monthName;
    }

    public String getYearName() {
        return yearName;
    }

    public void setYearName(String yearName) {
        this.yearName = yearName;
    }

    public String getWeekdayName() {
        return weekdayName;
    }

    public void setWeekdayName(String weekdayName) {
        this.weekdayName = weekdayName;
    }

    public String getHijriMonthName() {
        return hijriMonthName;
    }

    public void setHijriMonthName(String hijriMonthName) {
        this.hijriMonthName = hijriMonthName;
    }

}
