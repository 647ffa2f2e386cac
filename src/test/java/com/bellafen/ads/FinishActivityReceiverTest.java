/*
 * Checks FinishActivityReceiver's register and broadcastClose. Every registered activity that is
 * still alive finishes when the close broadcast is sent, while one destroyed before a later
 * registration does not. Robolectric's main looper runs queued work only when idled, so each test
 * idles it before checking isFinishing.
 */
package com.bellafen.ads;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class FinishActivityReceiverTest {
    @Test
    public void broadcastCloseFinishesEveryRegisteredActivity() {
        Activity first = Robolectric.buildActivity(Activity.class).setup().get();
        Activity second = Robolectric.buildActivity(Activity.class).setup().get();
        FinishActivityReceiver.register(first);
        FinishActivityReceiver.register(second);

        // Sent with the first activity as context, yet the second must finish too, so the
        // broadcast reaches every registration, not only the sender's.
        FinishActivityReceiver.broadcastClose(first);
        // Without idling, the broadcast stays queued and neither activity would be finishing yet.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(first.isFinishing());
        assertTrue(second.isFinishing());
    }

    @Test
    public void aDestroyedActivityIsLetGoAtTheNextRegistration() {
        ActivityController<Activity> recreated = Robolectric.buildActivity(Activity.class).setup();
        FinishActivityReceiver.register(recreated.get());
        // Destroyed before the next register call; from then on the broadcast no longer finishes
        // it.
        recreated.pause().stop().destroy();
        FinishActivityReceiver.register(Robolectric.buildActivity(Activity.class).setup().get());

        // Sent through the destroyed activity's own context; the test expects it still not to be
        // finishing.
        FinishActivityReceiver.broadcastClose(recreated.get());
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(recreated.get().isFinishing());
    }
}
