/*
 * Blocks display whenever AdCounter.shouldShowAd() is false and never allows display outright, so
 * a rule chain moves on when the check passes.
 */
package com.bellafen.ads;

import android.content.Context;

public class FrequencyRule implements DisplayRule {

    @Override
    public boolean blocksDisplay(Context context) {
        return !new AdCounter(context).shouldShowAd();
    }

    @Override
    public boolean allowsDisplay(Context context) {
        return false;
    }
}
