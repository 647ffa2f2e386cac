package com.bellafen.ads;

/**
 * Screen orientation an ad image is made for; BOTH ads are cached once per orientation.
 */
public enum Orientation {
    PORT,
    LAND,
    BOTH
}
