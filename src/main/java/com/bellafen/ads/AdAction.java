/*
 * The two ad events, one for showing an ad and one for asking whether an ad is ready.
 */
package com.bellafen.ads;

public enum AdAction {
    SHOW_AD,
    IS_READY_TO_SHOW_AD,
}
