/*
 * Presenter for a TIFF reader view that stacks page images vertically into one JPEG saved in the
 * app's temp cache folder. mergePic decodes each image path, records each page's top offset in the
 * merged image, passes the bitmaps to ImageUtil.mergeMultiple and saves the result with
 * ImageUtil.saveJPEG, then recycles the page bitmaps. Spacing starts at 20 dp and a second size at
 * 20 sp, and small-photo mode halves both.
 */
package com.telbelia.faxgo.mvp.presenter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.telbelia.faxgo.MyApplication;
import com.telbelia.faxgo.common.constant.FolderType;
import com.telbelia.faxgo.common.utils.DensityUtil;
import com.telbelia.faxgo.common.utils.FileUtil;
import com.telbelia.faxgo.common.utils.ImageUtil;
import com.telbelia.faxgo.common.utils.LogUtil;
import com.telbelia.faxgo.mvp.contract.TIFFReaderContract;

import java.io.File;
import java.util.ArrayList;

public class TIFFReaderPresenter implements TIFFReaderContract.Presenter {
    private static final String TAG = "TIFFReaderPresenter";
    private TIFFReaderContract.View mReaderView;
    /**
     * Top y position of each page in the merged image, filled by mergePic; entry i belongs to
     * picList entry i.
     */
    private int[] mAltitudeArray;
    private Context mContext;

    public TIFFReaderPresenter(TIFFReaderContract.View readerView) {
        this.mReaderView = readerView;
        mReaderView.setPresenter(this);
        // Uses the application context held in MyApplication rather than the view's.
        mContext = MyApplication.sContext;
    }

    @Override
    public void start() {
    }

    @Override
    public void detachView() {
        mReaderView = null;
    }

    /**
     * Returns the path of the saved JPEG.
     */
    @Override
    public String mergePic(ArrayList<String> picList, boolean isSmallPhoto) {
        String resultPhoto = null;
        // 打开图片
        int margin = DensityUtil.dp2px(mContext, 20.0F);
        int number = DensityUtil.sp2px(mContext, 20.0F);
        // Small-photo mode decodes at half width and height (inSampleSize 2) and halves the
        // spacing to match.
        int inSampleSize = 1;
        if (isSmallPhoto) {
            inSampleSize = 2;
            margin /= 2;
            number /= 2;
        }

        BitmapFactory.Options options;
        ArrayList<Bitmap> bitmapList = new ArrayList<>();
        int hNum = 0;
        ArrayList<Integer> ltList = new ArrayList<>();
        for (String photo : picList) {
            options = new BitmapFactory.Options();
            // The first decode fills only the size fields of options; the second decode below
            // returns the bitmap.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(photo, options);
            options.inSampleSize = inSampleSize;
            options.inPreferredConfig = Bitmap.Config.RGB_565;
            options.inJustDecodeBounds = false;
            // RGB_565 uses 2 bytes per pixel; a file that fails to decode gives null, which is
            // still added to the list.
            Bitmap bmp = BitmapFactory.decodeFile(photo, options);
            bitmapList.add(bmp);
            ltList.add(hNum);

            // After the second decode, outHeight holds the decoded height. Each offset is the sum
            // of the earlier heights plus one margin per page; e.g. heights 1000 and 900 with
            // margin 60 give offsets 0 and 1060.
            hNum += options.outHeight + margin;
        }

        mAltitudeArray = new int[ltList.size()];
        for (int i = 0; i < ltList.size(); i++) {
            mAltitudeArray[i] = ltList.get(i);
            LogUtil.i(TAG, "array:" + mAltitudeArray[i]);
        }

        //竖向拼图
        Bitmap result = ImageUtil.mergeMultiple(bitmapList, margin, number);
        // 缓存jpg拼接图
        resultPhoto = FileUtil.getAPPCacheFolder(mContext, FolderType.TEMP) + File.separator + FileUtil.createFileName(".jpg");
        ImageUtil.saveJPEG(result, resultPhoto, true);
        // 回收bitmap
        for (Bitmap bitmap : bitmapList) {
            // Recycled only after saving, because the merged image is built from these bitmaps.
            if (bitmap != null) {
                bitmap.recycle();
            }
        }
        return resultPhoto;
    }
}
