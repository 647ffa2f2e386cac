package com.bellafen.ads;

class AdIdResolver {
	/**
	 * The address of an ad's image for one orientation on the ad server, under the app's game id.
	 */
	static String buildUrl(String gameId, AdInfo adInfo, Orientation orientation) {
		return AdUrls.server() + "/sdk/v1/ads/" + gameId + "/" + adInfo.id + "_" + orientation + ".jpg";
	}
}
