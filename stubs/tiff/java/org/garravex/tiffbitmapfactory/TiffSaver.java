package org.garravex.tiffbitmapfactory;

import android.graphics.Bitmap;

import java.io.File;
import java.util.List;

/**
 * Stand-in for the outside library's TIFF writer, through the tiffHelper JNI library: saves a
 * Bitmap as a TIFF page (bilevel for the CCITT schemes, RGB otherwise) and merges page files into
 * one multi-page fax TIFF.
 */
public class TiffSaver {

    static {
        System.loadLibrary("tiff");
        System.loadLibrary("tiffHelper");
    }

    /** TIFF Compression tag values. */
    public enum CompressionScheme {
        NONE(1), CCITTRLE(2), CCITTFAX3(3), CCITTFAX4(4), LZW(5), DEFLATE(8), PACKBITS(32773);

        public final int code;

        CompressionScheme(int code) { this.code = code; }
    }

    /** TIFF ResolutionUnit tag values. */
    public enum ResolutionUnit {
        NONE(1), INCH(2), CENTIMETER(3);

        public final int code;

        ResolutionUnit(int code) { this.code = code; }
    }

    public static class SaveOptions {
        /** CCITT schemes write a bilevel page: a pixel is black when its luminance over white is below 128. */
        public CompressionScheme compressionScheme = CompressionScheme.CCITTFAX4;
        /** Fine fax resolution by default. */
        public float xResolution = 204f;
        public float yResolution = 196f;
        public ResolutionUnit resUnit = ResolutionUnit.INCH;
    }

    /** Writes bitmap as the only page of destination (replacing the file). */
    public static boolean saveBitmap(String destination, Bitmap bitmap, SaveOptions options) {
        return save(destination, bitmap, options, false);
    }

    public static boolean saveBitmap(File destination, Bitmap bitmap, SaveOptions options) {
        return save(destination.getAbsolutePath(), bitmap, options, false);
    }

    public static boolean saveBitmap(String destination, Bitmap bitmap) {
        return save(destination, bitmap, null, false);
    }

    /** Adds bitmap as a new last page of destination (created when missing). */
    public static boolean appendBitmap(String destination, Bitmap bitmap, SaveOptions options) {
        return save(destination, bitmap, options, true);
    }

    public static boolean appendBitmap(File destination, Bitmap bitmap, SaveOptions options) {
        return save(destination.getAbsolutePath(), bitmap, options, true);
    }

    public static boolean appendBitmap(String destination, Bitmap bitmap) {
        return save(destination, bitmap, null, true);
    }

    /**
     * Writes every page of the source TIFF files, in order, into destination as bilevel fax pages
     * (CCITT G3 where the source page is G3, G4 otherwise; resolution kept, PageNumber set).
     * Returns false, leaving no destination file, when a source cannot be read or there is no page.
     */
    public static boolean multipage2Save(String destination, List<String> sources) {
        if (destination == null || sources == null) return false;
        return nativeMerge(destination, sources.toArray(new String[0]));
    }

    private static boolean save(String destination, Bitmap bitmap, SaveOptions options, boolean append) {
        if (destination == null || bitmap == null) return false;
        if (options == null) options = new SaveOptions();
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        return nativeSave(destination, pixels, w, h, options.compressionScheme.code, options.xResolution,
                options.yResolution, options.resUnit.code, append);
    }

    private static native boolean nativeSave(String path, int[] argb, int width, int height, int compression,
                                             float xResolution, float yResolution, int resolutionUnit, boolean append);

    private static native boolean nativeMerge(String destination, String[] sources);
}
