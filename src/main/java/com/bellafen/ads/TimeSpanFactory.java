package com.bellafen.ads;

import org.joda.time.DurationField;
import org.joda.time.field.UnsupportedDurationField;

/**
 * Makes TimeSpans; joda-time's duration fields do the unit arithmetic.
 */
final class TimeSpanFactory {

    private TimeSpanFactory() { }

    /**
     * A unit the calendar does not support: its sums throw UnsupportedOperationException.
     */
    static TimeSpan of(UnitType type) {
        return of(UnsupportedDurationField.getInstance(type.type));
    }

    static TimeSpan of(DurationField field) {
        return new Wrapped(field);
    }

    static final class Wrapped extends TimeSpan {

        final DurationField field;

        Wrapped(DurationField field) {
            this.field = field;
        }

        @Override public boolean isFixed() { return field.isPrecise(); }
        @Override public long getUnitMillis() { return field.getUnitMillis(); }
        @Override public int compareValues(long thisValue, long thatValue) { return field.getDifference(thisValue, thatValue); }
        /** A unit alone is the unit of no one field kind. */
        @Override public FieldType getRangeUnit() { return null; }
        @Override public long addUnits(long units, int value) { return field.add(units, value); }
        @Override public long subtractValues(long minuend, long subtrahend) { return field.getDifferenceAsLong(minuend, subtrahend); }
        @Override public long addDuration(long duration, long scalar) { return field.add(duration, scalar); }
        @Override public boolean isPrecise() { return field.isPrecise(); }
        @Override public boolean isSupported() { return field.isSupported(); }
        @Override public int compareTo(TimeSpan other) { return Long.compare(getUnitMillis(), other.getUnitMillis()); }
    }
}
