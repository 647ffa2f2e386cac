/*
 * Reports the device API level. It falls back to CUPCAKE for 1.5 releases or when SdkVersion fails
 * verification, and isModernApi checks for ECLAIR_MR1 or later.
 */
package com.bellafen.ads;

import android.os.Build;

public class ApiCompat {
    public static int getApiLevel() {
        if (Build.VERSION.RELEASE.startsWith("1.5")) {
            return Build.VERSION_CODES.CUPCAKE;
        }
        try {
            return SdkVersion.sdkInt();
        } catch (VerifyError ex) {
            return Build.VERSION_CODES.CUPCAKE;
        }
    }

    public static boolean isModernApi() {
        return getApiLevel() >= Build.VERSION_CODES.ECLAIR_MR1;
    }
}
