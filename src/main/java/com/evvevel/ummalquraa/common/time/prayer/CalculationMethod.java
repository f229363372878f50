package com.evvevel.ummalquraa.common.time.prayer;

/**
 * The prayer-time conventions supported. UMM_AL_QURA: fajr at 18.5 degrees below the horizon,
 * Shafi'i asr, isha 90 minutes after maghrib (120 in Ramadan).
 */
public enum CalculationMethod {
    UMM_AL_QURA
}
