/*
 * Returns the running device's platform API level, taken from Build.VERSION.SDK_INT.
 */
package com.bellafen.ads;

import android.annotation.SuppressLint;
import android.os.Build;

@SuppressLint("NewApi")
class SdkVersion {
	static int sdkInt() {
		return Build.VERSION.SDK_INT;
	}
}
