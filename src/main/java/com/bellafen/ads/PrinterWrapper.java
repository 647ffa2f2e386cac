/*
 * Adapts a Printer to TextPrinter by forwarding each printTo overload and the length estimate to
 * the delegate. The Writer and Appendable overloads pass IOException on to the caller. Equality
 * compares the delegates.
 */
package com.bellafen.ads;

import java.io.IOException;
import java.io.Writer;
import java.util.Locale;

class PrinterWrapper implements TextPrinter, Printer
{
	private Printer delegate;

	PrinterWrapper(Printer delegate)
	{
		this.delegate = delegate;
	}

	@Override
	public int estimatePrintedLength()
	{
		return delegate.estimatePrintedLength();
	}

	@Override
	public void printTo(StringBuffer buf, long instant, AbstractCalendar chrono,
			int displayOffset, AdSettings tz, Locale locale)
	{
		// The StringBuffer overload of TextPrinter declares no IOException, so the checked
		// exception from the delegate's Appendable method must be caught here; appending to a
		// StringBuffer does not throw it itself.
		try
		{
			delegate.printTo(buf, instant, chrono, displayOffset, tz, locale);
		} catch(IOException e)
		{
		}
	}

	@Override
	public void printTo(Writer buf, long instant, AbstractCalendar chrono,
			int displayOffset, AdSettings tz, Locale locale) throws IOException
	{
		delegate.printTo(buf, instant, chrono, displayOffset, tz, locale);
	}

	@Override
	public void printTo(Appendable buf, long instant, AbstractCalendar chrono,
			int displayOffset, AdSettings tz, Locale locale) throws IOException
	{
		delegate.printTo(buf, instant, chrono, displayOffset, tz, locale);
	}

	/**
	 * Equal only to another PrinterWrapper whose delegate equals this one's.
	 */
	@Override
	public boolean equals(Object obj)
	{
		if (obj == this)
		{
			return true;
		}
		if (obj instanceof PrinterWrapper == false)
		{
			return false;
		}
		PrinterWrapper other = (PrinterWrapper) obj;
		return
		this.delegate.equals(other.delegate);
	}
}
