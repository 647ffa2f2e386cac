package com.bellafen.ads;

final class InstantUtils {

    private InstantUtils() { }

    /**
     * No instant stands for now: a null one throws NullPointerException.
     */
    static long getInstantMillis(TimedTask instant) {
        return instant.getMillis();
    }
}
