package com.bellafen.ads;

import android.content.Context;

class CountryCodes {
	/**
	 * The country of the user's locale, such as "US".
	 */
	static String getCountryCode(Context context) {
		return context.getResources().getConfiguration().locale.getCountry();
	}
}
