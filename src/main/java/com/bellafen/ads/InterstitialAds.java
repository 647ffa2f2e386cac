/*
 * Loads and shows one shared interstitial ad. InterstitialFactory builds an InterstitialLoader and
 * gives it the factory's callback and an ad unit name chosen by slot. load() replaces the static
 * ad, requests it on the UI thread, and forwards each ad event to the callback while tracking
 * whether the ad is open. show() displays the ad only when it is loaded and not already open.
 * Since context is cast to Activity, both load() and show() need an Activity context.
 */
package com.bellafen.ads;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public final class InterstitialAds extends AdComponents {
	/**
	 * This field is static, so every loader shares one ad, and each load() replaces it.
	 */
	private static InterstitialAd interstitialAd;
	public static class InterstitialFactory extends AdProvider {
		public InterstitialFactory(Context context) {
			super(context);
		}

		@Override
		public AdBase createAd() {
			InterstitialAds.InterstitialLoader ad = new InterstitialAds.InterstitialLoader(context);
			ad.setCallback(callback);
			ad.setName(getAdName());
			return ad;
		}

		@Override
		protected String getAdName() {
			// Interstitial1 uses preference key a_i1 with resource i1; every other slot uses a_i2
			// with i2.
			return slot.equals(AdProviderFactory.AdSlot.Interstitial1) ? getPrefString("a_i1", R.string.i1) : getPrefString("a_i2",
					R.string.i2);
		}
	}
	public static class InterstitialLoader extends AdBase {
		private boolean adOpen = false;

		public InterstitialLoader(Context context) {
			super(context);
		}

		@Override
		public boolean isReady() {
			return interstitialAd != null && interstitialAd.isLoaded();
		}

		@Override
		public void load() {
			interstitialAd = new InterstitialAd((Activity) context);
			interstitialAd.setAdUnitId(name);

			AdRequest.Builder requestBuilder = new AdRequest.Builder();
			// Every id in the devices array is added to the request as a test device.
			for (String testID : context.getResources().getStringArray(R.array.devices)) {
				requestBuilder.addTestDevice(testID);
			}
			// The request is built on the calling thread, but the ad is loaded and the listener
			// attached inside the UI-thread runnable.
			final AdRequest request = requestBuilder.build();
			((Activity) context).runOnUiThread(new Runnable() {
				public void run() {
					interstitialAd.loadAd(request);
					interstitialAd.setAdListener(new AdListener() {
						@Override
						public void onAdClosed() {
							super.onAdClosed();
							adOpen = false;
							// Any exception from the callback is caught here, so it never
							// propagates out of the ad listener.
							try {
								callback.onAdClosed(InterstitialLoader.this);
							} catch (Exception e) {}
						}

						@Override
						public void onAdFailedToLoad(int errorCode) {
							super.onAdFailedToLoad(errorCode);
							adOpen = false;
							try {
								callback.onAdFailedToLoad(InterstitialLoader.this);
							} catch (Exception e) {}
						}

						@Override
						public void onAdLeftApplication() {
							super.onAdLeftApplication();
							adOpen = false;
							try {
								callback.onAdLeftApplication(InterstitialLoader.this);
							} catch (Exception e) {}
						}

						@Override
						public void onAdOpened() {
							super.onAdOpened();
							adOpen = true;
							try {
								callback.onAdOpened(InterstitialLoader.this);
							} catch (Exception e) {}
						}

						@Override
						public void onAdLoaded() {
							super.onAdLoaded();
							try {
								callback.onAdLoaded(InterstitialLoader.this);
							} catch (Exception e) {}
						}
					});
				}
			});
		}

		@Override
		public void show(Activity activity) {
			((Activity) context).runOnUiThread(new Runnable() {
				public void run() {
					// adOpen prevents a second show while the ad is on screen. It is cleared on
					// close, load failure or leaving the application.
					if (interstitialAd != null && interstitialAd.isLoaded() && !adOpen) {
						interstitialAd.show();
					}
				}
			});
		}
	}
}
