package com.bellafen.ads;

import android.app.Activity;
import android.app.Application;
import android.content.SharedPreferences;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.bellafen.ads.AdErrorType.*;
import static com.bellafen.ads.InHouseTestData.ad;
import static com.bellafen.ads.InHouseTestData.await;
import static com.bellafen.ads.InHouseTestData.config;
import static com.bellafen.ads.InHouseTestData.serve;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class InHouseNetworkTest {
	private Application app;
	private StandInAdServer server;
	private Activity activity;
	private ViewGroup content;

	@Before
	public void setUp() throws Exception {
		// reset clears static state left by earlier tests, so it runs before the activity or any
		// network class is used.
		app = InHouseTestData.reset();
		activity = Robolectric.setupActivity(Activity.class);
		content = activity.findViewById(android.R.id.content);
	}

	@After
	public void tearDown() {
		// Only tests that called serve have a server; the error test runs without one.
		if (server != null) {
			server.stop();
		}
	}

	/** The image (0) or the close button (1) of the ad on top. */
	private View adView(int index) {
		return ((ViewGroup) content.getChildAt(content.getChildCount() - 1)).getChildAt(index);
	}

	private int impressions() {
		int total = 0;
		// Sums over every ad in the current config, so a config must be loaded first.
		for (Object ad : AdConfigManager.getInstance().getConfig().adList) {
			total += AdStats.getTotalImpressions((AdInfo) ad);
		}
		return total;
	}

	@Test
	public void adapterSixShowsTheBannerOnceLoadedAndTheInterstitialOnBack() throws Exception {
		// Ad 5 is portrait only and ad 6 is for both orientations, with an image served for each
		// orientation offered.
		server = serve(config(ad(5, "PORT") + "," + ad(6, "BOTH"), "null"), "5_PORT", "6_PORT", "6_LAND");
		AdProviderFactory factory = new AdProviderFactory(activity);
		SharedPreferences.Editor prefs = PreferenceManager.getDefaultSharedPreferences(app).edit();
		// The splash and first interstitial slots are both set to adapter 6 through their
		// preference keys, before the controller below is built.
		prefs.putInt(factory.slotConfigs.get(AdProviderFactory.AdSlot.Splash).prefKey, 6);
		prefs.putInt(factory.slotConfigs.get(AdProviderFactory.AdSlot.Interstitial1).prefKey, 6);
		prefs.commit();

		AdActivityController controller = new AdActivityController(activity, null, key -> { });
		// Waits until all three served images are cached as files with this prefix.
		await(() -> Arrays.stream(app.fileList()).filter(name -> name.startsWith("ABZ-Ad_")).count() == 3);
		Thread.sleep(200);
		// The splash ad is attached as the only child of the content view.
		await(() -> content.getChildCount() == 1);
		assertNotNull(AdConfig2.load());
		assertEquals(1, impressions());

		// Index 1 is the close button: closing the splash removes it without finishing the
		// activity.
		adView(1).performClick();
		assertEquals(0, content.getChildCount());
		assertFalse(activity.isFinishing());
		// Back shows the interstitial, attaching an ad view again.
		controller.onBackPressed();
		assertEquals(1, content.getChildCount());
		adView(1).performClick();
		// Closing the interstitial opened by back finishes the activity, and both showings count,
		// giving 2 impressions.
		assertTrue(activity.isFinishing());
		assertEquals(2, impressions());

		// A fresh activity with a new controller shows the splash again, bringing the count to 3.
		activity = Robolectric.setupActivity(Activity.class);
		content = activity.findViewById(android.R.id.content);
		new AdActivityController(activity, null, key -> { });
		await(() -> content.getChildCount() == 1);
		assertEquals(3, impressions());
	}

	@Test
	public void aClickOpensTheClickUrlAndReportsTheClick() throws Exception {
		server = serve(config(ad(6, "PORT"), "null"), "6_PORT");
		ActivityUtils.cacheAds(activity);
		await(() -> ActivityUtils.isReadyToShowAd(activity));
		ActivityUtils.showAd(activity, new AdProviders.ActivityInterstitialAd(activity));

		// Index 0 is the ad image; clicking it must start a view of the config's click URL and
		// send a click report.
		adView(0).performClick();
		assertEquals(Uri.parse("http://click.test/go"), shadowOf(activity).getNextStartedActivity().getData());
		await(() -> server.clickReports().size() == 1);
		// The report is JSON whose i field holds the clicked ad's id, 6 here.
		assertEquals(6, new JSONObject(server.clickReports().get(0)).getLong("i"));
	}

	@Test
	public void harmlessMistakesEndInOnFetchWithTheirErrorType() throws Exception {
		// One onFetch error is expected per showAd call, collected in call order.
		final List<AdErrorType> errors = new ArrayList<AdErrorType>();
		EventListener delegate = new EventListener() {
			public void onAdReady() { }
			public void onAdHidden() { }
			public void onFetch(AdErrorType adErrorType) { errors.add(adErrorType); }
			public void onFail() { }
			public void onClick() { }
		};
		// reset left no config, so this call fails with CONFIG_NOT_READY.
		ActivityUtils.showAd(activity, delegate);
		ActivityUtils.setPublisherKey(null);
		ActivityUtils.showAd(activity, delegate);
		ActivityUtils.setPublisherKey("key");
		AdConfig2 cfg = new AdConfig2();
		// An empty ad list leaves nothing to show: NO_MORE_AVAILABLE_ADS.
		cfg.parse(config("", "null"));
		AdConfigManager.getInstance().setConfig(cfg);
		ActivityUtils.showAd(activity, delegate);
		// No image for ad 7 is served or cached, giving NO_MORE_AVAILABLE_CACHED_ADS.
		cfg.parse(config(ad(7, "PORT"), "null"));
		ActivityUtils.showAd(activity, delegate);
		// Moves the last update 3601 s back, one second beyond the config's ce:3600, and the next
		// call fails with CONFIG_EXPIRED.
		cfg.lastUpdate -= 3601000;
		ActivityUtils.showAd(activity, delegate);

		assertEquals(Arrays.asList(CONFIG_NOT_READY, MISSING_PUBLISHER_KEY, NO_MORE_AVAILABLE_ADS,
				NO_MORE_AVAILABLE_CACHED_ADS, CONFIG_EXPIRED), errors);
		// None of the failed calls attached an ad view.
		assertEquals(0, content.getChildCount());
	}
}
