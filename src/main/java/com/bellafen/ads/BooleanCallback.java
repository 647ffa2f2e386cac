/*
 * Single-method callback that reports whether an operation succeeded.
 */
package com.bellafen.ads;

public interface BooleanCallback {
	void onResult(boolean success);
}
