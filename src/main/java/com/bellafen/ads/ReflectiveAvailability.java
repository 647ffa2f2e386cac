package com.bellafen.ads;

import android.content.Context;

import java.lang.reflect.Method;

public class ReflectiveAvailability implements DisplayRule {
	@Override
	public boolean blocksDisplay(Context context) {
		try {
			try {
				Class<?> cls = ReflectiveLoader.loadClass("com.bellafen.yyy.bu");
				Method method = cls.getMethod("xg");
				// Any nonzero result from the reflected call blocks display.
				return 0 != ((Integer) method.invoke(null)).intValue();
			} catch (Throwable e) {
				// The cause is rethrown without being wrapped, so an exception thrown by the
				// invoked method surfaces as itself; one without a cause is rethrown as it is.
				throw e.getCause() != null ? e.getCause() : e;
			}
		} catch (Throwable e) {
			throw sneakyThrow(e);
		}
	}

	@Override
	public boolean allowsDisplay(Context context) {
		return false;
	}

	// Rethrows any throwable without declaring it.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
