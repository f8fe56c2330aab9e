/*
 * Encrypts and decrypts with one key and IV held in the class, so text decrypts only with those
 * same bytes. The public pair works on text and returns "" on any failure. The package-private
 * encrypt and decrypt work on raw bytes and throw, which lets FileIOUtils handle errors itself.
 */
package com.telbelia.faxgo.common.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES-128/CBC/PKCS5Padding with a fixed key and IV; text is UTF-8 in and Base64 (no line breaks)
 * out. Neither direction throws: null encrypts as "" and a value that does not decrypt gives "".
 */
public class AESUtil {

    /**
     * 16 ASCII bytes give an AES-128 key; the IV is also 16 bytes, the AES block size that CBC
     * requires.
     */
    private static final byte[] KEY = "q7Vd2LxR9mTf4KcZ".getBytes(StandardCharsets.US_ASCII);
    private static final byte[] IV = "W3nH8pYs1GjE6bUa".getBytes(StandardCharsets.US_ASCII);

    private AESUtil() {
    }

    public static String encryptAES(String text) {
        if (text == null) return "";
        try {
            // NO_WRAP keeps the output on one line, and decryptAES decodes with the same flag.
            return Base64.encodeToString(encrypt(text.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
        } catch (Exception e) {
            return "";
        }
    }

    public static String decryptAES(String base64) {
        if (base64 == null || base64.isEmpty()) return "";
        try {
            // Malformed Base64, a wrong key and bad padding all throw and end in the catch, so ""
            // also marks an unreadable value.
            return new String(decrypt(Base64.decode(base64, Base64.NO_WRAP)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return "";
        }
    }

    static byte[] encrypt(byte[] data) throws Exception {
        return cipher(Cipher.ENCRYPT_MODE).doFinal(data);
    }

    static byte[] decrypt(byte[] data) throws Exception {
        return cipher(Cipher.DECRYPT_MODE).doFinal(data);
    }

    private static Cipher cipher(int mode) throws Exception {
        // A new Cipher per call, because a Cipher instance holds state and cannot be shared
        // between threads.
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(KEY, "AES"), new IvParameterSpec(IV));
        return cipher;
    }
}
