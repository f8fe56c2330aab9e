/*
 * Contract between the scan view and its presenter. The presenter maps four preview points onto an
 * image file to build a transformed bitmap, auto-crops an image by path, and drops its view on
 * detachView.
 */
package com.telbelia.faxgo.faxdispose;

import android.graphics.Bitmap;
import android.graphics.PointF;

import com.telbelia.faxgo.base.BasePresenter;
import com.telbelia.faxgo.base.BaseView;

import java.util.Map;

/**
 * 描述：扫描页面的View与Presenter约定
 */
public interface ScanContract {
    interface Presenter extends BasePresenter {
        Bitmap getScannedBitmap(String path, Map<Integer, PointF> points, PointF previewSize);

        String autoCrop(String path);

        void detachView();
    }

    interface View extends BaseView<Presenter> {
    }
}
