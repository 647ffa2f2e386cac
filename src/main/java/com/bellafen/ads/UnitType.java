/*
 * Wraps one joda-time DurationFieldType in a package value, with one static factory for each
 * standard unit from milliseconds up to eras. TimeSpanFactory reads the wrapped type to build a
 * span for a unit the calendar does not support.
 */
package com.bellafen.ads;

import org.joda.time.DurationFieldType;

/**
 * A unit that calendars count in; joda-time's DurationFieldType names it.
 */
public final class UnitType {

    /**
     * Package-visible so that TimeSpanFactory can hand it straight to joda.
     */
    final DurationFieldType type;

    /**
     * Only the factories below call this, so every instance holds one of joda's standard types.
     */
    private UnitType(DurationFieldType type) {
        this.type = type;
    }

    /**
     * Each call makes a new object. No equals is defined, so two day() results are distinct under
     * both == and equals.
     */
    public static UnitType millis() { return new UnitType(DurationFieldType.millis()); }
    public static UnitType second() { return new UnitType(DurationFieldType.seconds()); }
    public static UnitType minute() { return new UnitType(DurationFieldType.minutes()); }
    public static UnitType hour() { return new UnitType(DurationFieldType.hours()); }
    public static UnitType halfday() { return new UnitType(DurationFieldType.halfdays()); }
    public static UnitType day() { return new UnitType(DurationFieldType.days()); }
    public static UnitType week() { return new UnitType(DurationFieldType.weeks()); }
    public static UnitType weekyear() { return new UnitType(DurationFieldType.weekyears()); }
    public static UnitType month() { return new UnitType(DurationFieldType.months()); }
    public static UnitType year() { return new UnitType(DurationFieldType.years()); }
    public static UnitType century() { return new UnitType(DurationFieldType.centuries()); }
    public static UnitType era() { return new UnitType(DurationFieldType.eras()); }
}
