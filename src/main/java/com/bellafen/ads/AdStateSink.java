package com.bellafen.ads;

/**
 * Listener that is informed of the ad activity state on completion.
 *
 */
public interface AdStateSink {

	/**
	 * Receives the final activity state once the ad flow finishes.
	 */
	void onComplete(AdComponents.AdActivityHook state);
}
