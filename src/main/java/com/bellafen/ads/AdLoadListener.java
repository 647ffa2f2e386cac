package com.bellafen.ads;

/**
 * Marker interface for ad load listeners
 *
 */
public interface AdLoadListener extends TimedTask {
}
