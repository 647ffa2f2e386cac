/*
 * Immutable pair of a placement name and an enabled flag; only code in this package can create
 * one.
 */
package com.bellafen.ads;

public final class PlacementKey {
    private final String placementName;
    private final boolean enabled;

    /*package*/ PlacementKey(final String placementName, final boolean enabled) {
        this.placementName = placementName;
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public String getPlacementName() {
        return placementName;
    }
}
