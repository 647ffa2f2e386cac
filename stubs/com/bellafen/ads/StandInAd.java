// Stand-in ad of the networks whose SDKs are not served here (Appnext, AppBrain, MobileCore,
// AppLovin, StartApp, Appia and the primary and secondary networks): it fetches and shows nothing,
// and reports like the stand-in SDKs do.
package com.bellafen.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.HashSet;
import java.util.Set;

public class StandInAd extends AdComponents.InterstitialAdBase {
	private static final Set<String> failing = new HashSet<String>();
	private final Handler handler = new Handler(Looper.getMainLooper());
	private boolean loaded;
	/** How many times this ad was shown, for tests to read. */
	int shows;

	/**
	 * Takes the provider's callback, and its ad name as the network's name.
	 */
	StandInAd(AdComponents.AdConfigBase provider) {
		super(provider.context);
		setCallback(provider.callback);
		setName(provider.getAdName());
	}

	/**
	 * Loads, reporting on the main thread.
	 */
	@Override
	public void load() {
		handler.post(() -> {
			loaded = !failing.contains(name);
			if (loaded) {
				callback.onAdLoaded(this);
			} else {
				callback.onAdFailedToLoad(this);
			}
		});
	}

	@Override
	public boolean isReady() {
		return loaded;
	}

	/**
	 * Opens a loaded ad once, which then closes.
	 */
	@Override
	public void show(Activity activity) {
		if (loaded) {
			loaded = false;
			shows++;
			callback.onAdOpened(this);
			handler.post(() -> callback.onAdClosed(this));
		}
	}

	/** Only for tests: the named network's loads fail from now on, or succeed again. */
	public static void setFailing(String network, boolean fail) {
		if (fail) {
			failing.add(network);
		} else {
			failing.remove(network);
		}
	}
}
