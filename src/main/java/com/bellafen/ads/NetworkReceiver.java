package com.bellafen.ads;

import android.content.Context;
import android.preference.PreferenceManager;

public class NetworkReceiver {
    /** Default preference that the app stores as true when the user opts out of ads. */
    public static final String OPT_OUT_KEY = "opt_out";

    public static boolean isOptedOut(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(OPT_OUT_KEY, false);
    }
}
