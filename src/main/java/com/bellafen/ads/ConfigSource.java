package com.bellafen.ads;

/**
 * Where a calendar takes its time zone from.
 */
interface ConfigSource {

	AdSettings getZone();
}
