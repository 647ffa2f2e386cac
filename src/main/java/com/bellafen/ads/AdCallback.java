/*
 * Implements every AdChainListener method with an empty body, so a subclass such as WaterfallAd's
 * relay overrides only the events it needs and the rest are silently dropped.
 */
package com.bellafen.ads;

/**
 * An AdChainListener whose methods do nothing, so callers override only the events they need.
 */
public class AdCallback implements AdChainListener {

	@Override
	public void onAdLoaded(AdComponents.AdActivityHook ad) { }

	@Override
	public void onAdFailedToLoad(AdComponents.AdActivityHook ad) { }

	@Override
	public void onAdOpened(AdComponents.AdActivityHook ad) { }

	@Override
	public void onAdShown(AdComponents.AdActivityHook ad) { }

	@Override
	public void onAdClicked(AdComponents.AdActivityHook ad) { }

	@Override
	public void onAdClosed(AdComponents.AdActivityHook ad) { }

	@Override
	public void onAdLeftApplication(AdComponents.AdActivityHook ad) { }

	/**
	 * WaterfallAd's relay leaves this method and the two below as they are, so these events are
	 * never passed on.
	 */
	@Override
	public void onResult(AdComponents.AdActivityHook activityState) { }

	@Override
	public void onComplete(AdComponents.AdActivityHook state) { }

	@Override
	public void onEvent(AdAction event) { }
}
