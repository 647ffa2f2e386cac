package com.bellafen.ads;

import java.io.IOException;
import java.net.HttpURLConnection;

/**
 * Downloads one ad's image for one orientation into the file cache. Once it is stored and an ad
 * is ready to show, each delegate still waiting hears onAdReady on the main thread.
 */
public class DownloadAdTask extends BaseTask {
	private AdInfo adInfo;
	private Orientation orientation;

	public void setAdInfo(AdInfo adInfo) {
		this.adInfo = adInfo;
	}

	public void setOrientation(Orientation orientation) {
		this.orientation = orientation;
	}

	@Override
	protected String getRequestType() {
		return "AdDownload";
	}

	@Override
	protected boolean isRetryable() {
		return true;
	}

	@Override
	protected void send() throws ServerException, IOException {
		HttpURLConnection connection = (HttpURLConnection) AdUrls.buildAdUrl(adInfo, orientation).openConnection();
		try {
			if (checkResponse(connection) == HttpURLConnection.HTTP_OK
					&& AdFileCache.writeAd(ActivityUtils.getContext(), connection.getInputStream(), adInfo, orientation)) {
				for (EventListener delegate : ActivityUtils.takeDelegates()) {
					ActivityUtils.runOnMainThread(new ListenerCallback(this, delegate));
				}
			}
		} finally {
			connection.disconnect();
		}
	}
}
