package com.bellafen.ads;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import com.google.android.gms.ads.InterstitialAd;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class AdActivityControllerTest {

    /** What an app does: builds the controller in onCreate and forwards back and new intents. */
    public static class HostActivity extends Activity implements ResultCallback {
        final List<RequestKey> results = new ArrayList<>();
        AdActivityController ads;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            ads = new AdActivityController(this, savedInstanceState, this);
        }

        @Override
        public void onBackPressed() {
            ads.onBackPressed();
        }

        @Override
        protected void onNewIntent(Intent intent) {
            super.onNewIntent(intent);
            ads.onNewIntent(intent);
        }

        @Override
        public void onResult(RequestKey key) {
            results.add(key);
        }
    }

    @After
    public void tearDown() {
        InterstitialAd.setFailLoads(false);
    }

    static String resultKey() throws Exception {
        Method decode = AdActivityController.class.getDeclaredMethod("decodeString", short.class, int.class, short.class);
        decode.setAccessible(true);
        return (String) decode.invoke(null, (short) 0, 0, (short) 0);
    }

    static Object field(Object owner, String name) throws Exception {
        Field f = owner.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(owner);
    }

    private HostActivity start(Intent intent) {
        ActivityController<HostActivity> controller = Robolectric.buildActivity(HostActivity.class, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    @Test
    public void bannerShowsOnceLoadedAndBackShowsTheInterstitialThenFinishes() throws Exception {
        HostActivity activity = start(null);
        StandInAd banner = (StandInAd) field(activity.ads, "bannerAd");
        assertEquals(1, banner.shows);
        assertTrue(((AdComponents.AdBase) field(activity.ads, "interstitialAd")).isReady());

        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backWithNoInterstitialReadyFinishesAtOnce() {
        InterstitialAd.setFailLoads(true);
        HostActivity activity = start(null);
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void resultCodesReachTheListener() throws Exception {
        HostActivity activity = start(new Intent().putExtra(resultKey(), 2));
        for (int code : new int[] { 0, -1, RequestKey.values().length, 5 }) {
            activity.ads.onNewIntent(new Intent().putExtra(resultKey(), code));
        }
        activity.ads.onNewIntent(new Intent());
        assertEquals(Arrays.asList(RequestKey.UPDATE, RequestKey.UNDEFINED, RequestKey.UNDEFINED,
                RequestKey.UNDEFINED, RequestKey.SHARED), activity.results);
        assertEquals(5, AdActivityController.indexOf(RequestKey.SHARED));
        assertEquals(-1, AdActivityController.indexOf(null));
    }
}
