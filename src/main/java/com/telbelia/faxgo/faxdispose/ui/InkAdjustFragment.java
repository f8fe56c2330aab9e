/*
 * Builds the ink page: a white background bitmap sits in the PhotoView, and black-and-white images
 * are laid over it as stickers in the StickerView. When shown with a cropped colour image from the
 * parent activity, it binarizes that image off the main thread and adds it as the first sticker.
 * The user can add more images through the camera, album or file picker, each routed through
 * CropActivity and binarized into another sticker. The enhance popup returns a ColorMatrix that
 * re-filters every sticker from its colour original. convertPic flattens background and stickers
 * into one bitmap for the activity, so initData must have created mBackgroundBitmap first.
 */
package com.telbelia.faxgo.faxdispose.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.telbelia.faxgo.R;
import com.telbelia.faxgo.base.BaseFragment;
import com.telbelia.faxgo.bean.AlgorithmBean;
import com.telbelia.faxgo.bean.FaxPage;
import com.telbelia.faxgo.common.utils.ArithUtil;
import com.telbelia.faxgo.common.utils.FaxDisposeUtil;
import com.telbelia.faxgo.common.utils.ImageUtil;
import com.telbelia.faxgo.customalbum.MultiImageSelector;
import com.telbelia.faxgo.customcamera.ui.CameraAty;
import com.telbelia.faxgo.databinding.FragmentInkAdjustBinding;
import com.telbelia.faxgo.sticker.DrawableSticker;
import com.telbelia.faxgo.sticker.Sticker;
import com.telbelia.faxgo.sticker.StickerView;
import com.telbelia.faxgo.ui.widget.PhotoView;
import com.telbelia.faxgo.ui.widget.popupwindow.EnhanceAdjustPopupWindow;
import com.telbelia.faxgo.ui.widget.popupwindow.SelectFaxPopupWindow;
import com.leon.lfilepickerlibrary.LFilePicker;
import com.orhanobut.logger.Logger;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Shares state across callbacks: mBackgroundBitmap fixes the output size, mCurrentScale is the
 * baseline sticker scale, and the PhotoView's Info maps view coordinates to bitmap pixels.
 */
public class InkAdjustFragment extends BaseFragment<FragmentInkAdjustBinding> implements View.OnClickListener {

    /**
     * Set by casting the context in onAttach, so the host activity must be a FaxDisposeAty or
     * attaching throws ClassCastException.
     */
    private FaxDisposeAty parentActivity;
    private View nextBtn;
    /**
     * Records whether the enhance popup was open, so onHiddenChanged can show it again when the
     * fragment becomes visible without a rebuild.
     */
    private boolean showPopupWindow;
    /**
     * The first three codes go to the source pickers, and the result of each is forwarded to
     * CropActivity under REQUEST_CROP_PICTURE.
     */
    private final int REQUEST_TAKE_PHOTO = 1001;
    private final int REQUEST_PICK_IMAGE = 1002;
    private final int REQUEST_SELECT_FILE = 1003;
    private final int REQUEST_CROP_PICTURE = 1004;
    //是否可以显示图片
    private boolean reInkInit = false;
    /**
     * Sticker scale captured right after the most recent sticker is added, before its postScale;
     * drawStickers divides every sticker's current scale by it.
     */
    private float mCurrentScale;
    /**
     * The colour bitmap given to the last decodePic call, kept as the filter source for the first
     * sticker's algorithm entry.
     */
    private Bitmap mScaledBMP;
    private FaxPage mFax;
    private EnhanceAdjustPopupWindow pwEnhanceAdjust;
    /**
     * White page created in initData; its size becomes the size of the flattened output and the
     * target of every view-to-pixel conversion.
     */
    private Bitmap mBackgroundBitmap;
    /**
     * Binarized form of mScaledBMP from the last decodePic; it is what the first sticker draws.
     */
    private Bitmap mBinImage;
    /**
     * Held so onDestroyView can dispose the decode, keeping the subscriber from touching the
     * binding after the view is gone.
     */
    private Disposable decodeDisposable;
    //当前选中的每组图数据
    private List<AlgorithmBean> bitmaps = new ArrayList<>();
    private int algorithmIndex;

    public InkAdjustFragment() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_ink_adjust;
    }

    @Override
    public void initViews() {
        binding.pvImgShow.disenable();
        binding.stickerView.setOnStickerOperationListener(new StickerView.OnStickerOperationListener() {

            @Override
            public void onStickerClicked(Sticker sticker) {

            }

            @Override
            public void onStickerDeleted(Sticker sticker) {

            }

            @Override
            public void onStickerDragFinished(Sticker sticker) {

            }

            @Override
            public void onStickerZoomFinished(Sticker sticker) {

            }

            @Override
            public void onStickerFlipped(Sticker sticker) {

            }

            @Override
            public void onStickerDoubleTapped(Sticker sticker) {

            }

            @Override
            public void onStickerCancel() {
            }

        });
        // Created here so that onClick and onHiddenChanged have a popup before any decode;
        // initEnhancePopupWindow later replaces it with one bound to the decoded bitmaps.
        pwEnhanceAdjust = new EnhanceAdjustPopupWindow(parentActivity);
        binding.imageResizePage.setOnClickListener(this);
        binding.imageAdjustBinary.setOnClickListener(this);
        binding.imageAddInkImage.setOnClickListener(this);
    }

    @Override
    public FragmentInkAdjustBinding getBinding(LayoutInflater inflater, ViewGroup container, boolean attachToRoot) {
        return FragmentInkAdjustBinding.inflate(inflater, container, attachToRoot);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        parentActivity = (FaxDisposeAty) context;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The activity's next button is fetched only after the activity exists; initEvent repeats
        // the same lookup.
        nextBtn = parentActivity.gainNextBtn();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // On becoming visible, reInkInit set means rebuild everything from the activity's data;
        // otherwise only the popup is restored if it was open when the fragment was hidden.
        if (!hidden) {
            if (reInkInit) {
                initData();
            } else {
                if (showPopupWindow) {
                    pwEnhanceAdjust.showUp(binding.layoutToolBar);
                }
            }
        }
    }

    private void initEvent() {
        nextBtn = parentActivity.gainNextBtn();
    }

    /**
     * Flattens the stickers onto mBackgroundBitmap and passes the result to the activity before
     * switching to the edit fragment; a null background here means initData never built the page.
     */
    public void convertPic() {
        Bitmap bitmap = saveStickerToPic(mBackgroundBitmap);
        parentActivity.setInkBitmap(bitmap);
        parentActivity.openEditFragment();
        dismissPopupWindow();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops a running decode so its main-thread subscriber does not add a sticker to a
        // destroyed view.
        if (decodeDisposable != null) {
            decodeDisposable.dispose();
        }
        if (pwEnhanceAdjust != null) {
            pwEnhanceAdjust.destroyPop();
        }
    }

    /**
     * Resets both tool buttons to unselected and returns early if the activity has no fax page.
     * The page is rebuilt only when a cropped colour bitmap exists; without one, existing stickers
     * and background are kept.
     */
    private void initData() {
        showPopupWindow = false;
        binding.imageResizePage.setImageResource(R.drawable.ic_resize_page_white);
        binding.imageResizePage.setBackgroundResource(R.drawable.shape_ink_unselect_bg);
        binding.imageAdjustBinary.setImageResource(R.drawable.ic_adjust_algotithm_white);
        binding.imageAdjustBinary.setBackgroundResource(R.drawable.shape_ink_unselect_bg);
        mFax = parentActivity.getFaxPage();
        if (mFax == null) {
            return;
        }
        if (parentActivity.getCropColorBitmap() != null) {
            //转二值
            binding.stickerView.removeAllStickers();
            parentActivity.setState(11);
            // Fixed-size white page; since saveStickerToPic copies this size, the flattened bitmap
            // has these dimensions too.
            mBackgroundBitmap = Bitmap.createBitmap(1728, 2200, Bitmap.Config.ARGB_8888);
            mBackgroundBitmap.eraseColor(Color.parseColor("#FFFFFF"));
            binding.pvImgShow.setImageBitmap(mBackgroundBitmap);
            algorithmIndex = 0;
            decodePic(parentActivity.getCropColorBitmap());
        }
    }

    /**
     * The map step binarizes on an io thread and doOnNext records one algorithm entry there too.
     * The loading dialog is shown from doOnSubscribe, which runs on the main thread because of the
     * subscribeOn below it. The result arrives on the main thread and becomes a locked sticker,
     * and doFinally closes the dialog on success or error.
     */
    private void decodePic(Bitmap bitmap) {
        decodeDisposable = Observable.just(bitmap)
                .map(new Function<Bitmap, Bitmap>() {
                    @Override
                    public Bitmap apply(Bitmap bitmap) throws Exception {
                        // The list is rebuilt on each decode, so the popup receives entries only
                        // for the current image.
                        if (bitmaps != null) {
                            bitmaps.clear();
                        }
                        mScaledBMP = bitmap;
                        mBinImage = FaxDisposeUtil.getBWBitmap(bitmap);
                        return mBinImage;
                    }
                }).doOnNext(new Consumer<Bitmap>() {
            @Override
            public void accept(Bitmap bitmap) throws Exception {
                // The entry's bitmap is filtered from the colour input, not from the bitmap passed
                // down by map.
                bitmaps.add(new AlgorithmBean(FaxDisposeUtil.getBWBitmapByArg(mScaledBMP, 25, 10), getResources().getString(R.string.text_ink_saving), true, 128));
            }
        }).subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        parentActivity.showLoadingDialog(getString(R.string.tips_loading));
                    }
                }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        parentActivity.dismissLoadingDialog();
                    }
                }).subscribe(new Consumer<Bitmap>() {
            @Override
            public void accept(Bitmap bitmap) throws Exception {
                // The imprinted copy is used only to work out the sticker's on-screen size; the
                // sticker itself draws the plain binarized bitmap.
                Bitmap b = ImageUtil.imprintBitmap(mBinImage);
                Bitmap scaledSticker = scaleToStickerSize(b);
                DrawableSticker sticker = new DrawableSticker(new BitmapDrawable(bitmap));
                sticker.setShowZoomIcon(true);
                // The sticker keeps its colour original apart from the binarized source, so later
                // matrix changes can re-filter from colour.
                sticker.setSrcBMP(bitmap);
                sticker.setOriginalBitmap(mScaledBMP);
                binding.stickerView.addBMPSticker(sticker);
                binding.stickerView.setLocked(true);
                // Read before the postScale below, so it is the sticker's scale as first added and
                // becomes the baseline in drawStickers.
                mCurrentScale = sticker.getCurrentScale();
                // Ratio of on-screen size to bitmap size, for example a 432 px target for an 864
                // px bitmap gives 0.5, applied about the StickerView's centre.
                float scaleX = ArithUtil.div(scaledSticker.getWidth(), bitmap.getWidth());
                float scaleY = ArithUtil.div(scaledSticker.getHeight(), bitmap.getHeight());
                sticker.getMatrix().postScale(scaleX, scaleY, binding.stickerView.getWidth() / 2, binding.stickerView.getHeight() / 2);
                // Rebuilt after the decode so the popup is bound to the freshly filled bitmaps
                // list.
                initEnhancePopupWindow();
            }
        });
    }

    /**
     * 初始化有效弹框
     */
    private void initEnhancePopupWindow() {
        pwEnhanceAdjust = new EnhanceAdjustPopupWindow(parentActivity);
        pwEnhanceAdjust.setBitmaps(bitmaps);
        pwEnhanceAdjust.setOnChangeListener(new EnhanceAdjustPopupWindow.onEffectChangeListener() {
            @Override
            public void onEffectChange(ColorMatrix matrix) {
                // Each sticker is re-filtered from its original colour bitmap, not its current
                // source, so successive matrix changes replace each other instead of compounding;
                // the cast requires every sticker to be a DrawableSticker.
                List<Sticker> stickers = binding.stickerView.getStickers();
                for (int i = 0; i < stickers.size(); i++) {
                    DrawableSticker sticker = (DrawableSticker) stickers.get(i);
                    Bitmap originalBitmap = sticker.getOriginalBitmap();
                    ColorMatrixColorFilter colorMatrixColorFilter = new ColorMatrixColorFilter(matrix);
                    Bitmap newBitmap = Bitmap.createBitmap(originalBitmap.getWidth(), originalBitmap.getHeight(), Bitmap.Config.ARGB_8888);
                    Canvas canvas = new Canvas(newBitmap);
                    Paint paint = new Paint();
                    paint.setColorFilter(colorMatrixColorFilter);
                    canvas.drawBitmap(originalBitmap, 0, 0, paint);
                    Bitmap bwBitmap = FaxDisposeUtil.getBWBitmap(newBitmap);
                    sticker.setSrcBMP(bwBitmap);
                    sticker.setDrawable(new BitmapDrawable(bwBitmap));
                }
                // One invalidate after the loop redraws all updated stickers together.
                binding.stickerView.invalidate();
            }

            @Override
            public void onItemClick(int position, AlgorithmBean bean) {

            }
        });
        pwEnhanceAdjust.resetAttribute();
    }

    /**
     * 关闭有效弹框
     */
    private void hideEnhancePopupWindow() {
        if (pwEnhanceAdjust != null && pwEnhanceAdjust.isShowing()) {
            pwEnhanceAdjust.dismiss();
        }
    }

    /**
     * 切换显示有效弹框
     */
    private void showEnhancePopupWindow() {
        // Toggles the popup, and the button icon, background and tag always move together between
        // the white and black states.
        if (pwEnhanceAdjust != null) {
            if (pwEnhanceAdjust.isShowing()) {
                showPopupWindow = false;
                pwEnhanceAdjust.dismiss();
                binding.imageAdjustBinary.setImageResource(R.drawable.ic_adjust_algotithm_white);
                binding.imageAdjustBinary.setBackgroundResource(R.drawable.shape_ink_unselect_bg);
                binding.imageAdjustBinary.setTag(R.drawable.ic_adjust_algotithm_white);
            } else {
                showPopupWindow = true;
                pwEnhanceAdjust.showUp(binding.layoutToolBar);
                binding.imageAdjustBinary.setImageResource(R.drawable.ic_adjust_algotithm_black);
                binding.imageAdjustBinary.setBackgroundResource(R.drawable.shape_ink_select_bg);
                binding.imageAdjustBinary.setTag(R.drawable.ic_adjust_algotithm_black);
            }
        }
    }

    /**
     * Closes the popup without resetting the adjust button, so showPopupWindow and the icon keep
     * their prior state.
     */
    public void dismissPopupWindow() {
        if (pwEnhanceAdjust != null && pwEnhanceAdjust.isShowing()) {
            pwEnhanceAdjust.dismiss();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        //有效设置
        if (id == R.id.image_adjust_binary) {
            //显示有效设置弹框
            if (!binding.stickerView.isLocked()) {
                binding.imageResizePage.setImageResource(R.drawable.ic_resize_page_white);
                binding.imageResizePage.setBackgroundResource(R.drawable.shape_ink_unselect_bg);
                binding.stickerView.setLocked(true);
            }
            showEnhancePopupWindow();
        } else if (id == R.id.image_add_ink_image) {
            SelectFaxPopupWindow mSelectFaxPop = new SelectFaxPopupWindow(parentActivity, new SelectFaxPopupWindow.OnActionClickListener() {
                @Override
                public void takePhoto() {
                    actionTODO(REQUEST_TAKE_PHOTO);
                }

                @Override
                public void pickPhoto() {
                    actionTODO(REQUEST_PICK_IMAGE);
                }

                @Override
                public void selectFile() {
                    actionTODO(REQUEST_SELECT_FILE);
                }
            });
            mSelectFaxPop.showAtLocation((View) parentActivity.findViewById(R.id.ll),
                    Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        } else if (id == R.id.image_resize_page) {
            //选择重新设定大小
            binding.stickerView.setHandlingSticker();
            // Each tap flips the lock, so unlocked means stickers can be moved and resized and the
            // button shows as selected.
            boolean locked = !binding.stickerView.isLocked();
            binding.stickerView.setLocked(locked);
            if (locked) {
                binding.imageResizePage.setImageResource(R.drawable.ic_resize_page_white);
                binding.imageResizePage.setBackgroundResource(R.drawable.shape_ink_unselect_bg);
            } else {
                binding.imageResizePage.setImageResource(R.drawable.ic_resize_page_black);
                binding.imageResizePage.setBackgroundResource(R.drawable.shape_ink_select_bg);
            }
            // Entering or leaving resize mode also closes an open enhance popup and returns the
            // adjust button to unselected.
            if (pwEnhanceAdjust != null && pwEnhanceAdjust.isShowing()) {
                showPopupWindow = false;
                pwEnhanceAdjust.dismiss();
                binding.imageAdjustBinary.setImageResource(R.drawable.ic_adjust_algotithm_white);
                binding.imageAdjustBinary.setBackgroundResource(R.drawable.shape_ink_unselect_bg);
                binding.imageAdjustBinary.setTag(R.drawable.ic_adjust_algotithm_white);
            }
        }
    }

    /**
     * Rotates the sticker's source bitmap by its current angle, then scales it, with filtering on;
     * a rotation other than a multiple of 90 degrees enlarges the bitmap to hold the rotated
     * corners.
     */
    private Bitmap gainStickerBMP(Sticker sticker, float scaleX, float scaleY) {
        float currentAngle = sticker.getCurrentAngle();
        Matrix matrix = new Matrix();
        matrix.postRotate(currentAngle);
        matrix.postScale(scaleX, scaleY);
        Bitmap bitmap = ((DrawableSticker) sticker).getSrcBMP();
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * Bitmap pixels per view pixel are width divided by base rect width, divided by the zoom
     * scale, for example 1728 / 864 / 1.0 = 2.0. The output matches the background's size, with
     * the background drawn first and the stickers painted over it.
     */
    private Bitmap saveStickerToPic(Bitmap bitmap) {
        PhotoView.Info info = binding.pvImgShow.getInfo();
        float mW = info.mBaseRect.width();
        float mH = info.mBaseRect.height();
        float mScale = info.mScale;

        int dW = bitmap.getWidth();
        int dH = bitmap.getHeight();

        float scaleX = ArithUtil.div(ArithUtil.div(dW, mW), mScale);
        float scaleY = ArithUtil.div(ArithUtil.div(dH, mH), mScale);

        Bitmap newBitmap = Bitmap.createBitmap(dW, dH, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(newBitmap);
        /**
         * 将原图画到画布上
         */
        Paint paint = new Paint();
        canvas.drawBitmap(bitmap, 0, 0, paint);

        /**
         * 将贴纸画到画布上
         */
        drawStickers(canvas, scaleX, scaleY);
        return newBitmap;
    }

    /**
     * 将第二张图拉伸绘制到第一张图的副本上
     */
    public static Bitmap mergeBitmap(Bitmap first, Bitmap second) {
        if (first == null || first.isRecycled() || second == null
                || second.isRecycled()) {
            return null;
        }
        Bitmap newBitmap = first.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(newBitmap);
        Rect firstSrcRect = new Rect(0, 0, first.getWidth(),
                first.getHeight());
        Rect secondSrcRect = new Rect(0, 0, second.getWidth(),
                second.getHeight());
        canvas.drawBitmap(second, secondSrcRect, firstSrcRect, null);
        return newBitmap;
    }

    /**
     * Each sticker's output scale is its current scale over the baseline mCurrentScale, times the
     * view-to-pixel factor. Its position is its mapped bound's offset from the shown image's
     * top-left, times the same factor; for example bound.left 100, image left 40 and scaleX 2 draw
     * at x 120.
     */
    private void drawStickers(Canvas canvas, float scaleX, float scaleY) {
        RectF bound;
        Bitmap b;
        RectF info = binding.pvImgShow.getInfo().mImgRect;
        List<Sticker> stickers = binding.stickerView.getStickers();
        for (Sticker sticker : stickers) {
            float currentScale = sticker.getCurrentScale();
            float scaleSubX = ArithUtil.mul(ArithUtil.div(currentScale, mCurrentScale), scaleX);
            float scaleSubY = ArithUtil.mul(ArithUtil.div(currentScale, mCurrentScale), scaleY);
            b = gainStickerBMP(sticker, scaleSubX, scaleSubY);
            bound = sticker.getMappedBound();
            canvas.drawBitmap(b, (bound.left - info.left) * scaleX, (bound.top - info.top) * scaleY, null);
        }
    }

    /**
     * Inverse of the factor in saveStickerToPic, turning a bitmap's pixel size into its on-screen
     * size. For example a 1728 px wide image with factor 2.0 gives 864, so it needs
     * mBackgroundBitmap to be set first.
     */
    private Bitmap scaleToStickerSize(Bitmap str) {
        int dW = mBackgroundBitmap.getWidth();
        int dH = mBackgroundBitmap.getHeight();
        int sW = str.getWidth();
        int sH = str.getHeight();

        PhotoView.Info info = binding.pvImgShow.getInfo();
        float mW = info.mBaseRect.width();
        float mH = info.mBaseRect.height();
        float mScale = info.mScale;

        float scaleX = ArithUtil.div(ArithUtil.div(dW, mW), mScale);
        float scaleY = ArithUtil.div(ArithUtil.div(dH, mH), mScale);
        return ImageUtil.matrixScaledBitmap(str, ArithUtil.div(sW, scaleX), ArithUtil.div(sH, scaleY));
    }

    /**
     * While true, every showing of the fragment rebuilds the page through initData, because
     * nothing here sets it back to false.
     */
    public void setReInkInit(boolean reInkInit) {
        this.reInkInit = reInkInit;
    }

    /**
     * Maps a picker choice to its launcher; any other code does nothing.
     */
    private void actionTODO(int requestCode) {
        switch (requestCode) {
            case REQUEST_TAKE_PHOTO:
                takePhoto();
                break;
            case REQUEST_PICK_IMAGE:
                pickImage();
                break;
            case REQUEST_SELECT_FILE:
                selectFile();
                break;
        }
    }

    /**
     * 拍照
     */
    private void takePhoto() {
        Intent cameraIntent = new Intent(parentActivity, CameraAty.class);
        // The camera's result comes back to this fragment under REQUEST_TAKE_PHOTO.
        startActivityForResult(cameraIntent, REQUEST_TAKE_PHOTO);
    }

    /**
     * 从相册中选择
     */
    private void pickImage() {
        // Single-pick album with its camera entry turned off.
        MultiImageSelector.create().single().showCamera(false).cameraMode(0).start(this, REQUEST_PICK_IMAGE);
    }

    /**
     * 选择文件
     */
    private void selectFile() {
        // The file picker reports chosen paths as a string list under "paths".
        new LFilePicker()
                .withFragment(this)
                .withTitle(getString(R.string.text_select_file))
                .withRequestCode(REQUEST_SELECT_FILE)
                .start();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results or results without data are ignored. The three source codes each lead
        // to CropActivity, and only REQUEST_CROP_PICTURE adds a sticker.
        if (resultCode == Activity.RESULT_OK && data != null) {
            switch (requestCode) {
                case REQUEST_SELECT_FILE:
                    List<String> list = data.getStringArrayListExtra("paths");
                    Logger.d(list);
                    // Only the first chosen file is sent to cropping.
                    if (list != null && list.size() > 0) {
                        Intent faxPathIntent = new Intent(parentActivity, CropActivity.class);
                        faxPathIntent.putExtra("imageList", list.get(0));
                        startActivityForResult(faxPathIntent, REQUEST_CROP_PICTURE);
                    }
                    break;
                case REQUEST_TAKE_PHOTO:
                case REQUEST_PICK_IMAGE:
                    // The album returns a list of FaxPage objects, and only the first one's source
                    // path is used.
                    List<FaxPage> img_results = (List<FaxPage>) data.getSerializableExtra("selectResult");
                    // The camera hands its shot on as one FaxPage under "imagePath".
                    if (requestCode == REQUEST_TAKE_PHOTO) {
                        img_results = Collections.singletonList((FaxPage) data.getSerializableExtra("imagePath"));
                    }
                    if (img_results == null) {
                        return;
                    }
                    //图片处理
                    Intent faxPathIntent = new Intent(parentActivity, CropActivity.class);
                    faxPathIntent.putExtra("imageList", img_results.get(0).getSrcPath());
                    startActivityForResult(faxPathIntent, REQUEST_CROP_PICTURE);
                    break;
                case REQUEST_CROP_PICTURE:
                    // CropActivity returns a file path; a null or empty path adds nothing.
                    String path = data.getStringExtra("INK_CROP_BITMAP_PATH");
                    if (!TextUtils.isEmpty(path)) {
                        //修改完成返回的图片信息,将此图片放置在二值化图片上
                        Bitmap bitmap = BitmapFactory.decodeFile(path);
                        // The sticker draws the binarized image but keeps the decoded colour
                        // bitmap as its original, so the enhance matrix re-filters from colour.
                        Bitmap binImage = FaxDisposeUtil.getBWBitmap(bitmap);
                        Bitmap scaledSticker = scaleToStickerSize(ImageUtil.imprintBitmap(binImage));
                        DrawableSticker sticker = new DrawableSticker(new BitmapDrawable(binImage));
                        sticker.setShowZoomIcon(true);
                        sticker.setSrcBMP(binImage);
                        sticker.setOriginalBitmap(bitmap);
                        binding.stickerView.addBMPSticker(sticker);
                        binding.stickerView.setLocked(true);
                        // Overwrites the baseline with this sticker's scale, which drawStickers
                        // then applies to every sticker.
                        mCurrentScale = sticker.getCurrentScale();
                        float scaleX = ArithUtil.div(scaledSticker.getWidth(), bitmap.getWidth());
                        float scaleY = ArithUtil.div(scaledSticker.getHeight(), bitmap.getHeight());
                        // Same sizing as in decodePic: shrink about the StickerView's centre to
                        // the on-screen size from scaleToStickerSize.
                        sticker.getMatrix().postScale(scaleX, scaleY, binding.stickerView.getWidth() / 2.0F, binding.stickerView.getHeight() / 2.0F);
                    }
                    break;
            }
        }
    }

    /**
     * 获取有效图片
     */
    private Bitmap getEffectBitmap() {
        Bitmap baser = null;
        try {
            baser = getEffectBMP(mScaledBMP, pwEnhanceAdjust.getChangeMatrix());
            baser = FaxDisposeUtil.getBWBitmap(baser);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return baser;
    }

    /**
     * 获取对比度处理后的二值图BMP
     *
     * @param src      原始图
     * @param colorMat 矩阵集
     * @return 处理后二值图
     */
    private Bitmap getEffectBMP(Bitmap src, ColorMatrix colorMat) {
        Bitmap bitmap = src;
        //变换后的图片
        Bitmap alterBitmap = null;
        if (colorMat != null) {
            alterBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(alterBitmap);
            Paint paint = new Paint();
            paint.setAntiAlias(true);
            ColorMatrixColorFilter matrixColorFilter = new ColorMatrixColorFilter(colorMat);
            paint.setColorFilter(matrixColorFilter);
            canvas.drawBitmap(src, 0, 0, paint);
            bitmap = alterBitmap;
        }
        return bitmap;
    }
}
