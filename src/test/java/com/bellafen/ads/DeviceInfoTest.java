/*
 * Checks the device helpers against Robolectric's environment: ApiCompat against the SDK level the
 * runner emulates, and NetworkInfo2 against operator values planted in the shadow
 * TelephonyManager.
 */
package com.bellafen.ads;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.telephony.TelephonyManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DeviceInfoTest {
    @Test
    public void apiLevelIsTheRunningSdk() {
        // 35 is the level this runner emulates here; the assertion fails if the tests run under
        // another SDK.
        assertEquals(35, ApiCompat.getApiLevel());
        assertTrue(ApiCompat.isModernApi());
    }

    @Test
    public void networkInfoReadsTheOperator() {
        Application app = RuntimeEnvironment.getApplication();
        TelephonyManager tm = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        // The shadow plants the operator name and code on the application's TelephonyManager, and
        // both getters must hand them back unchanged.
        shadowOf(tm).setNetworkOperatorName("Carrier");
        shadowOf(tm).setNetworkOperator("310260");
        assertEquals("Carrier", NetworkInfo2.getNetworkName(app));
        assertEquals("310260", NetworkInfo2.getNetworkCode(app));
    }
}
