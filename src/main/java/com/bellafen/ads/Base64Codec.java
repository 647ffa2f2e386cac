/*
 * Encodes bytes to Base64 text with '=' padding and decodes it back through two lookup tables
 * built once in the static block. Each 3 input bytes become 4 characters, and decoding reverses
 * this. The String helpers convert with String.getBytes() and new String(byte[]), which use the
 * platform default charset.
 */
package com.bellafen.ads;

public class Base64Codec {

	private static final char[] ENCODE_TABLE = new char[64];
	private static final byte[] DECODE_TABLE = new byte[128];	
	
	private static final String LINE_SEPARATOR = System.getProperty("line.separator");
	
	static {
		// Fills ENCODE_TABLE with A-Z, a-z, 0-9, '+' and '/', marks every ASCII slot of
		// DECODE_TABLE as -1, then gives each alphabet character its 6-bit index.
		int i = 0;
		for (char c = 'A'; c <= 'Z'; c++) {
			ENCODE_TABLE[i++] = c;
		}
		for (char c = 'a'; c <= 'z'; c++) {
			ENCODE_TABLE[i++] = c;
		}
		for (char c = '0'; c <= '9'; c++) {
			ENCODE_TABLE[i++] = c;
		}
		ENCODE_TABLE[i++] = '+';
		ENCODE_TABLE[i++] = '/';

		for (i = 0; i < DECODE_TABLE.length; i++) {
			DECODE_TABLE[i] = -1;
		}
		for (i = 0; i < 64; i++) {
			DECODE_TABLE[ENCODE_TABLE[i]] = (byte) i;
		}
	}
	
	public static String encodeString(String s) {
        return new String(encodeToChars(s.getBytes()));
    }
	
	public static String decodeString(String s) {
        return new String(decodeToBytes(s));
    }
	
	public static byte[] decodeToBytes(String s) {
        return decodeToBytes(s.toCharArray());
    }
	
	public static byte[] decodeToBytes(char[] data) {
        return decodeToBytes(data, 0, data.length);
    }
	
	public static byte[] decodeToBytes(char[] data, int off, int len) {
		
        // Padded input always comes in whole 4-character groups, so other lengths are rejected
        // before '=' is stripped.
        if (len % 4 != 0)
            throw new IllegalArgumentException("");

        while (len > 0 && data[off + len - 1] == '=') {
            len--;
        }

        // Each 4 characters carry 3 bytes. Example: 8 characters ending in '==' leave len 6, so
        // outLen is 6*3/4 = 4.
        int outLen = len * 3 / 4;
        byte[] out = new byte[outLen];

        int outIndex = 0;
        for (int i = off, end = off + len; i < end;) {
            char c0 = data[i++];
            char c1 = data[i++];
            // A short final group is filled with 'A', which decodes to zero; the outLen checks
            // below drop the bytes it would add.
            char c2 = i < end ? data[i++] : 'A';
            char c3 = i < end ? data[i++] : 'A';

            // DECODE_TABLE covers only ASCII, so higher characters are rejected before indexing
            // it.
            if (c0 > 127 || c1 > 127 || c2 > 127 || c3 > 127) {
                throw new IllegalArgumentException("");
            }

            byte b0 = DECODE_TABLE[c0];
            byte b1 = DECODE_TABLE[c1];
            byte b2 = DECODE_TABLE[c2];
            byte b3 = DECODE_TABLE[c3];

            if (b0 < 0 || b1 < 0 || b2 < 0 || b3 < 0) {
                throw new IllegalArgumentException("");
            }

            int o0 = (b0 << 2) | (b1 >>> 4);
            int o1 = ((b1 & 0xf) << 4) | (b2 >>> 2);
            int o2 = ((b2 & 3) << 6) | b3;
            out[outIndex++] = (byte) o0;
            if (outIndex < outLen) {
                out[outIndex++] = (byte) o1;
            }
            if (outIndex < outLen) {
                out[outIndex++] = (byte) o2;
            }
        }
        return out;
    }

	public static char[] encodeToChars(byte[] data) {
        return encodeToChars(data, 0, data.length);
    }
	
	public static char[] encodeToChars(byte[] data, int off, int len) {

		// outLen counts the characters that carry data; the array is rounded up to whole
		// 4-character groups. Example: len 1 gives outLen 2 in 4 slots, so two '=' follow.
		int outLen = ((len * 4) + 2) / 3;

		char[] out = new char[((len + 2) / 3) * 4];

		int outIndex = 0;
		for (int i = off, end = off + len; i < end;) {
			int b0 = data[i++] & 0xff;
			int b1 = i < end ? data[i++] & 0xff : 0;
			int b2 = i < end ? data[i++] & 0xff : 0;

			int o0 = b0 >>> 2;
			int o1 = ((b0 & 3) << 4) | (b1 >>> 4);
			int o2 = ((b1 & 0xf) << 2) | (b2 >>> 6);
			int o3 = b2 & 0x3f;

			out[outIndex++] = ENCODE_TABLE[o0];
			out[outIndex++] = ENCODE_TABLE[o1];
			out[outIndex] = outIndex < outLen ? ENCODE_TABLE[o2] : '=';
			outIndex++;
			out[outIndex] = outIndex < outLen ? ENCODE_TABLE[o3] : '=';
			outIndex++;
		}

		return out;
	}
}
