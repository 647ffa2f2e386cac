package com.bellafen.ads;

/**
 * Single-method callback that receives each AdComponents.AdEvent.
 */
public interface AdListener2 {
    void onEvent(AdComponents.AdEvent event);
}
