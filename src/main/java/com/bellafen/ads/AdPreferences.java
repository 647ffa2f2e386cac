/*
 * Stores and reads the full-screen ad switch in the app's default preferences.
 */
package com.bellafen.ads;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class AdPreferences {
	public static void initDefaults(Context context) {
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
		// Writes false only when the key is absent, so isEnabled's default of true applies only
		// before initDefaults has run once.
		if (!sp.contains(Constants.fsKey)) {
			sp.edit().putBoolean(Constants.fsKey, false).apply();
		}
	}

	public static boolean isEnabled(Context context) {
		SharedPreferences sps = PreferenceManager.getDefaultSharedPreferences(context);
		return sps.getBoolean(Constants.fsKey, true);
	}
}
