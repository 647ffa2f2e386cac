package com.bellafen.ads;

/**
 * Listener that is informed of the ad activity state.
 */
public interface AdEventSink {

    /**
     * Called with the current ad activity state
     * @param activityState
     */
    void onResult(AdComponents.AdActivityHook activityState);
}
