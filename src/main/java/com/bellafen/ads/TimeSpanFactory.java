/*
 * Builds TimeSpan objects in one of two ways. Wrapped passes every query and sum to a joda-time
 * DurationField. Linked passes sums and differences to a TimeField and reports a unit length fixed
 * when it is built. The UnitType overload wraps joda's unsupported field for that unit, so that
 * span reports isSupported as false. Both kinds order themselves against any TimeSpan by unit
 * length in milliseconds alone.
 */
package com.bellafen.ads;

import org.joda.time.DurationField;
import org.joda.time.field.UnsupportedDurationField;

/**
 * Makes TimeSpans; joda-time's duration fields do the unit arithmetic.
 */
final class TimeSpanFactory {

    /**
     * The class holds only static factories, and the private constructor stops anyone from
     * creating an instance.
     */
    private TimeSpanFactory() { }

    /**
     * A unit the calendar does not support: its sums throw UnsupportedOperationException.
     */
    static TimeSpan of(UnitType type) {
        return of(UnsupportedDurationField.getInstance(type.type));
    }

    /**
     * Wraps the field unchanged, so precision, support and unit length are whatever the field
     * reports.
     */
    static TimeSpan of(DurationField field) {
        return new Wrapped(field);
    }

    /**
     * The unit of a field whose length varies, such as a month: the field does the sums and
     * counts, and unitMillis is the unit's average length.
     */
    static TimeSpan of(TimeField field, long unitMillis) {
        return new Linked(field, unitMillis);
    }

    static final class Wrapped extends TimeSpan {

        final DurationField field;

        Wrapped(DurationField field) {
            this.field = field;
        }

        /**
         * isFixed and isPrecise give the same answer here: true only when the field reports a
         * constant unit length.
         */
        @Override public boolean isFixed() { return field.isPrecise(); }
        @Override public long getUnitMillis() { return field.getUnitMillis(); }
        /**
         * Returns joda's getDifference, which is a signed count of whole units from thatValue to
         * thisValue, not a -1/0/1 sign. Instants two days apart in a days field give 2. Joda
         * throws ArithmeticException if the count does not fit in an int.
         */
        @Override public int compareValues(long thisValue, long thatValue) { return field.getDifference(thisValue, thatValue); }
        /** A unit alone is the unit of no one field kind. */
        @Override public FieldType getRangeUnit() { return null; }
        @Override public long addUnits(long units, int value) { return field.add(units, value); }
        @Override public long subtractValues(long minuend, long subtrahend) { return field.getDifferenceAsLong(minuend, subtrahend); }
        @Override public long addDuration(long duration, long scalar) { return field.add(duration, scalar); }
        @Override public boolean isPrecise() { return field.isPrecise(); }
        @Override public boolean isSupported() { return field.isSupported(); }
        /**
         * Orders by unit length only. A day field (86400000) sorts before a week field
         * (604800000), and two fields of equal length compare as 0.
         */
        @Override public int compareTo(TimeSpan other) { return Long.compare(getUnitMillis(), other.getUnitMillis()); }
    }

    static final class Linked extends TimeSpan {

        private final TimeField field;
        private final long unitMillis;

        Linked(TimeField field, long unitMillis) {
            this.field = field;
            this.unitMillis = unitMillis;
        }

        /**
         * Both isFixed and isPrecise are false whatever unitMillis holds, because that value is an
         * average and exact arithmetic goes through the field.
         */
        @Override public boolean isFixed() { return false; }
        @Override public long getUnitMillis() { return unitMillis; }
        /**
         * The TimeField gives a long difference, which FieldMath.safeToInt narrows to the int this
         * method returns.
         */
        @Override public int compareValues(long thisValue, long thatValue) { return FieldMath.safeToInt(field.getDifference(thisValue, thatValue)); }
        @Override public FieldType getRangeUnit() { return null; }
        @Override public long addUnits(long units, int value) { return field.add(units, value); }
        @Override public long subtractValues(long minuend, long subtrahend) { return field.getDifference(minuend, subtrahend); }
        @Override public long addDuration(long duration, long scalar) { return field.add(duration, scalar); }
        @Override public boolean isPrecise() { return false; }
        /**
         * Always supported, unlike the span made by the UnitType overload.
         */
        @Override public boolean isSupported() { return true; }
        @Override public int compareTo(TimeSpan other) { return Long.compare(unitMillis, other.getUnitMillis()); }
    }
}
