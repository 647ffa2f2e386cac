/*
 * Equality that tolerates nulls: two nulls count as equal, and one null against a value does not.
 */
package com.bellafen.ads;

import java.util.Objects;

final class CompareUtils {

    private CompareUtils() { }

    static boolean areEqual(Object a, Object b) {
        return Objects.equals(a, b);
    }
}
