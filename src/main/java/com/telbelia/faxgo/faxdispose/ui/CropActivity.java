/*
 * Lets the user mark the four corners of a document photo, then crops it and returns the result.
 * The image path comes from the "imageList" extra. Once the frame has been laid out, the image is
 * decoded with its EXIF data, scaled to fit the frame, and searched for edge points on an io
 * thread. The main thread then shows the image, the corner polygon and two magnifiers. The user
 * can rotate in 90-degree steps and switch between detected corners and the bitmap's full outline.
 * Finishing sends the polygon to the presenter for cropping on an io thread, rotates the result
 * and saves it as a JPEG. Its path is returned under "INK_CROP_BITMAP_PATH" with RESULT_OK.
 */
package com.telbelia.faxgo.faxdispose.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.afollestad.materialdialogs.MaterialDialog;
import com.telbelia.faxgo.R;
import com.telbelia.faxgo.base.BaseActivity;
import com.telbelia.faxgo.common.constant.FolderType;
import com.telbelia.faxgo.common.utils.CompatibleUtils;
import com.telbelia.faxgo.common.utils.FaxDisposeUtil;
import com.telbelia.faxgo.common.utils.FileUtil;
import com.telbelia.faxgo.common.utils.ImageUtil;
import com.telbelia.faxgo.common.utils.MathUtils;
import com.telbelia.faxgo.databinding.ActivityCropBinding;
import com.telbelia.faxgo.faxdispose.ScanContract;
import com.telbelia.faxgo.faxdispose.ScanPresenter;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class CropActivity extends BaseActivity<ActivityCropBinding> implements ScanContract.View, View.OnClickListener {

    private ScanContract.Presenter mPresenter;
    /**
     * The scaled bitmap shown on screen, which is the one edge detection, the default outline and
     * the polygon size are based on.
     */
    private Bitmap mScanScaledBMP;
    /**
     * The first corner points for the polygon, keyed 0 to 3, set during decoding and applied in
     * initPolygon.
     */
    private Map<Integer, PointF> mEdgePoints;
    private String mPath;

    /**
     * Rotation chosen by the user, kept as one of 0, 90, 180 or 270 by the modulo steps in
     * onClick.
     */
    private float mPicDegree = 0;

    /**
     * True while the polygon shows detected edge points, false while it shows the bitmap's full
     * outline.
     */
    private boolean isDetectEdge = true;

    private int mFrameWidth, mFrameHeight;

    @Override
    public void initViews() {

        initToolbar(binding.toolbar);

        binding.imageDisposeLeftRotate.setOnClickListener(this);
        binding.imageDisposeRightRotate.setOnClickListener(this);
        binding.imageDisposeEdgeMagnetic.setOnClickListener(this);
        binding.actionFinish.setOnClickListener(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresenter = new ScanPresenter(this);
        init();
    }

    @Override
    protected ActivityCropBinding getViewBinding() {
        return ActivityCropBinding.inflate(getLayoutInflater());
    }

    @Override
    public void showLoading(String msg) {
    }

    @Override
    public void showTip(String tip) {
    }

    @Override
    public void dismiss() {
    }

    @Override
    public void setPresenter(ScanContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_crop;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.image_dispose_leftRotate:

                // Adding 270 turns a quarter left within the range 0 to 359, e.g. 0 becomes 270
                // and 90 becomes 0.
                mPicDegree = (mPicDegree + 270) % 360;
                rotateWithAngle(mPicDegree);
                break;

            case R.id.image_dispose_rightRotate:
                mPicDegree = (mPicDegree + 90) % 360;
                rotateWithAngle(mPicDegree);
                break;

            case R.id.image_dispose_edgeMagnetic:
                if (isDetectEdge) {
                    // Switching off detection puts the polygon back on the scaled bitmap's
                    // corners.
                    isDetectEdge = false;
                    //restore the coordinate to default
                    binding.polygonView.setDefaultCoordinates(
                            mScanScaledBMP.getWidth(),
                            mScanScaledBMP.getHeight());
                } else {

                    isDetectEdge = true;
                    // Runs detection again on the scaled bitmap, and falls back to the full
                    // outline if four points are not found.
                    Map<Integer, PointF> points = getEdgePoints(mScanScaledBMP);
                    binding.polygonView.setPointsCoordinates(points);
                }
                break;

            case R.id.action_finish:
                cropBitmap();
                break;
        }
    }

    /**
     * 裁剪图片
     */
    private void cropBitmap() {
        Map<Integer, PointF> pointFMap = binding.polygonView.getPoints();
        // A crop needs exactly four corner points; any other count shows the error dialog instead.
        if (isScanPointsValid(pointFMap)) {
            doCropBitmap(pointFMap);
        } else {
            showErrorDialog();
        }
    }

    private void showErrorDialog() {
        new MaterialDialog.Builder(this)
                .title(R.string.tips_error)
                .content(R.string.tips_can_not_crop)
                .positiveText(R.string.action_ok)
                .show();
    }

    private void doCropBitmap(Map<Integer, PointF> path) {
        Observable.just(mPath)
                .map(new Function<String, String>() {
                    @Override
                    public String apply(String s1) throws Exception {
                        String basename = FileUtil.getFileNameNoEx(s1);
                        // The name is based on the source file name alone, so cropping the same
                        // source again writes to the same output file.
                        String outputName = basename + ".jpg";
                        String outputPath = FileUtil.getAPPCacheFolder(mContext, FolderType.CROP)
                                + File.separator + outputName;
                        // The presenter gets the on-screen size of the image view along with the
                        // polygon points and the source path.
                        PointF pointF = new PointF(
                                binding.sourceImageView.getWidth(),
                                binding.sourceImageView.getHeight());
                        Bitmap bitmap = mPresenter.getScannedBitmap(s1, path, pointF);
                        // The crop is taken from the unrotated source, and the user's rotation is
                        // applied only to the result before saving.
                        Bitmap rotatedBitmap = ImageUtil.getRotateBitmap(bitmap, mPicDegree);
                        ImageUtil.saveJPEG(rotatedBitmap, outputPath, true);
                        return outputPath;
                    }
                }).subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        binding.actionFinish.setClickable(false);
                        showLoadingDialog(getString(R.string.tips_processing));
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        // Runs after success or error, so the finish button is always clickable
                        // again and the dialog is always closed.
                        binding.actionFinish.setClickable(true);
                        dismissLoadingDialog();
                    }
                })
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String outputPath) throws Exception {

                        Intent intent = new Intent();
                        intent.putExtra("INK_CROP_BITMAP_PATH", outputPath);
                        setResult(Activity.RESULT_OK, intent);
                        finish();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        showErrorDialog();
                    }
                });

    }

    private void rotateWithAngle(float degree) {

        binding.sourceImageView.setRotation(degree);
        /**
         * TODO 图片缩放切换角度时，需要考虑到polygonView的宽高问题
         */
        if (degree == 90 || degree == 270) {

            // At 90 or 270 degrees, width and height swap places, so the image is shrunk by
            // width/height to fit. For example, a 1080x1440 view gives 0.75, and the rotated
            // 1440-wide image then takes 1080 on screen.
            float rotate = binding.sourceImageView.getWidth() * 1.0f / binding.sourceImageView.getHeight();
            binding.sourceImageView.setScaleX(rotate);
            binding.sourceImageView.setScaleY(rotate);

            binding.polygonView.setScaleX(rotate);
            binding.polygonView.setScaleY(rotate);
            // The drag dots are scaled by the inverse so they keep their on-screen size while the
            // polygon view is shrunk.
            binding.polygonView.setScaleDragDot(1 / rotate);
        } else {

            binding.sourceImageView.setScaleX(1);
            binding.sourceImageView.setScaleY(1);

            binding.polygonView.setScaleX(1);
            binding.polygonView.setScaleY(1);
            binding.polygonView.setScaleDragDot(1);
        }
        binding.polygonView.setRotation(degree);
        // The polygon and both magnifiers turn by the same angle so the magnified area lines up
        // with the rotated image.
        binding.polygonView.setMagnifierExchangeMode((int) degree);
        binding.mainMagnifier.setRotation(degree);
        binding.standbyMagnifier.setRotation(degree);
    }

    private void init() {
        mFrameWidth = binding.sourceFrame.getWidth();
        mFrameHeight = binding.sourceFrame.getHeight();
        mPath = getIntent().getStringExtra("imageList");
        if (!TextUtils.isEmpty(mPath)) {
            // Runs after the frame has been laid out, so the sizes read here are the measured ones
            // that decodePic scales to.
            binding.sourceFrame.post(new Runnable() {
                @Override
                public void run() {
                    mFrameWidth = binding.sourceFrame.getWidth();
                    mFrameHeight = binding.sourceFrame.getHeight();
                    decodePic(mPath);
                }
            });
        }
    }

    private void decodePic(String path) {
        Observable.just(path)
                .map(new Function<String, Bitmap>() {
                    @Override
                    public Bitmap apply(String s1) throws Exception {
                        Bitmap sourceBitmap = CompatibleUtils.decodeBitmapWithExif(path);
                        // Fits the width first and keeps the aspect ratio. If that is too tall, it
                        // fits the height instead. For example, a 1000x1200 frame and a 2000x3000
                        // image give 1000x1500, which is then cut down to 800x1200.
                        int newWidth = mFrameWidth;
                        int newHeight = (int) (newWidth * 1.0f / sourceBitmap.getWidth() * sourceBitmap.getHeight());
                        if (newHeight > mFrameHeight) {
                            newWidth = (int) (mFrameHeight * 1.0f / newHeight * newWidth);
                            newHeight = mFrameHeight;
                        }

                        mScanScaledBMP = ImageUtil.matrixScaledBitmap(sourceBitmap, newWidth, newHeight);
                        // Edge detection is done here, off the main thread, so initPolygon only
                        // has to apply the stored points.
                        mEdgePoints = getEdgePoints(mScanScaledBMP);
                        // The full-size decode is released once the scaled copy exists, and only
                        // the scaled copy is kept.
                        sourceBitmap.recycle();
                        return mScanScaledBMP;
                    }
                })
                .subscribeOn(Schedulers.io())

                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {

                        showLoadingDialog(getString(R.string.tips_loading));
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())

                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        dismissLoadingDialog();
                    }
                })
                .subscribe(new Consumer<Bitmap>() {
                    @Override
                    public void accept(Bitmap bitmap) throws Exception {
                        binding.sourceImageView.setImageBitmap(bitmap);
                        // Must run after mScanScaledBMP and mEdgePoints have been set by the map
                        // step, since both methods read them.
                        initPolygon();
                        initMagnifier();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        showErrorDialog();
                    }
                });

    }

    private Map<Integer, PointF> getEdgePoints(Bitmap scaledBMP) {
        // Detected points are sorted into the corner order the polygon uses. If detection does not
        // give exactly four points, the whole bitmap outline is used instead.
        Map<Integer, PointF> pointFMap = MathUtils.sortQuadPoints(FaxDisposeUtil.getPointList(scaledBMP));
        if (!isScanPointsValid(pointFMap)) {
            pointFMap = getOutlinePoints(scaledBMP);
        }
        return pointFMap;
    }

    private boolean isScanPointsValid(Map<Integer, PointF> points) {
        return points.size() == 4;
    }

    /**
     * This function returns four edge points of the bitmap in the order
     * 0 _______ 1
     * |       |
     * 3_______2
     */
    private Map<Integer, PointF> getOutlinePoints(Bitmap bitmap) {
        Map<Integer, PointF> outlinePoints = new HashMap<>();
        outlinePoints.put(0, new PointF(0, 0));
        outlinePoints.put(1, new PointF(bitmap.getWidth(), 0));
        outlinePoints.put(2, new PointF(bitmap.getWidth(), bitmap.getHeight()));
        outlinePoints.put(3, new PointF(0, bitmap.getHeight()));
        return outlinePoints;
    }

    private void initPolygon() {
        binding.polygonView.setPointsCoordinates(mEdgePoints);
        binding.polygonView.setVisibility(View.VISIBLE);

        int padding = (int) getResources().getDimension(R.dimen.scanPadding);
        int padDouble = padding * 2;
        // The polygon view is the scaled bitmap's size plus scanPadding on each side and is
        // centred in the frame. For example, 800x1200 with a padding of 20 gives 840x1240.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                mScanScaledBMP.getWidth() + padDouble,
                mScanScaledBMP.getHeight() + padDouble);
        layoutParams.gravity = Gravity.CENTER;
        binding.polygonView.setLayoutParams(layoutParams);
    }

    private void initMagnifier() {
        // Both magnifiers show the same scaled bitmap, and the polygon view is given both so it
        // can drive them as corners are dragged.
        binding.mainMagnifier.setImageBitmap(mScanScaledBMP);
        binding.standbyMagnifier.setImageBitmap(mScanScaledBMP);
        binding.polygonView.setMainMagnifier(binding.mainMagnifier);
        binding.polygonView.setStandbyMagnifier(binding.standbyMagnifier);
    }
}
