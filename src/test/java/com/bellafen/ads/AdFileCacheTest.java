/*
 * Tests AdFileCache and AdCacheCleaner against app storage. It covers which images writeAd keeps,
 * reading back by orientation, the config string file, background download of missing images from
 * a local test server, and removal of files for ads that are no longer configured.
 */
package com.bellafen.ads;

import android.app.Application;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBitmapFactory;

import static com.bellafen.ads.InHouseTestData.ad;
import static com.bellafen.ads.InHouseTestData.config;
import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class AdFileCacheTest {
	private Application app;
	private StandInAdServer server;

	@Before
	public void setUp() throws Exception {
		app = InHouseTestData.reset();
	}

	@After
	public void tearDown() {
		// Only some tests start a server.
		if (server != null) {
			server.stop();
		}
	}

	/**
	 * Installs the parsed config as current and returns its first ad.
	 */
	private AdInfo useConfig(String ads) throws Exception {
		AdConfig2 cfg = new AdConfig2();
		cfg.parse(config(ads, "null"));
		AdConfigManager.getInstance().setConfig(cfg);
		return (AdInfo) cfg.adList.get(0);
	}

	private boolean write(byte[] data, AdInfo ad) {
		return AdFileCache.writeAd(app, new ByteArrayInputStream(data), ad, Orientation.PORT);
	}

	@Test
	public void keepsOnlyALargeDecodableImage() throws Exception {
		// Robolectric is told to reject data it cannot decode as an image, so the zero-filled
		// arrays below fail to decode.
		ShadowBitmapFactory.setAllowInvalidImageData(false);
		AdInfo ad = useConfig(ad(1, "PORT"));
		// Both byte arrays are refused and leave no file behind; only the real image below is
		// kept.
		assertFalse(write(new byte[4000], ad));
		assertFalse(write(new byte[6000], ad));
		assertNull(AdFileCache.readAd(app, ad));
		assertEquals(0, app.fileList().length);

		assertTrue(write(InHouseTestData.image(), ad));
		// The image read back is the 64-pixel-wide test image.
		assertEquals(64, AdFileCache.readAd(app, ad).getWidth());
	}

	@Test
	public void readsBackAnAdCachedForItsOwnOrientation() throws Exception {
		AdInfo ad = useConfig(ad(1, "LAND"));
		assertTrue(AdFileCache.writeAd(app, new ByteArrayInputStream(InHouseTestData.image()), ad, Orientation.LAND));
		assertNotNull(AdFileCache.readAd(app, ad));
	}

	@Test
	public void writesReadsAndDeletesTheConfig() {
		assertNull(AdFileCache.readConfig(app));
		AdFileCache.writeConfig(app, "abc");
		assertEquals("abc", AdFileCache.readConfig(app));
		AdFileCache.deleteConfig(app);
		assertNull(AdFileCache.readConfig(app));
	}

	@Test
	public void prepareAdFilesDownloadsEachMissingOrientationOnce() throws Exception {
		// The server answers with "{}" and serves images for 1_PORT and 1_LAND.
		server = InHouseTestData.serve("{}", "1_PORT", "1_LAND");
		useConfig(ad(1, "BOTH") + "," + ad(2, "PORT"));
		final AdInfo both = (AdInfo) AdConfigManager.getInstance().getConfig().adList.get(0);
		AdInfo port = (AdInfo) AdConfigManager.getInstance().getConfig().adList.get(1);
		// prepareAdFiles downloads on another thread, so await polls until both orientations of
		// the BOTH ad are cached.
		AdCacheCleaner.prepareAdFiles();
		InHouseTestData.await(() -> AdCacheCleaner.hasCachedAd(app, both, Orientation.PORT)
				&& AdCacheCleaner.hasCachedAd(app, both, Orientation.LAND));

		// The sleeps give the background passes time to run.
		Thread.sleep(300);
		Files.write(new File(app.getCacheDir(), "ads/game/2_PORT.jpg").toPath(), InHouseTestData.image());
		AdCacheCleaner.prepareAdFiles();
		Thread.sleep(300);
		// A file written by hand at ads/game/2_PORT.jpg under the cache dir does not count: ad 2's
		// PORT image is still reported as uncached, and the server offers no image for it.
		assertFalse(AdCacheCleaner.hasCachedAd(app, port, Orientation.PORT));
	}

	@Test
	public void deleteOldAdsRemovesTheFilesOfAdsNoLongerInTheConfig() throws Exception {
		AdInfo old = useConfig(ad(9, "PORT"));
		// The second useConfig makes the config with only ad 1 current, so ad 9 is no longer
		// configured.
		AdInfo kept = useConfig(ad(1, "PORT"));
		assertTrue(write(InHouseTestData.image(), old));
		assertTrue(write(InHouseTestData.image(), kept));
		assertTrue(AdCacheCleaner.hasCachedAd(app, old, Orientation.PORT));

		AdCacheCleaner.deleteOldAds();
		assertFalse(AdCacheCleaner.hasCachedAd(app, old, Orientation.PORT));
		assertTrue(AdCacheCleaner.hasCachedAd(app, kept, Orientation.PORT));
		// Only ad 1's file is left in the app's files.
		assertEquals(1, app.fileList().length);
	}
}
