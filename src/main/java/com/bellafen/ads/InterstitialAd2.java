/*
 * The view tree is built once in the constructor and attached only when show() is called, so
 * construction alone puts nothing on screen. A full-screen frame holds the image, which fills it,
 * and the button in the top end corner. A tap on the image runs AdClickListener first, then sends
 * a click-tracking request and calls the delegate.
 */
package com.bellafen.ads;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * The in-house ad on screen: its image over the given activity, padded for the screen size, with a
 * close button. A click opens the config's click URL and reports the click; closing tells the
 * delegate that showed it onAdHidden.
 */
class InterstitialAd2 {
	final Activity activity;
	private final AdInfo adInfo;
	private final FrameLayout layout;
	private final EventListener delegate;

	InterstitialAd2(Activity activity, AdInfo adInfo, Bitmap image, EventListener delegate) {
		this.activity = activity;
		this.adInfo = adInfo;
		this.delegate = delegate;
		layout = new FrameLayout(activity);
		layout.setBackgroundColor(0xC0000000);
		AdPaddingHelper.applyPadding(layout);

		final AdClickListener clickListener = new AdClickListener(this);
		ImageView imageView = new ImageView(activity);
		imageView.setImageBitmap(image);
		imageView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				clickListener.onClick(v);
				reportClick();
			}
		});
		layout.addView(imageView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));

		Button closeButton = new Button(activity);
		closeButton.setText("Close");
		closeButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				close();
			}
		});
		layout.addView(closeButton, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
	}

	void show() {
		activity.addContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
	}

	/**
	 * Builds the tracking request from the ad and the publisher key read through the activity,
	 * starts it, then tells the delegate onClick.
	 */
	private void reportClick() {
		ClickTrackingRequest request = new ClickTrackingRequest();
		request.setAdInfo(adInfo);
		request.setPublisherKey(UserAgentHolder.getPublisherKey(activity));
		request.start();
		delegate.onClick();
	}

	/**
	 * Removes the layout from the parent that show() attached it to, before telling the delegate.
	 */
	private void close() {
		((ViewGroup) layout.getParent()).removeView(layout);
		delegate.onAdHidden();
	}
}
