package com.bellafen.ads;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.WindowManager;

/**
 * Screen orientations of the ad images: the current one from the system's configuration, the
 * natural one from the context that ActivityUtils keeps.
 */
public class AdFormats {
	public static Orientation getOrientation() {
		int orientation = Resources.getSystem().getConfiguration().orientation;
		return orientation == Configuration.ORIENTATION_LANDSCAPE ? Orientation.LAND : Orientation.PORT;
	}

	/**
	 * The device's natural orientation: the shape of its screen when not rotated.
	 */
	public static Orientation getDefaultOrientation() {
		Context context = ActivityUtils.getContext();
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		int rotation = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getRotation();
		boolean wide = (dm.widthPixels > dm.heightPixels) != (rotation % 2 == 1);
		return wide ? Orientation.LAND : Orientation.PORT;
	}
}
