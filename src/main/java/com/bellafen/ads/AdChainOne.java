/*
 * A two-provider waterfall: AppLovin's provider is tried first, and InterstitialAds' factory only
 * after AppLovin's ad fails to load or its creation throws.
 */
package com.bellafen.ads;

import android.content.Context;

import java.util.List;

public class AdChainOne extends AdWaterfall {
	public static class Builder extends AdWaterfall.ListedAdLoader {
		/**
		 * Tried in the order added.
		 */
		@Override
		protected List<AdComponents.AdProvider> addAdapters(List<AdComponents.AdProvider> list) {
			list.add(new AppLovinAdapter.ProviderFactory(context));
			list.add(new InterstitialAds.InterstitialFactory(context));
			return list;
		}

		public Builder(Context context) { super(context); }
	}
}
