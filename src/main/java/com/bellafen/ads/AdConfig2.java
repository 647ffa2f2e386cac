/*
 * Holds the ad network configuration: limits, identifiers, the ad list, error types to report, and
 * an optional schedule of ad ids. parse fills it from server JSON and stamps lastUpdate. save and
 * load round-trip it as Base64 text through the file cache via AdInfoParser. isExpired compares
 * lastUpdate plus the expiry with the clock. When a parsed schedule differs from the current one,
 * the shared AdStats counters are reset.
 */
package com.bellafen.ads;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdConfig2 {

	/**
	 * Raw list holding AdInfo objects; hasAdWithId casts every element to AdInfo.
	 */
	public List adList = new ArrayList();
	public int maxPerDay;
	public int maxPerDayPerDevice;
	public double adFreqRatio;
	public int lastIndex;
	public int maxTimeout;
	public long cacheExpiry;
	public long expiresAfter;
	public long publisherId;
	public String bundleName;
	public String gameId;
	public int hasSchedule;
	public int minPeriodDays;
	public List networkList = new ArrayList();
	/**
	 * Null means the server sent no schedule; hasScheduleData reports exactly this.
	 */
	public List schedule = null;
	public List shownTypes = new ArrayList();
	public List requestedTypes = new ArrayList();
	public long lastUpdate;
	public String clickUrl;
	public double minTabletDiagonal;

	/**
	 * Returns null when nothing is cached or the decoded text is not valid JSON, so callers must
	 * handle a missing configuration.
	 */
	public static AdConfig2 load() {

		try {
			String encoded = AdFileCache.readConfig(ActivityUtils.getContext());

			if (encoded != null) {
				String cfgStr = Base64Codec.decodeString(encoded);
				return AdInfoParser.fromJson(new JSONObject(cfgStr));
			}
		} catch (JSONException ignored) { }

		return null;
	}

	public void clearCache() {
		AdFileCache.deleteConfig(ActivityUtils.getContext());
	}

	/**
	 * Compares by long value, so a Long built from an equal number matches. A null id throws
	 * NullPointerException on unboxing.
	 */
	public boolean hasAdWithId(Long id) {
		for (Object o : adList) {
			AdInfo adInfo = (AdInfo) o;
			if (adInfo.id == id.longValue()) {
				return true;
			}
		}

		return false;
	}

	/**
	 * Writes the reverse of load: JSON from AdInfoParser, then Base64 text into the file cache,
	 * replacing the previous copy.
	 */
	public void save() {
		String cfgJson = AdInfoParser.toJson(this).toString();
		String cfgZip = Base64Codec.encodeString(cfgJson);

		AdFileCache.writeConfig(ActivityUtils.getContext(), cfgZip);
	}

	/**
	 * With no previous schedule this is false, so the first schedule always resets the counters.
	 * Only the first getDailyCount() entries are compared. A shorter new or previous list counts
	 * as changed.
	 */
	private boolean matchesSchedule(List scheduleNew) {
		if (schedule == null) {
			return false;
		}

		int periodCount = AdStats.getDailyCount();
		if (scheduleNew.size() < periodCount || schedule.size() < periodCount) {
			return false;
		}

		for (int i = 0; i < periodCount; ++i) {
			if (!scheduleNew.get(i).equals(schedule.get(i))) {
				return false;
			}
		}

		return true;
	}

	/**
	 * Expired once expiresAfter ms have passed since lastUpdate, or when the clock reads earlier
	 * than lastUpdate. For example, "ce" of 3600 expires an hour after parse.
	 */
	public boolean isExpired() {
		return (lastUpdate + expiresAfter < System.currentTimeMillis()) ||
				(lastUpdate > System.currentTimeMillis());
	}

	public boolean hasScheduleData() {
		return schedule != null;
	}
	
	public void parse (String defaultJson) throws JSONException {
		// lastUpdate is stamped before any key is read. A missing key makes a getX call throw
		// midway, leaving the fields set so far already overwritten.
		this.lastUpdate = System.currentTimeMillis();

		JSONObject root = new JSONObject(defaultJson);
		// The server sends "uf" and "ce" in seconds; multiplying by 1000 gives milliseconds. For
		// example, 3600 becomes 3600000.
		this.cacheExpiry = root.getLong("uf") * 1000;
		this.expiresAfter = root.getLong("ce") * 1000;
		this.hasSchedule = root.getInt("a2c");
		this.adFreqRatio = root.getDouble("mdft");
		this.publisherId = root.getLong("pi");
		this.gameId = root.getString("bu");
		this.bundleName = root.getString("ba");
		this.clickUrl = root.getString("cu");
		this.minTabletDiagonal = root.getDouble("td");

		this.networkList.clear();
		JSONArray networkArray = root.getJSONArray("ip");
		for (int i = 0; i < networkArray.length(); i++) {
			String item = networkArray.getString(i);
			networkList.add(item);
		}

		adList.clear(); // 清空广告列表
		JSONArray adArray = root.getJSONArray("a"); // 广告列表
		for (int i = 0; i < adArray.length(); i++) {
			AdInfo adInfo = AdInfo.fromJson(adArray.getJSONObject(i));

			// Excluded ads are dropped here. Any schedule id that points at one is later filtered
			// out by hasAdWithId.
			if (!AdFilter.isExcluded(ActivityUtils.getContext(), adInfo.path)) {
				adList.add(adInfo);
			}
		}

		this.maxPerDay = root.getInt("mdt");
		this.maxTimeout = root.getInt("mdtt");
		this.maxPerDayPerDevice = root.getInt("mdpapd");
		this.lastIndex = root.getInt("mdlt");
		this.minPeriodDays = root.getInt("mdlpd");

		this.shownTypes.clear();
		JSONArray reportArray = root.getJSONArray("sae");
		for (int i = 0; i < reportArray.length(); i++) {
			try {
				// valueOf needs the exact constant name. Unknown names are skipped rather than
				// failing the whole parse.
				AdErrorType reportType = AdErrorType.valueOf(reportArray.getString(i));
				shownTypes.add(reportType);
			} catch (IllegalArgumentException ignored) { } // unknown types are skipped
		}

		this.requestedTypes.clear();
		JSONArray requestedArray = root.getJSONArray("ire");
		for (int i = 0; i < requestedArray.length(); i++) {
			try {
				AdErrorType reportType = AdErrorType.valueOf(requestedArray.getString(i));
				requestedTypes.add(reportType);
			} catch (IllegalArgumentException ignored) { } // unknown types are skipped
		}

		// isNull is true both for an absent key and for a JSON null, and either case clears the
		// schedule.
		if (!root.isNull("aol")) {
			JSONArray scheduleArray = root.getJSONArray("aol");
			List scheduleNew = new ArrayList();

			for (int i = 0; i < scheduleArray.length(); i++) {
				long adId = scheduleArray.getLong(i);
				// Needs adList filled above; ids not in it are left out of the new schedule.
				if (hasAdWithId(adId)) {
					scheduleNew.add(adId);
				}
			}

			// clear stats if shown schedule changes
			if (!matchesSchedule(scheduleNew)) {
				AdStats.resetCounters();
			}

			schedule = scheduleNew;
		} else {
			schedule = null;
		}
	}
}
