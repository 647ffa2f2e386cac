/*
 * Checks how AdProviderFactory picks an adapter for a slot. An id stored in default preferences
 * under the slot's prefKey overrides the slot's integer resource. Each id maps to one adapter
 * class or to none, and an id without a mapping throws NoAdapterException.
 */
package com.bellafen.ads;

import static org.junit.Assert.*;

import android.app.Activity;
import android.preference.PreferenceManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdProviderFactoryTest {
    private Activity activity;
    private AdProviderFactory factory;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        factory = new AdProviderFactory(activity);
    }

    private void store(AdProviderFactory.AdSlot slot, int adapterId) {
        PreferenceManager.getDefaultSharedPreferences(activity).edit()
                .putInt(factory.slotConfigs.get(slot).prefKey, adapterId).commit();
    }

    @Test
    public void storedIdWinsOverTheSlotResource() throws Exception {
        // With nothing stored, the si1 resource is used. Storing 13 for Interstitial1 wins, and
        // Interstitial2 still reads si2.
        assertEquals(activity.getResources().getInteger(R.integer.si1), factory.getSavedAdapterId(AdProviderFactory.AdSlot.Interstitial1));
        store(AdProviderFactory.AdSlot.Interstitial1, 13);
        assertEquals(13, factory.getSavedAdapterId(AdProviderFactory.AdSlot.Interstitial1));
        assertEquals(activity.getResources().getInteger(R.integer.si2), factory.getSavedAdapterId(AdProviderFactory.AdSlot.Interstitial2));
    }

    @Test
    public void everyIdGivesItsAdapter() throws Exception {
        // Index id - 1 holds the class expected for that id. A null entry (id 4) means
        // createAdapter returned no adapter.
        Class<?>[] adapters = { InterstitialAds.InterstitialFactory.class, AppBrainAdapter.ProviderFactory.class,
                AppodealInterstitialAdapter.InterstitialProvider.class, null, MobileCoreAdapter.CustomFactory.class,
                AdProviders.InterstitialFactory.class, AdChainOne.Builder.class, AdChainTwo.Builder.class,
                AdProviderRegistry.ProviderListBuilder.class, ModuleRegistry.ModuleFactory.class,
                AdapterRegistry.RegistryBuilder.class, ModuleProvider.Builder.class, AppLovinAdapter.ProviderFactory.class,
                MultiStartAppAdapter.CustomFactory.class };
        for (int id = 1; id <= 14; id++) {
            store(AdProviderFactory.AdSlot.Banner1, id);
            AdComponents.AdProvider adapter = factory.createAdapter(AdProviderFactory.AdSlot.Banner1);
            assertEquals("id " + id, adapters[id - 1], adapter == null ? null : adapter.getClass());
        }
        // Id 20 lies outside the 1..14 table but still maps to its own adapter.
        store(AdProviderFactory.AdSlot.Banner1, 20);
        assertTrue(factory.createAdapter(AdProviderFactory.AdSlot.Banner1) instanceof AppiaAdapter.ProviderFactory);

        // Splash ids 1..6 have their own table, and id 3 gives no adapter.
        Class<?>[] splash = { AppnextAds.AppnextBubbleFactory.class, AppodealInterstitialAdapter.InterstitialProvider.class,
                null, AppBrainAdapter.SplashFactory.class, MobileCoreAdapter.AppExitFactory.class, AdProviders.BannerFactory.class };
        for (int id = 1; id <= 6; id++) {
            store(AdProviderFactory.AdSlot.Splash, id);
            AdComponents.BaseAdActivityWrapper adapter = factory.createSplashAdapter();
            assertEquals("splash id " + id, splash[id - 1], adapter == null ? null : adapter.getClass());
        }
    }

    @Test
    public void unknownIdThrows() {
        // Id 15 on a normal slot and id 7 on the splash slot have no mapping, so each creation
        // call must throw.
        store(AdProviderFactory.AdSlot.Unlock, 15);
        store(AdProviderFactory.AdSlot.Splash, 7);
        try {
            factory.createAdapter(AdProviderFactory.AdSlot.Unlock);
            fail();
        } catch (AdProviderFactory.NoAdapterException expected) {
        }
        try {
            factory.createSplashAdapter();
            fail();
        } catch (AdProviderFactory.NoAdapterException expected) {
        }
    }
}
