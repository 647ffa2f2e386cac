package com.bellafen.ads;

/**
 * Runnable that fires onShow2 on the listener; the loader is only kept.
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
        listener.onShow2();
    }
}
