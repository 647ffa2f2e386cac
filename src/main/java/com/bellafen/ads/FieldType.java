/*
 * Pairs a joda-time field kind with a getter that asks a calendar for the unit that kind counts
 * in, so one kind works with any calendar, zoned or not. Each factory builds a new instance per
 * call, and no equals is defined, so two calls for the same kind give unequal objects.
 */
package com.bellafen.ads;

import java.util.function.Function;

import org.joda.time.DateTimeFieldType;

/**
 * A kind of field, such as month of year; joda-time's DateTimeFieldType names it.
 */
public final class FieldType {

    /**
     * Package-visible so FieldFactory and FieldMath can hand the joda-time kind straight to
     * joda-time's fields and bounds checks.
     */
    final DateTimeFieldType type;
    private final Function<AbstractCalendar, TimeSpan> unit;

    private FieldType(DateTimeFieldType type, Function<AbstractCalendar, TimeSpan> unit) {
        this.type = type;
        this.unit = unit;
    }

    /**
     * The unit this kind counts in, as the calendar measures it.
     */
    public TimeSpan getField(AbstractCalendar calendar) {
        // Example: monthOfYear().getField(c) calls c.unitsOfMonth(), so the result depends on
        // which calendar is passed in.
        return unit.apply(calendar);
    }

    /**
     * Kinds that share a unit share a getter: millis of day counts in millis like millis of
     * second, and second of day and minute of day count in seconds and minutes.
     */
    public static FieldType millisOfSecond() { return new FieldType(DateTimeFieldType.millisOfSecond(), AbstractCalendar::unitsOfMillis); }
    public static FieldType millisOfDay() { return new FieldType(DateTimeFieldType.millisOfDay(), AbstractCalendar::unitsOfMillis); }
    public static FieldType secondOfMinute() { return new FieldType(DateTimeFieldType.secondOfMinute(), AbstractCalendar::unitsOfSecond); }
    public static FieldType secondOfDay() { return new FieldType(DateTimeFieldType.secondOfDay(), AbstractCalendar::unitsOfSecond); }
    public static FieldType minuteOfHour() { return new FieldType(DateTimeFieldType.minuteOfHour(), AbstractCalendar::unitsOfMinute); }
    public static FieldType minuteOfDay() { return new FieldType(DateTimeFieldType.minuteOfDay(), AbstractCalendar::unitsOfMinute); }
    /**
     * All four hour kinds count in hours, whatever range they cycle in.
     */
    public static FieldType hourOfDay() { return new FieldType(DateTimeFieldType.hourOfDay(), AbstractCalendar::unitsOfHour); }
    public static FieldType clockhourOfDay() { return new FieldType(DateTimeFieldType.clockhourOfDay(), AbstractCalendar::unitsOfHour); }
    public static FieldType hourOfHalfday() { return new FieldType(DateTimeFieldType.hourOfHalfday(), AbstractCalendar::unitsOfHour); }
    public static FieldType clockhourOfHalfday() { return new FieldType(DateTimeFieldType.clockhourOfHalfday(), AbstractCalendar::unitsOfHour); }
    public static FieldType halfday() { return new FieldType(DateTimeFieldType.halfdayOfDay(), AbstractCalendar::unitsOfHalfday); }
    /**
     * Day kinds count in days; week of weekyear alone counts in weeks, and the weekyear kinds
     * count in weekyears rather than years.
     */
    public static FieldType dayOfWeek() { return new FieldType(DateTimeFieldType.dayOfWeek(), AbstractCalendar::unitsOfDay); }
    public static FieldType dayOfMonth() { return new FieldType(DateTimeFieldType.dayOfMonth(), AbstractCalendar::unitsOfDay); }
    public static FieldType dayOfYear() { return new FieldType(DateTimeFieldType.dayOfYear(), AbstractCalendar::unitsOfDay); }
    public static FieldType weekOfWeekyear() { return new FieldType(DateTimeFieldType.weekOfWeekyear(), AbstractCalendar::unitsOfWeek); }
    public static FieldType weekyear() { return new FieldType(DateTimeFieldType.weekyear(), AbstractCalendar::unitsOfWeekyear); }
    public static FieldType weekyearOfCentury() { return new FieldType(DateTimeFieldType.weekyearOfCentury(), AbstractCalendar::unitsOfWeekyear); }
    public static FieldType monthOfYear() { return new FieldType(DateTimeFieldType.monthOfYear(), AbstractCalendar::unitsOfMonth); }
    /**
     * The three year kinds share years; century and era each get their own unit.
     */
    public static FieldType year() { return new FieldType(DateTimeFieldType.year(), AbstractCalendar::unitsOfYear); }
    public static FieldType yearOfEra() { return new FieldType(DateTimeFieldType.yearOfEra(), AbstractCalendar::unitsOfYear); }
    public static FieldType yearOfCentury() { return new FieldType(DateTimeFieldType.yearOfCentury(), AbstractCalendar::unitsOfYear); }
    public static FieldType centuryOfEra() { return new FieldType(DateTimeFieldType.centuryOfEra(), AbstractCalendar::unitsOfCentury); }
    public static FieldType era() { return new FieldType(DateTimeFieldType.era(), AbstractCalendar::unitsOfEra); }
}
