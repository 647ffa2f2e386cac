/*
 * Registers the two ad provider factories for the waterfall, primary first and interstitial
 * second.
 */
package com.bellafen.ads;

import android.content.Context;

import java.util.List;

public class AdapterRegistry extends AdWaterfall {
	public static class RegistryBuilder extends AdWaterfall.ListedAdLoader {
		@Override
		protected List<AdComponents.AdProvider> addAdapters(List<AdComponents.AdProvider> list) {
			// Insertion order is the order of the returned list; the primary factory goes in ahead
			// of the interstitial one.
			list.add(new PrimaryAds.PrimaryFactory(context));
			list.add(new InterstitialAds.InterstitialFactory(context));
			return list;
		}

		public RegistryBuilder(Context context) { super(context); }
	}
}
