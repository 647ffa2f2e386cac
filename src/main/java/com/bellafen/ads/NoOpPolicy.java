/*
 * A DisplayRule that answers false to both questions for every context.
 */
package com.bellafen.ads;

import android.content.Context;

public class NoOpPolicy implements DisplayRule {
    @Override
    public boolean blocksDisplay(Context context) {
        return false;
    }

    @Override
    public boolean allowsDisplay(Context context) {
        return false;
    }
}
