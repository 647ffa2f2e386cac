/*
 * Second waterfall configuration: its factory appends two custom provider factories, each made
 * from the inherited context, to the given list and returns that list.
 */
package com.bellafen.ads;

import android.content.Context;

import java.util.List;

public class ModuleRegistry extends AdWaterfall {
	public static class ModuleFactory extends AdWaterfall.ListedAdLoader {
		/**
		 * Tried in the order added.
		 */
		@Override
		protected List<AdComponents.AdProvider> addAdapters(List<AdComponents.AdProvider> list) {
			list.add(new MobileCoreAdapter.CustomFactory(context));
			list.add(new MultiStartAppAdapter.CustomFactory(context));
			return list;
		}

		public ModuleFactory(Context context) { super(context); }
	}
}
