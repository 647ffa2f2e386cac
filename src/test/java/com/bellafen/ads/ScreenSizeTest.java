/*
 * Checks ScreenSize and ScreenUtils for several Robolectric screen configurations, each set by its
 * test's qualifiers. Before each test, a config with a 6.5-inch tablet threshold is installed in
 * AdConfigManager and removed afterwards, so isTablet compares against that value. The phone test
 * also checks the padding AdPaddingHelper applies.
 */
package com.bellafen.ads;

import static org.junit.Assert.*;

import android.app.Application;
import android.view.View;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class ScreenSizeTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        AdConfig2 config = new AdConfig2();
        config.minTabletDiagonal = 6.5;
        // The tablet decision reads its threshold from the current config, so it is installed
        // before each test.
        AdConfigManager.getInstance().setConfig(config);
    }

    @After
    public void tearDown() {
        // Set back to null so this config does not reach other test classes sharing
        // AdConfigManager's instance.
        AdConfigManager.getInstance().setConfig(null);
    }

    @Test
    @Config(qualifiers = "w320dp-h426dp-port-mdpi")
    public void smallScreen() {
        assertEquals(ScreenSize.SMALL, ScreenSize.fromContext(app));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-port-xhdpi")
    public void phone() {
        assertEquals(ScreenSize.PHONE, ScreenSize.fromContext(app));
        // 360 by 640 dp has a diagonal of about 734 dp, which at 160 dp an inch is 4.59 inches,
        // below the 6.5 threshold.
        assertEquals(4.59, ScreenUtils.getDiagonalInches(app), 0.01);
        assertEquals(640, ScreenUtils.getHeightDp(app), 0.01);
        assertEquals(360, ScreenUtils.getWidthDp(app), 0.01);
        assertFalse(ScreenUtils.isTablet(app));

        // 26 dp at the sides and bottom, 26 - 10 dp at the top, at 2 px a dp
        View view = new View(app);
        AdPaddingHelper.applyPadding(view);
        assertArrayEquals(new int[] { 52, 32, 52, 52 },
                new int[] { view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(), view.getPaddingBottom() });
    }

    @Test
    @Config(qualifiers = "w600dp-h960dp-port-mdpi")
    public void smallTablet() {
        // 600 by 960 dp has a diagonal of about 1132 dp, or 7.08 inches, above 6.5, so it counts
        // as a tablet.
        assertEquals(ScreenSize.SMALL_TABLET, ScreenSize.fromContext(app));
        assertTrue(ScreenUtils.isTablet(app));
    }

    @Test
    @Config(qualifiers = "w1280dp-h800dp-land-mdpi")
    public void bigTabletInLandscape() {
        // Landscape, with width larger than height, is still classed BIG_TABLET.
        assertEquals(ScreenSize.BIG_TABLET, ScreenSize.fromContext(app));
    }
}
