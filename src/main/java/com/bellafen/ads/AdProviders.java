/*
 * Provides two ad types and a factory for each. Each factory copies its callback, and a name taken
 * from a string resource, into every ad it creates. On load, an ad hands that name to
 * ActivityUtils as the publisher key, asks it to cache ads for its context, and registers itself
 * as the delegate. ActivityUtils then calls onAdReady, onAdHidden, onFetch or onFail, which the ad
 * forwards to its callback as loaded, closed or failed. The context must be an Activity, or the
 * casts in load and isReady throw ClassCastException.
 */
package com.bellafen.ads;

import android.app.Activity;
import android.content.Context;

public final class AdProviders extends AdComponents {

    /**
     * Extends InterstitialAdBase, so BannerFactory can return it from createBanner; clicks are
     * ignored.
     */
    public static class ActivityBannerAd extends InterstitialAdBase implements EventListener
    {
        @Override
        public void onClick() {

        }

        @Override
        public void load() {
            // The delegate is registered after caching is requested, so this instance becomes the
            // target of later ActivityUtils events.
            ActivityUtils.setPublisherKey(name);
            ActivityUtils.cacheAds((Activity) context);
            ActivityUtils.setDelegate(this);
        }

        public ActivityBannerAd(Context context) {
            super(context);
        }

        @Override
        public void show(Activity activity) {
            ActivityUtils.showAd(activity, this);
        }

        @Override
        public boolean isReady() {
            // Readiness is checked against the ad's own context, not the activity later passed to
            // show.
            return ActivityUtils.isReadyToShowAd((Activity) context);
        }

        @Override
        public void onAdReady() {
            try {
                // Exceptions from the callback, including NullPointerException when no callback
                // was set, are printed and never rethrown.
                callback.onAdLoaded(this);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onAdHidden() {
            try {
                callback.onAdClosed(this);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * The error type is dropped. Every fetch error reaches the callback as the same
         * onAdFailedToLoad call.
         */
        @Override
        public void onFetch(AdErrorType adErrorType) {
            try {
                callback.onAdFailedToLoad(this);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Reports the same failure call as onFetch.
         */
        @Override
        public void onFail() {
            try {
                callback.onAdFailedToLoad(this);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * createAd delegates to createBanner, so both return an ActivityBannerAd.
     */
    public static class BannerFactory extends BaseAdActivityWrapper {
        public BannerFactory(Context context) {
            super(context);
        }

        @Override
        public AdBase createAd() {
            return createBanner();
        }

        /**
         * Each banner gets the factory's callback and its name at creation. That name is later
         * used as the publisher key in load.
         */
        @Override
        public InterstitialAdBase createBanner() {
            InterstitialAdBase result = new ActivityBannerAd(context);
            result.setCallback(callback);
            result.setName(getAdName());
            return result;
        }

        @Override
        protected String getAdName() {
            return context.getString(R.string.adbuddiz);
        }
    }

    /**
     * Makes the same ActivityUtils calls as ActivityBannerAd, but extends AdBase and drops the
     * fetch error type in the same way.
     */
    public static class ActivityInterstitialAd extends AdBase implements EventListener
    {
        @Override
        public void load() {
            ActivityUtils.setPublisherKey(name);
            ActivityUtils.cacheAds((Activity) context);
            ActivityUtils.setDelegate(this);
        }

        public ActivityInterstitialAd(Context context) {
            super(context);
        }

        @Override
        public boolean isReady() {
            return ActivityUtils.isReadyToShowAd((Activity) context);
        }

        @Override
        public void show(Activity activity) {
            ActivityUtils.showAd(activity, this);
        }

        @Override
        public void onAdReady() {
            try {
                callback.onAdLoaded(this);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onAdHidden() {
            try {
                callback.onAdClosed(this);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onFetch(AdErrorType adErrorType) {
            try {
                callback.onAdFailedToLoad(this);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onFail() {
            try {
                callback.onAdFailedToLoad(this);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onClick() {

        }
    }

    public static class InterstitialFactory extends AdProvider {
        public InterstitialFactory(Context context) {
            super(context);
        }

        @Override
        public AdBase createAd() {
            // The factory's callback must be set before this runs; the ad receives it only here.
            ActivityInterstitialAd result = new ActivityInterstitialAd(context);
            result.setCallback(callback);
            result.setName(getAdName());
            return result;
        }

        @Override
        protected String getAdName() {
            return context.getString(R.string.adbuddiz);
        }
    }
}
