/*
 * Checks that AdCounter keeps its counts in default SharedPreferences under the Constants keys. It
 * covers total and daily counts, showing every r-th request, the daily cap taken from a resource,
 * and the stored-state flag, as well as AdPreferences defaults. Each test builds a new counter on
 * the Robolectric application.
 */
package com.bellafen.ads;

import static org.junit.Assert.*;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AdCounterTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
    private final AdCounter counter = new AdCounter(context);

    @Test
    public void countsAndResets() {
        long before = System.currentTimeMillis();
        counter.recordImpression();
        counter.recordImpression();
        counter.recordLoad();
        counter.recordClose();
        counter.recordRequest();
        // Two impressions raise both the total (tccKey) and the daily (dccKey) count. One load
        // raises tvcKey and dvcKey, and the close and request calls leave aocKey and socKey at 1.
        assertEquals(2, prefs.getInt(Constants.tccKey, 0));
        assertEquals(2, prefs.getInt(Constants.dccKey, 0));
        assertEquals(1, prefs.getInt(Constants.tvcKey, 0));
        assertEquals(1, prefs.getInt(Constants.dvcKey, 0));
        assertEquals(1, prefs.getInt(Constants.aocKey, 0));
        assertEquals(1, prefs.getInt(Constants.socKey, 0));
        // lctKey holds a timestamp taken during these calls.
        assertTrue(prefs.getLong(Constants.lctKey, 0) >= before);

        counter.resetImpressionCount();
        counter.resetLoadCount();
        // The default of -1 shows that the keys were rewritten as 0. The resets clear only the
        // daily counts, so the total stays 2.
        assertEquals(0, prefs.getInt(Constants.dccKey, -1));
        assertEquals(0, prefs.getInt(Constants.dvcKey, -1));
        assertEquals(2, prefs.getInt(Constants.tccKey, 0));
    }

    @Test
    public void showsEveryRthRequestWithRFromPreferences() {
        // With r = 2 stored, shouldShowAd is true at request counts 0 and 2 and false at 1, which
        // means every second request.
        prefs.edit().putInt(Constants.rKey, 2).commit();
        assertTrue(counter.shouldShowAd());
        counter.recordRequest();
        assertFalse(counter.shouldShowAd());
        counter.recordRequest();
        assertTrue(counter.shouldShowAd());
    }

    @Test
    public void dailyCapAndStoredState() {
        int max = context.getResources().getInteger(R.integer.maxImpressions);
        // max - 1 impressions stay under the cap, and the max-th impression reaches it.
        for (int i = 1; i < max; i++) {
            counter.recordImpression();
        }
        assertFalse(counter.isDailyCapReached());
        counter.recordImpression();
        assertTrue(counter.isDailyCapReached());

        // hasStoredState turns true only once cccKey is present.
        assertFalse(counter.hasStoredState());
        prefs.edit().putInt(Constants.cccKey, 1).commit();
        assertTrue(counter.hasStoredState());
    }

    @Test
    public void preferencesDefaultOnceAndKeepAStoredValue() {
        // Before initDefaults, isEnabled reads true. initDefaults writes a default that makes it
        // false, and once fsKey is stored as true, a later initDefaults leaves that value alone.
        assertTrue(AdPreferences.isEnabled(context));
        AdPreferences.initDefaults(context);
        assertFalse(AdPreferences.isEnabled(context));

        prefs.edit().putBoolean(Constants.fsKey, true).commit();
        AdPreferences.initDefaults(context);
        assertTrue(AdPreferences.isEnabled(context));
    }
}
