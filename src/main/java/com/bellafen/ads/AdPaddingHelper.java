/*
 * Pads an ad view by size class. Sides and bottom get 26 × scale dp, and the top gets 26 × spacing
 * dp plus the offset, truncated to whole dp before pixel conversion. PHONE gives 26 dp sides and a
 * 16 dp top.
 */
package com.bellafen.ads;

import android.view.View;

public class AdPaddingHelper {
    private static int computeTopPadding(ScreenSize screenSize) {
        int top = (int) (26 * screenSize.getSpacing());
        return top + screenSize.getOffset();
    }

    private static int computeSidePadding(ScreenSize screenSize) {
        return (int) (26 * screenSize.getScale());
    }

    public static void applyPadding(View adView) {
        ScreenSize screenSize = ScreenSize.fromContext(adView.getContext());

        int outerPadding = DisplayUtils.dpToPx(adView.getContext(), computeSidePadding(screenSize));
        int innerPadding = DisplayUtils.dpToPx(adView.getContext(), computeTopPadding(screenSize));

        adView.setPadding(outerPadding, innerPadding, outerPadding, outerPadding);
    }
}
