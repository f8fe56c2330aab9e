package com.telbelia.faxgo.common.constant;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Seeded MD5: the digest of the seed's decimal text, a colon and the UTF-8 input, as 32 lowercase
 * hex characters. Each seed gives a different digest of the same input, and always the same one.
 */
public class MD5Code {

    /** The digest takes its seed per call (cal128MD5 passes the same one to both). */
    public MD5Code(long seed) {
    }

    /** null is digested as "". */
    public String getMD5ofStr(String input, long seed) {
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            md5.update((seed + ":").getBytes(StandardCharsets.US_ASCII));
            byte[] digest = md5.digest((input == null ? "" : input).getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder(32);
            for (byte b : digest) hex.append(Character.forDigit((b >> 4) & 0xF, 16)).append(Character.forDigit(b & 0xF, 16));
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
