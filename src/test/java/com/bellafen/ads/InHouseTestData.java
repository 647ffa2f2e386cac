package com.bellafen.ads;

import android.app.Application;
import android.graphics.Bitmap;
import android.preference.PreferenceManager;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.Collection;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.Callable;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertTrue;

/** Test data of the in-house network: server configs, ad images, the stand-in server, and a fresh state. */
class InHouseTestData {

	/** The server's config JSON with the given ads and schedule ("null" for none). */
	static String config(String ads, String schedule) {
		return "{uf:60,ce:3600,a2c:1,mdft:0.5,pi:7,bu:game,ba:bundle,cu:'http://click.test/go',td:6.5,ip:[n],"
				+ "a:[" + ads + "],mdt:5,mdtt:9,mdpapd:3,mdlt:0,mdlpd:1,sae:[CONFIG_EXPIRED,BOGUS],"
				+ "ire:[NO_MORE_AVAILABLE_ADS],aol:" + schedule + "}";
	}

	static String ad(long id, String orientation) {
		return "{i:" + id + ",c:" + id + ",t:false,p:'com.example.ad" + id + "',l:Ad,o:" + orientation + "}";
	}

	/** A PNG of noise, well over the cache's 5000-byte floor. */
	static byte[] image() {
		Bitmap bitmap = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
		Random random = new Random(1);
		for (int i = 0; i < 64 * 64; i++) {
			bitmap.setPixel(i % 64, i / 64, random.nextInt());
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		return out.toByteArray();
	}

	/** Starts the stand-in server with these images of the game and points AdUrls at it. */
	static StandInAdServer serve(String config, String... images) throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		File dir = new File(app.getCacheDir(), "ads");
		new File(dir, "game").mkdirs();
		for (String name : images) {
			Files.write(new File(dir, "game/" + name + ".jpg").toPath(), image());
		}
		StandInAdServer server = new StandInAdServer();
		PreferenceManager.getDefaultSharedPreferences(app).edit()
				.putString(AdUrls.serverKey, server.start(config, dir)).commit();
		return server;
	}

	/** Clears the network's static state left by earlier tests. */
	static Application reset() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		field(ActivityUtils.class, "context").set(null, app);
		((Collection) field(ActivityUtils.class, "delegates").get(null)).clear();
		((Collection) field(AdCacheCleaner.class, "cachedFileNames").get(null)).clear();
		((Map) field(AdCacheCleaner.class, "lastRequestTimes").get(null)).clear();
		ActivityUtils.setPublisherKey("key");
		AdConfigManager.getInstance().setConfig(null);
		AdStats.resetAll();
		return app;
	}

	static Field field(Class type, String name) throws Exception {
		Field field = type.getDeclaredField(name);
		field.setAccessible(true);
		return field;
	}

	/** Runs the main looper until done, for up to 10 s. */
	static void await(Callable<Boolean> done) throws Exception {
		long end = System.currentTimeMillis() + 10000;
		while (true) {
			ShadowLooper.idleMainLooper();
			if (done.call()) {
				return;
			}
			assertTrue("timed out", System.currentTimeMillis() < end);
			Thread.sleep(20);
		}
	}
}
