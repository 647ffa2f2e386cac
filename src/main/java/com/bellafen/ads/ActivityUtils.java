package com.bellafen.ads;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Entry of the in-house network: keeps the application context, the publisher key and the
 * delegates, fetches the config, caches the ads' images and puts an ad on screen.
 */
public class ActivityUtils {
	static String publisherKey;
	private static Context context;
	/**
	 * The ads of the activity that last cached ads that have not yet heard that an ad is ready.
	 */
	private static final List<EventListener> delegates = new ArrayList<EventListener>();
	private static WeakReference<Activity> delegatesActivity = new WeakReference<Activity>(null);

	public static Context getContext() {
		return context;
	}

	public static void setPublisherKey(String key) {
		publisherKey = key;
	}

	/**
	 * The delegate hears onAdReady once: at once when an ad is ready to show, else when a stored
	 * image makes one ready.
	 */
	public static void setDelegate(EventListener delegate) {
		synchronized (delegates) {
			if (isReadyToShowAd()) {
				runOnMainThread(new ListenerCallback(null, delegate));
			} else if (!delegates.contains(delegate)) {
				delegates.add(delegate);
			}
		}
	}

	static List<EventListener> getDelegates() {
		synchronized (delegates) {
			return new ArrayList<EventListener>(delegates);
		}
	}

	/**
	 * The waiting delegates, which stop waiting, once an ad is ready to show; else none.
	 */
	static List<EventListener> takeDelegates() {
		synchronized (delegates) {
			List<EventListener> taken = new ArrayList<EventListener>();
			if (isReadyToShowAd()) {
				taken.addAll(delegates);
				delegates.clear();
			}
			return taken;
		}
	}

	private static boolean isReadyToShowAd() {
		Activity activity = delegatesActivity.get();
		return activity != null && isReadyToShowAd(activity);
	}

	static void runOnMainThread(Runnable runnable) {
		new Handler(Looper.getMainLooper()).post(runnable);
	}

	public static String getSdkVersion() {
		return "1.0";
	}

	public static String getSdkType() {
		return "ANDROID";
	}

	/**
	 * Uses the saved config while it has not expired, else fetches one in the background; then
	 * drops the images of ads no longer in it and downloads the missing ones.
	 */
	public static void cacheAds(Activity activity) {
		synchronized (delegates) {
			if (delegatesActivity.get() != activity) {
				delegates.clear();
				delegatesActivity = new WeakReference<Activity>(activity);
			}
		}
		context = activity.getApplicationContext();
		if (publisherKey != null && (AdStats.publisherChanged() || AdStats.testModeChanged())) {
			AdStats.resetAll();
		}
		AdConfig2 saved = AdConfig2.load();
		if (saved != null && !saved.isExpired()) {
			useConfig(saved);
		} else {
			fetchConfig(saved != null ? saved : new AdConfig2());
		}
	}

	private static void useConfig(AdConfig2 cfg) {
		AdConfigManager.getInstance().setConfig(cfg);
		AdCacheCleaner.deleteOldAds();
		AdCacheCleaner.prepareAdFiles();
	}

	/**
	 * Parses the server's answer into cfg, so that an unchanged schedule keeps the counters.
	 */
	private static void fetchConfig(final AdConfig2 cfg) {
		final JsonCallback callback = new JsonCallback() {
			@Override
			public void onSuccess(String json) throws JSONException {
				cfg.parse(json);
				cfg.save();
				AdStats.recordAdLoad(DeviceUtil.getAndroidId(context), false);
				useConfig(cfg);
			}

			@Override
			public void onError(int responseCode, String message) {
				runOnMainThread(new Runnable() {
					@Override
					public void run() {
						for (EventListener delegate : getDelegates()) {
							delegate.onFail();
						}
					}
				});
			}
		};
		new BaseTask() {
			@Override
			protected String getRequestType() {
				return "UpdateConf";
			}

			@Override
			protected boolean isRetryable() {
				return true;
			}

			@Override
			protected void send() throws ServerException, IOException, JSONException {
				String payload = new JSONObject().put("p", publisherKey).put("pa", context.getPackageName()).toString();
				HttpURLConnection connection = openPostConnection(AdUrls.updateConfUrl().toString(), payload);
				try {
					int responseCode = checkResponse(connection);
					if (responseCode == HttpURLConnection.HTTP_OK) {
						callback.onSuccess(StreamUtils.readString(connection.getInputStream()));
					} else {
						callback.onError(responseCode, connection.getResponseMessage());
					}
				} finally {
					connection.disconnect();
				}
			}
		}.start();
	}

	public static boolean isReadyToShowAd(Activity activity) {
		AdConfig2 cfg = AdConfigManager.getInstance().getConfig();
		return cfg != null && !cfg.isExpired() && pickAd(activity, cfg) != null;
	}

	/**
	 * The first ad that AdSelector picks whose image, the one AdFileCache reads, is cached.
	 */
	private static AdInfo pickAd(Context context, AdConfig2 cfg) {
		for (Object ad : AdSelector.selectAds(cfg.adList)) {
			if (AdCacheCleaner.hasCachedAd(context, (AdInfo) ad, AdFileCache.getReadOrientation((AdInfo) ad))) {
				return (AdInfo) ad;
			}
		}
		return null;
	}

	/**
	 * Shows the picked ad over the activity for the delegate and counts its impression; when none
	 * can show, the delegate hears why through onFetch.
	 */
	public static void showAd(Activity activity, EventListener delegate) {
		AdConfig2 cfg = AdConfigManager.getInstance().getConfig();
		AdErrorType error = null;
		AdInfo ad = null;
		Bitmap image = null;
		if (TextUtils.isEmpty(publisherKey)) {
			error = AdErrorType.MISSING_PUBLISHER_KEY;
		} else if (cfg == null) {
			error = AdErrorType.CONFIG_NOT_READY;
		} else if (cfg.isExpired()) {
			error = AdErrorType.CONFIG_EXPIRED;
		} else if (cfg.adList.isEmpty()) {
			error = AdErrorType.NO_MORE_AVAILABLE_ADS;
		} else {
			ad = pickAd(activity, cfg);
			image = ad == null ? null : AdFileCache.readAd(activity, ad);
			if (image == null) {
				error = AdErrorType.NO_MORE_AVAILABLE_CACHED_ADS;
			}
		}
		if (error != null) {
			delegate.onFetch(error);
			return;
		}
		new InterstitialAd2(activity, ad, image, delegate).show();
		AdStats.recordImpression(ad);
	}
}
