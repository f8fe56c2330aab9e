package org.garravex.tiffbitmapfactory;

import android.graphics.Bitmap;

import org.garravex.tiffbitmapfactory.exceptions.NoSuchFileException;
import org.garravex.tiffbitmapfactory.exceptions.NotEnoughtMemoryException;
import org.garravex.tiffbitmapfactory.exceptions.ReadTiffException;

import java.io.File;

/**
 * Stand-in for the outside library's TIFF decoder: decodes one directory (page) of any TIFF that
 * libtiff reads into an ARGB_8888 Bitmap, through the tiffHelper JNI library.
 */
public class TiffBitmapFactory {

    static {
        System.loadLibrary("tiff");
        System.loadLibrary("tiffHelper");
    }

    public static class Options {
        /** Only fill the out* fields; decodeFile returns null. */
        public boolean inJustDecodeBounds;
        /** Zero-based page to decode. */
        public int inDirectoryNumber;
        /** Each output pixel averages an inSampleSize x inSampleSize block (values below 1 mean 1). */
        public int inSampleSize = 1;
        /** Memory budget in bytes for decoding one page (full RGBA page plus the result); 0 or less: no limit. */
        public long inAvailableMemory;
        /** Number of pages in the file. */
        public int outDirectoryCount;
        /** The page the last call read. */
        public int outCurDirectoryNumber;
        /** Size of that page in pixels, before sampling. */
        public int outWidth;
        public int outHeight;
    }

    public static Bitmap decodeFile(File file) {
        return decodeFile(file, new Options());
    }

    public static Bitmap decodePath(String path) {
        return decodeFile(new File(path), new Options());
    }

    public static Bitmap decodePath(String path, Options options) {
        return decodeFile(new File(path), options);
    }

    /**
     * @throws NoSuchFileException       the file does not exist
     * @throws ReadTiffException         libtiff cannot read it or it has no page inDirectoryNumber
     * @throws NotEnoughtMemoryException decoding needs more than inAvailableMemory
     */
    public static Bitmap decodeFile(File file, Options options) {
        if (options == null) options = new Options();
        String path = file.getAbsolutePath();
        if (!file.isFile()) throw new NoSuchFileException(path);
        int[] info = new int[6];
        nativeDecode(path, options.inDirectoryNumber, options.inSampleSize, true, info);
        options.outDirectoryCount = info[1];
        options.outCurDirectoryNumber = options.inDirectoryNumber;
        options.outWidth = info[2];
        options.outHeight = info[3];
        if (info[0] != 0) throw new ReadTiffException(path, "cannot read directory " + options.inDirectoryNumber + " of " + info[1]);
        if (options.inJustDecodeBounds) return null;
        long need = 4L * info[2] * info[3] + 4L * info[4] * info[5];
        if (options.inAvailableMemory > 0 && need > options.inAvailableMemory) {
            throw new NotEnoughtMemoryException(options.inAvailableMemory, need);
        }
        int[] pixels = nativeDecode(path, options.inDirectoryNumber, options.inSampleSize, false, info);
        if (pixels == null) throw new ReadTiffException(path, "cannot decode directory " + options.inDirectoryNumber);
        Bitmap bitmap = Bitmap.createBitmap(info[4], info[5], Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, info[4], 0, 0, info[4], info[5]);
        return bitmap;
    }

    /** info receives {status (0 ok), directoryCount, width, height, outWidth, outHeight}. */
    private static native int[] nativeDecode(String path, int directory, int sampleSize, boolean justBounds, int[] info);
}
