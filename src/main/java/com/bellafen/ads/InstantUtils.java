package com.bellafen.ads;

final class InstantUtils {

    private InstantUtils() { }

    /**
     * A null instant stands for now.
     */
    static long getInstantMillis(TimedTask instant) {
        return instant == null ? System.currentTimeMillis() : instant.getMillis();
    }
}
