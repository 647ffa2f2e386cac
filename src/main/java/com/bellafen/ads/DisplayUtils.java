package com.bellafen.ads;

import android.content.Context;

public class DisplayUtils {
    /**
     * Rounds to the nearest pixel at the screen's density.
     */
    public static int dpToPx(Context context, int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
