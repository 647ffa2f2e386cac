// Stand-in for the AppLovin network's adapter, whose SDK is not served here: its ads are StandInAds.
package com.bellafen.ads;

import android.content.Context;

public final class AppLovinAdapter extends AdComponents {
	public static class ProviderFactory extends AdProvider {
		public ProviderFactory(Context context) { super(context); }

		@Override
		public AdBase createAd() { return new StandInAd(this); }

		@Override
		protected String getAdName() { return "applovin"; }
	}
}
