package com.bellafen.ads;

/**
 * What happens to a loaded ad while and after it is shown.
 */
public interface ResultWaiter {

	void onAdOpened(AdComponents.AdActivityHook ad);

	void onAdShown(AdComponents.AdActivityHook ad);

	void onAdClicked(AdComponents.AdActivityHook ad);

	void onAdClosed(AdComponents.AdActivityHook ad);

	void onAdLeftApplication(AdComponents.AdActivityHook ad);
}
