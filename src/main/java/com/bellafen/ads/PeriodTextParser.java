package com.bellafen.ads;

/**
 * Reads a period from text; PeriodPrinter's caller may hand one in and PeriodPrinter keeps it.
 */
public interface PeriodTextParser
{
}
