package com.bellafen.ads;

/**
 * Marker interface for ad display listeners
 *
 */
public interface AdDisplayListener extends TimedTask {
}
