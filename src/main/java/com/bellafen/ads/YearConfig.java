/*
 * The constructor replaces the shared static settings with a DateRange built from the stored
 * "year" preference, defaulting to an integer resource, plus two more integer resources and three
 * zeros. isWithinConfiguredPeriod checks whether a new DateRange is before settings. settings
 * stays null until a YearConfig has been constructed.
 */
package com.bellafen.ads;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class YearConfig {
    public static DateRange settings;

    public YearConfig(Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        settings = new DateRange(
                prefs.getInt("year", context.getResources().getInteger(2131492883)),
                context.getResources().getInteger(2131492873)
                , context.getResources().getInteger(2131492870)
                , 0, 0, 0);
    }

    public static boolean isWithinConfiguredPeriod() {
        return new DateRange().isBefore(settings);
    }
}
