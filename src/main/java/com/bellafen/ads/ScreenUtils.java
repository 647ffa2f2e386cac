/*
 * Screen measurements from the context's DisplayMetrics: density, width and height in dp, and the
 * diagonal in inches. isTablet and getDeviceType compare that diagonal with minTabletDiagonal from
 * the current AdConfigManager config.
 */
package com.bellafen.ads;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.DisplayMetrics;

public class ScreenUtils {

    @SuppressLint("NewApi")
    private static int getDensityDpi(DisplayMetrics displayMetrics) {
        return displayMetrics.densityDpi;
    }

    public static boolean isTablet(Context context) {
        float diagonalInches = getDiagonalInches(context);
        return (diagonalInches >= AdConfigManager.getInstance().getConfig().minTabletDiagonal);
    }


    public static float getDensity(Context context) {
        return context.getResources().getDisplayMetrics().density;
    }

    public static float getDiagonalInches(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // Pixels divided by densityDpi give inches; for example, 1080x1920 at 480 dpi gives 2.25
        // and 4.0, and a diagonal of sqrt(21.0625), about 4.59.
        double x = dm.widthPixels / (double)getDensityDpi(dm);
        double y = dm.heightPixels / (double)getDensityDpi(dm);
        x *= x;
        y *= y;
        return (float) Math.sqrt(x+y);
    }

    public static double getHeightDp(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // Pixels over density give dp; 1920 pixels at density 3.0 is 640 dp.
        return (double) dm.heightPixels / dm.density;
    }

    public static double getWidthDp(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return (double) dm.widthPixels / dm.density;
    }

    public static DeviceType getDeviceType() {
        return isTablet(ActivityUtils.getContext()) ? DeviceType.TABLET : DeviceType.PHONE;
    }
}
