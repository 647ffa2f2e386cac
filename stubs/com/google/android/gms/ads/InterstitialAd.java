// Stand-in for the Google Mobile Ads SDK's InterstitialAd (the SDK is not served here): it fetches
// and shows nothing, and reports to its listener as the SDK does.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class InterstitialAd {
	private static boolean failLoads;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private AdListener listener;
	private boolean loaded;

	public InterstitialAd(Context context) { }

	public void setAdUnitId(String adUnitId) { }

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	public boolean isLoaded() {
		return loaded;
	}

	/**
	 * Reports on the main thread, as the SDK does, so a listener set after this call hears it.
	 */
	public void loadAd(AdRequest request) {
		handler.post(() -> {
			loaded = !failLoads;
			if (loaded) {
				listener.onAdLoaded();
			} else {
				listener.onAdFailedToLoad(3);
			}
		});
	}

	/**
	 * Opens the ad, which then closes; an ad shows once.
	 */
	public void show() {
		loaded = false;
		listener.onAdOpened();
		handler.post(() -> listener.onAdClosed());
	}

	/** Only for tests: makes the loads that follow fail, or succeed again. */
	public static void setFailLoads(boolean fail) {
		failLoads = fail;
	}
}
