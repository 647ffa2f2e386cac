/*
 * A display check for a Context that can separately allow or block showing an ad.
 */
package com.bellafen.ads;

import android.content.Context;

public interface DisplayRule {

	boolean allowsDisplay(Context context);
	
	boolean blocksDisplay(Context context);
}
