/*
 * Checks DisplayRuleChain's verdict on whether to display: allowed on fresh state, and refused by
 * each blocking condition tried alone. Each check sets one condition, either a default shared
 * preference or the bu answer, asserts refusal, then clears it so only the next condition can
 * block. The last check records one request through AdCounter and expects refusal.
 */
package com.bellafen.ads;

import static org.junit.Assert.*;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.bellafen.yyy.bu;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DisplayRuleChainTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);

    @After
    public void tearDown() {
        // setAnswer is called on the class, so what it sets is not tied to this test object;
        // putting 0 back keeps a failed assertion from leaving 1 behind for later tests.
        bu.setAnswer(0);
    }

    private boolean shouldDisplay() {
        // A new chain for each check, so every verdict reflects the preferences as committed just
        // before.
        return new DisplayRuleChain(context).shouldDisplay();
    }

    @Test
    public void displaysUnlessARuleBlocks() {
        // With empty preferences and the answer at 0, no rule blocks.
        assertTrue(shouldDisplay());

        prefs.edit().putBoolean(Constants.difKey, true).commit();
        assertFalse(shouldDisplay());
        // Clearing drops every default preference, not only the key set above, so the next rule is
        // tested alone.
        prefs.edit().clear().commit();

        prefs.edit().putBoolean(NetworkReceiver.OPT_OUT_KEY, true).commit();
        assertFalse(shouldDisplay());
        prefs.edit().clear().commit();

        bu.setAnswer(1);
        assertFalse(shouldDisplay());
        bu.setAnswer(0);

        // the frequency resource lets every R-th request through, the first one included
        new AdCounter(context).recordRequest();
        assertFalse(shouldDisplay());
    }
}
