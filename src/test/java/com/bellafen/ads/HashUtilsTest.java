/*
 * Pins HashUtils.md5 and sha1 to the well-known lowercase hex digests of "abc", and to returning
 * null, not throwing, for null input.
 */
package com.bellafen.ads;

import static org.junit.Assert.*;

import org.junit.Test;

public class HashUtilsTest {
    @Test
    public void hashesKnownTextAsLowercaseHex() {
        assertEquals("900150983cd24fb0d6963f7d28e17f72", HashUtils.md5("abc"));
        assertEquals("a9993e364706816aba3e25717850c26c9cd0d89d", HashUtils.sha1("abc"));
        assertNull(HashUtils.md5(null));
        assertNull(HashUtils.sha1(null));
    }
}
