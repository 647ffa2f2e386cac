/*
 * Waterfall configuration whose builder appends two provider factories, each made from the
 * inherited context, to the given list and returns that same list.
 */
package com.bellafen.ads;

import android.content.Context;

import java.util.List;

public class ModuleProvider extends AdWaterfall {
	public static class Builder extends AdWaterfall.ListedAdLoader {
		/**
		 * Tried in the order added.
		 */
		@Override
		protected List<AdComponents.AdProvider> addAdapters(List<AdComponents.AdProvider> list) {
			list.add(new AppiaAdapter.ProviderFactory(context));
			list.add(new PrimaryAds.PrimaryFactory(context));
			return list;
		}

		public Builder(Context context) { super(context); }
	}
}
