/*
 * Loads an image file into a Bitmap and turns it by the angle in its EXIF orientation tag, so
 * photos come out upright for later processing.
 */
package com.telbelia.faxgo.common.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;

import java.io.IOException;

public class CompatibleUtils {

    private CompatibleUtils() {
    }

    /** Decodes the image upright: a photo whose EXIF orientation says 90, 180 or 270 degrees is rotated. Null when undecodable. */
    public static Bitmap decodeBitmapWithExif(String path) {
        Bitmap bitmap = path == null ? null : BitmapFactory.decodeFile(path);
        if (bitmap == null) return null;
        int degrees = 0;
        try {
            // A missing tag reads as ORIENTATION_NORMAL; mirrored and transposed values also fall
            // to the default case and stay unrotated.
            switch (new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
                case ExifInterface.ORIENTATION_ROTATE_90: degrees = 90; break;
                case ExifInterface.ORIENTATION_ROTATE_180: degrees = 180; break;
                case ExifInterface.ORIENTATION_ROTATE_270: degrees = 270; break;
                default: break;
            }
        } catch (IOException e) {
            // No readable EXIF: keep as decoded.
        }
        if (degrees == 0) return bitmap;
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        // With filter true the rotated pixels are smoothed; at 90 and 270 degrees width and height
        // swap, e.g. a 4000x3000 photo comes back 3000x4000.
        Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        // createBitmap can return the source object itself, so the source is recycled only when a
        // new bitmap was made.
        if (rotated != bitmap) bitmap.recycle();
        return rotated;
    }
}
