/*
 * Checks the rating flow. Showing the notification marks the app as rated and posts a notification
 * whose tap starts RatingService, which opens the store page. StoreLauncher is checked on its own
 * for its fallback: when nothing handles the first store URI, it starts a second one.
 */
package com.bellafen.ads;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ActivityNotFoundException;
import android.content.ContextWrapper;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RatingNotifierTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void notificationOpensTheStorePageThroughRatingService() {
        RatingNotifier2 notifier = new RatingNotifier2();
        assertFalse(notifier.isRated(app));
        notifier.showRatingNotification(app);
        // isRated turns true as soon as the notification is shown, before any tap.
        assertTrue(notifier.isRated(app));

        Notification notification = shadowOf((NotificationManager) app.getSystemService(Application.NOTIFICATION_SERVICE))
                .getNotification(0);
        assertEquals(app.getString(R.string.rating_notification_title), notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals(app.getString(R.string.rating_notification_text), notification.extras.getString(Notification.EXTRA_TEXT));
        // The content intent is a pending service intent; the shadow gives back the Intent it
        // wraps, so the test can run the service with it.
        Intent service = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(RatingService.class.getName(), service.getComponent().getClassName());

        // Runs the service's handler directly with that intent, as a tap would.
        Robolectric.buildIntentService(RatingService.class, service).create().handleIntent();
        Intent store = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertTrue(store.getDataString().endsWith(app.getPackageName()));
        // A service is not an activity, so the store activity needs FLAG_ACTIVITY_NEW_TASK to be
        // started from it.
        assertTrue((store.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    @Test
    public void storeLauncherTriesTheSecondUriWhenNothingHandlesTheFirst() {
        final List<Intent> started = new ArrayList<>();
        StoreLauncher.openStorePage(new ContextWrapper(app) {
            @Override
            public void startActivity(Intent intent) {
                started.add(intent);
                // Only the first attempt fails, as if no app handled the first URI; the second
                // goes through.
                if (started.size() == 1) {
                    throw new ActivityNotFoundException();
                }
            }
        });
        // Exactly two attempts: the launcher stops after the first one that goes through.
        assertEquals(2, started.size());
        // The fallback uses a different URI that still ends with the package name.
        assertNotEquals(started.get(0).getData(), started.get(1).getData());
        assertTrue(started.get(1).getDataString().endsWith(app.getPackageName()));
    }
}
