/*
 * Loads the native image libraries and wraps their document-scanning, cropping and binarization
 * calls with Java helpers. These helpers detect a page's four corners, warp it to a rectangle,
 * split multi-page TIFF files into JPEGs and render PDF pages to fixed-size bitmaps. Signatures
 * are cut out of photos, and strokes are separated from the background by turning light pixels
 * transparent. Corner data flows from getPoints through getPointList into the native warp calls,
 * and getBWBitmap's red channel serves as the ink mask for the signature helpers. It also includes
 * a Java grayscale histogram and an Otsu threshold search.
 */
package com.telbelia.faxgo.common.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.PointF;
import android.os.ParcelFileDescriptor;
import android.util.Log;

import com.telbelia.faxgo.MyApplication;
import com.orhanobut.logger.Logger;
import com.shockwave.pdfium.PdfDocument;
import com.shockwave.pdfium.PdfiumCore;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Map;

import org.garravex.tiffbitmapfactory.TiffBitmapFactory;
import org.garravex.tiffbitmapfactory.TiffHelper;
import org.garravex.tiffbitmapfactory.TiffInfo;
import org.garravex.tiffbitmapfactory.TiffSaver;
import org.garravex.tiffbitmapfactory.exceptions.NoSuchFileException;
import org.garravex.tiffbitmapfactory.exceptions.NotEnoughtMemoryException;
import org.garravex.tiffbitmapfactory.exceptions.ReadTiffException;

/**
 * Scanner
 * 扫描、裁剪
 */

public class FaxDisposeUtil {

    private static final String TAG = "FaxDisposeUtil";

    static {
        // Every native method declared below binds to these libraries, so both must be loaded
        // before any of them is called; the static block does this when the class is first used.
        System.loadLibrary("opencv_java3");
        System.loadLibrary("faxDisposer");
    }

    /**
     * Scan a bitmap and get the bounds of the paper in it
     *
     * @param srcBmp the original bitmap to scan
     * @return the dected bounds of the paper in it
     */
    public static Point[] scan(Bitmap srcBmp) {

        // The native scan writes into the array, so a null bitmap is rejected before any native
        // code runs.
        if (srcBmp == null) {
            throw new IllegalArgumentException("srcBmp cannot be null");
        }

        // The caller allocates exactly four slots, and nativeScan fills them in place.
        Point[] cropBounds = new Point[4];
        nativeScan(srcBmp, cropBounds);
        new Point();

        return cropBounds;
    }

    /**
     * Crop a bitmap with specified bounds
     *
     * @param srcBmp     the original bitmap to cut from
     * @param cropPoints the bounds of the sub bitmap in the srcBmp
     * @return the cropped bitmap
     */
    public static Bitmap crop(Bitmap srcBmp, PointF[] cropPoints) {
        Logger.d(cropPoints);
        if (srcBmp == null || cropPoints == null) {
            throw new IllegalArgumentException("srcBmp and cropPoints cannot be null");
        }
        // Point order matters because the edges below pair 0 with 1, 3 with 2, 0 with 3 and 1 with
        // 2.
        if (cropPoints.length != 4) {
            throw new IllegalArgumentException("The length of cropPoints must be 4 , and sort by leftTop, rightTop, rightBottom, leftBottom");
        }
        PointF leftTop = cropPoints[0];
        PointF rightTop = cropPoints[1];
        PointF rightBottom = cropPoints[2];
        PointF leftBottom = cropPoints[3];

        // Each output side averages the two opposite edge lengths. For corners (0,0), (100,0),
        // (120,50) and (0,50), the top edge is 100 and the bottom is 120, giving a width of 110.
        // The left edge is 50 and the right is about 53.85, giving a height of 51 after
        // truncation.
        int cropWidth = (int) ((MathUtils.getPointsDistance(leftTop, rightTop) + MathUtils.getPointsDistance(leftBottom, rightBottom)) / 2);
        int cropHeight = (int) ((MathUtils.getPointsDistance(leftTop, leftBottom) + MathUtils.getPointsDistance(rightTop, rightBottom)) / 2);

        Logger.d("cropWidth: " + cropWidth + " , cropHeight:" + cropHeight);
        Bitmap outBitmap = Bitmap.createBitmap(cropWidth, cropHeight, Bitmap.Config.ARGB_8888);
        // The native call takes corners in the order leftTop, rightTop, leftBottom, rightBottom,
        // which is not the order of cropPoints. It writes into the preallocated outBitmap.
        nativeCrop(srcBmp, leftTop.x, leftTop.y, rightTop.x, rightTop.y, leftBottom.x, leftBottom.y, rightBottom.x, rightBottom.y, outBitmap);
        return outBitmap;
    }

    /**
     * 获取边框四个点的坐标
     */
    public static ArrayList<PointF> getPointList(Bitmap srcBitmap) {
        // The native array holds the four x values first and then the four y values, so point n
        // pairs points[n] with points[n + 4].
        float[] points = getPoints(srcBitmap);
        ArrayList<PointF> pointArrayList = new ArrayList<>();
        PointF p1 = new PointF(points[0], points[4]);
        PointF p2 = new PointF(points[1], points[5]);
        PointF p3 = new PointF(points[2], points[6]);
        PointF p4 = new PointF(points[3], points[7]);
        pointArrayList.add(p1);
        pointArrayList.add(p2);
        pointArrayList.add(p3);
        pointArrayList.add(p4);
        return pointArrayList;
    }

    /**
     * TIFF文件转为JPG
     *
     * @param fileName tiff文件
     */
    public static ArrayList<String> tiff2image(String fileName) throws NoSuchFileException, ReadTiffException, NotEnoughtMemoryException {
        String fileNameSuffix = FileUtil.getFileNameNoEx(fileName);
        String appFileDir = FileUtil.getAPPFilesDir(MyApplication.sContext) + File.separator;
        // This keeps the 17 characters that follow the app files directory, assuming the path
        // starts with that directory. The result names a per-file subfolder.
        String shortFileName = fileName.substring(fileName.indexOf(appFileDir) + appFileDir.length(), appFileDir.length() + 17);
        return tiff2image(fileName, FileUtil.getAPPFilesDir(MyApplication.sContext)+ File.separator + "TIFF2IMG" + File.separator + shortFileName + File.separator+ fileNameSuffix);
    }

    /**
     * TIFF文件转为JPG
     *
     * @param srcImageFile  tiff文件
     * @param desFilePrefix 保存后的jpg文件的前缀
     */
    public static ArrayList<String> tiff2image(String srcImageFile, String desFilePrefix) throws NoSuchFileException, ReadTiffException, NotEnoughtMemoryException {
        String tmpStr;
        // One TiffInfo per page is expected; later, tiffInfos.get(i) is indexed by the same page
        // number as the decode loop.
        ArrayList<TiffInfo> tiffInfos = (ArrayList<TiffInfo>) TiffHelper.getTag(srcImageFile);
        for (TiffInfo tiffInfo : tiffInfos) {
            int width = tiffInfo.getWidth();
            int height = tiffInfo.getHeight();
            float xRes = tiffInfo.getxResolution();
            float yRes = tiffInfo.getyResolution();
            // A page with a zero size or zero resolution aborts the whole conversion with null,
            // not an empty list, and no directory is created.
            if (width == 0 || height == 0 || xRes == 0 || yRes == 0) {
                return null;
            }
        }
        ArrayList<String> fileName = new ArrayList<>();
        String sstr = FileUtil.getFileNameNoEx(srcImageFile);
        String realDesFilePrefix = desFilePrefix;
        // 文件路径
        File filePrefix = new File(realDesFilePrefix);
        if (!filePrefix.exists()) {
            // Locking on the class serializes directory creation between threads converting at the
            // same time.
            synchronized (FaxDisposeUtil.class) {
                filePrefix.mkdirs();
            }
        }
        File tiffFile = new File(srcImageFile);
        TiffBitmapFactory.Options options = new TiffBitmapFactory.Options();
        // This bounds-only pass reads the header to learn how many pages (directories) the file
        // has without decoding pixels.
        options.inJustDecodeBounds = true;
        TiffBitmapFactory.decodeFile(tiffFile, options);
        int count = options.outDirectoryCount;
        ArrayList<Bitmap> all = new ArrayList<Bitmap>();
        for (int i = 0; i < count; i++) {
            // 设置每一页  
            options.inDirectoryNumber = i;
            // This call is still bounds-only, because inJustDecodeBounds is reset only further
            // down. It refreshes outWidth and outHeight for page i.
            TiffBitmapFactory.decodeFile(tiffFile, options);
            int currentPage = options.outCurDirectoryNumber;  //当前页  
            int w = options.outWidth;
            int h = options.outHeight;
            // Calculate inSampleSize
            int inSampleSize = 1;
            // Decode bitmap with inSampleSize set
            if (h > ImageUtil.FAX_PAGE_HEIGHT || w > ImageUtil.FAX_PAGE_WIDTH) {
                // The sample size doubles while half of each dimension, divided by it, still
                // exceeds the fax page size. For a page four times the limit in both directions,
                // half is 2L > L, so the size becomes 2; then 2L/2 = L is not greater, so it stops
                // at 2.
                final int halfHeight = h / 2;
                final int halfWidth = w / 2;
                // Calculate the largest inSampleSize value that is a power of 2 and keeps both
                // height and width larger than the requested height and width.
                while ((halfHeight / inSampleSize) > ImageUtil.FAX_PAGE_HEIGHT &&
                        (halfWidth / inSampleSize) > ImageUtil.FAX_PAGE_WIDTH) {
                    inSampleSize *= 2;
                }
            }
            // Both options are set per page, and the same options object is reused.
            // inJustDecodeBounds is left false for later pages, so their size probe decodes pixels
            // too.
            options.inJustDecodeBounds = false;
            options.inSampleSize = inSampleSize;
            // This is a memory budget in bytes handed to the TIFF decoder for the full decode.
            options.inAvailableMemory = 200000000;
            Bitmap bitmap = TiffBitmapFactory.decodeFile(tiffFile, options);
            float ySampleRate = tiffInfos.get(i).getYSampleRate();
            // When the page's y sample rate exceeds 1.5, the bitmap is stretched to twice its
            // height, with width unchanged and filtering on.
            if (ySampleRate > 1.5) {
                Matrix matrix = new Matrix();
                matrix.postScale(1f, 2f);
                bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                Canvas c = new Canvas();
                c.drawBitmap(bitmap, 0, 0, null);
            }

            LogUtil.i(TAG, "bmp.Height:" + bitmap.getHeight());
            LogUtil.i(TAG, "height:" + tiffInfos.get(i).getHeight());
            LogUtil.i(TAG, "ySampleRate:" + tiffInfos.get(i).getYSampleRate());
            String fileName1 = filePrefix + File.separator;
            // The output name is <prefix dir>/<source name>_<page index>.jpg, for example
            // scan_0.jpg and scan_1.jpg.
            tmpStr = fileName1 + "" + sstr + "" + "_" + i + "." + "jpg";
            // If a save fails, an empty list is returned, and JPEGs already written for earlier
            // pages stay on disk.
            if (!ImageUtil.saveJPEG(bitmap, tmpStr, true)) {
                return new ArrayList<>();
            }
            fileName.add(tmpStr);
        }
        return fileName;
    }

    public static int getTiffDirectoryCount(String path) {
        TiffBitmapFactory.Options mOptions = new TiffBitmapFactory.Options();
        // With bounds-only decoding, outDirectoryCount gives the page count without loading any
        // pixel data.
        mOptions.inJustDecodeBounds = true;
        TiffBitmapFactory.decodeFile(new File(path), mOptions);
        return mOptions.outDirectoryCount;
    }

    public static boolean convertPDF2TIF(Context context, String sourcePath, String desTiffPath) {
        int page = 0;
        ArrayList<String> pageUrls = new ArrayList<>();
        int width;
        int height = ImageUtil.FAX_PAGE_HEIGHT;
        String fileNameSuffix = FileUtil.getFileNameNoEx(sourcePath);
        try {
            PdfiumCore core = new PdfiumCore(context);
            // The file is opened through a ParcelFileDescriptor in read-write mode, and a missing
            // file surfaces as FileNotFoundException in the catch below.
            PdfDocument pdf = core.newDocument(ParcelFileDescriptor.open(new File(sourcePath), ParcelFileDescriptor.MODE_READ_WRITE));
            try {
            page = core.getPageCount(pdf);
            LogUtil.i("myPDF", "PDF page count:" + page);
            for (int i = 0; i < page; i++) {
                core.openPage(pdf, i);
                width = ImageUtil.FAX_PAGE_WIDTH;// 页宽度
                height = ImageUtil.FAX_PAGE_HEIGHT;// 页高度
                //ARGB_8888:32position/pixel, 位置/像素
                Bitmap bmp = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                // Each page is rendered at the fixed fax page width and height, whatever the PDF
                // page's own aspect ratio.
                core.renderPageBitmap(pdf, bmp, i, 0, 0, width, height, 0);

                // 转为二值图
                Bitmap bw = getBWBitmap(bmp);

                // Temporary paths sit beside desTiffPath and are named <source name>_<page>.temp.
                // They are collected so the loop after the finally block can delete them.
                String saveUrl = new File(desTiffPath).getParent() + File.separator + fileNameSuffix + "_" + String.valueOf(i) + ".temp";

                int[] pixArray = new int[width * height];
                // The array has stride width, matching the fax page size the bitmap was created
                // with.
                bw.getPixels(pixArray, 0, width, 0, 0, width, height);
                TiffSaver.SaveOptions options = new TiffSaver.SaveOptions();
                pageUrls.add(saveUrl);
            }
            } finally {
                // The document is closed in finally, so an exception during page rendering still
                // releases the native handle before the outer catch runs.
                core.closeDocument(pdf);
            }
            String tempFilePath;
            for (String url : pageUrls) {
                tempFilePath = url;
                FileUtil.deleteFile(tempFilePath);
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            LogUtil.i("myTIFF", "tif文件保存失败");
            e.printStackTrace();
        }
        // This is the method's only return statement, so callers receive false after the try block
        // whether or not any page was processed.
        return false;
    }

    /**
     * 自动截取签名
     */
    public static String autoCropSignature(String originalPath, String outputPath) {
        Bitmap bitmap = CompatibleUtils.decodeBitmapWithExif(originalPath);
        // Detection runs on a copy a quarter as wide, with integer division applied first. A
        // 2000×1500 photo gives a width of 500 and a height of 500/2000*1500 = 375.
        float verifyPagerWidth = bitmap.getWidth() / 4;
        int vpResizeHeight = (int) (verifyPagerWidth * 1.0f / (float) bitmap.getWidth() * (float) bitmap.getHeight());
        Bitmap vpResizeBmp = ImageUtil.matrixScaledBitmap(bitmap, verifyPagerWidth, vpResizeHeight);
        ArrayList<PointF> pointList = FaxDisposeUtil.getPointList(vpResizeBmp);
        // Both ratios map corners found on the small copy back to full resolution; in the example
        // above, each ratio is 4.
        float proportionWidth = (float) bitmap.getWidth() * 1.0f / (float) vpResizeBmp.getWidth();
        float proportionHeight = (float) bitmap.getHeight() * 1.0f / (float) vpResizeBmp.getHeight();

        // Sorted keys 0 to 3 are used as top-left, top-right, bottom-right and bottom-left,
        // matching the argument order of accurateScanSignature.
        Map<Integer, PointF> vptp = MathUtils.sortQuadPoints(pointList);
        float vpLeftCropX = (float) vptp.get(0).x * proportionWidth;
        float vpRightCropX = (float) vptp.get(1).x * proportionWidth;
        float vpRightBottomCropX = (float) vptp.get(2).x * proportionWidth;
        float vpLeftBottomCropX = (float) vptp.get(3).x * proportionWidth;
        float vpLeftCropY = (float) vptp.get(0).y * proportionHeight;
        float vpRightCropY = (float) vptp.get(1).y * proportionHeight;
        float vpRightBottomCropY = (float) vptp.get(2).y * proportionHeight;
        float vpLeftBottomCropY = (float) vptp.get(3).y * proportionHeight;

        Log.d("", "opints" + "(" + vpLeftCropX + "," + vpLeftCropY + ")" + "(" + vpRightCropX + "," + vpRightCropY + ")" + "(" + vpRightBottomCropX + "," + vpRightBottomCropY + ")" + "(" + vpLeftBottomCropX + "," + vpLeftBottomCropY + ")");
        // A fixed output height and width are passed to the native crop, which warps the quad and
        // scales it.
        Bitmap resultBmp = FaxDisposeUtil.accurateScanSignature(bitmap, vpLeftCropX, vpLeftCropY, vpRightCropX, vpRightCropY, vpRightBottomCropX, vpRightBottomCropY, vpLeftBottomCropX, vpLeftBottomCropY, 658.2857F, 658.2857F);
        ImageUtil.savePNG(resultBmp, outputPath, true);
        // The input and downscaled bitmaps are recycled only after the PNG is written, because
        // resultBmp came from them.
        bitmap.recycle();
        vpResizeBmp.recycle();
        return outputPath;
    }

    /**
     * 自动截取签名
     */
    public static String autoCropSign(String originalPath, String outputPath) {
        Bitmap bitmap = CompatibleUtils.decodeBitmapWithExif(originalPath);
        // Unlike autoCropSignature, this detects on the full-resolution bitmap and uses the points
        // in getPointList order without sorting them.
        ArrayList<PointF> pointList = FaxDisposeUtil.getPointList(bitmap);
        float vpLeftCropX = pointList.get(0).x;
        float vpLeftCropY = pointList.get(0).y;
        float vpRightCropX = pointList.get(1).x;
        float vpRightCropY = pointList.get(1).y;
        float vpRightBottomCropX = pointList.get(2).x;
        float vpRightBottomCropY = pointList.get(2).y;
        float vpLeftBottomCropX = pointList.get(3).x;
        float vpLeftBottomCropY = pointList.get(3).y;
        Bitmap resultBmp = FaxDisposeUtil.accurateScanSignature(bitmap, vpLeftCropX, vpLeftCropY, vpRightCropX, vpRightCropY, vpRightBottomCropX, vpRightBottomCropY, vpLeftBottomCropX, vpLeftBottomCropY, 658.2857F, 658.2857F);
        ImageUtil.savePNG(resultBmp, outputPath, true);
        bitmap.recycle();
        return outputPath;
    }

    /**
     * 彩色签名
     */
    public static Bitmap toColorfulSignature(Bitmap signBitmap) {
        // The native black-and-white copy acts as a mask, and the loops assume it has the same
        // size as signBitmap.
        Bitmap signBwBitmap = FaxDisposeUtil.getBWBitmap(signBitmap);
        final int mapWidth = signBitmap.getWidth();
        final int mapHeight = signBitmap.getHeight();
        final Bitmap signColorfulBitmap = Bitmap.createBitmap(mapWidth, mapHeight, Bitmap.Config.ARGB_8888);
        int colorOfBitmap;
        int colorOfBwBit;
        int redOfBwBit;
        int transparent;
        for (int i = 0; i < mapWidth; i++) {
            for (int j = 0; j < mapHeight; j++) {
                colorOfBitmap = signBitmap.getPixel(i, j);
                colorOfBwBit = signBwBitmap.getPixel(i, j);
                redOfBwBit = Color.red(colorOfBwBit);
                // Mask pixels whose red channel is above 128 count as paper and become fully
                // transparent. The others keep the original pixel, so ink keeps its color.
                if (redOfBwBit > 128) {
                    transparent = Color.argb(0, 255, 255, 255); // 透明
                    signColorfulBitmap.setPixel(i, j, transparent);
                } else {
                    signColorfulBitmap.setPixel(i, j, colorOfBitmap);
                }
            }
        }
        return signColorfulBitmap;
    }

    /**
     * 黑白透明签名
     */
    public static Bitmap toBlackWhiteAndTransparent(Bitmap signBitmap) {
        Bitmap signBwBitmap = FaxDisposeUtil.getBWBitmap(signBitmap);
        // The size comes from the mask here, so each output pixel depends only on the binarized
        // image and never on the source colors.
        final int mapWidth = signBwBitmap.getWidth();
        final int mapHeight = signBwBitmap.getHeight();
        final Bitmap signColorfulBitmap = Bitmap.createBitmap(mapWidth, mapHeight, Bitmap.Config.ARGB_8888);
        int colorOfBwBit;
        int redOfBwBit;
        int transparent;
        int alpha;
        for (int i = 0; i < mapWidth; i++) {
            for (int j = 0; j < mapHeight; j++) {
                colorOfBwBit = signBwBitmap.getPixel(i, j);
                redOfBwBit = Color.red(colorOfBwBit);
                if (redOfBwBit > 128) {
                    transparent = Color.argb(0, 255, 255, 255); // 透明
                    signColorfulBitmap.setPixel(i, j, transparent);
                } else {
                    // Every ink pixel becomes opaque black, so the result has just two values:
                    // transparent white or black.
                    alpha = Color.argb(255, 0, 0, 0); // 黑色
                    signColorfulBitmap.setPixel(i, j, alpha);
                }
            }
        }
        return signColorfulBitmap;
    }

    /**
     * 黑白签名
     */
    public static Bitmap signBlackWhite(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        final Bitmap grayScaleBmp = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        for (int i = 0; i < width; i++) {
            for (int j = 0; j < height; j++) {
                int color = bitmap.getPixel(i, j);
                int a = Color.alpha(color);
                int r = Color.red(color);
                int g = Color.green(color);
                int b = Color.blue(color);
                // The luma weights sum to about 1, so gray stays between 0 and 255. For pure red,
                // 255 × 0.2989 gives 76, which is at most 127 and so turns black.
                int gary = (int) (r * 0.2989 + g * 0.5870 + b * 0.1140);
                // 亮色转透明，暗色转黑
                color = gary > 127 ? Color.argb(0, 255, 255, 255) : Color.argb(255, 0, 0, 0);
                grayScaleBmp.setPixel(i, j, color);
            }
        }
        return grayScaleBmp;
    }

    public static int[] getGrayhistogram(Bitmap bmp) {

        // There are 256 bins, one for each gray level; the sum of all bins equals width × height,
        // which is the total getOtsuThreshold expects.
        int[] graymap = new int[256];
        for (int i = 0; i < bmp.getWidth(); i++) {
            for (int j = 0; j < bmp.getHeight(); j++) {
                int color = bmp.getPixel(i, j);
                int gray = (int) (Color.red(color) * 0.299 + Color.green(color) * 0.587
                        + Color.blue(color) * 0.114);
                // The weights sum to 1.0, so these clamps guard only the array index.
                if (gray < 0) {
                    gray = 0;
                }
                if (gray > 255) {
                    gray = 255;
                }
                graymap[gray]++;
            }
        }
        return graymap;
    }

    /**
     * The method tries every split t and keeps the one maximizing between-class variance
     * w0·w1·(avg0−avg1)². Ten pixels at 0 and ten at 255 give 0.25 × 255² = 16256.25 for every t
     * from 0 to 254, and the strict comparison keeps the first, so it returns 0.
     */
    public static int getOtsuThreshold(int total, int[] graymap) {

        int graymapLength = graymap.length;
        // Double.MIN_VALUE is the smallest positive double, so a split with zero variance is never
        // chosen; if every pixel shares one level, k stays 0.
        double varianceMax = Double.MIN_VALUE;
        int k = 0;
        for (int t = 0; t < graymapLength; t++) {
            double n0 = 0.0d;
            double n1;

            for (int i = 0; i <= t; i++) {
                n0 += graymap[i];
            }

            // 背景像素数取总数减去前景像素数
            n1 = total - n0;

            // Splits that leave one class empty are skipped, which also avoids dividing by zero in
            // the averages.
            if (n0 <= 0 || n1 <= 0) {
                continue;
            }

            double w0 = n0 / total;
            double w1 = 1 - w0;

            double avg0 = 0.0d;
            double avg1 = 0.0d;
            double tempSum0 = 0.0d;
            double tempSum1 = 0.0d;

            for (int i = 0; i <= t; i++) {
                tempSum0 += i * graymap[i];
            }

            avg0 = tempSum0 / n0;

            for (int i = t + 1; i < graymapLength; i++) {
                tempSum1 += i * graymap[i];
            }

            avg1 = tempSum1 / n1;

            double varianceTemp = w0 * w1 * (avg0 - avg1) * (avg0 - avg1);

            if (varianceTemp > varianceMax) {
                varianceMax = varianceTemp;
                k = t;
            }
        }

        return k;
    }

    /**
     * Crop and Scan a bitmap to get the bounds of the paper in it
     *
     * @param srcBitmap the original bitmap to scan
     * @return the cropped bitmap with the specified bounds
     */
    public static native Bitmap getScannedBitmap(Bitmap srcBitmap,float xTopLeft, float yTopLeft, float xTopRight, float yTopRight, float xBottomRight, float yBottomRight, float xBottomLeft, float yBottomLeft);

    /**
     * Scan a bitmap to get the bounds of the paper in it
     *
     * @param srcBitmap the original bitmap to scan
     * @return the coordinates of the detected bounds
     */
    public static native float[] getPoints(Bitmap srcBitmap);

    /**
     * The PDF and signature helpers read this result's red channel, treating values above 128 as
     * background.
     */
    public static native Bitmap getBWBitmap(Bitmap srcBitmap);

    public static native Bitmap getBWBitmapImproveOTSU(Bitmap srcBitmap);

    public static native Bitmap getBWBitmapWithOTSU(Bitmap srcBitmap);

    public static native Bitmap getBWBitmapWithDither(Bitmap srcBitmap, int scale);

    public static native Bitmap getBWBitmapWithSauvola(Bitmap srcBitmap, int windows_size);

    public static native Bitmap getBWBitmapByArg(Bitmap srcBitmap, int ksize, int threshold);

    /**
     * 獲取指定點邊框點坐標
     */
    public static native float[] getSpecifiedPoints(Bitmap srcBitmap);

    public static native Bitmap getEnhance(Bitmap srcBitmap);

    public static native Bitmap getEnhanceBWBitmap(Bitmap srcBitmap);

    public static native Bitmap getBlurBitmap(Bitmap srcBitmap);

    public static native Bitmap getCanny(Bitmap srcBitmap);

    /**
     * 裁剪签名，再按指定尺寸进行缩放
     *
     * @return 签名
     */
    public static native Bitmap scanSignature(Bitmap srcBitmap, float xTopLeft, float yTopLeft, float xTopRight, float yTopRight, float xBottomRight, float yBottomRight, float xBottomLeft, float yBottomLeft, float height, float width);

    /**
     * 修改版本的裁剪签名
     *
     * @return 签名
     */
    public static native Bitmap accurateScanSignature(Bitmap srcBitmap, float xTopLeft, float yTopLeft, float xTopRight, float yTopRight, float xBottomRight, float yBottomRight, float xBottomLeft, float yBottomLeft, float height, float width);

    public static native Bitmap scanToSize(Bitmap srcBitmap, float xTopLeft, float yTopLeft, float xTopRight, float yTopRight, float xBottomRight, float yBottomRight, float xBottomLeft, float yBottomLeft, float height, float width);

    /**
     * Coordinates arrive as leftTop, rightTop, leftBottom, rightBottom, and the result is drawn
     * into the caller-sized dstBitmap.
     */
    private static native void nativeCrop(Bitmap srcBitmap, float x1, float y1, float x2, float y2, float x3, float y3, float x4, float y4, Bitmap dstBitmap);

    /**
     * Scan a bitmap and get the bounds of the paper in it
     *
     * @param srcBitmap the original bitmap to scan
     * @param bounds    the result bounds array
     */
    private static native void nativeScan(Bitmap srcBitmap, Point[] bounds);


}
