package com.bellafen.ads;

import org.joda.time.field.FieldUtils;

/**
 * Overflow-checked sums and bounds checks; joda-time's FieldUtils does them.
 */
final class FieldMath {

    private FieldMath() { }

    static int safeAdd(int a, int b) {
        return FieldUtils.safeAdd(a, b);
    }

    static int safeToInt(long value) {
        return FieldUtils.safeToInt(value);
    }

    /**
     * @throws IllegalArgumentException when value is outside lowerBound..upperBound
     */
    static void verifyValueBounds(TimeField field, int value, int lowerBound, int upperBound) {
        FieldUtils.verifyValueBounds(field.getType().type, value, lowerBound, upperBound);
    }
}
