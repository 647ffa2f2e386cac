// Stand-in for the Appnext network's adapter, whose SDK is not served here: its ads are StandInAds.
package com.bellafen.ads;

import android.content.Context;

public final class AppnextAds extends AdComponents {
	public static class AppnextBubbleFactory extends BaseAdActivityWrapper {
		public AppnextBubbleFactory(Context context) { super(context); }

		@Override
		public InterstitialAdBase createBanner() { return new StandInAd(this); }

		@Override
		protected String getAdName() { return "appnext"; }
	}
}
