package com.evvevel.ummalquraa.b;

import android.util.Log;

/** Functions for Gregorian-Hijri date conversions and season lookup. */
public class HijriConverter {
    /**
     * Maps a Gregorian month (1 to 12) and day of month to a star season and a farmer season,
     * each with a day count inside it. The ifs run in order and a later match overwrites an
     * earlier one, so each month's thresholds must stay ascending. Example: March 20 passes
     * day >= 16 but not day >= 29, giving star season 1 day 5 and farmer season 1 day 5. A month
     * outside 1..12 or a day below 1 leaves all four fields at 0.
     */
    public static SeasonInfo getSeasonInfo(int month, int day) {
            SeasonInfo s = new SeasonInfo();
            if (month == 1 && day > 0) {
                s.starSeason = 23;
                s.starSeasonDay = (day + 3);
                s.farmerSeason = 11;
                s.farmerSeasonDay = day + 30;
            }
            if (month == 1 && day >= 11) {
                s.starSeason = 24;
                s.starSeasonDay = (day - 10);
                s.farmerSeason = 11;
                s.farmerSeasonDay = (day - 11 + 41);
            }
            if (month == 1 && day >= 24) {
                s.starSeason = 25;
                s.starSeasonDay = (day - 23);
                s.farmerSeason = 12;
                s.farmerSeasonDay = (day - 23);
            }
            if (month == 2 && day > 0) {
                s.starSeason = 25;
                s.starSeasonDay = (day + 7);
                s.farmerSeason = 12;
                s.farmerSeasonDay = day + 7;
            }
            if (month == 2 && day >= 7) {
                s.starSeason = 26;
                s.starSeasonDay = (day - 6);
                s.farmerSeason = 12;
                s.farmerSeasonDay = (day - 7 + 14);
            }
            if (month == 2 && day >= 20) {
                s.starSeason = 27;
                s.starSeasonDay = (day - 19);
                s.farmerSeason = 12;
                s.farmerSeasonDay = day - 20 + 27;
            }
            if (month == 3 && day > 0) {
                s.starSeason = 27;
                s.starSeasonDay = (day + 11);
                s.farmerSeason = 12;
                s.farmerSeasonDay = day + 27;
            }
            if (month == 3 && day >= 3) {
                s.starSeason = 28;
                s.starSeasonDay = (day - 2);
                s.farmerSeason = 12;
                s.farmerSeasonDay = day - 3 + 30;
            }
            if (month == 3 && day >= 16) {
                s.starSeason = 1;
                s.starSeasonDay = (day - 15);
                s.farmerSeason = 1;
                s.farmerSeasonDay = day - 15;
            }
            if (month == 3 && day >= 29) {
                s.starSeason = 2;
                s.starSeasonDay = (day - 28);
                s.farmerSeason = 1;
                s.farmerSeasonDay = day - 29 + 14;
            }
            if (month == 4 && day > 0) {
                s.starSeason = 2;
                s.starSeasonDay = (day + 2);
                s.farmerSeason = 1;
                s.farmerSeasonDay = day + 15;
            }
            if (month == 4 && day >= 12) {
                s.starSeason = 3;
                s.starSeasonDay = (day - 11);
                s.farmerSeason = 1;
                s.farmerSeasonDay = day - 12 + 27;
            }
            if (month == 4 && day >= 25) {
                s.starSeason = 4;
                s.starSeasonDay = (day - 24);
                s.farmerSeason = 2;
                s.farmerSeasonDay = day - 24;
            }
            if (month == 5 && day > 0) {
                s.starSeason = 4;
                s.starSeasonDay = (day + 6);
                s.farmerSeason = 2;
                s.farmerSeasonDay = day + 6;
            }
            if (month == 5 && day >= 8) {
                s.starSeason = 5;
                s.starSeasonDay = (day - 7);
                s.farmerSeason = 2;
                s.farmerSeasonDay = day - 8 + 14;
            }
            if (month == 5 && day >= 21) {
                s.starSeason = 6;
                s.starSeasonDay = (day - 20);
                s.farmerSeason = 3;
                s.farmerSeasonDay = (day - 20);
            }
            if (month == 6 && day > 0) {
                s.starSeason = 6;
                s.starSeasonDay = (day + 10);
                s.farmerSeason = 3;
                s.farmerSeasonDay = day + 10;
            }
            if (month == 6 && day >= 4) {
                s.starSeason = 7;
                s.starSeasonDay = (day - 3);
                s.farmerSeason = 3;
                s.farmerSeasonDay = day - 4 + 14;
            }
            if (month == 6 && day >= 17) {
                s.starSeason = 8;
                s.starSeasonDay = (day - 16);
                s.farmerSeason = 3;
                s.farmerSeasonDay = day - 17 + 27;
            }
            if (month == 7 && day > 0) {
                s.starSeason = 9;
                s.starSeasonDay = (day);
                s.farmerSeason = 4;
                s.farmerSeasonDay = day;
            }
            if (month == 7 && day >= 1) {
                s.starSeason = 9;
                s.starSeasonDay = (day);
                s.farmerSeason = 4;
                s.farmerSeasonDay = day;
            }
            if (month == 7 && day >= 14) {
                s.starSeason = 10;
                s.starSeasonDay = (day - 13);
                s.farmerSeason = 4;
                s.farmerSeasonDay = day;
            }
            if (month == 7 && day >= 27) {
                s.starSeason = 11;
                s.starSeasonDay = (day - 26);
                s.farmerSeason = 5;
                s.farmerSeasonDay = day - 26;
            }
            if (month == 8 && day > 0) {
                s.starSeason = 11;
                s.starSeasonDay = (day + 5);
                s.farmerSeason = 5;
                s.farmerSeasonDay = day + 5;
            }
            if (month == 8 && day >= 9) {
                s.starSeason = 12;
                s.starSeasonDay = (day - 8);
                s.farmerSeason = 5;
                s.farmerSeasonDay = day - 9 + 14;
            }
            if (month == 8 && day >= 22) {
                s.starSeason = 13;
                s.starSeasonDay = (day - 21);
                s.farmerSeason = 6;
                s.farmerSeasonDay = day - 21;
            }
            if (month == 9 && day > 0) {
                s.starSeason = 13;
                s.starSeasonDay = (day + 10);
                s.farmerSeason = 6;
                s.farmerSeasonDay = day + 10;
            }
            if (month == 9 && day >= 4) {
                s.starSeason = 14;
                s.starSeasonDay = (day - 3);
                s.farmerSeason = 6;
                s.farmerSeasonDay = day - 4 + 14;
            }
            if (month == 9 && day >= 17) {
                s.starSeason = 15;
                s.starSeasonDay = (day - 16);
                s.farmerSeason = 6;
                s.farmerSeasonDay = day - 17 + 27;
            }
            if (month == 9 && day >= 30) {
                s.starSeason = 16;
                s.starSeasonDay = (day - 29);
                s.farmerSeason = 7;
                s.farmerSeasonDay = day - 29;
            }
            if (month == 10 && day > 0) {
                s.starSeason = 16;
                s.starSeasonDay = (day + 2);
                s.farmerSeason = 7;
                s.farmerSeasonDay = day + 2;
            }
            if (month == 10 && day >= 12) {
                s.starSeason = 17;
                s.starSeasonDay = (day - 11);
                s.farmerSeason = 8;
                s.farmerSeasonDay = day - 11;
            }
            if (month == 10 && day >= 25) {
                s.starSeason = 18;
                s.starSeasonDay = (day - 24);
                s.farmerSeason = 8;
                s.farmerSeasonDay = day - 25 + 14;
            }
            if (month == 11 && day > 0) {
                s.starSeason = 18;
                s.starSeasonDay = (day + 7);
                s.farmerSeason = 8;
                s.farmerSeasonDay = day + 20;
            }
            if (month == 11 && day >= 7) {
                s.starSeason = 19;
                s.starSeasonDay = (day - 6);
                s.farmerSeason = 9;
                s.farmerSeasonDay = day - 6;
            }
            if (month == 11 && day >= 20) {
                s.starSeason = 20;
                s.starSeasonDay = (day - 19);
                s.farmerSeason = 10;
                s.farmerSeasonDay = day - 19;
            }
            // December 1 is a fixed case (day 13 of season 20), not computed from the day.
            if (month == 12 && day == 1) {
                s.starSeason = 20;
                s.starSeasonDay = 13;
                s.farmerSeason = 10;
                s.farmerSeasonDay = 13;
            }
            if (month == 12 && day >= 2) {
                s.starSeason = 21;
                s.starSeasonDay = (day - 1);
                s.farmerSeason = 11;
                s.farmerSeasonDay = day - 1;
            }
            if (month == 12 && day >= 15) {
                s.starSeason = 22;
                s.starSeasonDay = (day - 14);
                s.farmerSeason = 11;
                s.farmerSeasonDay = day - 15 + 14;
            }
            if (month == 12 && day >= 29) {
                s.starSeason = 23;
                s.starSeasonDay = (day - 28);
                s.farmerSeason = 11;
                s.farmerSeasonDay = day - 29 + 28;
            }
            // Every call writes four info-level entries to the Android log.
            Log.i("StarSeason", "" + s.starSeason);
            Log.i("StarSeasonDay", "" + s.starSeasonDay);
            Log.i("FarmerSeason", "" + s.farmerSeason);
            Log.i("FarmerSeasonDay", "" + s.farmerSeasonDay);
            return s;
        }

    /** Table of days in month. February value may need to be augmented for leap years. */
    public static short[] monthLengths = {31, 31, 28, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31, 31};

    /** Packed data for Hijri years 1400 to 1500: the value divided by 4096 is a day offset
     * for the year start, the low 12 bits hold the month lengths (1: 30 days, 0: 29 days).
     */
    public static int[] packedYearTable = {
        19786, 19606, 14637, 12893, 13533, 15062, 18090, 13973,
        13611, 14935, 13486, 14701, 17130, 15205, 18121, 13971,
        13611, 14695, 13014, 13781, 19410, 19396, 19337, 19093,
        13613, 13741, 15210, 18132, 19913, 19858, 19110, 18774,
        12974, 13677, 13162, 15189, 19114, 14669, 13469, 14685,
        12986, 13749, 17834, 15701, 19098, 14638, 12910, 13661,
        15066, 18132, 18085, 13643, 14999, 17742, 15022, 17836,
        15273, 19858, 19237, 13899, 15531, 17754, 15189, 18130,
        16037, 20042, 19093, 13613, 15021, 17260, 14169, 18130,
        18069, 13613, 14939, 13498, 14778, 17332, 15209, 19282,
        19110, 13494, 14701, 17132, 14041, 20146, 19796, 19754,
        19030, 13486, 14701, 19818, 19284, 19241, 14995, 13611,
        14935, 13622, 15029, 18090, 16019
    };

    /**
     * Julian day of a Gregorian date. A whole day gives the .5 value of midnight, and fractions
     * are allowed. January and February count as months 13 and 14 of the previous year, so the
     * leap day falls at the end of the counted year. Example: 2000-01-01 gives countedYear 1999,
     * month 13, century 19 and correction -13, then 2452653 + 428 + 1 - 13 - 1524.5 = 2451544.5.
     */
    public static double julianDayFromGregorian(final int year, int month, final double day) {
        int countedYear = year;
        if (month <= 2) {
            countedYear -= 1;
            month += 12;
        }
        final int century = countedYear / 100;
        return (2 - century + century / 4) + (DeltaTTable.floorToInt(365.25 * (countedYear + 4716))
                + DeltaTTable.floorToInt(30.6001 * (month + 1)) + day) - 1524.5;
    }

    /**
     * Remainder of x by divisor, truncated to int. Example: floorMod(400, 354.367068) has d = 1
     * and returns 45 (from 45.63). The d - 1 step applies only when the truncated quotient is
     * already negative.
     */
    private static int floorMod(final double x, final double divisor) {
        final int d = (int)(x / divisor);
        return (int) (x - divisor * (d < 0 ? d - 1 : d));
    }

    /**
     * Returns 1 or 0 rather than a boolean so callers can add it to February's 28 days. 2000 gives
     * 1, 1900 gives 0.
     */
    private static int isLeapYear(final int year) {
        if (year % 4 == 0) {
            return (year % 100 == 0 ? (year % 400 == 0 ? 1 : 0) : 1);
        }
        return 0;
    }

    /**
     * Inverse of julianDayFromGregorian. Adding 0.5 moves the day boundary from noon to midnight,
     * so 2451544.5 gives z = 2451545, f = 0 and the date 2000-01-01. A whole-number input gives f
     * = 0.5, which the int cast of day drops.
     */
    private static CalendarDate julianDayToGregorian(final double jd) {
        final long z = (long)Math.floor(jd + 0.5);
        final double f = 0.5 + jd - z;
        final int a = (int)((z - 1867216.25) / 36524.25);

        final double b = z + 1 + a - a / 4 + 1524;
        final int c = (int) ((b - 122.1) / 365.25);
        final long d = (long)(365.25 * c);
        final int e = (int) ((b - d) / 30.6001);

        final int day = (int)(b - d - Math.floor(30.6001 * e) + f);
        final int month = (e < 14) ? (e - 1) : (e - 13);
        final int year  = (month > 2) ? (c - 4716) : (c - 4715);

        return new CalendarDate(year, month, day);
    }

    /** @param hYear The Hijri year
     * @return 1 if the Gregorian year hYear + 622 is a leap year, else 0. */
    private static int isLeapHijriYear(final int hYear) {
        return isLeapYear(hYear + 622);
    }

    /** Convert Julian day to Islamic year, month, and day using mean
     * year and month lengths. The result may be off by a day.
     * @param jd Julian day
     * @return Object with Islamic year, month, and day field values.
     */
    private static CalendarDate julianDayToIslamicApprox(final double jd) {
        final CalendarDate d = new CalendarDate();
        final double days = jd - 1948439.0;
        // n1 is the position inside a mean year of 354.367068 days, which is 12 mean months of
        // 29.530589. The 0.5 below rounds the day within the month.
        double n1 = floorMod(days, 354.367068);
        d.day = 1 + floorMod(0.5 + n1, 29.530589);
        d.month = (int)(n1 / 29.530589 + 1);
        d.year = (int)((days - n1) / 354.367068 + 1);
        if (d.day > 30) {
            d.day -= 30;
            d.month += 1;
        }
        if (d.month > 12) {
            d.month -= 12;
            d.year += 1;
        }
        return d;
    }

    /** Get Gregorian date of first day in Islamic month.
     * @param year Islamic year (from packedYearTable for 1400..1500, else the mean model)
     * @param month Number of Islamic month in year
     * @return Gregorian date of first day in Islamic month, with weekday */
    private static CalendarDate getIslamicMonthStart(final int year, int month) {
        // Out-of-range months wrap by one step without touching the year: 0 becomes 12 and 13
        // becomes 1. Callers carry the year themselves.
        if (month < 1)
            month = 12;
        if (month > 12)
            month = 1;
        // packedYearTable holds 1400..1500 only. Other years start their months one day after the
        // mean model's, as 1400 does, so that they join the table's years without a gap.
        if (year < 1400 || year > 1500) {
            final long meanStart = (long)islamicToJulianDay(year, month, 1) + 1L;
            final CalendarDate d = julianDayToGregorian(meanStart);
            d.weekday = (int)(meanStart + 1L) % 7;
            return d;
        }
        long jd = (long)islamicToJulianDay(year, 1, 1);

        // High part is a day offset for the start of the year
        final int dayOffset = packedYearTable[year - 1400] / 4096;
        // monthStart stays a whole number, which julianDayToGregorian reads as noon of that civil
        // date.
        double monthStart = jd - 3L + dayOffset;

        // Low 12 bits: one bit per month, set for a 30-day month
        int monthBits = packedYearTable[year - 1400] - dayOffset * 4096;
        // Consumes one bit per month before the target, starting from the lowest bit for month 1.
        // Example: low bits ...01 with month 3 add 30 for month 1 and 29 for month 2, 59 days in
        // all.
        for (int m = 1; m < month; m++) {
            int monthSize = monthBits % 2;
            monthStart = ((monthSize != 0) ? 30 : 29) + monthStart;
            monthBits = (monthBits - monthSize) / 2;
        }
        final CalendarDate d = julianDayToGregorian(monthStart);
        // Weekday is (Julian day + 1) mod 7, with 0 for Sunday as in CalendarDate. Example:
        // 2451545 (2000-01-01) gives 2451546 % 7 = 6, Saturday.
        d.weekday = (int)((long)monthStart + 1L) % 7;
        return d;
    }

    /** Gregorian date of an Islamic year, month, and day. Day and month
     * are first brought into range.
     * @return Gregorian date with weekday */
    public static CalendarDate normalizeIslamicDate(int year, int month, int day) {
        // Each out-of-range part is corrected by a single step and reset. Day 31 becomes day 1 of
        // the next month and day 0 becomes day 1 of the previous month, not a carried day count.
        if (day > 30) {
            month++;
            day = 1;
        }
        if (day < 1) {
            month--;
            day = 1;
        }
        if (month > 12) {
            year++;
            month = 1;
        }
        if (month < 1) {
            year--;
            month = 12;
        }
        final CalendarDate d = getIslamicMonthStart(year, month);
        if (d != null) {
            // Adding day - 1 can pass the end of the Gregorian month; normalizeGregorianDate
            // carries the excess forward.
            d.day = d.day + day - 1;
            final CalendarDate normalized = normalizeGregorianDate(d.year, d.month, d.day);
            d.day = normalized.day;
            d.month = normalized.month;
            d.year = normalized.year;
            // Weekday advances by the same day - 1 and is reduced with % 7, so it stays in 0..6
            // for non-negative inputs.
            d.weekday = d.weekday + day - 1;
            d.weekday %= 7;
            if (day == 30) {
                if (++month > 12) {
                    month -= 12;
                    year++;
                }
                int nextMonthStartDay = getIslamicMonthStart(year, month).day;
                if (d.day == nextMonthStartDay) {
                }
            }
        }
        return d;
    }

    /** Normalize year, month, and day to Gregorian date.
     * @param year d.year will be adjusted if day and/or month need adjustment.
     * @param month d.month will be adjusted if day need adjustment.
     * @param day Calendar day of month with possible adjustment.
     * @return Month day with month and year adjustments. */
    public static CalendarDate normalizeGregorianDate(int year, int month, int day) {
        // A month or day of zero will get converted to the last day/month
        int days;
        /* Deal with a zero month */
        if (month < 1) {
            // Only one step back is taken, so a month below -11 stays out of range.
            month += 12;
            year -= 1;
        }
        /* Deal with a zero day */
        if (day < 1) {
            month -= 1;
            // Index 0 of monthLengths holds December's 31 days, so stepping back from January
            // reads it before month wraps to 12. Example: (2024, 1, 0) becomes (2023, 12, 31).
            day = monthLengths[month] + day;
            if (month == 2)
                day += isLeapYear(year);
            if (month < 1) {
                month += 12;
                year -= 1;
            }
        }
        if (month > 12) {
            month -= 12;
            year += 1;
        }
        if (month == 2)
            days = monthLengths[month] + isLeapYear(year);
        else
            days = monthLengths[month];
        // One month length is carried, plus a second only when the first carry lands in February.
        // Example: (2023, 1, 60) becomes day 29 of February and then (2023, 3, 1).
        if (day > days) {
            day -= days;
            month += 1;
            if (month == 2) {
                days = monthLengths[month] + isLeapYear(year);
                if (day > days) {
                    day -= days;
                    month += 1;
                }
            }
            // A carry out of December gives month 13, which wraps to January of the next year.
            if (month > 12) {
                month -= 12;
                year += 1;
            }
        }
        return new CalendarDate(year, month, day);
    }

    /** Caveat: Only gets year, month, and day (not weekday).
     * @param jd The Julian day
     * @return solar Hijri date, months counted from Mizan */
    private static CalendarDate julianDayToSolarHijri(final double jd) {
        final CalendarDate d = new CalendarDate();
        final double days = jd - 1948506.0;
        d.year = (int)days / 365;
        d.year -= 1;
        final double y = d.year + 622;
        // Subtracts one day per Gregorian leap year up to y (y/4 - y/100 + y/400), so the rest can
        // be split into 365-day years.
        double tmp = days - ((int)((y - floorMod(y, 400.0)) / 400.0)
        + (int)((y - floorMod(y, 4.0)) / 4.0) - (int)((y - floorMod(y, 100.0)) / 100.0)) + 151.0;
        d.year = (int)tmp / 365;
        
        tmp -= 365.0 * d.year;
        // Within the first 31 days the leap value of the zero-based year is subtracted. A result
        // of 0 or less belongs to the previous year and gets 365 days back below.
        int nDays = (int)((tmp < 32.0) ? tmp - isLeapHijriYear(d.year) : tmp);
        d.year += 1;
        if (nDays < 1) {
            d.year--;
            nDays += 365;
        }
        d.month = 1;
        // Counted from Mizan: months 1 to 5 (Mizan to Dalw) have 30 days, month 6 (Hut) has 29
        // or 30, the rest (Hamal to Sunbula) 31
        while (nDays > 30 && d.month < 6) {
            d.month += 1;
            nDays -= 30;
        }
        // Month 6 has 30 days when isLeapHijriYear gives 1, else 29.
        int mSize = 29 + isLeapHijriYear(d.year);  
        if (nDays > mSize && d.month == 6) {
            d.month += 1;
            nDays -= mSize;
        }
        while (nDays > 31 && d.month > 6) {

            d.month += 1;
            nDays -= 31;
        }
        // A zero remainder is reported as day 1.
        if (nDays == 0)
            nDays += 1;
        d.day = nDays;
        return d;
    }

    /** Convert year, month, and day from Gregorian to Islamic */
    public static CalendarDate gregorianToIslamic(final int year, final int month, final int day) {
        final CalendarDate nextMonthFirst = new CalendarDate();
        CalendarDate guessGregorian;
        // Starts from the mean estimate, which can be off by a day or more. It then moves guess a
        // day at a time, or by the whole difference once inside the right month, until its
        // Gregorian date equals the input.
        final CalendarDate guess = julianDayToIslamicApprox(julianDayFromGregorian(year, month, day + 0.5));
        boolean found = false;
        // No iteration limit: the loop ends only on an exact match, which every Gregorian date
        // has, since getIslamicMonthStart gives month starts for any Hijri year.
        while (! found) {
            guessGregorian = normalizeIslamicDate(guess.year, guess.month, guess.day);
            // Too late by year: step back one Hijri day. Day 0 becomes 29 of the previous month,
            // and the month wraps into the year at the end of the loop.
            if (guessGregorian.year > year) {
                guess.day -= 1;
                if (guess.day < 1) {
                    guess.day += 29;
                    guess.month -= 1;
                }
            }

            if (guessGregorian.year < year) {
                guess.day += 1;
                if (guess.day > 30) {
                    guess.day -= 30;
                    guess.month += 1;
                }
                if (guess.day == 30) { // Check for incorrect rollover
                    nextMonthFirst.day = 1;
                    nextMonthFirst.month = guess.month + 1;
                    nextMonthFirst.year = guess.year;
                    if (nextMonthFirst.month > 12) {
                        nextMonthFirst.year += 1;
                        nextMonthFirst.month -= 12;
                    }
                    CalendarDate nextMonthFirstGregorian = normalizeIslamicDate(nextMonthFirst.year, nextMonthFirst.month, nextMonthFirst.day);
                    if (nextMonthFirstGregorian.day == day) {
                        guess.month += 1;
                        guess.day = 1;
                    }
                }
            }

            if (guessGregorian.year == year) {
                if (guessGregorian.month > month) {
                    guess.day -= 1;
                    if (guess.day < 1) {
                        guess.day += 29;
                        guess.month -= 1;
                    }
                }

                if (guessGregorian.month < month) {
                    guess.day += 1;
                    if (guess.day > 30) {
                        guess.day -= 30;
                        guess.month += 1;
                    }
                    if (guess.day == 30) { // Check for incorrect rollover
                        nextMonthFirst.day = 1;
                        nextMonthFirst.month = guess.month + 1;
                        nextMonthFirst.year = guess.year;
                        if (nextMonthFirst.month > 12) {
                            nextMonthFirst.year += 1;
                            nextMonthFirst.month -= 12;
                        }
                        CalendarDate nextMonthFirstGregorian = normalizeIslamicDate(nextMonthFirst.year, nextMonthFirst.month, nextMonthFirst.day);
                        if (nextMonthFirstGregorian.day == day) {
                            guess.month += 1;
                            guess.day = 1;
                        }
                    }
                }

                if (guessGregorian.month == month && guessGregorian.year == year) {
                    if (guessGregorian.day > day) {
                        // Within the right month, guess jumps by the whole day difference.
                        guess.day -= (guessGregorian.day - day); /* Subtract difference */
                        found = false;
                    }
                    else {
                        // found is set once the day is reached or passed, then cleared below if
                        // the date fell short, so only an exact match ends the loop.
                        found = true;
                    }
                    
                    if (guessGregorian.day < day) {
                        // Same expression as above, but the difference is negative here, so
                        // guess.day moves forward.
                        guess.day -= (guessGregorian.day - day); /* Subtract difference */
                        found = false;
                    }
         
                    if (guess.day < 1) {
                        guess.day += 29;
                        guess.month -= 1;
                    }
                    if (guess.day > 30) {
                        guess.day -= 30;
                        guess.month += 1;
                    }

                    if (guess.day == 30) { // Check for incorrect rollover
                        nextMonthFirst.day = 1;
                        nextMonthFirst.month = guess.month + 1;
                        nextMonthFirst.year = guess.year;
                        if (nextMonthFirst.month > 12) {
                            nextMonthFirst.year += 1;
                            nextMonthFirst.month -= 12;
                        }
                        CalendarDate nextMonthFirstGregorian = normalizeIslamicDate(nextMonthFirst.year, nextMonthFirst.month, nextMonthFirst.day);
                        if (nextMonthFirstGregorian.day == day) {
                            guess.month += 1;
                            guess.day = 1;
                        }
                    }
                }
            }
            if (guess.month < 1) {
                guess.year -= 1;
                guess.month += 12;
            }
            if (guess.month > 12) {
                guess.year += 1;
                guess.month -= 12;
            }
        }
        // Weekday from the Julian day plus 2, truncated. Example: 2000-01-01 gives 2451544.5 + 2 →
        // 2451546, and 2451546 % 7 = 6 (Saturday).
        long jdt = (long)(julianDayFromGregorian(year, month, day) + 2.0);
        final CalendarDate result = new CalendarDate();
        result.weekday = (int)(jdt % 7);
        result.day = guess.day;
        result.month = guess.month;
        result.year = guess.year;
        return result;
    }
    /** Convert Gregorian year, zero-based month, and day of month to solar Hijri.
     * @param year An integer indicating the year.
     * @param month An integer ranging from 0 = January to 11 = December.
     * @param day An integer indicating the day of month.
     * @return Solar Hijri year, month (1 = Hamal to 12 = Hut), and day. */
    public static CalendarDate gregorianToSolarHijri(final int year, final int month, final int day) {
        // month + 1 turns the zero-based month into 1..12. day + 0.5 gives a whole Julian day
        // number, for example 2451545.0 for 2000-01-01.
        final double jd = julianDayFromGregorian(year, month + 1, day + 0.5);
        final CalendarDate d = julianDayToSolarHijri(jd);
        // julianDayToSolarHijri counts from Mizan; its months 7 to 12 (Hamal to Sunbula) open the
        // next solar year, which starts at Hamal.
        if (d.month > 6)
            d.year += 1;
        d.month = (d.month + 5) % 12 + 1;
        return d;
    }

    /** Convert Islamic year, month, and day to Julian day using mean
     * month and year lengths.
     * @param year The Islamic year
     * @param month The Islamic month (1 to 12).
     * @param day The Islamic day.
     * @return The Julian day. */
    private static double islamicToJulianDay(final int year, final int month, final int day) {
        // Mean model: every month is 29.530589 days and every year 354.367068, which is 12 months.
        // The result is fractional; getIslamicMonthStart truncates it with a long cast.
        return (month - 1.0) * 29.530589 + (year - 1.0) * 354.367068 + day - 1.0 + 1948439.0;
    }

}
