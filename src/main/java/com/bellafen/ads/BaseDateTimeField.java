package com.bellafen.ads;

/**
 * Base of fields that step in a unit of fixed length, such as days or weeks. Rounding is to
 * whole units counted from 1970-01-01T00:00, and sums use that unit.
 */
abstract class BaseDateTimeField extends TimeField {

    private final TimeSpan unit;

    BaseDateTimeField(FieldType type, TimeSpan unit) {
        super(type);
        this.unit = unit;
    }

    @Override
    public long set(long instant, int value) {
        FieldMath.verifyValueBounds(this, value, getMinimumValue(), getMaximumValue(instant, value));
        return instant + (value - get(instant)) * unit.getUnitMillis();
    }

    @Override
    public long add(long instant, int value) {
        return unit.addUnits(instant, value);
    }

    @Override
    public long add(long instant, long value) {
        return unit.addDuration(instant, value);
    }

    @Override
    public long getDifference(long minuendInstant, long subtrahendInstant) {
        return unit.subtractValues(minuendInstant, subtrahendInstant);
    }

    @Override
    public TimeSpan getDurationField() {
        return unit;
    }

    // The three below call no overridable method, so a subclass may shift the instant and call
    // them through super.
    @Override
    public long roundFloor(long instant) {
        return instant - Math.floorMod(instant, unit.getUnitMillis());
    }

    @Override
    public long roundCeiling(long instant) {
        long rem = Math.floorMod(instant, unit.getUnitMillis());
        return rem == 0 ? instant : instant - rem + unit.getUnitMillis();
    }

    @Override
    public long remainder(long instant) {
        return Math.floorMod(instant, unit.getUnitMillis());
    }
}
