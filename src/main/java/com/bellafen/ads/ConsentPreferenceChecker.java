/*
 * Display rule driven by one boolean in the default shared preferences: blocksDisplay returns it,
 * false when unset, and allowsDisplay always returns false.
 */
package com.bellafen.ads;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class ConsentPreferenceChecker implements DisplayRule {
    private boolean readPreference(Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        return prefs.getBoolean(Constants.difKey, false);
    }

    @Override
    public boolean blocksDisplay(Context context) {
        return readPreference(context);
    }

    @Override
    public boolean allowsDisplay(Context context) {
        return false;
    }
}
