package com.bellafen.ads;

import android.content.Context;

import java.util.Calendar;

public class AdExpiryScheduler {
    public AdExpiryScheduler(Context context) {
    }

    /**
     * The current time in the default zone.
     */
    public Calendar now() {
        return Calendar.getInstance();
    }
}
