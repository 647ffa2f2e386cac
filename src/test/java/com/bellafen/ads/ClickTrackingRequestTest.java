/*
 * Sends a click report for ad 4 with publisher key "key" to a local test server and checks its
 * JSON fields. It then checks that a server error surfaces as ServerException from send. setUp
 * installs the config and starts the server, and tearDown stops it.
 */
package com.bellafen.ads;

import android.app.Application;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.bellafen.ads.InHouseTestData.ad;
import static com.bellafen.ads.InHouseTestData.config;
import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class ClickTrackingRequestTest {
	private Application app;
	private StandInAdServer server;
	private ClickTrackingRequest request = new ClickTrackingRequest();

	@Before
	public void setUp() throws Exception {
		app = InHouseTestData.reset();
		AdConfig2 cfg = new AdConfig2();
		cfg.parse(config(ad(4, "PORT"), "null"));
		AdConfigManager.getInstance().setConfig(cfg);
		server = InHouseTestData.serve(config("", "null"));
		request.setAdInfo((AdInfo) cfg.adList.get(0));
		request.setPublisherKey("key");
	}

	@After
	public void tearDown() {
		server.stop();
	}

	@Test
	public void theReportArrivesWithItsFields() throws Exception {
		// recordAdLoad supplies the report's ai and lat fields.
		AdStats.recordAdLoad("k", true);
		request.start();
		// start sends in the background, so the test polls until the report arrives.
		InHouseTestData.await(() -> server.clickReports().size() == 1);

		JSONObject report = new JSONObject(server.clickReports().get(0));
		assertEquals("key", report.getString("p"));
		assertEquals(4, report.getLong("i"));
		assertEquals(app.getPackageName(), report.getString("pa"));
		assertEquals("PORT", report.getString("or"));
		assertEquals("k", report.getString("ai"));
		assertTrue(report.getBoolean("lat"));
		assertEquals(ApiCompat.getApiLevel(), report.getInt("v"));
	}

	@Test
	public void aServerErrorRaisesServerExceptionAndIsNotSentAgain() throws Exception {
		server.failClicks(true);
		try {
			request.send();
			fail();
		} catch (ServerException expected) {
		}
		// The failed send counts as one report and run sends once more, making two, so neither
		// call repeated the send after the failure.
		request.run();
		assertEquals(2, server.clickReports().size());
	}
}
