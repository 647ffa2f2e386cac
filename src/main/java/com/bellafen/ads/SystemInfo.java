package com.bellafen.ads;

import android.content.Context;

class SystemInfo {
	/**
	 * The language of the user's locale, such as "en".
	 */
	static String getLanguage(Context context) {
		return context.getResources().getConfiguration().locale.getLanguage();
	}
}
