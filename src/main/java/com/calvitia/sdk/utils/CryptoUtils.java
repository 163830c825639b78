/*
 * Hashes bytes with a named MessageDigest algorithm and returns unwrapped URL-safe Base64 with "="
 * padding kept, so a 32-byte SHA-256 digest gives 44 characters.
 */
package com.calvitia.sdk.utils;

import android.util.Base64;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class CryptoUtils {

    public static String digestToBase64(String algorithm, byte[] sourceBytes)
            throws NoSuchAlgorithmException {
        MessageDigest messageDigest = MessageDigest.getInstance(algorithm);
        byte[] digest = messageDigest.digest(sourceBytes);
        return Base64.encodeToString(digest, Base64.NO_WRAP | Base64.URL_SAFE);
    }

}
