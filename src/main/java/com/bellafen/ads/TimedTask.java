package com.bellafen.ads;

/**
 * An instant: millis from 1970-01-01T00:00Z and the calendar that reads them.
 */
public interface TimedTask extends Comparable<Object> {

    long getMillis();

    AbstractCalendar getChronology();
}
