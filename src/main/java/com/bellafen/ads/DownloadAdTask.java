package com.bellafen.ads;

import java.io.IOException;
import java.net.HttpURLConnection;

/**
 * Downloads one ad's image for one orientation into the file cache. Once it is stored and an ad
 * is ready to show, each delegate still waiting hears onShow2 on the main thread.
 */
public class DownloadAdTask extends BaseTask {
	private AdInfo adInfo;
	private Orientation adType;

	public void setAdInfo(AdInfo adInfo) {
		this.adInfo = adInfo;
	}

	public void setAdType(Orientation adType) {
		this.adType = adType;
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
		HttpURLConnection connection = (HttpURLConnection) AdUrls.buildAdUrl(adInfo, adType).openConnection();
		try {
			if (checkResponse(connection) == HttpURLConnection.HTTP_OK
					&& AdFileCache.writeAd2(ActivityUtils.getContext(), connection.getInputStream(), adInfo, adType)) {
				for (EventListener delegate : ActivityUtils.takeDelegates()) {
					ActivityUtils.runOnMainThread(new ListenerCallback(this, delegate));
				}
			}
		} finally {
			connection.disconnect();
		}
	}
}
