/*
 * Converts an AdConfig2 to and from the JSON object it is saved as. toJson builds plain maps and
 * lists and wraps them once in a JSONObject. fromJson reads every key back into a fresh config in
 * the same shapes. Error types are kept as enum names.
 */
package com.bellafen.ads;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The saved form of AdConfig2: every field under its own name, lastUpdate included, and each ad
 * under the keys that AdInfo.fromJson reads. expiresAfter and schedule keep the keys that saved
 * configs already hold them under, fetchedAt and scheduleHours.
 */
class AdInfoParser {

	static JSONObject toJson(AdConfig2 cfg) {
		Map<String, Object> json = new HashMap<String, Object>();
		List<Map<String, Object>> ads = new ArrayList<Map<String, Object>>();
		for (Object o : cfg.adList) {
			AdInfo adInfo = (AdInfo) o;
			Map<String, Object> ad = new HashMap<String, Object>();
			ad.put("i", adInfo.id);
			ad.put("c", adInfo.cacheTime);
			ad.put("t", adInfo.testMode);
			ad.put("p", adInfo.path);
			ad.put("l", adInfo.label);
			// Stored by enum name, so renaming an Orientation constant changes what saved configs
			// hold.
			ad.put("o", adInfo.orientation.name());
			ads.add(ad);
		}
		json.put("adList", ads);
		json.put("maxPerDay", cfg.maxPerDay);
		json.put("maxPerDayPerDevice", cfg.maxPerDayPerDevice);
		json.put("adFreqRatio", cfg.adFreqRatio);
		json.put("lastIndex", cfg.lastIndex);
		json.put("maxTimeout", cfg.maxTimeout);
		json.put("cacheExpiry", cfg.cacheExpiry);
		json.put("fetchedAt", cfg.expiresAfter);
		json.put("publisherId", cfg.publisherId);
		json.put("bundleName", cfg.bundleName);
		json.put("gameId", cfg.gameId);
		json.put("hasSchedule", cfg.hasSchedule);
		json.put("minPeriodDays", cfg.minPeriodDays);
		json.put("networkList", cfg.networkList);
		// fromJson tests this key with isNull, which is true whether the key is absent or JSON
		// null, and then leaves schedule as a new config has it.
		json.put("scheduleHours", cfg.schedule);
		json.put("shownTypes", names(cfg.shownTypes));
		json.put("requestedTypes", names(cfg.requestedTypes));
		json.put("lastUpdate", cfg.lastUpdate);
		json.put("clickUrl", cfg.clickUrl);
		json.put("minTabletDiagonal", cfg.minTabletDiagonal);
		return new JSONObject(json);
	}

	/**
	 * Every key but scheduleHours is read with a getter that throws JSONException when the key is
	 * missing, so one absent key fails the whole load.
	 */
	static AdConfig2 fromJson(JSONObject json) throws JSONException {
		AdConfig2 cfg = new AdConfig2();
		JSONArray ads = json.getJSONArray("adList");
		for (int i = 0; i < ads.length(); i++) {
			// Ads are appended in saved order, which AdSelector keeps for ties.
			cfg.adList.add(AdInfo.fromJson(ads.getJSONObject(i)));
		}
		cfg.maxPerDay = json.getInt("maxPerDay");
		cfg.maxPerDayPerDevice = json.getInt("maxPerDayPerDevice");
		cfg.adFreqRatio = json.getDouble("adFreqRatio");
		cfg.lastIndex = json.getInt("lastIndex");
		cfg.maxTimeout = json.getInt("maxTimeout");
		cfg.cacheExpiry = json.getLong("cacheExpiry");
		cfg.expiresAfter = json.getLong("fetchedAt");
		cfg.publisherId = json.getLong("publisherId");
		cfg.bundleName = json.getString("bundleName");
		cfg.gameId = json.getString("gameId");
		cfg.hasSchedule = json.getInt("hasSchedule");
		cfg.minPeriodDays = json.getInt("minPeriodDays");
		JSONArray networks = json.getJSONArray("networkList");
		for (int i = 0; i < networks.length(); i++) {
			cfg.networkList.add(networks.getString(i));
		}
		if (!json.isNull("scheduleHours")) {
			JSONArray schedule = json.getJSONArray("scheduleHours");
			// Entries are read as longs because AdSelector casts each schedule entry to Long.
			cfg.schedule = new ArrayList();
			for (int i = 0; i < schedule.length(); i++) {
				cfg.schedule.add(schedule.getLong(i));
			}
		}
		addTypes(cfg.shownTypes, json.getJSONArray("shownTypes"));
		addTypes(cfg.requestedTypes, json.getJSONArray("requestedTypes"));
		cfg.lastUpdate = json.getLong("lastUpdate");
		cfg.clickUrl = json.getString("clickUrl");
		cfg.minTabletDiagonal = json.getDouble("minTabletDiagonal");
		return cfg;
	}

	private static List<String> names(List types) {
		List<String> names = new ArrayList<String>();
		for (Object type : types) {
			// Each entry must be an AdErrorType; anything else throws ClassCastException.
			names.add(((AdErrorType) type).name());
		}
		return names;
	}

	private static void addTypes(List types, JSONArray names) throws JSONException {
		for (int i = 0; i < names.length(); i++) {
			// An unknown name makes valueOf throw IllegalArgumentException, which is unchecked and
			// not a JSONException, so callers catching only JSONException do not catch it.
			types.add(AdErrorType.valueOf(names.getString(i)));
		}
	}
}
