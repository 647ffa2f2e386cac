package com.bellafen.ads;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Waterfall mediation: one ad that tries the listed providers' ads in turn until one loads.
 */
public abstract class AdWaterfall extends AdComponents {

	/**
	 * Subclasses list their providers in addAdapters, in the order they are tried. The slot and
	 * test mode are handed on to each of them.
	 */
	public static abstract class ListedAdLoader extends AdProvider {

		protected abstract List<AdComponents.AdProvider> addAdapters(List<AdComponents.AdProvider> list);

		@Override
		public AdBase createAd() {
			WaterfallAd ad = new WaterfallAd(context, addAdapters(new ArrayList<AdComponents.AdProvider>()), slot);
			ad.setCallback(callback);
			return ad;
		}

		@Override
		protected String getAdName() { return getClass().getSimpleName(); }

		protected ListedAdLoader(Context context) { super(context); }
	}

	/**
	 * Loading starts at the first provider and moves on when an ad fails to load or cannot be
	 * made. The ad that loaded is the one that is ready and shown; every event reaches the
	 * callback with this waterfall as its ad.
	 */
	static class WaterfallAd extends InterstitialAdBase {
		private final List<AdComponents.AdProvider> providers;
		private final AdProviderFactory.AdSlot slot;
		private int next;
		private AdBase loaded;

		private final AdChainListener relay = new AdCallback() {
			@Override
			public void onAdLoaded(AdActivityHook ad) {
				loaded = (AdBase) ad;
				callback.onAdLoaded(WaterfallAd.this);
			}

			@Override
			public void onAdFailedToLoad(AdActivityHook ad) { loadNext(); }

			@Override
			public void onAdOpened(AdActivityHook ad) { callback.onAdOpened(WaterfallAd.this); }

			@Override
			public void onAdShown(AdActivityHook ad) { callback.onAdShown(WaterfallAd.this); }

			@Override
			public void onAdClicked(AdActivityHook ad) { callback.onAdClicked(WaterfallAd.this); }

			@Override
			public void onAdClosed(AdActivityHook ad) { callback.onAdClosed(WaterfallAd.this); }

			@Override
			public void onAdLeftApplication(AdActivityHook ad) { callback.onAdLeftApplication(WaterfallAd.this); }
		};

		WaterfallAd(Context context, List<AdComponents.AdProvider> providers, AdProviderFactory.AdSlot slot) {
			super(context);
			this.providers = providers;
			this.slot = slot;
		}

		@Override
		public void load() {
			next = 0;
			loaded = null;
			loadNext();
		}

		private void loadNext() {
			if (next >= providers.size()) {
				callback.onAdFailedToLoad(this);
				return;
			}
			AdComponents.AdProvider provider = providers.get(next++);
			try {
				provider.setSlot(slot);
				provider.setCallback(relay);
				AdBase ad = provider.createAd();
				ad.setEnabled(enabled);
				ad.load();
			} catch (Exception e) {
				loadNext();
			}
		}

		@Override
		public boolean isReady() {
			return loaded != null && loaded.isReady();
		}

		@Override
		public void show(Activity activity) {
			if (loaded != null) {
				loaded.show(activity);
			}
		}
	}
}
