/*
 * Loads interstitial adapters under Robolectric and records each callback event with its ad. It
 * checks event order, readiness and failure reporting for the direct interstitial adapter, for
 * AppodealInterstitialAdapter's listener methods, and for a waterfall chosen by preference id 11.
 * tearDown clears the static fail switches so that failures do not carry into the next test.
 */
package com.bellafen.ads;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.appodeal.ads.Appodeal;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdaptersTest {

    /** Records each event as its name and the ad it came with. */
    static class Recorder extends AdCallback {
        /**
         * events and ads are parallel lists: the same index gives one event's name and ad.
         */
        final List<String> events = new ArrayList<>();
        final List<AdComponents.AdActivityHook> ads = new ArrayList<>();

        void add(String event, AdComponents.AdActivityHook ad) { events.add(event); ads.add(ad); }
        @Override public void onAdLoaded(AdComponents.AdActivityHook ad) { add("loaded", ad); }
        @Override public void onAdFailedToLoad(AdComponents.AdActivityHook ad) { add("failed", ad); }
        @Override public void onAdOpened(AdComponents.AdActivityHook ad) { add("opened", ad); }
        @Override public void onAdShown(AdComponents.AdActivityHook ad) { add("shown", ad); }
        @Override public void onAdClicked(AdComponents.AdActivityHook ad) { add("clicked", ad); }
        @Override public void onAdClosed(AdComponents.AdActivityHook ad) { add("closed", ad); }
    }

    private Activity activity;
    private final Recorder recorder = new Recorder();

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        InterstitialAd.setFailLoads(false);
        Appodeal.setFailLoads(false);
        StandInAd.setFailing("primaryads", false);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The callback is set before createAd, and the looper is idled so that asynchronous callbacks
     * arrive before the test reads them.
     */
    private AdComponents.AdBase load(AdComponents.AdProvider provider) {
        provider.setCallback(recorder);
        AdComponents.AdBase ad = provider.createAd();
        ad.load();
        idle();
        return ad;
    }

    @Test
    public void interstitialAdsIsReadyOnceLoadedAndShowsOnceWhileOpen() {
        AdComponents.AdProvider provider = new InterstitialAds.InterstitialFactory(activity);
        provider.setSlot(AdProviderFactory.AdSlot.Interstitial1);
        AdComponents.AdBase ad = load(provider);
        assertTrue(ad.isReady());
        ad.show(activity);
        // The second show while the ad is open adds no event, and after closing the ad is not
        // ready until it loads again.
        ad.show(activity);
        idle();
        assertEquals(Arrays.asList("loaded", "opened", "closed"), recorder.events);
        assertFalse(ad.isReady());

        // A reload while loads fail adds "failed" as the fourth event.
        InterstitialAd.setFailLoads(true);
        ad.load();
        idle();
        assertEquals("failed", recorder.events.get(3));
    }

    @Test
    public void appodealReportsTheFirstLoadAndShowsIt() {
        AppodealInterstitialAdapter.InterstitialAd2 ad = (AppodealInterstitialAdapter.InterstitialAd2)
                load(new AppodealInterstitialAdapter.InterstitialProvider(activity));
        // The listener methods are called directly. By the click the recorder holds loaded, shown
        // and closed, and after reset a further load is reported again as the fifth event.
        ad.onInterstitialLoaded(false);
        ad.onInterstitialClicked();
        idle();
        assertEquals(Arrays.asList("loaded", "shown", "closed", "clicked"), recorder.events);
        ad.reset();
        ad.onInterstitialLoaded(true);
        assertEquals("loaded", recorder.events.get(4));

        Appodeal.setFailLoads(true);
        ad.load();
        idle();
        assertEquals("failed", recorder.events.get(recorder.events.size() - 1));
    }

    @Test
    public void waterfallFallsThroughAFailingProvider() throws Exception {
        // The primary provider fails, so the waterfall must fall through to the next one.
        StandInAd.setFailing("primaryads", true);
        AdProviderFactory factory = new AdProviderFactory(activity);
        // Id 11 selects AdapterRegistry.RegistryBuilder, going by the id table in
        // AdProviderFactoryTest.
        PreferenceManager.getDefaultSharedPreferences(activity).edit()
                .putInt(factory.slotConfigs.get(AdProviderFactory.AdSlot.Interstitial1).prefKey, 11).commit();
        AdComponents.AdBase waterfall = load(factory.createAdapter(AdProviderFactory.AdSlot.Interstitial1));
        assertTrue(waterfall.isReady());
        waterfall.show(activity);
        idle();
        assertEquals(Arrays.asList("loaded", "opened", "closed"), recorder.events);
        // Every event carries the waterfall itself, not the inner ad that produced it.
        for (AdComponents.AdActivityHook ad : recorder.ads) {
            assertSame(waterfall, ad);
        }

        // With interstitial loads failing too, the reload reports "failed" as the fourth event and
        // the waterfall is not ready.
        InterstitialAd.setFailLoads(true);
        waterfall.load();
        idle();
        assertEquals("failed", recorder.events.get(3));
        assertFalse(waterfall.isReady());
    }
}
