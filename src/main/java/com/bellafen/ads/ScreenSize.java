/*
 * Sorts the device into four size classes, each with the scale, spacing and dp offset that
 * AdPaddingHelper turns into padding. fromContext picks SMALL when the dimension along the current
 * orientation is under 470 dp. Otherwise it goes by diagonal: 9 inches or more is BIG_TABLET and 6
 * or more is SMALL_TABLET, so a 7-inch device is SMALL_TABLET.
 */
package com.bellafen.ads;

import android.content.Context;

public enum ScreenSize {
    SMALL(1.0, 0.3, 0),
    PHONE(1.0, 1, -10),
    SMALL_TABLET(2.0, 2, -10),
    BIG_TABLET(4.0, 4, -10);

    private double scale;
    private double spacing;
    private int offset;

    ScreenSize(double scale, double spacing, int offset) {
        this.scale = scale;
        this.spacing = spacing;
        this.offset = offset;
    }

    private static boolean isSmallScreen(Context context) {
        if (AdFormats.getOrientation() == Orientation.PORT) {
            // Portrait checks height, and any other orientation checks width.
            return ScreenUtils.getHeightDp(context) < 470;
        } else {
            return ScreenUtils.getWidthDp(context) < 470;
        }
    }

    public static ScreenSize fromContext(Context context) {
        double screenInch = ScreenUtils.getDiagonalInches(context);
        if (isSmallScreen(context)) {
            return SMALL;
        } else if (screenInch >= 9.0) {
            return BIG_TABLET;
        } else if (screenInch >= 6.0) {
            return SMALL_TABLET;
        } else {
            return PHONE;
        }
    }

    public int getOffset() {
        return offset;
    }

    public double getSpacing() {
        return spacing;
    }

    public double getScale() {
        return scale;
    }
}
