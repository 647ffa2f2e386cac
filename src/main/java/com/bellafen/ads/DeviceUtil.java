/*
 * Reads the device's ANDROID_ID from secure settings through the context's content resolver.
 */
package com.bellafen.ads;

import android.content.Context;
import android.provider.Settings;

class DeviceUtil {
	static String getAndroidId(Context context) {
		return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
	}
}
