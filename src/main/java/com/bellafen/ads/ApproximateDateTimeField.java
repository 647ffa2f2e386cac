package com.bellafen.ads;

/**
 * Base of fields whose unit has no fixed length, such as years. The subclass does the sums
 * itself.
 */
abstract class ApproximateDateTimeField extends TimeField {

    /** The average length of one unit. */
    final long unitMillis;

    ApproximateDateTimeField(FieldType type, long unitMillis) {
        super(type);
        this.unitMillis = unitMillis;
    }

    public int getIntDifference(long minuendInstant, long subtrahendInstant) {
        return FieldMath.safeToInt(getDifference(minuendInstant, subtrahendInstant));
    }
}
