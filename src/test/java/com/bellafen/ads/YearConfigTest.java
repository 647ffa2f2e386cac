/*
 * Checks YearConfig. Building one fills the static settings with a DateRange at midnight from the
 * year, month and day integer resources, and a "year" preference, if set, replaces the year.
 * Because settings is static and shared, each test either builds a new YearConfig or sets the
 * field itself before reading it. With the resource date or the 2010 preference,
 * isWithinConfiguredPeriod gives false; with no settings it throws.
 */
package com.bellafen.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;

import android.content.Context;
import android.content.res.Resources;
import android.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class YearConfigTest {
    private final Context app = RuntimeEnvironment.getApplication();

    @Test
    public void configuredDateComesFromResourcesAndHasPassed() {
        new YearConfig(app);
        Resources res = app.getResources();
        assertEquals(new DateRange(res.getInteger(R.integer.year), res.getInteger(R.integer.month),
                res.getInteger(R.integer.day), 0, 0, 0), YearConfig.settings);
        assertFalse(YearConfig.isWithinConfiguredPeriod());
    }

    @Test
    public void noConfiguredDateGivesNoTrueAnswer() {
        YearConfig.settings = null;
        // With settings null, the check throws NullPointerException instead of returning false, so
        // a YearConfig must be built first.
        assertThrows(NullPointerException.class, YearConfig::isWithinConfiguredPeriod);
    }

    @Test
    public void yearPreferenceWinsOverResource() {
        // Only the year comes from this preference; month and day still come from resources.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putInt("year", 2010).commit();
        new YearConfig(app);
        Resources res = app.getResources();
        assertEquals(new DateRange(2010, res.getInteger(R.integer.month), res.getInteger(R.integer.day), 0, 0, 0),
                YearConfig.settings);
        assertFalse(YearConfig.isWithinConfiguredPeriod());
    }
}
