// Stand-in for the AppBrain network's adapter, whose SDK is not served here: its ads are StandInAds.
package com.bellafen.ads;

import android.content.Context;

public final class AppBrainAdapter extends AdComponents {
	public static class SplashFactory extends BaseAdActivityWrapper {
		public SplashFactory(Context context) { super(context); }

		@Override
		public InterstitialAdBase createBanner() { return new StandInAd(this); }

		@Override
		protected String getAdName() { return "appbrain"; }
	}

	public static class ProviderFactory extends AdProvider {
		public ProviderFactory(Context context) { super(context); }

		@Override
		public AdBase createAd() { return new StandInAd(this); }

		@Override
		protected String getAdName() { return "appbrain"; }
	}
}
