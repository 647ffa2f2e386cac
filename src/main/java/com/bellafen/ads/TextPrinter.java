package com.bellafen.ads;

import java.io.IOException;
import java.io.Writer;
import java.util.Locale;

/**
 * Prints an instant as text into a StringBuffer or a Writer.
 */
interface TextPrinter {

	public int estimatePrintedLength();

	public void printTo(StringBuffer buf, long instant, AbstractCalendar chrono,
		int displayOffset, AdSettings tz, Locale locale);

	public void printTo(Writer out, long instant, AbstractCalendar chrono,
		int displayOffset, AdSettings tz, Locale locale) throws IOException;
}
