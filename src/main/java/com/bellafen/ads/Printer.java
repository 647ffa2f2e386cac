package com.bellafen.ads;

import java.io.IOException;
import java.util.Locale;

interface Printer {

	/**
	 * Estimates the length of the printed output.
	 *
	 * @return the estimated length
	 */
	public int estimatePrintedLength();

	/**
	 * Any IOException thrown by the Appendable passes through to the caller.
	 */
	public void printTo(Appendable buf, long instant, AbstractCalendar chrono,
		int displayOffset, AdSettings tz, Locale locale) throws IOException;

}
