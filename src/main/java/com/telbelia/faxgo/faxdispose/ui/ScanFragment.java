/*
 * Fragment for trimming a scanned page before further processing. It loads the page's source
 * image, scales it to fit the preview frame, and places a draggable quadrilateral on it, using
 * detected corners or the full image outline. The user can rotate the image in quarter turns or
 * switch between detected and default corners, then crop. onAttach stores the host activity, and
 * onActivityCreated takes the next button and creates the presenter. Each time the fragment is
 * shown with reScanInit set, init decodes the image, which fills mScanScaledBMP and mEdgePoints
 * for the polygon, magnifiers and edge toggle. Cropping uses the polygon points, mPath and
 * mPicDegree, and passes the result to the host activity.
 */
package com.telbelia.faxgo.faxdispose.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.telbelia.faxgo.R;
import com.telbelia.faxgo.base.BaseFragment;
import com.telbelia.faxgo.bean.FaxPage;
import com.telbelia.faxgo.common.utils.CompatibleUtils;
import com.telbelia.faxgo.common.utils.FaxDisposeUtil;
import com.telbelia.faxgo.common.utils.ImageUtil;
import com.telbelia.faxgo.common.utils.MaterialDialogUtil;
import com.telbelia.faxgo.common.utils.MathUtils;
import com.telbelia.faxgo.databinding.FragmentScanPretreatmentBinding;
import com.telbelia.faxgo.faxdispose.ScanContract;
import com.telbelia.faxgo.faxdispose.ScanPresenter;
import com.orhanobut.logger.Logger;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * 扫描图片预处理
 */

public class ScanFragment extends BaseFragment<FragmentScanPretreatmentBinding> implements ScanContract.View, View.OnClickListener {
    /**
     * Filled only by saveStateToArguments, which stores the polygon points under "points".
     */
    Bundle mBundle;
    private FaxPage mFax;
    private FaxDisposeAty parentActivity;
    private View nextBtn;

    // 原始图像路径
    private String mPath;
    /**
     * Accumulated view rotation in degrees; the click steps keep it at 0, 90, 180 or 270, and it
     * is also applied to the cropped bitmap.
     */
    private float mPicDegree = 0F;

    /**
     * 记录是否检测边缘
     */
    private boolean isDetectEdge = true;
    /**
     * ScanContract.Presenter
     */
    private ScanContract.Presenter mPresenter;
    /**
     * 缩放后的图像
     */
    private Bitmap mScanScaledBMP;
    /**
     * 边缘坐标集合
     */
    private Map<Integer, PointF> mEdgePoints;

    /**
     * 预览区域尺寸
     */
    private int mFrameWidth;
    private int mFrameHeight;

    /**
     * When false, showing the fragment again keeps the current image and polygon instead of
     * decoding again; changed through setReScanInit.
     */
    private boolean reScanInit = true;

    /**
     * Holds the decode and crop subscriptions so onDetach can stop them together.
     */
    private final CompositeDisposable mDisposables = new CompositeDisposable();

    @Override
    public int getLayoutId() {
        return R.layout.fragment_scan_pretreatment;
    }

    @Override
    public void initViews() {
        binding.fl.setOnClickListener(this);
        binding.ibDisposeBack.setOnClickListener(this);
        binding.imageDisposeLeftRotate.setOnClickListener(this);
        binding.imageDisposeRightRotate.setOnClickListener(this);
        binding.imageDisposeEdgeMagnetic.setOnClickListener(this);
        binding.ibDisposeEnhance.setOnClickListener(this);
        binding.ibDisposeConfirm.setOnClickListener(this);
    }

    @Override
    public FragmentScanPretreatmentBinding getBinding(LayoutInflater inflater, ViewGroup container, boolean attachToRoot) {
        return FragmentScanPretreatmentBinding.inflate(inflater, container, attachToRoot);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be a FaxDisposeAty, otherwise this cast throws ClassCastException.
        parentActivity = (FaxDisposeAty) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Pending work is disposed before parentActivity is cleared, so its callbacks cannot reach
        // the activity afterwards.
        mDisposables.clear();
        if (parentActivity != null) {
            parentActivity = null;
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Safe to read the host here because onAttach has already stored it.
        initEvent();
        mPresenter = new ScanPresenter(this);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // onHiddenChanged only fires on hide/show changes, so the image is loaded when the
        // fragment goes from hidden to shown.
        if (!hidden && reScanInit) {
            init();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The image view and both magnifiers all display this one scaled bitmap.
        if (mScanScaledBMP != null) {
            mScanScaledBMP.recycle();
        }
    }

    private void saveStateToArguments() {
        mBundle = saveState();
        if (mBundle != null) {
            Bundle args = getArguments();
            if (args != null)
                args.putBundle("savePoints", mBundle);
        }
    }

    private Bundle saveState() {
        Bundle bundle = new Bundle();
        // The cast requires the map returned at runtime to be Serializable.
        bundle.putSerializable("points", (Serializable) binding.polygonView.getPoints());
        return bundle;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    private void initEvent() {
        nextBtn = parentActivity.gainNextBtn();
    }

    private void init() {
        mFax = parentActivity.getFaxPage();
        if (mFax == null) {
            return;
        }
        mPath = mFax.getSrcPath();

        if (!TextUtils.isEmpty(mPath)) {
            // Posting waits until the frame has been laid out, so its width and height are real
            // sizes rather than 0.
            binding.sourceFrame.post(() -> {
                mFrameWidth = binding.sourceFrame.getWidth();
                mFrameHeight = binding.sourceFrame.getHeight();
                decodePic(mPath);
            });
        }
    }

    private void decodePic(final String path) {
        // The first subscribeOn moves the decode to an io thread, and the later
        // subscribeOn(mainThread) makes doOnSubscribe show the dialog on the UI thread.
        mDisposables.add(Observable.just(path)
                .map(new Function<String, Bitmap>() {
                    @Override
                    public Bitmap apply(String s) throws Exception {
                        Bitmap bmp = CompatibleUtils.decodeBitmapWithExif(s);
                        // 按预览区域等比缩放
                        int newWidth = mFrameWidth;
                        // Fit to frame width first, then shrink to frame height if needed. Frame
                        // 1080x1500 with a 3000x4000 image gives 1080x1440. With a 2000x4000
                        // image, height would be 2160, so the width becomes 1500/2160*1080 = 750
                        // and the result is 750x1500.
                        int newHeight = (int) ((1.0f * mFrameWidth / bmp.getWidth()) * bmp.getHeight());
                        if (newHeight > mFrameHeight) {
                            newWidth = (int) ((1.0f * mFrameHeight / newHeight) * newWidth);
                            newHeight = mFrameHeight;
                        }

                        mScanScaledBMP = ImageUtil.matrixScaledBitmap(bmp, newWidth, newHeight);
                        // Corner coordinates are in the scaled bitmap's pixel space, matching what
                        // the polygon view is sized to.
                        mEdgePoints = getEdgePoints(mScanScaledBMP);
                        // Only the scaled copy is kept; the full-size decode is released here.
                        bmp.recycle();
                        return mScanScaledBMP;
                    }
                })
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        parentActivity.showLoadingDialog(getString(R.string.tips_loading));
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        parentActivity.dismissLoadingDialog();
                    }
                })
                .subscribe(new Consumer<Bitmap>() {
                    @Override
                    public void accept(Bitmap bitmap) throws Exception {
                        binding.sourceImageView.setImageBitmap(bitmap);
                        initPolygon();
                        initMagnifier();
                    }
                }, throwable -> Logger.e(throwable, "decode failed")));
    }

    @Override
    public void setPresenter(ScanContract.Presenter presenter) {
        mPresenter = presenter;
    }

    private void initPolygon() {
        binding.polygonView.setPointsCoordinates(mEdgePoints);
        binding.polygonView.setVisibility(View.VISIBLE);
        // 四周留的间距
        int padding = isAdded() ? (int) getResources()
                .getDimension(R.dimen.scanPadding) : 0;
        // The view is the bitmap plus padding on each side. For example, 1080x1440 with 20px
        // padding gives 1120x1480, so corners on the bitmap border still lie inside the view.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams
                (mScanScaledBMP.getWidth() + 2 * padding, mScanScaledBMP.getHeight() + 2 * padding);
        layoutParams.gravity = Gravity.CENTER;
        binding.polygonView.setLayoutParams(layoutParams);
    }

    private void initMagnifier() {
        binding.mainMagnifier.setImageBitmap(mScanScaledBMP);
        binding.standbyMagnifier.setImageBitmap(mScanScaledBMP);
        binding.polygonView.setMainMagnifier(binding.mainMagnifier);
        binding.polygonView.setStandbyMagnifier(binding.standbyMagnifier);
    }

    private Map<Integer, PointF> getEdgePoints(Bitmap scaleBmp) {
        // Detected points are ordered into a quad. If detection does not yield exactly four, the
        // full-image outline is used instead.
        Map<Integer, PointF> pointMap = MathUtils.sortQuadPoints(FaxDisposeUtil.getPointList(scaleBmp));
        if (!isScanPointsValid(pointMap)) {
            pointMap = getOutlinePoints(scaleBmp);
        }
        return pointMap;
    }

    @Override
    public void showLoading(String msg) {

    }

    @Override
    public void showTip(String msg) {

    }

    @Override
    public void dismiss() {

    }

    /**
     * 默认的边缘坐标
     */
    private Map<Integer, PointF> getOutlinePoints(Bitmap tempBitmap) {
        // Corners are keyed 0 to 3, clockwise from top-left, in bitmap pixel coordinates.
        Map<Integer, PointF> outlinePoints = new HashMap<>();
        outlinePoints.put(0, new PointF(0, 0));
        outlinePoints.put(1, new PointF(tempBitmap.getWidth(), 0));
        outlinePoints.put(2, new PointF(tempBitmap.getWidth(), tempBitmap.getHeight()));
        outlinePoints.put(3, new PointF(0, tempBitmap.getHeight()));
        return outlinePoints;
    }

    private boolean isScanPointsValid(Map<Integer, PointF> points) {
        // Validity is only the count of four points; their shape is not checked.
        return points.size() == 4;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ib_dispose_back:   //返回
                showBackDialog();
                break;
            case R.id.image_dispose_leftRotate:  //向左旋转
                // Adding 270 modulo 360 is one quarter turn the other way, e.g. 0 becomes 270 and
                // 90 becomes 0.
                mPicDegree = (mPicDegree + 270) % 360;
                rotateWithAngle(mPicDegree);
                break;
            case R.id.image_dispose_edgeMagnetic:  //自动边缘
                // The toggle alternates between default full-size corners and a fresh detection,
                // which runs on the UI thread.
                if (isDetectEdge) {
                    isDetectEdge = false;
                    Logger.d("width: " + mScanScaledBMP.getWidth() + " , height: " + mScanScaledBMP.getHeight());
                    binding.polygonView.setDefaultCoordinates(mScanScaledBMP.getWidth(), mScanScaledBMP.getHeight());
                } else {
                    isDetectEdge = true;
                    final Map<Integer, PointF> edgePoints = getEdgePoints(mScanScaledBMP);
                    binding.polygonView.setPointsCoordinates(edgePoints);
                }
                break;
            case R.id.image_dispose_rightRotate:  //向右旋转
                // For example, 270 becomes 0.
                mPicDegree = (mPicDegree + 90) % 360;
                rotateWithAngle(mPicDegree);
                break;
            case R.id.ib_dispose_confirm:  //裁剪
                cropBitmap();
                break;
        }
    }

    public void cropBitmap() {
        Map<Integer, PointF> points = binding.polygonView.getPoints();   //获取原点及其相关坐标
        // Cropping needs exactly four points from the polygon; anything else shows the error
        // dialog instead.
        if (isScanPointsValid(points)) {
            doCropBitmap(points);
        } else {
            showErrorDialog();
        }
    }

    private void doCropBitmap(final Map<Integer, PointF> points) {
        mDisposables.add(Observable.just(mPath)
                .map(new Function<String, String>() {
                    @Override
                    public String apply(String path) throws Exception {
                        // The presenter receives the original path together with the image view's
                        // size and the polygon points.
                        PointF originView = new PointF(binding.sourceImageView.getWidth(), binding.sourceImageView.getHeight());
                        Bitmap unrotatedBitmap = mPresenter.getScannedBitmap(path, points, originView);
                        // The polygon is rotated only as a view, so its points stay in unrotated
                        // coordinates; the rotation is applied after cropping.
                        Bitmap sourceBitmap = ImageUtil.getRotateBitmap(unrotatedBitmap, mPicDegree);
                        parentActivity.setCropColorBitmap(sourceBitmap);
                        return path;
                    }
                })
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        // The next button is blocked until doFinally re-enables it, so the step
                        // cannot be left while the crop is running.
                        nextBtn.setClickable(false);
                        parentActivity.showLoadingDialog(getString(R.string.tips_processing));
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        nextBtn.setClickable(true);
                        parentActivity.dismissLoadingDialog();
                    }
                })
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String path) throws Exception {
                        parentActivity.openInkFragment();
                    }
                }, throwable -> {
                    Logger.e(throwable, "crop failed");
                    showErrorDialog();
                }));
    }

    private void rotateWithAngle(float angle) {
        binding.sourceImageView.setRotation(angle);
        // A quarter turn swaps the visible width and height, so both views shrink by width/height.
        // A 1080x1440 view uses scale 0.75 and appears 1080 wide and 810 tall. Drag dots scale by
        // 1/scale to keep their on-screen size.
        if (angle == 90 || angle == 270) {
            float scale = (1.0f * binding.sourceImageView.getWidth()) / binding.sourceImageView.getHeight();
            binding.sourceImageView.setScaleX(scale);
            binding.sourceImageView.setScaleY(scale);
            binding.polygonView.setScaleX(scale);
            binding.polygonView.setScaleY(scale);
            binding.polygonView.setScaleDragDot(1.0f / scale);
        } else {
            binding.sourceImageView.setScaleX(1);
            binding.sourceImageView.setScaleY(1);
            binding.polygonView.setScaleX(1);
            binding.polygonView.setScaleY(1);
            binding.polygonView.setScaleDragDot(1);
        }
        binding.polygonView.setRotation(angle);
        // The polygon view receives the angle as a whole number of degrees for its magnifier mode.
        binding.polygonView.setMagnifierExchangeMode((int) angle);
        binding.mainMagnifier.setRotation(angle);
        binding.standbyMagnifier.setRotation(angle);
    }

    private void showErrorDialog() {
        new MaterialDialog.Builder(parentActivity)
                .title(R.string.tips_error)
                .content(R.string.tips_can_not_crop)
                .positiveText(R.string.action_ok)
                .show();
    }

    public void showBackDialog() {
        MaterialDialogUtil.showTipsDialog(parentActivity, R.string.tips_crop_aborted, R.string.action_yes, R.string.action_no, false, new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(MaterialDialog dialog, DialogAction which) {
                // Confirming leaves the host with RESULT_CANCELED and the source path under
                // "imagePath"; declining only closes the dialog.
                if (which == DialogAction.POSITIVE) {
                    Intent intent = new Intent();
                    intent.putExtra("imagePath", mPath);
                    parentActivity.setResult(Activity.RESULT_CANCELED, intent);
                    parentActivity.finish();
                } else if (which == DialogAction.NEGATIVE) {
                    dialog.dismiss();
                }
            }
        });
    }

    public void setReScanInit(boolean reScanInit) {
        this.reScanInit = reScanInit;
    }
}
