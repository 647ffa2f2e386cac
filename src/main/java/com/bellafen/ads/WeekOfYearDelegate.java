/*
 * A year field over a Chronology that reads, sets and adds years, measures year differences and
 * rounds to year starts through the chronology's year methods. add goes through set, so every
 * change except adding zero is checked against getMinYear and getMaxYear before chrono.setYear
 * applies it.
 */
package com.bellafen.ads;

class WeekOfYearDelegate extends ApproximateDateTimeField {
    protected final Chronology chrono;

    WeekOfYearDelegate(Chronology chrono) {
        super(FieldType.year(), chrono.getAverageMillisPerYear());
        this.chrono = chrono;
    }

    @Override
    public int get(long instant) {
        return chrono.getYear(instant);
    }

    @Override
    public long add(long instant, int value) {
        // Adding zero returns the instant unchanged and skips the bounds check in set.
        if (value == 0) {
            return instant;
        }
        int year = get(instant);
        int newYear = FieldMath.safeAdd(year, value);
        return set(instant, newYear);
    }

    @Override
    public long add(long instant, long value) {
        // The long amount is narrowed with FieldMath.safeToInt, then added as an int.
        return add(instant, FieldMath.safeToInt(value));
    }

    @Override
    public long set(long instant, int value) {
        FieldMath.verifyValueBounds(this, value, chrono.getMinYear(), chrono.getMaxYear());

        return chrono.setYear(instant, value);
    }

    @Override
    public long getDifference(final long minuendInstant, final long subtrahendInstant) {
        // getYearDifference always gets the later instant first, and the result is negated when
        // the arguments arrive in the other order.
        if (minuendInstant < subtrahendInstant) {
            return -chrono.getYearDifference(subtrahendInstant, minuendInstant);
        }
        return chrono.getYearDifference(minuendInstant, subtrahendInstant);
    }

    @Override
    public TimeSpan getDurationField() {
        return null;
    }

    @Override
    public boolean isLeap(long instant) {
        return chrono.isLeapYear(get(instant));
    }

    @Override
    public TimeSpan getRangeDurationField() {
        return chrono.unitsOfDay();
    }

    @Override
    public int getMinimumValue() {
        return chrono.getMinYear();
    }

    @Override
    public int getMaximumValue() {
        return chrono.getMaxYear();
    }

    @Override
    public long roundFloor(long instant) {
        int year = get(instant);
        return chrono.getYearMillis(year);
    }

    @Override
    public long roundCeiling(long instant) {
        int year = get(instant);
        long yearStart = chrono.getYearMillis(year);
        // The first millisecond of a year returns unchanged, while one millisecond later returns
        // the following year's start.
        if (instant != yearStart) {
            // round up when the instant is not at the start of the year
            yearStart = chrono.getYearMillis(year + 1);
        }
        return yearStart;
    }

    @Override
    public long remainder(long instant) {
        // Milliseconds elapsed since the start of the instant's year.
        return instant - roundFloor(instant);
    }
}
