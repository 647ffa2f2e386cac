/*
 * The two kinds of device: tablet and phone.
 */
package com.bellafen.ads;

public enum DeviceType {
    TABLET,
    PHONE
}
