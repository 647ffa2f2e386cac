/*
 * Defines the abstract layers that ad providers and ad objects extend. A provider (AdConfigBase,
 * then AdProvider) holds the context, a slot and a chain listener, and creates ads through
 * createAd. BaseAdActivityWrapper routes createAd to createBanner, so its ads are interstitial
 * bases. Ads descend from AdActivityHook, which keeps its own context, name, enabled flag and
 * listener. Setting a provider's callback therefore does not set the callback of the ads it
 * creates.
 */
package com.bellafen.ads;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public abstract class AdComponents {

	public static abstract class AdConfigBase {
		 protected Context context;				// 上下文对象
		 protected AdProviderFactory.AdSlot slot;
		 protected AdChainListener callback;
		 protected boolean isLoaded;

		 protected AdConfigBase(Context context) { this.context = context; }

		 protected abstract String getAdName();
		 
		 public void setSlot(AdProviderFactory.AdSlot slot) {
			 this.slot = slot;
		 }

		 /**
		  * Reads from the app's default preferences and falls back to the text of the given string
		  * resource when the key is absent. The result is trimmed, so surrounding spaces in a
		  * stored value never reach the caller.
		  */
		 protected String getPrefString(String key, int defValResId) {
			 SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
			 return sp.getString(key, context.getString(defValResId)).trim();
		 }

		 public void setCallback(AdChainListener callback) {
			 this.callback = callback;
		 }
	}
	
	/* 
	 * AdProvider ：
	 * 	1、创建Ad对象
	 *  2、接受广告监听
	 */
	 public static abstract class AdProvider extends AdConfigBase {
		 
		 /**
		  * Each call is expected to give the ad object for this provider; the slot and callback
		  * set on the provider are not passed on here.
		  */
		 public abstract AdBase createAd();

		protected AdProvider(Context context) { super(context); }
	}

	 /**
	  * Show, reset and load default to no-ops, so subclasses override only what they use.
	  */
	 public static abstract class AdBase extends AdActivityHook {
		 
		public AdBase(Context context) { super(context); }

		@Override
		public void show(Activity activity) { }

		public void reset() { }

		public void load() { }

		/**
		 * Subclasses must answer isReady, because show, reset and load have no-op defaults and
		 * cannot tell whether content is available.
		 */
		public abstract boolean isReady();
	}

	 public static abstract class InterstitialAdBase extends AdBase {

		protected InterstitialAdBase(Context context) { super(context); }
	}

	
	/* 
	 * 	1、创建广告对象
	 *  2、接受广告监听
	 */
	 public static abstract class BaseAdActivityWrapper extends AdProvider {

		 @Override
		 public AdBase createAd() { return createBanner(); }

		public abstract InterstitialAdBase createBanner();

		protected BaseAdActivityWrapper(Context context) { super(context); }
	}

	  public abstract static class AdActivityHook {

		  protected Context context; 
		  protected String name; 
		  protected AdChainListener callback; 
		
		  /**
		   * Starts false until setEnabled is called, like any unset boolean field.
		   */
		  protected boolean enabled;

		  public AdActivityHook(Context context) { this.context = context; }

		  public abstract void show(Activity activity);

		  public void setCallback(AdChainListener callback) { this.callback = callback; }

		  public void setName(String name) { this.name = name; }

		  public void setEnabled(boolean enabled) { this.enabled = enabled; }
	  }
}
