// Stand-in for the Google Mobile Ads SDK's AdListener (the SDK is not served here).
package com.google.android.gms.ads;

public abstract class AdListener {
	public void onAdClosed() { }

	public void onAdFailedToLoad(int errorCode) { }

	public void onAdLeftApplication() { }

	public void onAdOpened() { }

	public void onAdLoaded() { }
}
