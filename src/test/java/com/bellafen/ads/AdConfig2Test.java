/*
 * Checks AdConfig2 on JSON built by InHouseTestData.config and ad. It covers which ads and
 * schedule ids parse keeps, when a reparse resets the AdStats counters, that a missing key throws,
 * the save/load/clearCache round trip, and expiry. setUp resets the shared state before each test.
 */
package com.bellafen.ads;

import android.app.Application;

import java.util.Arrays;

import org.json.JSONException;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.bellafen.ads.InHouseTestData.ad;
import static com.bellafen.ads.InHouseTestData.config;
import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class AdConfig2Test {
	private Application app;
	private AdConfig2 cfg = new AdConfig2();

	@Before
	public void setUp() throws Exception {
		app = InHouseTestData.reset();
	}

	@Test
	public void parseDropsUnknownTypesExcludedAdsAndTheirScheduleIds() throws Exception {
		// This second ad has id 2, this app's own package and c:2. Parse drops it, and the
		// schedule [2,1,99] shrinks to [1] because neither 2 nor 99 names a kept ad.
		String installed = "{i:2,c:2,t:true,p:'" + app.getPackageName() + "',l:Own,o:LAND}";
		cfg.parse(config(ad(1, "BOTH") + "," + installed, "[2,1,99]"));

		assertEquals(1, cfg.adList.size());
		assertEquals(Orientation.BOTH, ((AdInfo) cfg.adList.get(0)).orientation);
		assertEquals(Arrays.asList(1L), cfg.schedule);
		// The remaining fields come from the other keys of the config() template.
		assertEquals(Arrays.asList(AdErrorType.CONFIG_EXPIRED), cfg.shownTypes);
		assertEquals(3600000, cfg.expiresAfter);
		assertEquals("http://click.test/go", cfg.clickUrl);
		assertEquals(6.5, cfg.minTabletDiagonal, 0);
	}

	@Test
	public void onlyAChangedScheduleResetsTheCounters() throws Exception {
		String ads = ad(1, "PORT") + "," + ad(3, "PORT");
		cfg.parse(config(ads, "[1,3]"));
		AdConfigManager.getInstance().setConfig(cfg);
		// One impression sets the daily schedule count to 1.
		AdStats.recordImpression((AdInfo) cfg.adList.get(0));

		// Reparsing the same schedule keeps the count. The same ids in a new order count as a
		// change and reset it to 0.
		cfg.parse(config(ads, "[1,3]"));
		assertEquals(1, AdStats.getDailyCount());
		cfg.parse(config(ads, "[3,1]"));
		assertEquals(0, AdStats.getDailyCount());

		// A schedule that grows from [1] to [1,3] also counts as changed, so the two impressions
		// recorded below are cleared.
		AdConfig2 shorter = new AdConfig2();
		shorter.parse(config(ads, "[1]"));
		AdStats.recordImpression((AdInfo) cfg.adList.get(0));
		AdStats.recordImpression((AdInfo) cfg.adList.get(1));
		shorter.parse(config(ads, "[1,3]"));
		assertEquals(0, AdStats.getDailyCount());
	}

	@Test(expected = JSONException.class)
	public void aMissingKeyThrows() throws Exception {
		// Removing the mdt key from the template makes parse throw JSONException.
		cfg.parse(config("", "null").replace("mdt:5,", ""));
	}

	@Test
	public void saveThenLoadGivesTheSameConfigAndClearCacheDropsIt() throws Exception {
		cfg.parse(config(ad(1, "PORT"), "[1]"));
		cfg.save();

		AdConfig2 loaded = AdConfig2.load();
		// The configs are compared through their JSON form, and the schedule is compared
		// separately.
		assertEquals(AdInfoParser.toJson(cfg).toString(), AdInfoParser.toJson(loaded).toString());
		assertEquals(cfg.schedule, loaded.schedule);
		// clearCache removes the stored copy, so a later load returns null.
		loaded.clearCache();
		assertNull(AdConfig2.load());
	}

	@Test
	public void expiresAfterItsLifetimeOrWhenTheClockGoesBack() throws Exception {
		cfg.parse(config("", "null"));
		assertFalse(cfg.isExpired());
		// 3601000 ms is one second past the 3600000 ms lifetime the template sets.
		cfg.lastUpdate = System.currentTimeMillis() - 3601000;
		assertTrue(cfg.isExpired());
		// A lastUpdate one minute in the future, as after the clock moves back, also counts as
		// expired.
		cfg.lastUpdate = System.currentTimeMillis() + 60000;
		assertTrue(cfg.isExpired());
	}
}
