/*
 * Abstract unit of time, comparable to other spans, that declares arithmetic between unit counts
 * and millis plus flags for being fixed, precise and supported. It holds no state and implements
 * none of its methods.
 */
package com.bellafen.ads;

public abstract class TimeSpan
implements Comparable<TimeSpan> {

    public abstract boolean isFixed();

    public abstract long getUnitMillis();

    public abstract int compareValues(long thisValue, long thatValue);

    public abstract FieldType getRangeUnit();

    public abstract long addUnits(long units, int value);

    public abstract long subtractValues(long minuend, long subtrahend);

    public abstract long addDuration(long duration, long scalar);

    public abstract boolean isPrecise();

    public abstract boolean isSupported();

}
