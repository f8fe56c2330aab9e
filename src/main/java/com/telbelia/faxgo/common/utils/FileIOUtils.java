/*
 * Reads and writes whole files as bytes through two private helpers; the public methods add UTF-8
 * conversion, or AESUtil's byte-level encrypt and decrypt, on top of them. Failures are printed
 * and returned as null, false or "" instead of thrown.
 */
package com.telbelia.faxgo.common.utils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/** Whole-file text I/O in UTF-8, plain or encrypted with the key of {@link AESUtil}. */
public class FileIOUtils {

    private FileIOUtils() {
    }

    /** The file's text, or null when it cannot be read. */
    public static String readFile2String(String path) {
        // new File(null) throws, so path must not be null.
        byte[] bytes = readBytes(new File(path));
        return bytes == null ? null : new String(bytes, StandardCharsets.UTF_8);
    }

    /** Replaces the file's content, creating its folders. */
    public static boolean writeFileFromString(String path, String content) {
        // A null content writes an empty file instead of failing.
        return writeBytes(new File(path), content == null ? new byte[0] : content.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * Writes the raw AES ciphertext with no Base64, so only readAESFile2String reads it back.
     */
    public static boolean writeFileWithAESFromBytesByStream(File file, byte[] bytes) {
        try {
            return writeBytes(file, AESUtil.encrypt(bytes));
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /** The decrypted text of a file written by writeFileWithAESFromBytesByStream, "" when missing or unreadable. */
    public static String readAESFile2String(File file) {
        byte[] bytes = readBytes(file);
        if (bytes == null) return "";
        try {
            // A wrong key or a truncated file fails the padding check and yields "".
            return new String(AESUtil.decrypt(bytes), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    private static byte[] readBytes(File file) {
        // Missing files and directories give null without any exception.
        if (file == null || !file.isFile()) return null;
        try (InputStream in = new FileInputStream(file)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            FileUtil.copy(in, out);
            return out.toByteArray();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    private static boolean writeBytes(File file, byte[] bytes) {
        if (!FileUtil.createOrExistsFile(file) || bytes == null) return false;
        // FileOutputStream truncates earlier content, so the write replaces the file rather than
        // appending.
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(bytes);
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }
}
