package com.bellafen.ads;

import java.util.Calendar;
import java.util.Date;

class TimeSource {
	/**
	 * The start of the current day, local time.
	 */
	static Date today() {
		Calendar calendar = Calendar.getInstance();
		calendar.set(Calendar.HOUR_OF_DAY, 0);
		calendar.set(Calendar.MINUTE, 0);
		calendar.set(Calendar.SECOND, 0);
		calendar.set(Calendar.MILLISECOND, 0);
		return calendar.getTime();
	}

	/**
	 * Whether time, in ms since the epoch, is less than ms ago.
	 */
	static boolean isWithin(long time, long ms) {
		return System.currentTimeMillis() - time < ms;
	}
}
