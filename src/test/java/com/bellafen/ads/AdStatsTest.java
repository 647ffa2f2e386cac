/*
 * Checks AdStats against a config of ads 1 and 2 with schedule [1,2], which is set up fresh for
 * each test. It covers per-day and total impressions, the wrap of the schedule counter, ad-load
 * records in the ABZ-stats preferences, and change detection for test mode and publisher key.
 */
package com.bellafen.ads;

import android.app.Application;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.util.Date;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.bellafen.ads.InHouseTestData.ad;
import static com.bellafen.ads.InHouseTestData.config;
import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class AdStatsTest {
	private Application app;
	private AdInfo ad;

	@Before
	public void setUp() throws Exception {
		app = InHouseTestData.reset();
		AdConfig2 cfg = new AdConfig2();
		cfg.parse(config(ad(1, "PORT") + "," + ad(2, "PORT"), "[1,2]"));
		AdConfigManager.getInstance().setConfig(cfg);
		ad = (AdInfo) cfg.adList.get(0);
	}

	@Test
	public void countsImpressionsPerDayAndInTotal() throws Exception {
		AdStats.recordImpression(ad);
		AdStats.recordImpression(ad);
		assertEquals(2, AdStats.getTodayImpressions(ad));
		assertEquals(2, AdStats.getTotalCount());

		// Moves the cached day back 86400000 ms (one day), so AdStats sees a new day. Today's
		// count and getTotalCount read 0, while the ad's lifetime total stays 2.
		InHouseTestData.field(AdStats.class, "cachedDay").set(null, new Date(TimeSource.today().getTime() - 86400000));
		assertEquals(0, AdStats.getTodayImpressions(ad));
		assertEquals(0, AdStats.getTotalCount());
		assertEquals(2, AdStats.getTotalImpressions(ad));
	}

	@Test
	public void theScheduleCounterWrapsAndCountsItsCrossings() {
		// Three impressions over the two-entry schedule run 0→1→2; the counter wraps to 0 and then
		// reaches 1, so both cross counts become 1.
		for (int i = 0; i < 3; i++) {
			AdStats.recordImpression(ad);
		}
		assertEquals(1, AdStats.getDailyCount());
		assertEquals(1, AdStats.getCrossCount());
		assertEquals(1, AdStats.getCrossTotalCount());
	}

	@Test
	public void recordAdLoadKeepsTheKeyTheFlagAndTheFetchTime() {
		// Before any load there is no fetch, and the fetch counts as stale.
		assertFalse(AdStats.hasFetched(app));
		assertTrue(AdStats.isAdFetchStale(app));
		AdStats.recordAdLoad("k", true);
		assertEquals("k", AdStats.getLastAdKey(app));
		assertTrue(AdStats.isLatencyTracked(app));
		assertTrue(AdStats.hasFetched(app));
		assertFalse(AdStats.isAdFetchStale(app));

		SharedPreferences stats = app.getSharedPreferences("ABZ-stats", 0);
		// An aif one ms more than a day old is stale, and so is one a minute in the future.
		stats.edit().putLong("aif", System.currentTimeMillis() - 86400001).commit();
		assertTrue(AdStats.isAdFetchStale(app));
		stats.edit().putLong("aif", System.currentTimeMillis() + 60000).commit();
		assertTrue(AdStats.isAdFetchStale(app));
	}

	@Test
	public void changesOfTestModeAndPublisherAreSeenOnceAndResetAllForgetsThem() {
		// Clearing ABZ-stats removes the stored baselines, so the first checks report no change.
		app.getSharedPreferences("ABZ-stats", 0).edit().clear().commit();
		assertFalse(AdStats.testModeChanged());
		assertFalse(AdStats.publisherChanged());
		PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean(Constants.fsKey, false).commit();
		ActivityUtils.setPublisherKey("other");
		// Each change is reported once, then the new value is the baseline.
		assertTrue(AdStats.testModeChanged());
		assertFalse(AdStats.testModeChanged());
		assertTrue(AdStats.publisherChanged());

		AdStats.recordImpression(ad);
		ActivityUtils.setPublisherKey("third");
		// resetAll drops the impression totals and the pending publisher change to "third".
		AdStats.resetAll();
		assertEquals(0, AdStats.getTotalImpressions(ad));
		assertFalse(AdStats.publisherChanged());
	}
}
