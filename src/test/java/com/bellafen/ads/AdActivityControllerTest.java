/*
 * Runs the example host activity under Robolectric to check three things about
 * AdActivityController: it shows the banner, it shows the interstitial on back before finishing,
 * and it passes result codes from launch and new intents to onResult. Private fields are read by
 * reflection through InHouseTestData.field. The main looper is idled after setup so that queued ad
 * work finishes before the assertions.
 */
package com.bellafen.ads;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.bellafen.ads.example.ExampleActivity;
import com.google.android.gms.ads.InterstitialAd;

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

    /** The example's host activity, its results recorded. */
    public static class HostActivity extends ExampleActivity {
        /**
         * Keeps keys in the order onResult received them.
         */
        final List<RequestKey> results = new ArrayList<>();

        @Override
        public void onResult(RequestKey key) {
            results.add(key);
        }
    }

    @After
    public void tearDown() {
        // Failing loads is a static switch, so it is turned off after each test; otherwise later
        // tests would start with no interstitial.
        InterstitialAd.setFailLoads(false);
    }

    /**
     * Calls the private static decodeString by reflection with (0, 0, 0) to get the same extra key
     * the controller reads.
     */
    static String resultKey() throws Exception {
        Method decode = AdActivityController.class.getDeclaredMethod("decodeString", short.class, int.class, short.class);
        decode.setAccessible(true);
        return (String) decode.invoke(null, (short) 0, 0, (short) 0);
    }

    private ActivityController<HostActivity> start(Intent intent) {
        // setup() takes the activity through create, start and resume, so the ad loads have
        // already been started.
        ActivityController<HostActivity> controller = Robolectric.buildActivity(HostActivity.class, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    private static Object ad(HostActivity activity, String name) throws Exception {
        // Reads the activity's ads controller, then the named field of that controller.
        Object ads = InHouseTestData.field(ExampleActivity.class, "ads").get(activity);
        return InHouseTestData.field(AdActivityController.class, name).get(ads);
    }

    @Test
    public void bannerShowsOnceLoadedAndBackShowsTheInterstitialThenFinishes() throws Exception {
        HostActivity activity = start(null).get();
        assertEquals(1, ((StandInAd) ad(activity, "bannerAd")).shows);
        assertTrue(((AdComponents.AdBase) ad(activity, "interstitialAd")).isReady());

        // Back does not finish the activity at once. The interstitial is shown, and finishing
        // waits for the queued tasks the idle below runs.
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backWithNoInterstitialReadyFinishesAtOnce() {
        // With loads failing, no interstitial is ready, so back finishes without any idle.
        InterstitialAd.setFailLoads(true);
        HostActivity activity = start(null).get();
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void resultCodesReachTheListener() throws Exception {
        // The launch intent carries code 2, which arrives as UPDATE first.
        ActivityController<HostActivity> controller = start(new Intent().putExtra(resultKey(), 2));
        // Codes 0, -1 and values().length all arrive as UNDEFINED, and 5 arrives as SHARED. The
        // intent with no extra adds nothing, so the list has five entries.
        for (int code : new int[] { 0, -1, RequestKey.values().length, 5 }) {
            controller.newIntent(new Intent().putExtra(resultKey(), code));
        }
        controller.newIntent(new Intent());
        assertEquals(Arrays.asList(RequestKey.UPDATE, RequestKey.UNDEFINED, RequestKey.UNDEFINED,
                RequestKey.UNDEFINED, RequestKey.SHARED), controller.get().results);
        // indexOf agrees with code 5 for SHARED, and gives -1 for null.
        assertEquals(5, AdActivityController.indexOf(RequestKey.SHARED));
        assertEquals(-1, AdActivityController.indexOf(null));
    }
}
