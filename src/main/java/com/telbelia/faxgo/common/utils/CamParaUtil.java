/*
 * Picks camera preview and picture sizes that fit a view, and sizes a widget from the camera's
 * preview sizes. Each picker sorts the candidate sizes by pixel count, largest first, and keeps
 * those with enough pixels and an aspect ratio within 0.10 of the view's. It then returns the
 * first size kept, or the caller's default if none is kept. Preview sizes that also come within 30
 * pixels of the view in both dimensions are moved to the front. One shared instance is reached
 * through getInstance, and the print methods log what the camera supports.
 */
package com.telbelia.faxgo.common.utils;

import android.content.Context;
import android.graphics.Point;
import android.hardware.Camera;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/**
 * 单例相机设置工具类
 */
public class CamParaUtil {
    private static final String TAG = "CamParaUtil";
    private static CamParaUtil myCamPara = null;
    /**
     * Shared by every method that sorts, so each list it builds runs from the largest area to the
     * smallest.
     */
    private CameraSizeComparator sizeComparator = new CameraSizeComparator();
    private static final int MAX_OFFSET_PREVIEW_PIXELS = 30; // 拍照预览尺寸与评估尺寸允许的最大差值
    private static final int MIN_PICTURE_PIXELS = 640 * 240; //  最小像素，过低的像素拍出来的照片会很模糊
    private static final int MIN_PREVIEW_PIXELS = 300 * 300;

    /**
     * Largest allowed gap between a size's aspect ratio and the view's. For example, a 1280x720
     * size in portrait gives 720/1280 = 0.5625, which fits a 1080x1920 view (0.5625) but not a
     * 1080x1440 view (0.75).
     */
    private static final double MAX_RATIO_CONTRAST = 0.10;

    private CamParaUtil() {

    }

    /**
     * Creates the instance on the first call and returns that same instance on every later call.
     */
    public static CamParaUtil getInstance() {
        if (myCamPara == null) {
            myCamPara = new CamParaUtil();
            return myCamPara;
        } else {
            return myCamPara;
        }
    }

    /**
     * Opens the camera only to read its preview sizes, then releases it. For each size,
     * targetHeight is the height a screen-wide preview needs at that size's aspect ratio: 720/1280
     * = 0.5625 on a 1080-wide screen gives 1920. Sizes of at least 300x300 pixels whose target
     * fits the space above the widget are kept. The result is the screen height minus the first
     * kept target, or widgetHeight if no size is kept.
     */
    public int computeRightHeight(Context context,int widgetHeight)
    {
        Camera camera = Camera.open();
        Camera.Parameters parameters = camera.getParameters();
        List<Camera.Size> previewSizes = parameters.getSupportedPreviewSizes();
        camera.release();
        int screenWidth = ScreenUtils.getScreenWidth(context);
        int screenHeight = ScreenUtils.getScreenHeight(context);
        // The height left for the preview once the widget's height is taken off the screen height.
        int widgetH = screenHeight - widgetHeight;
        List<Integer> supportHeight = new ArrayList<>();
        Collections.sort(previewSizes, sizeComparator);
        for (Camera.Size size : previewSizes) {
            double ratio = (double)size.height / (double)size.width;
            int targetHeight = (int)(screenWidth / ratio);
            boolean isSupportHeight = targetHeight <= widgetH;
            boolean isSupportRatio = size.height * size.width >= MIN_PREVIEW_PIXELS;
            int rationLevel = 0; //默认4/3  0 9/16  -1 3/4  1
            if (ratio < 0.9)
            {
                rationLevel = -1;
            }
            else if (ratio == 0.9)
            {
                rationLevel = 0;
            }
            else {
                rationLevel = 1;
            }

            LogUtil.i("myPic","targetHeight:" + targetHeight + ",widgetHeight:" + widgetH);
            if (isSupportHeight && isSupportRatio) {
                // Sizes are compared turned sideways: the size's height against the screen width,
                // and its width against the free height.
                boolean isHeightMatched = (Math.abs(size.height - screenWidth) <= MAX_OFFSET_PREVIEW_PIXELS);
                boolean isWidthMatched = (Math.abs(size.width - widgetH) <= MAX_OFFSET_PREVIEW_PIXELS);
                if (isHeightMatched && isWidthMatched) {// 认为是相配的尺寸，放在最前面和第二个。争取不拉伸，按比例压缩
                    supportHeight.add(0, targetHeight);
                    LogUtil.i("myPic", String.format(Locale.getDefault(), "Match,width:%d,height:%d",
                            size.height,
                            size.width));
                } else {
                    supportHeight.add(targetHeight);
                    LogUtil.i("myPic", String.format(Locale.getDefault(), "Desirable:%d,%d;ratio:%f", size.height, size.width, ratio));
                }
            }
            else {
                LogUtil.i("myPic", String.format(Locale.getDefault(), "Undesirable:%d,%d;ratio:%f", size.height, size.width, ratio));
            }
        }
        int bestHeight = widgetHeight;
        if (!supportHeight.isEmpty()) {
            // Every kept target is at most screenHeight - widgetHeight, so the result is never
            // below widgetHeight.
            bestHeight = screenHeight - supportHeight.get(0);
            LogUtil.i("myPic","bestHeight:" + bestHeight);
        }
        return bestHeight;
    }

    /**
     * Returns the head of getPreviewList, or sizeDefault if no size passes. Note that validSizes
     * is sorted in place.
     */
    public Camera.Size findBestPreviewSize(List<Camera.Size> validSizes, Camera.Size sizeDefault, Point viewSize, boolean isPortrait) {
        List<Camera.Size> localSizes =getPreviewList(validSizes,viewSize,isPortrait);
        Camera.Size bestSize = null;
        if (!localSizes.isEmpty()) {
            bestSize = localSizes.get(0);
            LogUtil.i("myPic", "最佳的预览尺寸,width:" + bestSize.width + ",height:" + bestSize.height);
        } else {
            bestSize = sizeDefault;
            LogUtil.i("myPic", "没有找到合适比例,使用默认值,width:" + sizeDefault.width + ",height:" + sizeDefault.height);
        }


        return bestSize;
    }

    public List<Camera.Size> getPreviewList(List<Camera.Size> validSizes,Point viewSize, boolean isPortrait)
    {
        List<Camera.Size> localSizes = new ArrayList<>();
        //计算屏幕长宽比
        int screenWidth = viewSize.x;
        int screenHeight = viewSize.y;
        double previewScreen = (double) screenWidth / (double) screenHeight;
        LogUtil.i("myPic",String.format(Locale.getDefault(),"size:%d,%d, widgetRatio:%f",screenWidth,screenHeight,previewScreen));

        Collections.sort(validSizes, sizeComparator);
        for (Camera.Size size : validSizes) {
            // In portrait the camera's width and height are swapped so that they line up with the
            // view's width and height.
            int previewSizeWidth = isPortrait ? size.height : size.width;
            int previewSizeHeight = isPortrait ? size.width : size.height;
            double ratio = (double) previewSizeWidth / (double) previewSizeHeight;

            // Uses >= here, while the picture check uses >, so a picture size that exactly meets
            // its minimum is dropped.
            boolean isSupportRatio = previewSizeWidth * previewSizeHeight >= MIN_PREVIEW_PIXELS;
            //比例与预览界面适合即可
            boolean isConformRatio = Math.abs(ratio - previewScreen) <= MAX_RATIO_CONTRAST;
            if (isSupportRatio && isConformRatio) {
                boolean isHeightMatched = (Math.abs(previewSizeWidth - screenWidth) <= MAX_OFFSET_PREVIEW_PIXELS);
                boolean isWidthMatched = (Math.abs(previewSizeHeight - screenHeight) <= MAX_OFFSET_PREVIEW_PIXELS);
                if (isHeightMatched && isWidthMatched) {// 认为是相配的尺寸，放在最前面和第二个。争取不拉伸，按比例压缩
                    // Inserting at index 0 puts every matched size ahead of the rest. Because the
                    // loop runs from largest to smallest, the last matched size, which is also the
                    // smallest, ends up first.
                    localSizes.add(0, size);
                    LogUtil.i("myPic", String.format(Locale.getDefault(), "Match,width:%d,height:%d",
                            previewSizeWidth,
                            previewSizeHeight));
                } else {
                    localSizes.add(size);
                    LogUtil.i("myPic", String.format(Locale.getDefault(), "Desirable:%d,%d;ratio:%f", previewSizeWidth, previewSizeHeight, ratio));
                }
            } else {
                LogUtil.i("myPic", String.format(Locale.getDefault(), "Undesirable:%d,%d;ratio:%f", previewSizeWidth, previewSizeHeight, ratio));
            }
        }
        return localSizes;
    }

    /**
     * No size is moved to the front here, so the result is the largest picture size that passes
     * both checks.
     */
    public Camera.Size findBestPictureSize(List<Camera.Size> validSizes, Camera.Size sizeDefault, Point viewSize, boolean isPortrait) {
        List<Camera.Size> localSizes = getPictureSize(validSizes,viewSize,isPortrait);
        Camera.Size bestSize = null;
        if (!localSizes.isEmpty()) {
            bestSize = localSizes.get(0);
        } else {
            bestSize = sizeDefault;
        }
        return bestSize;
    }

    public List<Camera.Size> getPictureSize(List<Camera.Size> validSizes,Point viewSize, boolean isPortrait)
    {
        List<Camera.Size> localSizes = new ArrayList<>();
        //计算屏幕长宽比
        int screenWidth = viewSize.x;
        int screenHeight = viewSize.y;
        double previewScreen = (double) screenWidth / (double) screenHeight;

        Collections.sort(validSizes, sizeComparator);
        for (Camera.Size size : validSizes) {
            int sizeWidth = isPortrait ? size.height : size.width;
            int sizeHeight = isPortrait ? size.width : size.height;
            double ratio = (double) sizeWidth / (double) sizeHeight;

            // The minimum is 640x240 = 153600 pixels, so a 640x480 size (307200) passes.
            boolean isSupportRatio = sizeWidth * sizeHeight > MIN_PICTURE_PIXELS;
            boolean isConformRatio = Math.abs(ratio - previewScreen) <= MAX_RATIO_CONTRAST;
            LogUtil.i("myPic",String.format(Locale.getDefault(), "size.width:%d, size.height:%d,picRatio:%f,widgetRatio:%f", size.width, size.height, ratio, previewScreen));
            if (isSupportRatio && isConformRatio) {
                localSizes.add(size);
                LogUtil.i("myPic", String.format(Locale.getDefault(), "符合的图片尺寸：%d, %d", size.width, size.height));
            }
        }
        return localSizes;
    }

    /***
     * 打印支持的PreviewSize
     *
     * @param params
     */
    public void printSupportPreviewSize(Camera.Parameters params) {
        List<Camera.Size> previewSizes = params.getSupportedPreviewSizes();
        for (int i = 0; i < previewSizes.size(); i++) {
            Camera.Size size = previewSizes.get(i);
            Log.i(TAG, "previewSizes:" + "width = " + size.width + " height = "
                    + size.height);
        }
    }

    /***
     * 打印支持的pictureSizes
     *
     * @param params
     */
    public void printSupportPictureSize(Camera.Parameters params) {
        List<Camera.Size> pictureSizes = params.getSupportedPictureSizes();
        for (int i = 0; i < pictureSizes.size(); i++) {
            Camera.Size size = pictureSizes.get(i);
            Log.i(TAG, "pictureSizes:" + "width = " + size.width + " height = "
                    + size.height);
        }
    }

    /***
     * 打印支持的聚焦模式
     *
     * @param params
     */
    public void printSupportFocusMode(Camera.Parameters params) {
        List<String> focusModes = params.getSupportedFocusModes();
        for (String mode : focusModes) {
            Log.i(TAG, "focusModes--" + mode);
        }
    }

    /**
     * Compares by area only, so two sizes of equal area but different shape count as equal and
     * keep their input order, since Collections.sort is stable.
     */
    public class CameraSizeComparator implements Comparator<Camera.Size> {
        public int compare(Camera.Size lhs, Camera.Size rhs) {
            if (lhs.height * lhs.width == rhs.height * rhs.width) {
                return 0;
            } else if (lhs.height * lhs.width > rhs.height * rhs.width) {
                return -1;
            } else {
                return 1;
            }
        }
    }
}
