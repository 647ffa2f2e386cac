/*
 * Posts a rating notification that starts RatingService when tapped, and adds a dismiss intent
 * opening AdActivity when enabled. It records in the default shared preferences that the
 * notification was shown.
 */
package com.bellafen.ads;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.support.v4.app.NotificationCompat;

public class RatingNotifier2 {
	/**
	 * Preference key for the boolean that markRated writes and isRated reads, defaulting to false.
	 */
	private static String RATED_KEY = "RATED";
	private boolean deleteIntentEnabled;
	public void showRatingNotification(Context context) {
		NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
		builder.setContentTitle(context.getString(R.string.rating_notification_title));
		builder.setSmallIcon(R.drawable.ic_launcher);
		builder.setContentText(context.getString(R.string.rating_notification_text));
		
		builder.setOngoing(false);
		builder.setAutoCancel(true);
		builder.setContentIntent(servicePendingIntent(context));
		if (deleteIntentEnabled) {
			builder.setDeleteIntent(activityPendingIntent(context));
		}
		// The id is always 0, so each new rating notification replaces the one before it.
		notificationManager(context).notify(0, builder.build());
		// The flag is set as soon as the notification is posted, not when the user acts on it.
		markRated(context);
	}
	private PendingIntent servicePendingIntent(Context context) {
		// FLAG_CANCEL_CURRENT cancels any existing matching pending intent before a new one is
		// created.
		return PendingIntent.getService(context, 0, new Intent(context, RatingService.class), PendingIntent.FLAG_CANCEL_CURRENT);
	}
	private NotificationManager notificationManager(Context context) {
		return ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE));
	}
	private PendingIntent activityPendingIntent(Context context) {
		return PendingIntent.getActivity(context, 0, new Intent(context, AdActivity.class), PendingIntent.FLAG_CANCEL_CURRENT);
	}
	public boolean isRated(Context context) {
		return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(RATED_KEY, false);
	}
	public void markRated(Context context) {
		// apply() updates the in-memory preferences at once and writes to disk in the background.
		PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(RATED_KEY, true).apply();
	}
}
