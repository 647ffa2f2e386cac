package com.bellafen.ads;

/**
 * Delegate of the in-house network (ActivityUtils): an ad is ready, hidden, not fetched, failed or
 * clicked.
 */
public interface EventListener {
    void onAdReady();

    void onAdHidden();

    void onFetch(AdErrorType adErrorType);

    void onFail();

    void onClick();
}
