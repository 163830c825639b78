/*
 * Hashes a string with MD5 into 32 lowercase hex characters and cuts fixed or given ranges out of
 * that text. When hashing fails, the input string itself is returned. When a range does not fit,
 * the whole text comes back unchanged.
 */
package com.calvitia.sdk.utils;

import java.security.MessageDigest;

public class MD5Utils {

    public static String md5Hex(String str)  {
        String md5String;
        try {
            java.security.MessageDigest md5 = MessageDigest.getInstance("MD5");
            // getBytes uses the platform default charset. Each byte becomes two hex digits, with a
            // leading '0' added below 16; for example, 0x0a gives "0a".
            byte[] results = md5.digest(str.getBytes());
            StringBuilder hexString = new StringBuilder();
            for (byte b : results) {
                String h = Integer.toHexString(0xFF & b);
                if (h.length() == 1)
                    hexString.append('0');
                hexString.append(h);
            }
            md5String = hexString.toString();
        } catch (Exception e) {
            e.printStackTrace();
            md5String = str;
        }
        return md5String;
    }

    public static String md5Mid16(String str) {
        String md5 = md5Hex(str);
        try {
            // Takes hex characters 8 to 23, 16 in all; md5Mid8 takes characters 12 to 19.
            md5 = md5.substring(8, 20 + 4);
        } catch (Exception e) {
        }
        return md5;
    }

    public static String md5Mid8(String str) {
        String md5 = md5Hex(str);
        try {
            md5 = md5.substring(12, 16 + 4);
        } catch (Exception e) {
        }
        return md5;
    }

    public static String md5Range(String str, int from, int to) {
        String md5 = md5Hex(str);
        try {
            md5 = md5.substring(from, to);
        } catch (Exception e) {
        }
        return md5;
    }

}
