/*
 * Bitmap helpers for loading, scaling, shaping, color-filtering, merging and saving images, with
 * most of the work aimed at fitting pictures onto a fixed fax page of FAX_PAGE_WIDTH by
 * FAX_PAGE_HEIGHT pixels. The fax path runs decode, then imprintBitmap shrinks the image to fit
 * while keeping its aspect ratio, then imprintToCanvas centers it on a white page, then
 * FaxDisposeUtil turns it black and white, then savePNG writes it and recycles the result. All
 * methods are static and keep no shared mutable state, so they can be called in any order. Most
 * return a new Bitmap and leave recycling of the input to the caller, unless a recycle flag says
 * otherwise.
 */
package com.telbelia.faxgo.common.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.orhanobut.logger.Logger;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;

import org.garravex.tiffbitmapfactory.TiffBitmapFactory;

public class ImageUtil {
    public static final String TAG = "ImageUtil";

    /**
     * Target page size used by the fax scaling methods; images are fitted inside this box and
     * padded with white up to it.
     */
    public static final int FAX_PAGE_WIDTH = 1728;
    public static final int FAX_PAGE_HEIGHT = 2200;
    public static final int FAX_PAGE_PADDING = 50;

    /**
     * Divisor for the brightness and contrast sliders, so a value of 255 gives a scale of 1.0
     * before OFFSET_VALUE is added.
     */
    private static final int MAX_VALUE = 255;
    private static final int MIDDLE_VALUE = 128;
    private static final float OFFSET_VALUE = 0.2f;

    /**
     * Each dimension falls back step by step: the measured size, then the layout param, then the
     * view's max size read by reflection, then the screen size. A view that is not laid out yet
     * has width 0, and MATCH_PARENT and WRAP_CONTENT are negative, so both drop through to the
     * next source.
     */
    public static Point getImageViewSize(ImageView imageView) {
        Context context = imageView.getContext();
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        ViewGroup.LayoutParams params = imageView.getLayoutParams();
        int width = imageView.getWidth();
        if (width <= 0) {
            width = params.width;
        }

        if (width <= 0) {
            width = getImageViewFieldValue(imageView, "mMaxWidth");
        }

        if (width <= 0) {
            width = displayMetrics.widthPixels;
        }

        int height = imageView.getHeight();
        if (height <= 0) {
            height = params.height;
        }
        if (height <= 0) {
            height = getImageViewFieldValue(imageView, "mMaxHeight");
        }
        if (height <= 0) {
            height = displayMetrics.heightPixels;
        }

        Point point = new Point();
        point.x = width;
        point.y = height;

        return point;
    }

    /**
     * Reads an int field declared on ImageView itself, whatever subclass the object is. Zero,
     * negatives and Integer.MAX_VALUE (an unbounded max) all come back as 0, so the caller moves
     * on to its next fallback. A missing or blocked field gives 0 the same way.
     */
    private static int getImageViewFieldValue(Object object, String name) {
        int value = 0;
        try {
            Field field = ImageView.class.getDeclaredField(name);
            field.setAccessible(true);
            int fieldValue = field.getInt(object);
            value = fieldValue > 0 && fieldValue < Integer.MAX_VALUE ? fieldValue : value;
        } catch (Exception e) {
            // field missing or inaccessible: fall back to 0
        }

        return value;
    }

    /**
     * An angle of 0 returns the same instance. Any other angle returns a new bitmap sized to the
     * rotated bounds, so 90 degrees turns 400x300 into 300x400. The caller still owns the
     * original.
     */
    public static Bitmap getRotateBitmap(Bitmap bitmap, float angle) {
        Bitmap sourceBitmap = bitmap;
        if (angle != 0) {
            Matrix matrix = new Matrix();
            matrix.postRotate(angle);

            Bitmap newBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth()
                    , bitmap.getHeight(), matrix, false);

            sourceBitmap = newBitmap;
        }
        return sourceBitmap;
    }

    /**
     * Decodes the full image at RGB_565, which has no alpha and uses two bytes per pixel. It then
     * stretches the result to exactly the requested size, so the aspect ratio is not kept.
     */
    public static Bitmap decodeRGBThumbnail(String path, int requestWidth, int requestHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = Bitmap.Config.RGB_565;

        Bitmap decodeBitmap = BitmapFactory.decodeFile(path, options);
        Bitmap resultBitmap = matrixScaledBitmap(decodeBitmap, requestWidth, requestHeight);

        return resultBitmap;
    }

    /**
     * The first pass only reads the bounds, so no pixels are allocated. The sample size is then
     * chosen before the real decode.
     */
    public static Bitmap sampleToDecodeBitmap(String path, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);

        int width = options.outWidth;
        int height = options.outHeight;
        int inSampleSize = 1;
        if (width > reqWidth || height > reqHeight) {
            // Takes the smaller of the two rounded ratios, so neither side is shrunk more than it
            // needs. For 4000x3000 with a 1000x1000 request, the ratios are 4 and 3, which gives
            // 3.
            int widthRatio = Math.round(width * 1.0f / reqWidth);
            int heightRatio = Math.round(height * 1.0f / reqHeight);
            inSampleSize = Math.min(widthRatio, heightRatio);
        }
        options.inSampleSize = inSampleSize;

        options.inJustDecodeBounds = false;
        Bitmap bmp = null;
        try {
            bmp = BitmapFactory.decodeFile(path, options);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return bmp;
    }

    /**
     * Scales each axis on its own, with filtering. For 800x600 to 400x400, the factors are 0.5 and
     * about 0.667, so the picture is distorted unless the requested ratio matches the source.
     */
    public static Bitmap matrixScaledBitmap(Bitmap bitmap, float newWidth, float newHeight) {
        int originWidth = bitmap.getWidth();
        int originHeight = bitmap.getHeight();

        float scaleWidth = newWidth / originWidth;
        float scaleHeight = newHeight / originHeight;

        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);

        return Bitmap.createBitmap(bitmap, 0, 0, originWidth, originHeight, matrix, true);
    }

    /**
     * Decodes each directory (page) of a TIFF file in turn, downsamples it and writes it as a JPEG
     * named after its page index. It returns nothing; a failure on one page is printed and the
     * loop goes on to the next page.
     */
    public static void decodeTIFF(String filename, int reqWidth, int reqHeight) {
        File file = new File(filename);
        TiffBitmapFactory.Options opt = new TiffBitmapFactory.Options();
        opt.inJustDecodeBounds = true;
        TiffBitmapFactory.decodeFile(file, opt);
        int dirCount = opt.outDirectoryCount;
        for (int i = 0; i < dirCount; i++) {
            opt.inDirectoryNumber = i;

            TiffBitmapFactory.decodeFile(file, opt);

            int dirNumber = opt.outCurDirectoryNumber;
            int width = opt.outWidth;
            int height = opt.outHeight;

            int inSampleSize = 1;
            // Doubles the sample size while both half-dimensions still exceed the request. For
            // 4000x3000 against 1000x1000, the halves are 2000 and 1500; a size of 2 passes, then
            // 1000 is not greater than 1000, so it stops at 2.
            if (height > reqHeight || width > reqWidth) {
                int halfHeight = height / 2;
                int halfWidth = width / 2;
                while (halfHeight / inSampleSize > reqHeight && halfWidth / inSampleSize > reqWidth) {
                    inSampleSize *= 2;
                }
            }
            opt.inJustDecodeBounds = false;
            opt.inSampleSize = inSampleSize;
            opt.inAvailableMemory = 20000000;

            Bitmap bmp = null;
            try {
                bmp = TiffBitmapFactory.decodeFile(file, opt);
                String filePath = "/sdcard/" + i + ".jpg";
                File saveFile = new File(filePath);
                BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(saveFile));
                try {
                    // JPEG quality 50. The stream is closed in finally even if compress throws,
                    // and the page bitmap is recycled only after writing.
                    bmp.compress(Bitmap.CompressFormat.JPEG, 50, bos);
                    bos.flush();
                } finally {
                    bos.close();
                }
                if (!bmp.isRecycled()) {
                    bmp.recycle();
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Creates an ARGB_8888 bitmap so the corners outside the oval can stay transparent. The oval
     * fills the whole bitmap, so a non-square source gives an ellipse.
     */
    public static Bitmap toOvalBitmap(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        Bitmap ovalBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(ovalBitmap);

        canvas.drawARGB(0, 0, 0, 0);

        Paint paint = new Paint();
        int color = 0xff424242;
        paint.setColor(color);
        paint.setAntiAlias(true);
        RectF rectF = new RectF(0, 0, width, height);
        canvas.drawOval(rectF, paint);

        // With SRC_IN the source bitmap shows only where the oval already has alpha, so the oval's
        // paint color never appears in the output.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));

        canvas.drawBitmap(bitmap, 0, 0, paint);

        return ovalBitmap;
    }

    private static boolean isEmptyBitmap(Bitmap raw) {
        return raw == null || raw.getWidth() == 0 || raw.getHeight() == 0;
    }

    /**
     * Empty or null input returns null. The radius is half the shorter side, and the circle is
     * centered without scaling or cropping the bitmap. For 200x100, the radius is 50 at (100, 50),
     * and everything outside is transparent. When recycle is true, the raw bitmap is freed after
     * drawing.
     */
    public static Bitmap toRound(Bitmap raw, boolean recycle) {
        if (isEmptyBitmap(raw)) { return null; }

        int width = raw.getWidth();
        int height = raw.getHeight();
        int size = Math.min(width, height) >> 1;

        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);

        Paint paint = new Paint();
        Canvas canvas = new Canvas(bitmap);
        Rect rect = new Rect(0, 0, width, height);
        paint.setAntiAlias(true);
        paint.setColor(Color.BLACK);
        canvas.drawARGB(0x00, 0x00, 0x00, 0x00);
        canvas.drawCircle((width >> 1), (height >> 1), size, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(raw, rect, rect, paint);

        if (recycle && !raw.isRecycled()) {
            raw.recycle();
        }

        return bitmap;
    }

    /**
     * The output is a square with the side of the shorter dimension. A portrait or square source
     * keeps its top square; a landscape source keeps its center square.
     */
    public static Bitmap toRoundBitmap(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        float roundPix = 0;
        Rect realRect = null;
        if (width <= height) {
            // Integer division, so an odd width such as 101 gives a radius of 50.
            roundPix = width / 2;
            height = width;
            realRect = new Rect(0, 0, width, height);
        } else {
            roundPix = height / 2;
            // (width - height) / 2 is computed in ints before widening. For 150x100, the clip is
            // 25 and the source rect is (25, 0, 125, 100).
            float clip = (width - height) / 2;
            realRect = new Rect((int)clip, 0, (int)(width - clip), (int)(height));
            width = height;
        }

        Bitmap output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);

        int color = 0xff424242;
        final Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(color);
        final Rect rect = new Rect(0, 0, width, height);

        canvas.drawARGB(0, 0, 0, 0);
        canvas.drawCircle(roundPix, roundPix, roundPix, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, realRect, rect, paint);
        return output;
    }

    /**
     * Draws the bitmap over white at the same size, so transparent pixels become white and the
     * output has no see-through areas.
     */
    public static Bitmap toOpaqueBitmap(Bitmap bitmap) {
        Paint paint = new Paint();
        paint.setAntiAlias(true);

        Bitmap outBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(outBitmap);
        canvas.drawColor(Color.WHITE);
        canvas.drawBitmap(bitmap, 0, 0, paint);

        return outBitmap;
    }

    /**
     * Only a bitmap that fits inside the canvas is centered on a new white canvas; a larger one
     * comes back unchanged, not scaled. For 1000x1000 on 1728x2200, the offset is (364, 600).
     */
    public static Bitmap toImprintCanvas(Bitmap bitmap, int canvasWidth, int canvasHeight) {
        int originWidth = bitmap.getWidth();
        int originHeight = bitmap.getHeight();

        if (originWidth <= canvasWidth && originHeight <= canvasHeight) {
            Paint paint = new Paint();
            paint.setAntiAlias(true);

            Bitmap outBitmap = Bitmap.createBitmap(canvasWidth, canvasHeight, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(outBitmap);
            canvas.drawColor(Color.WHITE);
            canvas.drawBitmap(bitmap, (canvasWidth - originWidth) / 2, (canvasHeight - originHeight) / 2, paint);

            bitmap = outBitmap;
        }

        return bitmap;
    }

    /**
     * Null input gives null instead of a drawable.
     */
    public static Drawable bitmap2Drawable(Context context, Bitmap bitmap) {
        Drawable drawable = null;
        if (bitmap != null) {
            drawable = new BitmapDrawable(context.getResources(), bitmap);
        }

        return drawable;
    }

    /**
     * A BitmapDrawable with a bitmap returns that bitmap directly. Any other drawable is drawn
     * into a new bitmap at its intrinsic size, using ARGB_8888 unless the drawable reports itself
     * opaque, in which case RGB_565 is enough.
     */
    public static Bitmap drawable2Bitmap(Drawable drawable) {
        if (drawable instanceof BitmapDrawable) {
            BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
            if (bitmapDrawable.getBitmap() != null) {
                return bitmapDrawable.getBitmap();
            }
        }
        int width = drawable.getIntrinsicWidth();
        int height = drawable.getIntrinsicHeight();
        Bitmap.Config config;
        if (drawable.getOpacity() != PixelFormat.OPAQUE) {
            config = Bitmap.Config.ARGB_8888;
        } else {
            config = Bitmap.Config.RGB_565;
        }
        Bitmap bitmap;
        if (width > 0 && height > 0) {
            bitmap = Bitmap.createBitmap(width, height, config);
        } else {
            // drawables without an intrinsic size get a 1x1 bitmap
            bitmap = Bitmap.createBitmap(1, 1, config);
        }
        Canvas canvas = new Canvas(bitmap);
        // Bounds must be set before draw, or the drawable has no area to paint into; they cover
        // the whole canvas, including the 1x1 fallback.
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);

        return bitmap;
    }

    /**
     * Writes the bytes unchanged, with no image encoding. Any exception, including on close, is
     * logged and gives false.
     */
    public static boolean savePic(String filePath, byte[] byteArray) {
        boolean result;
        try {
            FileOutputStream outImg = new FileOutputStream(filePath);
            try {
                outImg.write(byteArray);
                outImg.flush();
            } finally {
                outImg.close();
            }
            result = true;
        } catch (Exception e) {
            Log.e(TAG, e.toString());
            result = false;
        }

        return result;
    }

    /**
     * Returns what compress reports, at quality 100. The source is recycled only when the flag is
     * set and no IOException happened, so a path that cannot be opened leaves src alive and
     * returns false. A failure while closing is ignored.
     */
    public static boolean save(Bitmap src, String filePath, Bitmap.CompressFormat format, boolean recycle) {
        boolean result = false;
        OutputStream stream = null;
        try {
            stream = new BufferedOutputStream(new FileOutputStream(filePath));
            result = src.compress(format, 100, stream);

            if (recycle && !src.isRecycled()) {
                src.recycle();
            }
        } catch (IOException e) {
            e.printStackTrace();
            Logger.d(e.toString());
        } finally {
            if (stream != null) {
                try {
                    stream.close();
                } catch (IOException e) {
                }
            }
        }

        return result;
    }

    public static boolean savePNG(Bitmap src, String filePath, boolean recycle) {
        return save(src, filePath, Bitmap.CompressFormat.PNG, recycle);
    }

    public static boolean saveJPEG(Bitmap src, String filePath, boolean recycle) {
        return save(src, filePath, Bitmap.CompressFormat.JPEG, recycle);
    }

    /**
     * Reads points as interleaved x,y pairs and returns their bounding box; a trailing unpaired
     * value is skipped. Each coordinate is rounded to one decimal first. For {0.04, 1.26, 3.0,
     * 0.5}, the points become (0.0, 1.3) and (3.0, 0.5), giving the rect (0.0, 0.5, 3.0, 1.3).
     */
    public static RectF trapToRect(float[] points) {
        RectF rectF = new RectF(Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY,
                Float.NEGATIVE_INFINITY, Float.NEGATIVE_INFINITY);
        for (int i = 1; i < points.length; i += 2) {
            float x = Math.round(points[i - 1] * 10) / 10.0f;
            float y = Math.round(points[i] * 10) / 10.0f;
            rectF.left = (x < rectF.left) ? x : rectF.left;
            rectF.top = (y < rectF.top) ? y : rectF.top;
            rectF.right = (x > rectF.right) ? x : rectF.right;
            rectF.bottom = (y > rectF.bottom) ? y : rectF.bottom;
        }
        // With no points, left and top stay +infinity and right and bottom stay -infinity. sort
        // swaps them into an unbounded rect instead of an inverted one.
        rectF.sort();

        return rectF;
    }

    /**
     * Returns an empty string when the file cannot be decoded. Otherwise it writes the
     * black-and-white fax page under the source's own file name in dstDirectory and returns that
     * path.
     */
    public static String preproccessImage(String srcFilePath, String dstDirectory) {
        Bitmap srcBitmap = BitmapFactory.decodeFile(srcFilePath);
        if (srcBitmap == null) {
            return "";
        }
        Bitmap faxSizeBitmap = scaleToFaxSize(srcBitmap);
        Bitmap dstBitamp = FaxDisposeUtil.getBWBitmap(faxSizeBitmap);

        String fileName = FileUtil.getFileName(srcFilePath);
        String savePath = dstDirectory + File.separator + fileName;
        // savePNG recycles the black-and-white bitmap; the fax-size bitmap is recycled separately
        // just after.
        savePNG(dstBitamp, savePath, true);

        if (faxSizeBitmap != null) {
            faxSizeBitmap.recycle();
        }

        return savePath;
    }

    /**
     * Same pipeline as preproccessImage, but it also returns an empty string for a missing file,
     * uses the OTSU black-and-white conversion, and saves under a generated PNG name instead of
     * the source name.
     */
    public static String preproccessImageOTSU(String srcFilePath, String dstDirectory) {
        if (!FileUtil.isFileExists(srcFilePath)) {
            return "";
        }
        Bitmap srcBitmap = BitmapFactory.decodeFile(srcFilePath);
        if (srcBitmap == null) {
            return "";
        }
        Bitmap faxSizeBitmap = scaleToFaxSize(srcBitmap);
        Bitmap dstBitamp = FaxDisposeUtil.getBWBitmapWithOTSU(faxSizeBitmap);

        String fileName = FileUtil.createFileName("png");
        String savePath = dstDirectory + File.separator + fileName;
        savePNG(dstBitamp, savePath, true);

        if (faxSizeBitmap != null) {
            faxSizeBitmap.recycle();
        }

        return savePath;
    }

    /**
     * Only the width is forced to the fax width. A narrower image is centered horizontally on a
     * white canvas of its own height; a wider one is scaled down in proportion. For 2000x3000, the
     * factor is 0.864, giving 1728x2592.
     */
    public static Bitmap scaleToFaxWidth(Bitmap srcBitmap) {
        int width = srcBitmap.getWidth();
        int height = srcBitmap.getHeight();
        if (width != FAX_PAGE_WIDTH) {
            if (width < FAX_PAGE_WIDTH) {
                srcBitmap = toImprintCanvas(srcBitmap, FAX_PAGE_WIDTH, height);
            } else {
                float scaleFactor = FAX_PAGE_WIDTH / (float)width;
                int newHeight = (int)(scaleFactor * height);
                srcBitmap = Bitmap.createScaledBitmap(srcBitmap, FAX_PAGE_WIDTH, newHeight, true);
            }
        }

        return srcBitmap;
    }

    /**
     * An image that is already exactly page-sized is returned as is. Otherwise it is first shrunk
     * to fit, then centered on a white page. For 3456x2200, the first step gives 1728x1100, then
     * it is placed 550 pixels down.
     */
    public static Bitmap scaleToFaxSize(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        if (width != FAX_PAGE_WIDTH || height != FAX_PAGE_HEIGHT) {
            Bitmap imprintBitmap = imprintBitmap(bitmap);
            bitmap = imprintToCanvas(imprintBitmap, FAX_PAGE_WIDTH, FAX_PAGE_HEIGHT);
        }

        return bitmap;
    }

    /**
     * Shrinks, never enlarges, to fit within the page while keeping the aspect ratio. Width is
     * fitted first, then height if still too tall. For 3456x5000, this gives 1728x2500, then a
     * factor of 0.88 gives 1520x2200.
     */
    public static Bitmap imprintBitmap(Bitmap srcBitmap) {
        int width = srcBitmap.getWidth();
        int height = srcBitmap.getHeight();

        int canvasWidth = FAX_PAGE_WIDTH;
        int canvasHeight = FAX_PAGE_HEIGHT;

        if (width > canvasWidth) {
            float scaleFactor = canvasWidth / (float)width;
            int newHeight = (int)(scaleFactor * height);
            srcBitmap = Bitmap.createScaledBitmap(srcBitmap, canvasWidth, newHeight, true);
            // Reads the sizes back from the scaled bitmap, so the height check uses the real
            // result rather than the computed value.
            width = srcBitmap.getWidth();
            newHeight = srcBitmap.getHeight();

            if (newHeight > canvasHeight) {
                scaleFactor = canvasHeight / (float)newHeight;
                int newWidth = (int)(scaleFactor * width);
                srcBitmap = Bitmap.createScaledBitmap(srcBitmap, newWidth, canvasHeight, true);
            }
        } else {
            if (height > canvasHeight) {
                float scaleFactor = canvasHeight / (float)height;
                int newWidth = (int)(scaleFactor * width);
                srcBitmap = Bitmap.createScaledBitmap(srcBitmap, newWidth, canvasHeight, true);
            }
        }

        return srcBitmap;
    }

    /**
     * Applies the same width-then-height fitting as imprintBitmap and logs the incoming size.
     */
    public static Bitmap resizeToFaxSize(Bitmap bitmap){
        int imgwhidth = bitmap.getWidth();
        int imgHeight = bitmap.getHeight();
        Logger.d("imgwhidth:"+imgwhidth+",imgHeight:"+imgHeight);

        int canvasWidth = FAX_PAGE_WIDTH;
        int canvasHeight = FAX_PAGE_HEIGHT;

        if(imgwhidth>canvasWidth){
            float scaleFactor = canvasWidth / (float)imgwhidth;
            int newHeight = (int)(scaleFactor * imgHeight);
            bitmap = Bitmap.createScaledBitmap(bitmap, canvasWidth, newHeight, true);
            imgwhidth = bitmap.getWidth();
            newHeight = bitmap.getHeight();

            if (newHeight > canvasHeight) {
                scaleFactor = canvasHeight / (float)newHeight;
                int newWidth = (int)(scaleFactor * imgwhidth);
                bitmap = Bitmap.createScaledBitmap(bitmap, newWidth, canvasHeight, true);
            }
        }else{
            if (imgHeight > canvasHeight) {
                float scaleFactor = canvasHeight / (float)imgHeight;
                int newWidth = (int)(scaleFactor * imgwhidth);
                bitmap = Bitmap.createScaledBitmap(bitmap, newWidth, canvasHeight, true);
            }
        }
        return bitmap;
    }

    /**
     * Centers a bitmap that fits onto a white canvas. An oversize bitmap is logged and returned
     * unchanged, so the result can then be larger than the page.
     */
    private static Bitmap imprintToCanvas(Bitmap srcBitmap, int canvasWidth, int canvasHeight) {
        Bitmap outBitmap = srcBitmap;

        int originWidth = srcBitmap.getWidth();
        int originHeight = srcBitmap.getHeight();

        if (originWidth <= canvasWidth && originHeight <= canvasHeight) {
            outBitmap = Bitmap.createBitmap(canvasWidth, canvasHeight, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(outBitmap);
            canvas.drawColor(Color.WHITE);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            canvas.drawBitmap(srcBitmap, (canvasWidth - originWidth) / 2, (canvasHeight - originHeight) / 2, paint);
        } else {
            Log.e(TAG, "Image size is larger than the canvas size");
        }

        return outBitmap;
    }

    /**
     * Returns a sample size based on the short-to-long side ratio; both sides are first rounded up
     * to even.
     */
    public static int computeLubanSize(int originWidth, int originHeight) {
        int thumbnailWidth = originWidth;
        int thumbnailHeight = originHeight;
        int sampleSize = 1;

        double scale = 1.0F;
        if (thumbnailWidth % 2 == 1) {
            thumbnailWidth += 1;
        }

        if (thumbnailHeight % 2 == 1) {
            thumbnailHeight += 1;
        }

        int longSide = thumbnailWidth > thumbnailHeight ? thumbnailWidth : thumbnailHeight;
        thumbnailWidth = thumbnailWidth > thumbnailHeight ? thumbnailHeight : thumbnailWidth;
        thumbnailHeight = longSide;

        // The short side is divided by the long side, so scale never exceeds 1. For 3000x4000, the
        // scale is 0.75 and the long side falls in the second band, so the result is 2.
        scale = (double)thumbnailWidth / thumbnailHeight;
        if (scale <= 1.0 && scale > 0.5625) {
            if (thumbnailHeight < 1664) {
                sampleSize =  1;
            } else if (thumbnailHeight >= 1664 && thumbnailHeight < 4990) {
                sampleSize = 2;
            } else if (thumbnailHeight >= 4990 && thumbnailHeight < 10240) {
                sampleSize = 4;
            } else {
                sampleSize = thumbnailHeight / 1280 == 0 ? 1 : thumbnailHeight / 1280;
            }
        } else if (scale <= 0.5625 && scale > 0.5) {
            sampleSize = thumbnailHeight / 1280 == 0 ? 1 : thumbnailHeight / 1280;
        } else {
            // For very elongated images the result works out to ceil(short side / 1280). For
            // 1000x3000, 3000 / 3840 is about 0.78, which rounds up to 1.
            sampleSize = (int) Math.ceil(thumbnailHeight / (1280.0 / scale));
        }

        return sampleSize;
    }

    /**
     * Only when both sides exceed the thresholds is a fixed size returned; otherwise the source
     * size comes back unchanged.
     */
    public static Point obtainProximateSize(int sourceWidth, int sourceHeight) {
        Point size = new Point();

        if (sourceWidth > 1500 && sourceHeight > 2000) {
            size.set(1678, 2150);
        } else {
            size.set(sourceWidth, sourceHeight);
        }

        return size;
    }

    /**
     * Multiplies R, G and B by value/255 + 0.2 and leaves alpha as is. At 128, that is about
     * 0.702.
     */
    public static ColorMatrix getBrightness(int value) {
        ColorMatrix brightnessMatrix = new ColorMatrix();
        float scale = 1.0f * value  / MAX_VALUE + OFFSET_VALUE;
        brightnessMatrix.setScale(scale, scale, scale, 1);
        return brightnessMatrix;
    }

    /**
     * Builds the same RGB scaling as getBrightness, with no offset column, so it does not move
     * colors around a midpoint.
     */
    public static ColorMatrix getContrast(int value) {
        ColorMatrix contrastMatrix = new ColorMatrix();
        float scale = 1.0f * value / MAX_VALUE + OFFSET_VALUE;
        float[] mat = new float[]{
                scale, 0, 0, 0, 0,
                0, scale, 0, 0, 0,
                0, 0, scale, 0, 0,
                0, 0, 0, 1, 0
        };
        contrastMatrix.set(mat);
        return contrastMatrix;
    }

    /**
     * 128 maps to 1.0, which leaves saturation unchanged; lower values move toward grey.
     */
    public static ColorMatrix getSaturation(int value) {
        ColorMatrix saturationMatrix = new ColorMatrix();
        float scale = 1.0f * value / MIDDLE_VALUE;
        saturationMatrix.setSaturation(scale);
        return saturationMatrix;
    }

    /**
     * Applies the three matrices in order. With every value at 128, RGB is scaled by about 0.702
     * twice, to roughly 0.49, and saturation is unchanged, so the image comes out about half as
     * bright.
     */
    public static Bitmap takeColorEffect(Bitmap bitmap) {
        ColorMatrix composite = new ColorMatrix();
        composite.postConcat(getBrightness(MIDDLE_VALUE));
        composite.postConcat(getContrast(MIDDLE_VALUE));
        composite.postConcat(getSaturation(MIDDLE_VALUE));

        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        ColorMatrixColorFilter colorMatrixColorFilter = new ColorMatrixColorFilter(composite);
        paint.setColorFilter(colorMatrixColorFilter);

        Bitmap outBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(outBitmap);
        canvas.drawBitmap(bitmap, 0, 0, paint);

        return outBitmap;
    }

    /**
     * The output takes the first bitmap's size and config. The second is drawn on top at the
     * origin, and any part beyond the first's bounds is cut off.
     */
    public static Bitmap mergeBitmap(Bitmap firstBitmap, Bitmap secondBitmap) {
        Bitmap bitmap = Bitmap.createBitmap(firstBitmap.getWidth(), firstBitmap.getHeight(), firstBitmap.getConfig());
        Canvas canvas = new Canvas(bitmap);
        canvas.drawBitmap(firstBitmap, new Matrix(), null);
        canvas.drawBitmap(secondBitmap, 0, 0, null);

        return bitmap;
    }

    public static Bitmap mergeMultiple(ArrayList<Bitmap> bitmaps) {
        // Uses a 30 pixel gap between pages and a 30 pixel text size for page numbers.
        return mergeMultiple(bitmaps, 30, 30);
    }

    /**
     * 合并多个图片成一张图片（垂直拼接）
     *
     * @param bitmaps 需要合并的Bitmap数组
     * @param margin 每张图片之间的边距
     * @param degreeMargin 拼接图片的页码 大小
     * @return 合并后的bitmap
     */
    public static Bitmap mergeMultiple(ArrayList<Bitmap> bitmaps, int margin, int degreeMargin) {
        // The canvas is as wide as the widest page and as tall as all pages plus one margin
        // between each pair. Three 1728x2200 pages with margin 30 give 1728x6660.
        int size = bitmaps.size();
        int maxWid = 0;
        int sumHeight = 0;

        for (int i = 0; i < size; i++) {
            maxWid = Math.max(maxWid, bitmaps.get(i).getWidth());

            int bmpHeight = bitmaps.get(i).getHeight();
            LogUtil.i("TiffReader", "bmpHeight:" + bmpHeight);

            sumHeight += bmpHeight;
        }

        sumHeight += margin * (size - 1);
        LogUtil.i("TiffReader", "totalHeight:" + sumHeight);

        int bgColor = Color.parseColor("#A0A0A0");

        int top = 0;
        // RGB_565 has no alpha, so the grey background fills every gap and any narrower page
        // leaves grey to its right.
        Bitmap bitmap = Bitmap.createBitmap(maxWid, sumHeight, Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(bgColor);

        Paint paint = new Paint();
        paint.setColor(Color.WHITE);
        for (int i = 0; i < size; i++) {
            int bmpHeight = bitmaps.get(i).getHeight();
            // Pages are left-aligned at x = 0 and stacked downward; top moves past each page and
            // its margin.
            canvas.drawBitmap(bitmaps.get(i), 0, top, paint);
            top += bmpHeight;
            top += margin;

            Paint markPaint = new Paint();
            markPaint.setColor(bgColor);
            markPaint.setTextSize(degreeMargin);
            // top - margin is the bottom of the page just drawn, so the 1-based page number sits
            // on a baseline 25 pixels above that edge, starting at the horizontal middle. It is
            // painted in the background grey over the page content.
            canvas.drawText(String.valueOf(i + 1), maxWid / 2, top - margin - 25, markPaint);
        }

        return bitmap;
    }


}
