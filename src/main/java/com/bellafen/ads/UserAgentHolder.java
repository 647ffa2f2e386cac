package com.bellafen.ads;

import android.content.Context;

class UserAgentHolder {
	/**
	 * The publisher key that ActivityUtils.setPublisherKey was given, or null.
	 */
	static String getPublisherKey(Context context) {
		return ActivityUtils.publisherKey;
	}
}
