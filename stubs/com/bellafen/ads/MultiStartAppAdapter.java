// Stand-in for the StartApp network's adapter, whose SDK is not served here: its ads are StandInAds.
package com.bellafen.ads;

import android.content.Context;

public final class MultiStartAppAdapter extends AdComponents {
	public static class CustomFactory extends AdProvider {
		public CustomFactory(Context context) { super(context); }

		@Override
		public AdBase createAd() { return new StandInAd(this); }

		@Override
		protected String getAdName() { return "startapp"; }
	}
}
