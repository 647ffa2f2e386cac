package com.bellafen.ads;

import java.util.Locale;

/**
 * Prints a period as text; PeriodPrinter's caller hands it in.
 */
public interface PeriodTextPrinter
{
	public int calculatePrintedLength(TimePeriod period, Locale locale);

	public void printTo(StringBuffer buf, TimePeriod period, Locale locale);
}
