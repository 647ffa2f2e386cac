// Stand-in for the primary ads network's adapter, whose SDK is not served here: its ads are StandInAds.
package com.bellafen.ads;

import android.content.Context;

public final class PrimaryAds extends AdComponents {
	public static class PrimaryFactory extends AdProvider {
		public PrimaryFactory(Context context) { super(context); }

		@Override
		public AdBase createAd() { return new StandInAd(this); }

		@Override
		protected String getAdName() { return "primaryads"; }
	}
}
