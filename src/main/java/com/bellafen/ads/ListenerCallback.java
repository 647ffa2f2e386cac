package com.bellafen.ads;

/**
 * Runnable that fires onAdReady on the listener; the loader is only kept.
 */
class ListenerCallback implements Runnable {
    final DownloadAdTask loader;
    final EventListener listener;

    ListenerCallback(DownloadAdTask loader, EventListener listener) {
        this.loader = loader;
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.onAdReady();
    }
}
