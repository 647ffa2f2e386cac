package com.bellafen.ads;

/**
 * A readable part of an instant, such as its month or hour, and the arithmetic on it. Sums go
 * to the field's unit unless the field does them itself.
 */
public abstract class TimeField {

    private final FieldType type;

    protected TimeField(FieldType type) {
        this.type = type;
    }

    public FieldType getType() {
        return type;
    }

    public abstract int get(long instant);

    /**
     * @throws IllegalArgumentException when value is out of this field's bounds
     */
    public abstract long set(long instant, int value);

    public long add(long instant, int value) {
        return getDurationField().addUnits(instant, value);
    }

    public long add(long instant, long value) {
        return getDurationField().addDuration(instant, value);
    }

    public long getDifference(long minuendInstant, long subtrahendInstant) {
        return getDurationField().subtractValues(minuendInstant, subtrahendInstant);
    }

    public abstract TimeSpan getDurationField();

    /**
     * The unit of the range that the value cycles in, or null when there is none.
     */
    public TimeSpan getRangeDurationField() {
        return null;
    }

    public boolean isLeap(long instant) {
        return false;
    }

    public abstract int getMinimumValue();

    public abstract int getMaximumValue();

    public int getMaximumValue(long instant) {
        return getMaximumValue();
    }

    /**
     * The upper bound that set() checks value against.
     */
    protected int getMaximumValue(long instant, int value) {
        return getMaximumValue(instant);
    }

    public abstract long roundFloor(long instant);

    public long roundCeiling(long instant) {
        long floor = roundFloor(instant);
        return floor == instant ? instant : add(floor, 1);
    }

    public long remainder(long instant) {
        return instant - roundFloor(instant);
    }
}
