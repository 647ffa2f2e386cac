package com.bellafen.ads;

import java.util.Locale;

public class PeriodPrinter
{
	private final PeriodTextPrinter printer;
	private final PeriodTextParser parser;
	private final Locale locale;
	private final AbstractCalendar
		chronology;

	/**
	 * This constructor always leaves locale and chronology null, and either printer or parser may
	 * be null.
	 */
	public PeriodPrinter(PeriodTextPrinter printer, PeriodTextParser parser)
	{
		super();
		this.printer=printer;
		this.parser=parser;
		this.locale=null;
		this.chronology=null;
	}

	public PeriodTextPrinter getPrinter()
	{
		return printer;
	}

	public PeriodTextParser getParser()
	{
		return parser;
	}

	/**
	 * Prints a period to a new String.
	 *
	 * @param period the period to print
	 * @return the period as a String
	 * @throws UnsupportedOperationException if this formatter has no printer
	 * @throws IllegalArgumentException if the period is null
	 */
	public String print(TimePeriod period)
	{
		// The printer check runs first, so a missing printer is reported even when the period is
		// also null.
		checkPrinterSupported();
		checkPeriodNotNull(period);
		PeriodTextPrinter formatter=getPrinter();
		// The buffer is presized from the printer's length estimate for this period and locale.
		StringBuffer buf=new StringBuffer(formatter.calculatePrintedLength(period, locale));
		formatter.printTo(buf, period, locale);
		return buf.toString();
	}

	private void checkPrinterSupported()
	{
		if (printer == null)
		{
			throw new UnsupportedOperationException(
				"Printing not supported");
		}
	}

	private void checkPeriodNotNull(TimePeriod period)
	{
		if (period == null)
		{
			throw new IllegalArgumentException("Period must not be null");
		}
	}
}
