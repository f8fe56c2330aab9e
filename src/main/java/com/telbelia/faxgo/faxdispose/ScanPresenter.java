/*
 * Turns a photo into a four-point transformed bitmap and auto-crops an image into the signature
 * folder. getScannedBitmap decodes the file with CompatibleUtils, scales four preview-space points
 * into full-image coordinates, hands them to FaxDisposeUtil, then recycles the decoded original.
 * autoCrop builds a timestamped PNG path and lets FaxDisposeUtil write there. The view is linked
 * in the constructor and released by detachView, and the application context is read from
 * MyApplication once at construction.
 */
package com.telbelia.faxgo.faxdispose;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.util.Log;

import com.telbelia.faxgo.MyApplication;
import com.telbelia.faxgo.common.constant.FolderType;
import com.telbelia.faxgo.common.utils.CompatibleUtils;
import com.telbelia.faxgo.common.utils.FaxDisposeUtil;
import com.telbelia.faxgo.common.utils.FileUtil;
import com.orhanobut.logger.Logger;

import java.io.File;
import java.util.Map;

public class ScanPresenter implements ScanContract.Presenter {
    private ScanContract.View mScanView;

    private Context mContext;

    @Override
    public void start() {

    }

    @Override
    public void detachView() {
        mScanView = null;
    }

    public ScanPresenter(ScanContract.View scanView) {
        this.mScanView = scanView;
        this.mScanView.setPresenter(this);
        mContext = MyApplication.sContext;
    }

    @Override
    public Bitmap getScannedBitmap(String path, Map<Integer, PointF> points, PointF previewSize) {
        Bitmap original = CompatibleUtils.decodeBitmapWithExif(path);
        Logger.d("originalBitmapWidth: " + original.getWidth() + " , originalBitmapHeight: " + original.getHeight());
        int width = original.getWidth();
        int height = original.getHeight();

        // 预览坐标换算到原图坐标
        float xRatio = 1.0f * width / previewSize.x;
        // Each axis has its own ratio. For example, a 4000x3000 image shown in a 1000x750 preview
        // gives ratios 4.0 and 4.0, so preview point (250,100) maps to (1000,400).
        float yRatio = 1.0f * height / previewSize.y;

        // Keys 0 to 3 must all be present, because a missing key makes get return null and the .x
        // access throws. The point order is passed straight through to FaxDisposeUtil.
        float x1 = points.get(0).x * xRatio;
        float x2 = points.get(1).x * xRatio;
        float x3 = points.get(2).x * xRatio;
        float x4 = points.get(3).x * xRatio;
        float y1 = points.get(0).y * yRatio;
        float y2 = points.get(1).y * yRatio;
        float y3 = points.get(2).y * yRatio;
        float y4 = points.get(3).y * yRatio;
        Log.d("", "points(" + x1 + "," + y1 + ")" +
                "(" + x2 + "," + y2 + ")" + "(" + x3 + "," + y3 + ")(" + x4 + "," + y4 + ")");

        Bitmap ScannedBitmap = FaxDisposeUtil.getScannedBitmap(original, x1, y1, x2, y2, x3, y3, x4, y4);
        // The decoded original is recycled only after the transform has run, so it must not be
        // touched after this line; the returned bitmap is left for the caller to manage.
        original.recycle();
        Logger.d("变换处理后的图片大小为:" + (ScannedBitmap.getByteCount()) / 1024 + "" + ScannedBitmap.getWidth() + "" + ScannedBitmap.getHeight());
        return ScannedBitmap;
    }

    @Override
    public String autoCrop(String path) {
        // The target path is the signature folder plus the current time in milliseconds plus
        // ".png"; the returned string is whatever FaxDisposeUtil.autoCropSignature gives back.
        return FaxDisposeUtil.autoCropSignature(path, FileUtil.getAPPFilesDir(mContext, FolderType.SIGNATURE) + File.separator + System.currentTimeMillis() + ".png");
    }
}
