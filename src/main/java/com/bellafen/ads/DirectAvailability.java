/*
 * Display rule that blocks display whenever NetworkReceiver reports an opt-out, and never allows
 * it.
 */
package com.bellafen.ads;

import android.content.Context;

public class DirectAvailability implements DisplayRule {
	@Override
	public boolean blocksDisplay(Context context) {
		return NetworkReceiver.isOptedOut(context);
	}

	@Override
	public boolean allowsDisplay(Context context) {
		return false;
	}
}
