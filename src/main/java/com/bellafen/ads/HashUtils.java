/*
 * Hashes a string's UTF-8 bytes with MD5 or SHA-1 and returns the digest as lower-case hex, 32
 * characters for MD5 and 40 for SHA-1. Null input gives null. A missing algorithm or encoding is
 * printed and gives an empty string.
 */
package com.bellafen.ads;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Formatter;

public class HashUtils {
    public static String md5(String value) {
        return hash("MD5", value);
    }

    public static String sha1(String value) {
        return hash("SHA-1", value);
    }

    private static String hash(String algorithm, String value) {
        if (value == null) {
            return null;
        }
        try {
            MessageDigest digester = MessageDigest.getInstance(algorithm);
            digester.reset();
            digester.update(value.getBytes("UTF-8"));
            return toHex(digester.digest());
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return "";
    }

    private static String toHex(byte[] bytes) {
        Formatter formatter = new Formatter();
        try {
            for (byte b : bytes) {
                // For a byte, %02x prints its unsigned two-digit value, so -1 becomes "ff" rather
                // than a sign-extended int.
                formatter.format("%02x", b);
            }
            return formatter.toString();
        } finally {
            formatter.close();
        }
    }
}
