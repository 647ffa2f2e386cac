/*
 * Opens the clickUrl of the current AdConfigManager config in a viewing activity started from the
 * owner's activity. Any Throwable, such as a null config, a null URL or no handler for the intent,
 * is logged rather than thrown.
 */
package com.bellafen.ads;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class AdClickListener implements View.OnClickListener {
    final InterstitialAd2 owner;

    AdClickListener(InterstitialAd2 owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        try {
            String clickUrl = AdConfigManager.getInstance().getConfig().clickUrl;
            owner.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(clickUrl)));
        } catch (Throwable e) {
            Logger.logErrorWithException("ABAdDisplayer.createByAdBuddiz().onClick() Exception : ", e);
        }
    }
}
