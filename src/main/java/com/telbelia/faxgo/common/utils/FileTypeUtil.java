package com.telbelia.faxgo.common.utils;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Locale;

/** File type checks; "tif"/"tiff" and "jpg"/"jpeg" are the same type. */
public class FileTypeUtil {

    private FileTypeUtil() {
    }

    /** By extension only, ignoring case: ("a.TIFF", "tif") is true. */
    public static boolean verifyFileTypeRough(String path, String type) {
        if (path == null || type == null) return false;
        return normalize(FileUtil.getFileExtension(path)).equals(normalize(type));
    }

    /** By the leading bytes of the content: PDF, TIF, PNG or JPG (JPEG); other types are never matched. */
    public static boolean verifyFileTypePrecise(String path, String type) {
        if (path == null || type == null) return false;
        byte[] h = new byte[8];
        int n;
        try (InputStream in = new FileInputStream(path)) {
            n = in.read(h);
        } catch (IOException e) {
            return false;
        }
        if (n < 4) return false;
        switch (normalize(type)) {
            case "pdf":
                return h[0] == '%' && h[1] == 'P' && h[2] == 'D' && h[3] == 'F';
            case "tif":
                return (h[0] == 'I' && h[1] == 'I' && h[2] == 42 && h[3] == 0)
                        || (h[0] == 'M' && h[1] == 'M' && h[2] == 0 && h[3] == 42);
            case "png":
                return (h[0] & 0xFF) == 0x89 && h[1] == 'P' && h[2] == 'N' && h[3] == 'G';
            case "jpg":
                return (h[0] & 0xFF) == 0xFF && (h[1] & 0xFF) == 0xD8 && (h[2] & 0xFF) == 0xFF;
            default:
                return false;
        }
    }

    private static String normalize(String type) {
        String t = type.toLowerCase(Locale.ROOT);
        if (t.startsWith(".")) t = t.substring(1);
        if (t.equals("tiff")) return "tif";
        if (t.equals("jpeg")) return "jpg";
        return t;
    }
}
