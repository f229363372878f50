/*
 * Holds a star season and a farmer season, each with a day count, all starting at 0.
 */
package com.evvevel.ummalquraa.b;

public class SeasonInfo {
    public int starSeason;
    public int starSeasonDay;
    public int farmerSeason;
    public int farmerSeasonDay;
}
