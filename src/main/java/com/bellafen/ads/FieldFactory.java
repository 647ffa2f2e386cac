package com.bellafen.ads;

import org.joda.time.DateTimeField;
import org.joda.time.DurationField;
import org.joda.time.field.PreciseDateTimeField;
import org.joda.time.field.UnsupportedDateTimeField;

/**
 * Makes TimeFields; joda-time's fields do the generic arithmetic.
 */
final class FieldFactory {

    private FieldFactory() { }

    /**
     * A field the calendar does not support: reading or setting it throws
     * UnsupportedOperationException, while adding goes to its unit.
     */
    static TimeField of(FieldType type, TimeSpan unit) {
        return new Wrapped(type, UnsupportedDateTimeField.getInstance(type.type, ((TimeSpanFactory.Wrapped) unit).field));
    }

    /**
     * A field of whole units counted from 0 within each range, such as hour of day.
     */
    static TimeField of(FieldType type, DurationField unit, DurationField range) {
        return new Wrapped(type, new PreciseDateTimeField(type.type, unit, range));
    }

    private static final class Wrapped extends TimeField {

        private final DateTimeField field;

        Wrapped(FieldType type, DateTimeField field) {
            super(type);
            this.field = field;
        }

        @Override public int get(long instant) { return field.get(instant); }
        @Override public long set(long instant, int value) { return field.set(instant, value); }
        @Override public TimeSpan getDurationField() { return TimeSpanFactory.of(field.getDurationField()); }
        @Override public int getMinimumValue() { return field.getMinimumValue(); }
        @Override public int getMaximumValue() { return field.getMaximumValue(); }
        @Override public long roundFloor(long instant) { return field.roundFloor(instant); }
    }
}
