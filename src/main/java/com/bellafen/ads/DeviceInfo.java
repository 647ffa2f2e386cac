/*
 * Reads the device's manufacturer, model and primary CPU ABI from android.os.Build.
 */
package com.bellafen.ads;

import android.os.Build;

class DeviceInfo {
	static String getManufacturer() {
		return Build.MANUFACTURER;
	}

	static String getModel() {
		return Build.MODEL;
	}

	static String getCpuAbi() {
		return Build.CPU_ABI;
	}
}
