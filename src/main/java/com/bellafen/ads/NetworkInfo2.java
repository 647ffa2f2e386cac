/*
 * Reads the current mobile network operator's name and its numeric code from the TelephonyManager
 * system service of the given Context.
 */
package com.bellafen.ads;

import android.content.Context;
import android.telephony.TelephonyManager;

public class NetworkInfo2 {

	public static String getNetworkName(Context c){
		TelephonyManager tm = (TelephonyManager)c.getSystemService(Context.TELEPHONY_SERVICE);		
		return tm.getNetworkOperatorName();
	}
	
	/**
	 * The numeric code is the operator's MCC and MNC digits joined into one string.
	 */
	public static String getNetworkCode(Context c){
		TelephonyManager tm = (TelephonyManager)c.getSystemService(Context.TELEPHONY_SERVICE);		
		return tm.getNetworkOperator();
	}
}
