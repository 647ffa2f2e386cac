package com.bellafen.ads;

/**
 * Load results of an ad: loaded, or failed to load.
 */
public interface ResultListener {

	void onAdLoaded(AdComponents.AdActivityHook ad);

	void onAdFailedToLoad(AdComponents.AdActivityHook ad);
}
