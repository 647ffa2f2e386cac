package com.bellafen.ads;

/**
 * Holds the in-house network's current config; null until ActivityUtils has loaded or fetched one.
 */
public class AdConfigManager {
	private static final AdConfigManager instance = new AdConfigManager();
	private volatile AdConfig2 config;

	public static AdConfigManager getInstance() {
		return instance;
	}

	public AdConfig2 getConfig() {
		return config;
	}

	public void setConfig(AdConfig2 config) {
		this.config = config;
	}
}
