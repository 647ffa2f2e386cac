// Stand-in for the Appia network's adapter, whose SDK is not served here: its ads are StandInAds.
package com.bellafen.ads;

import android.content.Context;

public final class AppiaAdapter extends AdComponents {
	public static class ProviderFactory extends AdProvider {
		public ProviderFactory(Context context) { super(context); }

		@Override
		public AdBase createAd() { return new StandInAd(this); }

		@Override
		protected String getAdName() { return "appia"; }
	}
}
