/*
 * Picks which ad adapter to build for each ad slot from an integer id. The id is read from the
 * default shared preferences, and an integer resource for the slot is the fallback. The
 * slot-to-config map is built once per instance, during field initialization. It pairs each AdSlot
 * with its fallback resource and a preference key produced by decodeString. createAdapter and
 * createSplashAdapter both fetch the id through getSavedAdapterId and then switch on it, but they
 * use separate id tables. An id that has no case throws NoAdapterException.
 */
package com.bellafen.ads;

import android.app.Activity;
import android.content.Context;
import android.preference.PreferenceManager;

import java.util.EnumMap;
import java.util.HashSet;
import java.util.Set;

public final class AdProviderFactory
{
	/**
	 * Source bytes that decodeString reads, indexed from 14 - offset onward.
	 */
	private static final byte[] encodedBytes=new byte[] { 107, -59, -81, -2, -15,
		31, -8, 23, -16, -8, 24, -15, 30, -25, -28, -30 };

	private static int magicSeed=148;
	
	// Decodes a preference key from encodedBytes
	private static String decodeString(int magic, int offset, byte seed)
	{
		// The result has magic + 2 characters: the first comes from seed * 2 + 97, and each later
		// one is the previous value minus the next table byte minus 25. For magic 1 that is 3
		// characters consuming 2 table bytes, so 14 - offset + magic must stay within the table.
		byte[] table=encodedBytes;
		int count=0;
		int length=magic + 2;
		int current=seed * 2 + 97;
		int src=14 - offset;
		byte[] resultBytes=new byte[length];
		if(table == null)
		{
			current=length + -src++ - 25;
		}
		while(true)
		{
			resultBytes[count++]=(byte) current;
			if(count == length)
			{
				// This String constructor sets each char's high byte to 0, so every char is the
				// byte value taken as 0 to 255; intern returns the shared canonical instance.
				return new String(resultBytes, 0).intern();
			}
			byte lastByte=table[src];
			src++;
			current=current + -lastByte - 25;
		}
	}

	/**
	 * Every constant needs an entry in buildSlotConfigs, otherwise getSavedAdapterId gets a null
	 * config and throws NullPointerException.
	 */
	public static enum AdSlot
	{
		Interstitial1, Interstitial2, Banner1, Banner2, Unlock, Splash, Additional
	}

	/**
	 * Holds the fallback integer resource and preference key for one slot; being a non-static
	 * inner class, each instance belongs to a factory.
	 */
	class SlotConfig
	{
		public int defaultResId;
		public String prefKey;

		private SlotConfig(int resId, String keyName)
		{
			super();
			this.defaultResId=resId;
			this.prefKey=keyName;
		}
	}

	/**
	 * Thrown by both create methods when the saved id matches no case; the message carries the id.
	 */
	class NoAdapterException extends Exception
	{

		public NoAdapterException(int adapterId)
		{
			super("No adapter for id " + adapterId + " found");
		}
	}

	private Activity activity;
	/**
	 * Field initializers run before the constructor body, so activity is still null here;
	 * buildSlotConfigs only uses resource ids and decodeString, which keeps this order workable.
	 */
	EnumMap<AdSlot, SlotConfig> slotConfigs=buildSlotConfigs();
	private Set<Object> activeAdapters=new HashSet<Object>();

	public AdProviderFactory(Activity activity)
	{
		this.activity=activity;
	}

	public void attachContext(Context context)
	{
	}

	/**
	 * Valid splash ids are 1 to 6; id 3 returns null, so callers must handle null. Unlike
	 * createAdapter, no slot is set on the result.
	 */
	public AdComponents.BaseAdActivityWrapper createSplashAdapter()
		throws NoAdapterException
	{
		int adapterId=getSavedAdapterId(AdSlot.Splash);
		AdComponents.BaseAdActivityWrapper adapter;
		switch(adapterId)
		{
			case 1:
				adapter=new AppnextAds.AppnextBubbleFactory(activity);
				break;
			case 2:
				adapter=new AppodealInterstitialAdapter.InterstitialProvider(activity);
				break;
			case 3:
				adapter=null;
				break;
			case 4:
				adapter=new AppBrainAdapter.SplashFactory(activity);
				break;
			case 5:
				adapter=new MobileCoreAdapter.AppExitFactory(activity);
				break;
			case 6:
				adapter=new AdProviders.BannerFactory(activity);
				break;
			default:
				throw new NoAdapterException(adapterId);
		}
		return adapter;
	}

	public AdComponents.AdProvider createAdapter(AdSlot slot) throws NoAdapterException
	{
		int adapterId=getSavedAdapterId(slot);
		AdComponents.AdProvider adapter;

		// Valid ids are 1–14 and 20. Id 4 returns null; every other adapter is given the slot.
		switch(adapterId)
		{
			case 1:
				adapter=new InterstitialAds.InterstitialFactory(
					activity);
				break;
			case 2:
				adapter=new AppBrainAdapter.ProviderFactory(activity);
				break;
			case 3:
				adapter=new AppodealInterstitialAdapter.InterstitialProvider(activity);
				break;
			case 4:
				adapter=null;
				break;
			case 5:
				adapter=new MobileCoreAdapter.CustomFactory(activity);
				break;
			case 6:
				adapter=new AdProviders.InterstitialFactory(activity);
				break;
			case 7:
				adapter=new AdChainOne.Builder(
					activity);
				break;
			case 8:
				adapter=new AdChainTwo.Builder(activity);
				break;
			case 9:
				adapter=new AdProviderRegistry.ProviderListBuilder(activity);
				break;
			case 10:
				adapter=new ModuleRegistry.ModuleFactory(activity);
				break;
			case 11:
				adapter=new AdapterRegistry.RegistryBuilder(activity);
				break;
			case 12:
				adapter=new ModuleProvider.Builder(activity);
				break;
			case 13:
				adapter=new AppLovinAdapter.ProviderFactory(activity);
				break;
			case 14:
				adapter=new MultiStartAppAdapter.CustomFactory(
					activity);
				break;
			case 20:
				adapter=new AppiaAdapter.ProviderFactory(activity);
				break;
			default:
				throw new NoAdapterException(adapterId);
		}
		// setSlot runs only after construction, so any returned adapter already knows which slot
		// it serves.
		if(adapter != null)
		{
			adapter.setSlot(slot);
		}

		return adapter;
	}

	/**
	 * A stored preference wins over the resource default. The default resource is still resolved
	 * on every call, because the argument is evaluated before getInt runs. A value stored under
	 * the key with a non-int type makes getInt throw ClassCastException.
	 */
	public int getSavedAdapterId(AdSlot slot)
	{
		SlotConfig config=slotConfigs.get(slot);
		return PreferenceManager.getDefaultSharedPreferences(activity).
			getInt(config.prefKey, activity.getResources().getInteger(
			config.defaultResId));
	}

	/**
	 * Adds exactly one entry for each of the seven AdSlot constants. Keys built with magic 1 are 3
	 * characters long, and those built with magic 0 are 2.
	 */
	private EnumMap<AdSlot, SlotConfig> buildSlotConfigs()
	{
		EnumMap<AdSlot, SlotConfig> configs=new EnumMap<AdSlot, SlotConfig>(
			AdSlot.class);

		configs.put(AdSlot.Interstitial1, new SlotConfig(
			R.integer.si1, decodeString(1, 10, (byte) 9)));
		configs.put(AdSlot.Interstitial2, new SlotConfig(
			R.integer.si2, decodeString(1, 3, (byte) 9)));
		configs.put(AdSlot.Banner1, new SlotConfig(
			R.integer.sb1, decodeString(1, 5, (byte) 9)));
		// encodedBytes[6] is -8, so this call is decodeString(1, 8, 9).
		configs.put(AdSlot.Banner2, new SlotConfig(
			R.integer.sb2, decodeString(1, -encodedBytes[6],
			(byte) (-encodedBytes[6] + 1))));
		configs.put(AdSlot.Splash, new SlotConfig(
			R.integer.ss, decodeString(0, 1, (byte) 9)));
		configs.put(AdSlot.Unlock, new SlotConfig(
			R.integer.ul, decodeString(0, 6, (byte) 10)));
		configs.put(AdSlot.Additional, new SlotConfig(
			R.integer.adi, decodeString(1, 0, (byte) 0)));
		return configs;
	}

}
