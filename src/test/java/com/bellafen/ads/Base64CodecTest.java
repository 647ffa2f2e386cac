/*
 * Checks Base64Codec's padding for three-, two- and one-byte inputs, string and byte round trips
 * including negative bytes, and that decoding rejects a bad length, a symbol outside the alphabet
 * and a non-ASCII character.
 */
package com.bellafen.ads;

import static org.junit.Assert.*;

import org.junit.Test;

public class Base64CodecTest {
    @Test
    public void encodesWithPaddingAndRoundTrips() {
        assertEquals("TWFu", Base64Codec.encodeString("Man"));
        assertEquals("TWE=", Base64Codec.encodeString("Ma"));
        assertEquals("TQ==", Base64Codec.encodeString("M"));
        String text = "{\"a\":[1,2],\"b\":\"x/y+z\"}";
        assertEquals(text, Base64Codec.decodeString(Base64Codec.encodeString(text)));
        assertArrayEquals(new byte[] { -1, 0, 127 }, Base64Codec.decodeToBytes(new String(Base64Codec.encodeToChars(new byte[] { -1, 0, 127 }))));
    }

    @Test
    public void rejectsBadInput() {
        for (String bad : new String[] { "TWF", "TW*u", "TWé=" }) {
            try {
                Base64Codec.decodeString(bad);
                fail(bad);
            } catch (IllegalArgumentException expected) {
            }
        }
    }
}
