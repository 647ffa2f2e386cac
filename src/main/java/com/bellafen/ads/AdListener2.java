package com.bellafen.ads;

/**
 * Single-method callback that receives each AdAction.
 */
public interface AdListener2 {
    void onEvent(AdAction event);
}
