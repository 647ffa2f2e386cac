package com.bellafen.ads;

import android.content.Context;
import android.content.pm.PackageManager;

class AdFilter {
	/**
	 * An ad's path is the package name of the app it advertises; an app already installed is not
	 * advertised again.
	 */
	static boolean isExcluded(Context context, String path) {
		try {
			context.getPackageManager().getPackageInfo(path, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}
}
