/*
 * Builds the SDK's endpoint URLs. The base comes from a preference override or a default host. The
 * publisher id and game id come from the current configuration held by AdConfigManager.
 */
package com.bellafen.ads;

import android.preference.PreferenceManager;

import java.net.MalformedURLException;
import java.net.URL;

public class AdUrls {
	/**
	 * Key of the app's default preferences that points the network at another server, such as
	 * the stand-in server on this machine.
	 */
	public static final String serverKey = "adServer";

	/**
	 * Falls back to the built-in host whenever the preference is unset.
	 */
	static String server() {
		return PreferenceManager.getDefaultSharedPreferences(ActivityUtils.getContext())
				.getString(serverKey, "https://sdk.adbuddiz.com");
	}

	public static URL clickUrl() throws MalformedURLException {
		// The publisher id is read from the configuration on every call, so a reloaded
		// configuration changes later URLs.
		return new URL(server() + "/sdk/v1/adClick/" + AdConfigManager.getInstance().getConfig().publisherId);
	}

	public static URL eventUrl() throws MalformedURLException {
		return new URL(server() + "/sdk/v1/eventReport/" + AdConfigManager.getInstance().getConfig().publisherId);
	}

	public static URL impressionUrl() throws MalformedURLException {
		return new URL(server() + "/sdk/v1/adImpression/" + AdConfigManager.getInstance().getConfig().publisherId);
	}

	public static URL updateConfUrl() throws MalformedURLException {
		return new URL(server() + "/sdk/v1/updateConf");
	}

	public static URL buildAdUrl(AdInfo adInfo, Orientation orientation) throws MalformedURLException {
		AdConfig2 cfg = AdConfigManager.getInstance().getConfig();
		// The ad URL comes whole from AdIdResolver, without the server preference used by the
		// other methods.
		return new URL(AdIdResolver.buildUrl(cfg.gameId, adInfo, orientation));
	}
}
