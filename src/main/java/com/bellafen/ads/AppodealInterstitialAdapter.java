/*
 * Links the Appodeal interstitial to the framework's provider and callback types.
 * InterstitialProvider builds an InterstitialAd2, and on load that ad registers itself as
 * Appodeal's interstitial callback, starts Appodeal when nothing is loaded, and relays each
 * Appodeal event to the framework callback. The first load event after creation or reset also
 * shows the ad at once.
 */
package com.bellafen.ads;

import android.app.Activity;
import android.content.Context;

import com.appodeal.ads.Appodeal;
import com.appodeal.ads.InterstitialCallbacks;

public final class AppodealInterstitialAdapter extends AdComponents {
    public static class InterstitialProvider extends BaseAdActivityWrapper {
        /**
         * Holds only the latest ad, since each createBanner call replaces it.
         */
        private static InterstitialAd2 interstitialAd;

        @Override
        public AdBase createAd() {
            // Delegates to createBanner, so both methods return a fresh ad bound to the current
            // callback and name.
            return createBanner();
        }

        public InterstitialProvider(Context context) {
            super(context);
        }

        @Override
        public InterstitialAdBase createBanner() {
            interstitialAd = new InterstitialAd2(context);
            interstitialAd.setCallback(callback);
            interstitialAd.setName(getAdName());
            return interstitialAd;
        }

        @Override
        protected String getAdName() {
            // Key read from prefs under "appodeal", with R.string.appodeal as the
            // fallback.
            return getPrefString("appodeal", R.string.appodeal);
        }
    }

    public static class InterstitialAd2 extends InterstitialAdBase implements InterstitialCallbacks {
        public InterstitialAd2(Context context) {
            super(context);
        }

        /**
         * Lets only the first load event report the ad and show it; reset clears the flag so the
         * next load can do the same.
         */
        private boolean loadRequested = false;

        @Override
        public void reset() {
            loadRequested = false;
        }

        @Override
        public void load() {
            // Set before initialize so that events from this start reach this instance.
            Appodeal.setInterstitialCallbacks(this);
            if (!isReady()) {
                // context must be an Activity, here and in onInterstitialLoaded, or the cast
                // throws ClassCastException.
                Appodeal.initialize((Activity) context, name, 1);
            } else {
                // An ad already loaded is reported at once. This path neither sets loadRequested
                // nor shows the ad.
                try {
                    callback.onAdLoaded(this);
                } catch (Exception ignored) {
                }
            }
        }

        @Override
        public void show(Activity currentActivity) {
            Appodeal.show(currentActivity, 1);
        }

        @Override
        public boolean isReady() {
            return Appodeal.isLoaded(1);
        }

        @Override
        public void onInterstitialLoaded(boolean isPrecache) {
            if (!loadRequested) {
                try {
                    // The flag is set before the callback, so later load events stay ignored until
                    // reset even if the callback throws.
                    loadRequested = true;
                    callback.onAdLoaded(this);
                    show((Activity) context);
                } catch (Exception ignored) {
                }
            }
        }

        @Override
        public void onInterstitialFailedToLoad() {
            // Each relay swallows exceptions from the framework callback so that none of them
            // propagate back into Appodeal.
            try {
                callback.onAdFailedToLoad(this);
            } catch (Exception ignored) {
            }
        }

        @Override
        public void onInterstitialShown() {
            try {
                callback.onAdShown(this);
            } catch (Exception ignored) {
            }
        }

        @Override
        public void onInterstitialClicked() {
            try {
                callback.onAdClicked(this);
            } catch (Exception ignored) {
            }
        }

        @Override
        public void onInterstitialClosed() {
            try {
                callback.onAdClosed(this);
            } catch (Exception ignored) {
            }
        }
    }
}
