package com.bellafen.ads;

class WeekOfYearDelegate extends ApproximateDateTimeField {
    protected final Chronology chrono;

    WeekOfYearDelegate(Chronology chrono) {
        // Registered as the year field, with the average year length as its unit.
        super(FieldType.year(), chrono.getAverageMillisPerYear());
        this.chrono = chrono;
    }

    @Override
    public int get(long instant) {
        return chrono.getYear(instant);
    }

    @Override
    public long add(long instant, int value) {
        if (value == 0) {
            return instant;
        }
        int wow = get(instant);
        // The sum goes through FieldMath.safeAdd, and set() then checks it against the year
        // bounds.
        int newWow = FieldMath.safeAdd(wow, value);
        return set(instant, newWow);
    }

    @Override
    public long add(long instant, long value) {
        return add(instant, FieldMath.safeToInt(value));
    }

    @Override
    public long set(long instant, int value) {
        // Years outside chrono's min and max are rejected before setYear runs.
        FieldMath.verifyValueBounds(this, value, chrono.getMinYear(), chrono.getMaxYear());

        return chrono.setYear(instant, value);
    }

    @Override
    public long getDifference(final long minuendInstant, final long subtrahendInstant) {
        // An earlier minuend is handled by swapping the arguments and negating the result.
        if (minuendInstant < subtrahendInstant) {
            return -chrono.getMonthsBetween(subtrahendInstant, minuendInstant);
        }
        return chrono.getMonthsBetween(minuendInstant, subtrahendInstant);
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
        int woy = get(instant);
        // The floor is the first millisecond of the instant's year.
        return chrono.getYearMillis(woy);
    }

    @Override
    public long roundCeiling(long instant) {
        int woy = get(instant);
        long woyInstant = chrono.getYearMillis(woy);
        if (instant != woyInstant) {
            // round up when the instant is not at the start of the year
            woyInstant = chrono.getYearMillis(woy + 1);
        }
        return woyInstant;
    }

    @Override
    public long remainder(long instant) {
        return instant - roundFloor(instant);
    }
}
