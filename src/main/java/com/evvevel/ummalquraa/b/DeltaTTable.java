/*
 * Supplies the floor-to-int helper that julianDayFromGregorian uses for its year and month terms,
 * and holds a public table of 187 signed integers at indices 0 to 186.
 */
package com.evvevel.ummalquraa.b;

/** Table of tabulated correction values, plus the floor helper used by the date conversions. */
public class DeltaTTable {
    /**
     * Rounds toward negative infinity before the cast, where a plain cast truncates toward zero,
     * so -1.5 gives -2 rather than -1 and 2.7 gives 2.
     */
    public static int floorToInt(double x) {
        return (int)Math.floor(x);
    }
    public static int[] deltaT = {
        1240, 1150, 1060,  980,  910,  850,  790,  740,  700,  650, 
         620,  580,  550,  530,  500,  480,  460,  440,  420,  400, 
         370,  350,  330,  310,  280,  260,  240,  220,  200,  180, 
         160,  140,  130,  120,  110,  100,   90,   90,   90,   90, 
          90,   90,   90,   90,  100,  100,  100,  100,  100,  110, 
         110,  110,  110,  110,  110,  110,  110,  120,  120,  120, 
         120,  120,  130,  130,  130,  130,  140,  140,  140,  150, 
         150,  150,  150,  160,  160,  160,  160,  160,  170,  170, 
         170,  170,  170,  170,  170,  170,  160,  160,  150,  140, 
         137,  131,  127,  125,  125,  125,  125,  125,  125,  123, 
         120,  114,  106,   96,   86,   75,   66,   60,   57,   56, 
          57,   59,   62,   65,   68,   71,   73,   75,   77,   78, 
          79,   75,   64,   54,   29,   16,  -10,  -27,  -36,  -47, 
         -54,  -52,  -55,  -56,  -58,  -59,  -62,  -64,  -61,  -47, 
         -27,    0,   26,   54,   77,  105,  134,  160,  182,  202, 
         212,  224,  235,  239,  243,  240,  239,  239,  237,  240, 
         243,  253,  262,  273,  282,  291,  300,  307,  314,  322, 
         331,  340,  350,  365,  383,  402,  422,  445,  465,  485, 
         505,  522,  538,  549,  558,  569,  580
    };
}
