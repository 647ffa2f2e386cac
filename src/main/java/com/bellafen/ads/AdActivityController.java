/*
 * Sets up the ads of one activity and routes its launch result and back presses. Construction
 * registers the activity with FinishActivityReceiver, records a close through AdCounter, and
 * passes any request key found in the launching intent's extras to the registered ResultCallbacks.
 * It then starts loading a banner and an interstitial. onNewIntent sends a key from a later intent
 * the same way. onBackPressed either shows the loaded interstitial, whose close handler finishes
 * the activity, or finishes the activity at once. Ad setup errors are swallowed, which can leave
 * either ad field null.
 */
package com.bellafen.ads;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public class AdActivityController {

    private static int seed = 163;
    /**
     * Passed to setEnabled on both ads before they load; nothing shown here changes it from false.
     */
    private static boolean testMode = false;
    /**
     * Byte table read by decodeString; each byte after the first that it builds consumes one
     * entry.
     */
    private static final byte[] keyBytes = { 111, 22, -43, -6, 11, -10 };

    /**
     * Each RequestKey found in intent extras is delivered to every non-null entry, in insertion
     * order.
     */
    private List<ResultCallback> listeners;
    private ListenerRegistry statusTracker;
    private Activity activity;
    private AdProviderFactory adFactory;
    private AdComponents.AdBase interstitialAd;
    private AdComponents.AdBase bannerAd;

    /**
     * The listener list is still empty when initialize runs, so a key in the launch intent reaches
     * no callback through this constructor alone.
     */
    public AdActivityController(Activity activity, Bundle savedInstanceState) {
        statusTracker = new ListenerRegistry();
        listeners = new ArrayList<>();
        this.activity = activity;
        this.adFactory = new AdProviderFactory(activity);
        FinishActivityReceiver.register(activity);
        initialize(savedInstanceState);
    }

    /**
     * Re-reads the launch intent after adding the listener, so that listener gets the key that
     * initialize had no one to deliver to.
     */
    public AdActivityController(Activity activity, Bundle savedInstanceState, ResultCallback listener) {
        this(activity, savedInstanceState);
        listeners.add(listener);
        onNewIntent(activity.getIntent());
    }

    /**
     * The factory gets the activity before any adapter is created; the banner starts loading
     * before the interstitial.
     */
    private void initialize(Bundle savedInstanceState) {
        adFactory.attachContext(activity);
        AdCounter counter = new AdCounter(activity);
        counter.recordClose();
        restoreState(activity.getIntent().getExtras());
        loadBanner();
        loadInterstitial();
    }

    /**
     * Only the given intent's extras are read; every call that finds the key notifies the
     * listeners again.
     */
    public void onNewIntent(Intent intent) {
        restoreState(intent.getExtras());
    }

    /**
     * With a positive resource value and an interstitial present, back shows the ad if it is
     * ready; its onAdClosed handler then finishes the activity. Otherwise the activity finishes at
     * once. An exception from the ad leaves the activity open.
     */
    public void onBackPressed() {
        // A zero or negative resource value skips the ad path and finishes straight away.
        int interstitialAdapterId = activity.getResources().getInteger(R.integer.si1);
        if (interstitialAdapterId > 0 && interstitialAd != null) {
            try {
                if (interstitialAd.isReady() && activity != null && !activity.isFinishing()) {
                    interstitialAd.show(activity);
                }
                else {
                    activity.finish();
                }
            } catch (Exception exc) {
                // ignored
            }
        }
        else {
            activity.finish();
        }
    }

    // Rebuilds an obfuscated string from the byte table.
    private static String decodeString(short valueSeed, int sizeSeed, short indexSeed) {
        byte[] table = keyBytes;
        int index = 0;
        int value = 114 - valueSeed * 4;
        int length = sizeSeed * 3 + 3;
        int tableIndex = 4 - indexSeed * 3;
        byte[] data = new byte[length];
        int last = length - 1;
        if (table == null) {
            tableIndex++;
            value = last + -value - 4;
        }
        while (true) {
            data[index] = (byte) value;
            if (index == last) {
                return new String(data, 0);
            }
            index++;
            byte step = table[tableIndex];
            tableIndex++;
            value = value + -step - 4;
        }
    }

    /**
     * Looks up by ordinal: 2 gives UPDATE, while 0, negative values and anything from 6 up give
     * UNDEFINED.
     */
    public static RequestKey fromIndex(int rc) {

        if (rc < RequestKey.values().length && rc > 0) {
            return RequestKey.values()[rc];
        } else {
            return RequestKey.UNDEFINED;
        }
    }

    /**
     * A linear scan that returns the ordinal for any constant; a null key matches nothing and
     * gives -1.
     */
    public static int indexOf(RequestKey key) {
        RequestKey[] values = RequestKey.values();

        for (int i = 0; i < values.length; i++) {
            if (values[i].equals(key)) {
                return i;
            }
        }

        return -1;
    }

    private void notifyListeners(RequestKey k) {
        for (ResultCallback listener: listeners) {
            if (listener != null) {
                listener.onResult(k);
            }
        }
    }

    /**
     * The key name is rebuilt on each call. A value stored under that key as something other than
     * an int reads as 0 and becomes UNDEFINED.
     */
    private void restoreState(Bundle extras) {
        if ((extras != null) && extras.containsKey(decodeString((short)0, 0, (short)0).intern())) {
            RequestKey resultCode = fromIndex(extras.getInt(decodeString((short)0, 0, (short)0).intern()));
            notifyListeners(resultCode);
        }
    }

    private void loadInterstitial() {
        try {
            AdComponents.AdProvider adapter = adFactory.createAdapter(AdProviderFactory.AdSlot.Interstitial1);
            // The callback must be set before createAd, because the factory copies its callback
            // into the ad at creation.
            adapter.setCallback(new AdCallback() {
                @Override
                public void onAdClosed(AdComponents.AdActivityHook ad) {
                    if (activity != null) {
                        activity.finish();
                    }
                }
            });
            interstitialAd = adapter.createAd();
            interstitialAd.reset();
            // reset runs before the enabled flag and load, so the fresh ad starts from its reset
            // state.
            interstitialAd.setEnabled(testMode);
            interstitialAd.load();
        }
        // General exceptions
        catch (Exception e) {
        }
    }

    /**
     * The banner shows itself through onAdLoaded, only while the activity is not finishing. Failures
     * are swallowed and bannerAd may stay null.
     */
    private void loadBanner() {
        // General exceptions
        try {
            AdComponents.BaseAdActivityWrapper adapter = adFactory.createSplashAdapter();
            // Also set before createBanner, which copies the factory's callback into the banner it
            // returns.
            adapter.setCallback(new AdCallback() {
                @Override
                public void onAdLoaded(AdComponents.AdActivityHook ad) {
                    if (ad != null && activity != null && !activity.isFinishing()) {
                        ad.show(activity);
                    }
                }
            });
            bannerAd = adapter.createBanner();
            bannerAd.setEnabled(testMode);
            bannerAd.load();
        } catch (Exception e) {
        }
    }

}
