// Stand-in for the secondary network's adapter, whose SDK is not served here: its ads are StandInAds.
package com.bellafen.ads;

import android.content.Context;

public final class SecondaryNetworkAdapter extends AdComponents {
	public static class Provider extends AdProvider {
		public Provider(Context context) { super(context); }

		@Override
		public AdBase createAd() { return new StandInAd(this); }

		@Override
		protected String getAdName() { return "secondary"; }
	}
}
