package com.bellafen.ads;

import org.joda.time.DateTimeZone;

/**
 * A time zone; joda-time's DateTimeZone holds its offsets.
 */
public final class AdSettings implements ConfigSource {

	public static final AdSettings UTC = new AdSettings(DateTimeZone.UTC);

	final DateTimeZone zone;

	public AdSettings(DateTimeZone zone) {
		this.zone = zone;
	}

	/**
	 * The zone of this device, as joda-time reads it when asked.
	 */
	public static AdSettings getDefault() {
		return new AdSettings(DateTimeZone.getDefault());
	}

	@Override
	public AdSettings getZone() {
		return this;
	}
}
