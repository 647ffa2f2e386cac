package com.bellafen.ads.example;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.bellafen.ads.AdActivityController;
import com.bellafen.ads.RequestKey;
import com.bellafen.ads.ResultCallback;

/**
 * What an app does for its ads: it hands itself to AdActivityController in onCreate and forwards
 * back presses and new intents to it.
 */
public class ExampleActivity extends Activity implements ResultCallback {
    private AdActivityController ads;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ads = new AdActivityController(this, savedInstanceState, this);
    }

    @Override
    public void onBackPressed() {
        ads.onBackPressed();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        ads.onNewIntent(intent);
    }

    @Override
    public void onResult(RequestKey key) {
        System.out.println("Started for " + key);
    }
}
