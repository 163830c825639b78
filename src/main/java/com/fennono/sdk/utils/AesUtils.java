/*
 * Encrypts and decrypts strings with AES in CBC mode with PKCS5 padding, using the caller's key
 * string and one fixed IV for both directions. Text from encrypt is NO_WRAP Base64 that decrypt
 * turns back into the plain string when given the same key.
 */
package com.fennono.sdk.utils;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AesUtils {
    public static final String TRANSFORMATION = "AES/CBC/PKCS5Padding";
    public static final String IV = "81303ce450692cad";

    public static String decrypt(String data, String decryptKey) throws Exception {
        SecretKeySpec secretKeySpec = new SecretKeySpec(decryptKey.getBytes(), "AES");
        Cipher instance = Cipher.getInstance(TRANSFORMATION);
        // Mode 2 is Cipher.DECRYPT_MODE. The key string's bytes must number 16, 24 or 32, or init
        // throws.
        instance.init(2, secretKeySpec, new IvParameterSpec(IV.getBytes()));
        return new String(instance.doFinal(Base64.decode(data, 2)));
    }

    public static String encrypt(String data, String decryptKey) throws Exception {
        SecretKeySpec secretKeySpec = new SecretKeySpec(decryptKey.getBytes(), "AES");
        Cipher instance = Cipher.getInstance(TRANSFORMATION);
        // Mode 1 is Cipher.ENCRYPT_MODE. Flag 2 is Base64.NO_WRAP, so the result has no line
        // breaks.
        instance.init(1, secretKeySpec, new IvParameterSpec(IV.getBytes()));
        return Base64.encodeToString(instance.doFinal(data.getBytes()), 2);
    }

}
