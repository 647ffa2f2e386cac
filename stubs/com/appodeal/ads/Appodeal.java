// Stand-in for the Appodeal SDK (not served here): it fetches and shows nothing, and reports to
// the registered callbacks as the SDK does.
package com.appodeal.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public final class Appodeal {
	private static final Handler handler = new Handler(Looper.getMainLooper());
	private static InterstitialCallbacks callbacks;
	private static boolean loaded;
	private static boolean failLoads;

	public static void setInterstitialCallbacks(InterstitialCallbacks interstitialCallbacks) {
		callbacks = interstitialCallbacks;
	}

	/**
	 * Loads an interstitial and reports it on the main thread.
	 */
	public static void initialize(Activity activity, String appKey, int adTypes) {
		handler.post(() -> {
			loaded = !failLoads;
			if (loaded) {
				callbacks.onInterstitialLoaded(false);
			} else {
				callbacks.onInterstitialFailedToLoad();
			}
		});
	}

	public static boolean isLoaded(int adTypes) {
		return loaded;
	}

	/**
	 * Shows a loaded interstitial once, which then closes.
	 */
	public static void show(Activity activity, int adTypes) {
		if (loaded) {
			loaded = false;
			callbacks.onInterstitialShown();
			handler.post(() -> callbacks.onInterstitialClosed());
		}
	}

	/** Only for tests: makes the loads that follow fail, or succeed again. */
	public static void setFailLoads(boolean fail) {
		failLoads = fail;
	}
}
