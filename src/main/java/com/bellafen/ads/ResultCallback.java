package com.bellafen.ads;

/**
 * Receives the request key that an activity was started or re-delivered with.
 */
public interface ResultCallback {
    void onResult(RequestKey key);
}
