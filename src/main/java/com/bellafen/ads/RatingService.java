/*
 * An IntentService on a worker named Rating. For every intent it calls StoreLauncher.openStorePage
 * with the application context and ignores the intent's contents.
 */
package com.bellafen.ads;

import android.app.IntentService;
import android.content.Intent;

public class RatingService extends IntentService {

    public RatingService() {
        super("Rating");
    }

    @Override
    protected void onHandleIntent(Intent workIntent) {
        StoreLauncher.openStorePage(getApplicationContext());
    }

}
