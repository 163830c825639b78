/*
 * Generates random digit strings and hex identifiers, most of them taken from the MD5 hex digest
 * of a random UUID string.
 */
package com.calvitia.sdk.utils;

import java.security.MessageDigest;
import java.util.Random;
import java.util.UUID;

public class RandomUtils {
    private static String md5Hex(String str) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(str.getBytes());
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // Masking with 255 turns the signed byte into 0..255 and single digits get a
                // leading zero, so a successful digest gives 32 lowercase hex characters; on
                // failure the input comes back unchanged.
                String hexString = Integer.toHexString(b & 255);
                if (hexString.length() == 1) {
                    hexString = "0" + hexString;
                }
                sb.append(hexString);
            }
            return sb.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return str;
        }
    }

    public static String randomDigits(int i) {
        Random random = new Random();
        StringBuilder sb = new StringBuilder();
        for (int i2 = 0; i2 < i; i2++) {
            // One decimal digit per step, so leading zeros can occur; a count of 0 or less gives
            // an empty string.
            sb.append(random.nextInt(10));
        }
        return sb.toString();
    }

    public static String randomMd5Uuid() {
        return md5Hex(UUID.randomUUID().toString());
    }

    public static String randomId16() {
        String randomMd5Uuid = randomMd5Uuid();
        try {
            // Characters 8 to 23 of the 32-character digest, 16 hex characters in all.
            return randomMd5Uuid.substring(8, 24);
        } catch (Exception unused) {
            return randomMd5Uuid;
        }
    }

    public static String randomId8() {
        String randomMd5Uuid = randomMd5Uuid();
        try {
            return randomMd5Uuid.substring(12, 20);
        } catch (Exception unused) {
            return randomMd5Uuid;
        }
    }

    public static String randomIdRange(int i, int i2) {
        String randomMd5Uuid = randomMd5Uuid();
        try {
            return randomMd5Uuid.substring(i, i2);
        } catch (Exception unused) {
            // Indices outside the string, e.g. (0, 40), return the whole digest instead of
            // throwing.
            return randomMd5Uuid;
        }
    }

    public static String randomUuidCompact() {
        return UUID.randomUUID().toString().replace("-", "");
    }
}
