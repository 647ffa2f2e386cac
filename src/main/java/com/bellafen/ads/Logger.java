/*
 * Writes an error message with its throwable to the Android log under one fixed tag.
 */
package com.bellafen.ads;

import android.util.Log;

class Logger {
	static void logErrorWithException(String message, Throwable e) {
		Log.e("BellafenAds", message, e);
	}
}
