// Stand-in for the MobileCore network's adapter, whose SDK is not served here: its ads are StandInAds.
package com.bellafen.ads;

import android.content.Context;

public final class MobileCoreAdapter extends AdComponents {
	public static class AppExitFactory extends BaseAdActivityWrapper {
		public AppExitFactory(Context context) { super(context); }

		@Override
		public InterstitialAdBase createBanner() { return new StandInAd(this); }

		@Override
		protected String getAdName() { return "mobilecore"; }
	}

	public static class CustomFactory extends AdProvider {
		public CustomFactory(Context context) { super(context); }

		@Override
		public AdBase createAd() { return new StandInAd(this); }

		@Override
		protected String getAdName() { return "mobilecore"; }
	}
}
