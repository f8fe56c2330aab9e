/*
 * Shows one scanned fax page as a bitmap and lets the user rotate it, change its paper size, and
 * overlay text stickers, signature image stickers and freehand or shape strokes. When a page is
 * shown, initData loads the page and any cached stickers from the host activity and builds the
 * stroke popups. onFinishClick runs savePic on an io thread: it bakes the rotation into a PNG,
 * optionally converts it to black and white, flattens stickers and strokes onto it, and saves the
 * result. finishDispose then hands the page and the rebuilt cacheStickers list back through a
 * result intent or EventBus, chosen by mEditMode. Stroke type and per-type stroke size are shared
 * through SPUtil keys that the popups and setStrokeTypeAndStrokeSize both read and write.
 */
package com.telbelia.faxgo.faxdispose.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Layout;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.telbelia.faxgo.R;
import com.telbelia.faxgo.base.BaseFragment;
import com.telbelia.faxgo.bean.CacheSticker;
import com.telbelia.faxgo.bean.FaxPage;
import com.telbelia.faxgo.common.ActivityCollector;
import com.telbelia.faxgo.common.constant.FolderType;
import com.telbelia.faxgo.common.utils.ArithUtil;
import com.telbelia.faxgo.common.utils.FaxDisposeUtil;
import com.telbelia.faxgo.common.utils.FileUtil;
import com.telbelia.faxgo.common.utils.ImageUtil;
import com.telbelia.faxgo.common.utils.LogUtil;
import com.telbelia.faxgo.common.utils.MaterialDialogUtil;
import com.telbelia.faxgo.common.utils.SPUtil;
import com.telbelia.faxgo.common.utils.ToastUtil;
import com.telbelia.faxgo.customalbum.MultiImageSelector;
import com.telbelia.faxgo.customcamera.FaxPaperStyle;
import com.telbelia.faxgo.databinding.FragmentScanResultBinding;
import com.telbelia.faxgo.event.FaxCoverTemplateEvent;
import com.telbelia.faxgo.faxcover.FaxCoverEditActivity;
import com.telbelia.faxgo.faxcover.FaxCoverPreviewActivity;
import com.telbelia.faxgo.faxdispose.ResultContract;
import com.telbelia.faxgo.faxdispose.ResultPresenter;
import com.telbelia.faxgo.scrawl.ScrawlPopupWindow;
import com.telbelia.faxgo.scrawl.ShapePopupWindow;
import com.telbelia.faxgo.scrawl.SketchData;
import com.telbelia.faxgo.scrawl.StrokeRecord;
import com.telbelia.faxgo.scrawl.StrokeSizePopupWindow;
import com.telbelia.faxgo.sticker.DrawableSticker;
import com.telbelia.faxgo.sticker.Sticker;
import com.telbelia.faxgo.sticker.StickerView;
import com.telbelia.faxgo.sticker.TextSticker;
import com.telbelia.faxgo.ui.widget.PhotoView;
import com.orhanobut.logger.Logger;
import com.tbruyelle.rxpermissions3.RxPermissions;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * ResultFragment the fragment to display the edit result from FaxDisposeAty.
 * Contains sticker view to add & edit sticker and edit menu to do some operation
 */

public class ResultFragment extends BaseFragment<FragmentScanResultBinding> implements
        ResultContract.View, View.OnClickListener {
    /**
     * Request code passed to the signature picker in pickSignature and matched again in
     * onActivityResult before the selected page is used.
     */
    private static final int REQUEST_PICK_SIGNATURE = 100;
    /**
     * Image file for the page: the page's binary source path when it has one, otherwise its
     * original path. It is reloaded on paper change and its base name names the saved PNG.
     */
    private String mPath;
    /**
     * Total rotation applied on top of mBinImage, which itself stays unrotated; it steps 0, 90,
     * 180, 270 and wraps to 0, and is reset to 0 whenever a new base image is loaded.
     */
    private float mPicDegree = 0;
    /**
     * Copied from the host in initData; savePic skips black-and-white conversion when it is 12,
     * and finishDispose uses it to pick where the result goes.
     */
    private int mEditMode;
    private FaxPage mFax;
    private ResultContract.Presenter mPresenter;
    private FaxCoverTemplateEvent mFaxCoverTemplateEvent;
    /**
     * Rebuilt by drawStickers on each save that has stickers or strokes, then extended by
     * drawScrawl, and sent back under "STICKER_LIST"; initData reads the host's copy of this list
     * to restore stickers.
     */
    private ArrayList<CacheSticker> cacheStickers;
    FaxDisposeAty parentActivity;
    /**
     * Unrotated base bitmap at fax size; rotation, signature scaling and saving all start from it,
     * and onDestroy recycles it.
     */
    private Bitmap mBinImage;
    /**
     * DEFAULT means resizeFaxSize skips the paper-size scaling step and only scales to fax size.
     */
    private FaxPaperStyle mPaperStyle = FaxPaperStyle.DEFAULT;
    private View finishBtn;
    private ScrawlPopupWindow mScrawlPopupWindow;
    private StrokeSizePopupWindow strokeSizePopupWindow;
    private ShapePopupWindow shapePopupWindow;
    /**
     * Stroke type and size last loaded by setStrokeTypeAndStrokeSize from preferences;
     * initStrokePop and the popup callbacks push them into the sticker view.
     */
    private int strokeType;
    private int strokeSize;
    /**
     * When true, each time the fragment is shown it clears and reloads the page; the host changes
     * it through setReResultInit.
     */
    private boolean reResultInit = true;

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keeps the current image path in the saved state under the key "path".
        outState.putString("path", mPath);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Must run after onAttach, because both the presenter wiring and the next-button lookup go
        // through parentActivity, which onAttach sets.
        super.onActivityCreated(savedInstanceState);
        mPresenter = new ResultPresenter(this);
        finishBtn = parentActivity.gainNextBtn();
    }

    @Override
    public void initViews() {
        // Every button routes to onClick, which dispatches on view id; ids with no case there,
        // such as the done and enhance buttons, fall to its default and do nothing.
        binding.sourceFrame.setOnClickListener(this);
        binding.scannedImage.setOnClickListener(this);
        binding.ibDisposeBack.setOnClickListener(this);
        binding.rbRotate.setOnClickListener(this);
        binding.ibDisposeEnhance.setOnClickListener(this);
        binding.rbEditText.setOnClickListener(this);
        binding.rbSignature.setOnClickListener(this);
        binding.doneButton.setOnClickListener(this);
        binding.rbCrop.setOnClickListener(this);
        binding.tvPageType.setOnClickListener(this);
        binding.rbWrite.setOnClickListener(this);
        binding.imageFaxDisposeWord.setOnClickListener(this);
        binding.imageFaxDisposeScrawl.setOnClickListener(this);
        binding.imageFaxDisposeSignature.setOnClickListener(this);
    }

    @Override
    public FragmentScanResultBinding getBinding(LayoutInflater inflater,
                                                ViewGroup container, boolean attachToRoot) {
        return FragmentScanResultBinding.inflate(inflater, container, attachToRoot);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Every later call to parentActivity relies on this cast, so this fragment can only be
        // attached to a FaxDisposeAty; any other host throws ClassCastException here.
        parentActivity = (FaxDisposeAty) context;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Only becoming visible reloads; hiding keeps all current edits. With reResultInit false
        // the shown state is kept as it was.
        if (!hidden && reResultInit) {
            initData();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    private void initEvent() {
        // Refetches the host's next button, the view that onFinishClick disables while a save is
        // running.
        finishBtn = parentActivity.gainNextBtn();
    }

    /**
     * 点击下一步
     */
    public void onFinishClick() {
        // Because the later subscribeOn(mainThread) makes subscription start on the main thread,
        // doOnSubscribe disables the button and shows the dialog there, while the earlier
        // subscribeOn(io) moves just and savePic onto an io thread. doFinally sits after
        // observeOn(mainThread), so the button and dialog are restored on the main thread on
        // success and on error alike; errors are only logged.
        Observable.just(mPath)
            .map(binPath -> savePic(binPath))
            .subscribeOn(Schedulers.io())
            .doOnSubscribe(disposable -> {
                finishBtn.setClickable(false);
                parentActivity.showLoadingDialog(getString(R.string.tips_processing));
            })
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally(() -> {
                finishBtn.setClickable(true);
                parentActivity.dismissLoadingDialog();
            })
            .subscribe(dstPath -> finishDispose(dstPath),
                throwable -> Logger.e(throwable, "savePic failed"));
    }

    @Override
    public void onStop() {
        super.onStop();
        // Closes the stroke toolbar popup so it is not left on screen while the fragment is
        // stopped.
        hideScrawlPopupWindow();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Frees the base bitmap's pixels; the popup is torn down through its own destroyPop.
        if (mBinImage != null) {
            mBinImage.recycle();
        }
        if (mScrawlPopupWindow != null) {
            mScrawlPopupWindow.destroyPop();
        }
    }

    /**
     * 初始化笔画大小，形状的弹窗
     */
    private void initStrokePop() {
        // Builds three linked popups: the main stroke toolbar, a shape chooser and a size slider.
        // The toolbar's showPopup toggles the other two, and both of them store the chosen type or
        // size in SPUtil, so every type (keys STROKE_TYPE_ERASER through STROKE_TYPE_RECTANGLE)
        // remembers the size last used with it. initData calls this on every reload, so new
        // instances replace the old ones each time.
        mScrawlPopupWindow = new ScrawlPopupWindow(parentActivity,
            new ScrawlPopupWindow.OnActionClickListener() {
                @Override
                public void undo() {
                    binding.stickerView.undoScrawl();
                }

                @Override
                public void resize(int newSize) {
                    binding.stickerView.setStrokePaintSize(newSize);
                }

                @Override
                public void draw(int newType) {
                    binding.stickerView.setStrokeType(newType);
                }

                @Override
                public void showPopup(View view) {
                    // Each click toggles the matching popup. Before a popup is shown, the stored
                    // type and size are reloaded so the sticker view and the popup's control match
                    // the preferences.
                    switch (view.getId()) {
                        case R.id.layout_stroke_size:
                            if (strokeSizePopupWindow != null) {
                                if (strokeSizePopupWindow.isShowing()) {
                                    strokeSizePopupWindow.dismiss();
                                } else {
                                    setStrokeTypeAndStrokeSize();
                                    binding.stickerView.setStrokeType(strokeType);
                                    binding.stickerView.setStrokePaintSize(strokeSize);
                                    strokeSizePopupWindow.setSeekbarProgress(strokeSize);
                                    strokeSizePopupWindow.showUp(binding.layoutToolBar);
                                }
                            }
                            break;
                        case R.id.image_more_scrawl:
                            if (shapePopupWindow != null) {
                                if (shapePopupWindow.isShowing()) {
                                    shapePopupWindow.dismiss();
                                } else {
                                    setStrokeTypeAndStrokeSize();
                                    binding.stickerView.setStrokePaintSize(strokeSize);
                                    binding.stickerView.setStrokeType(strokeType);
                                    shapePopupWindow.setCheckStrokeType(strokeType);
                                    shapePopupWindow.showUp(binding.layoutToolBar);
                                }
                            }
                            break;
                    }
                }
            });
        // Closing the toolbar puts the sticker view back in STICKER mode, so touches move stickers
        // again instead of drawing.
        mScrawlPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                binding.stickerView.setEditMode(StickerView.EditMode.STICKER);
            }
        });

        // Only draw is used by the shape chooser; its other callbacks are left empty.
        shapePopupWindow = new ShapePopupWindow(parentActivity, new ScrawlPopupWindow.OnActionClickListener() {

            @Override
            public void showPopup(View view) {

            }

            @Override
            public void resize(int newSize) {

            }

            @Override
            public void draw(int newType) {
                // Stays 1 when newType is outside 1..5, since no case then reads a stored size.
                // The type is stored before anything else so the size slider's listener, which
                // reads STROKE_TYPE, follows the new choice.
                int newStrokeSize = 1;
                // 保存当前记录的形状类型
                SPUtil.put(parentActivity, "STROKE_TYPE", newType);
                binding.stickerView.setStrokeType(newType);
                // 设置画笔对应的图标
                switch (newType) {
                    //清除
                    case 1:
                        mScrawlPopupWindow.changeImage(R.drawable.icon_stroke_eraser_normal);
                        newStrokeSize = (Integer) SPUtil.get(parentActivity, "STROKE_TYPE_ERASER", 1);
                        break;

                    //绘制
                    case 2:
                        mScrawlPopupWindow.changeImage(R.drawable.icon_dispose_scrawl_normal);
                        newStrokeSize = (Integer) SPUtil.get(parentActivity, "STROKE_TYPE_DRAW", 1);
                        break;

                    //线
                    case 3:
                        mScrawlPopupWindow.changeImage(R.drawable.stroke_type_rbtn_line_normal);
                        newStrokeSize = (Integer) SPUtil.get(parentActivity, "STROKE_TYPE_LINE", 1);
                        break;
                    //圆
                    case 4:
                        mScrawlPopupWindow.changeImage(R.drawable.stroke_type_rbtn_circle_normal);
                        newStrokeSize = (Integer) SPUtil.get(parentActivity, "STROKE_TYPE_CIRCLE", 1);
                        break;

                    //方块
                    case 5:
                        mScrawlPopupWindow.changeImage(R.drawable.stroke_type_rbtn_rectangle_normal);
                        newStrokeSize = (Integer) SPUtil.get(parentActivity, "STROKE_TYPE_RECTANGLE", 1);
                        break;

                    default:
                        break;
                }

                // Applies the size remembered for the chosen type everywhere it is shown. For
                // example, picking type 3 with STROKE_TYPE_LINE stored as 6 sets the view's paint
                // to 6, the toolbar label to "6" and the slider to 6.
                binding.stickerView.setStrokePaintSize(newStrokeSize);
                mScrawlPopupWindow.changeStrokeSize(String.valueOf(newStrokeSize));
                strokeSizePopupWindow.setSeekbarProgress(newStrokeSize);
            }

            @Override
            public void undo() {

            }
        });

        strokeSizePopupWindow = new StrokeSizePopupWindow(parentActivity, new StrokeSizePopupWindow.OnChangeStrokeSizeListener() {
            @Override
            public void changeStrokeSize(int newStrokeSize) {

                // Reads the current type from preferences (default 2) rather than the strokeType
                // field, so it follows whatever the shape chooser last stored.
                int newStrokeType = (Integer) SPUtil.get(parentActivity, "STROKE_TYPE", 2);

                binding.stickerView.setStrokeType(newStrokeType);
                binding.stickerView.setStrokePaintSize(newStrokeSize);

                mScrawlPopupWindow.changeStrokeSize(String.valueOf(newStrokeSize));

                //为对应形状存储对应的笔画
                switch (newStrokeType) {
                    //清除
                    case 1:
                        // Each size is stored under the key of the type in use, matching the keys
                        // that the shape chooser and setStrokeTypeAndStrokeSize read back.
                        SPUtil.put(parentActivity, "STROKE_TYPE_ERASER", newStrokeSize);
                        break;

                    //绘制
                    case 2:
                        SPUtil.put(parentActivity, "STROKE_TYPE_DRAW", newStrokeSize);
                        break;

                    //线
                    case 3:
                        SPUtil.put(parentActivity, "STROKE_TYPE_LINE", newStrokeSize);
                        break;
                    //圆
                    case 4:
                        SPUtil.put(parentActivity, "STROKE_TYPE_CIRCLE", newStrokeSize);
                        break;

                    //方块
                    case 5:
                        SPUtil.put(parentActivity, "STROKE_TYPE_RECTANGLE", newStrokeSize);
                        break;

                    default:
                        break;
                }
            }
        });

        // Applies the type and size that initData loaded at its start, before any popup has been
        // opened.
        binding.stickerView.setStrokeType(strokeType);
        binding.stickerView.setStrokePaintSize(strokeSize);
    }

    /**
     * 隐藏笔画粗细与痕迹形状选择窗口
     */
    private void hideScrawlPopupWindow() {
        // The null check covers calls made before initStrokePop has run, such as onStop when
        // initData returned early.
        if (mScrawlPopupWindow != null && mScrawlPopupWindow.isShowing()) {
            mScrawlPopupWindow.dismiss();

        }
    }


    /**
     * 显示笔画粗细与痕迹形状选择窗口
     */
    private void showScrawlPopupWindow() {
        // The type is read fresh from preferences here, but the size label uses the strokeSize
        // field as it was last loaded.
        strokeType = (Integer) SPUtil.get(parentActivity, "STROKE_TYPE", 2);
        if (mScrawlPopupWindow != null) {
            // The draw icon is the fallback for a stored type outside 1..5.
            int icon = R.drawable.icon_dispose_scrawl_normal;

            //设置画笔对应的图标
            switch (strokeType) {
                //清除
                case 1:
                    icon = R.drawable.icon_stroke_eraser_normal;
                    break;

                //绘制
                case 2:
                    icon = R.drawable.icon_dispose_scrawl_normal;
                    break;

                //线
                case 3:
                    icon = R.drawable.stroke_type_rbtn_line_normal;
                    break;
                //圆
                case 4:
                    icon = R.drawable.stroke_type_rbtn_circle_normal;
                    break;

                //方块
                case 5:
                    icon = R.drawable.stroke_type_rbtn_rectangle_normal;
                    break;

                default:
                    break;
            }

            mScrawlPopupWindow.changeStrokeSize(String.valueOf(strokeSize));
            mScrawlPopupWindow.changeImage(icon);
            int[] location = new int[2];
            // The popup is placed at the toolbar's on-screen top-left with NO_GRAVITY, so the two
            // share the same top-left corner.
            binding.layoutToolBar.getLocationOnScreen(location);
            //第一个参数必须是Activity中的一个控件
            mScrawlPopupWindow.showAtLocation(binding.layoutToolBar,
                    Gravity.NO_GRAVITY,
                    location[0],
                    location[1]);
        }
    }

    /**
     * Runs on every show while reResultInit is true. It clears the overlay, reloads stroke
     * preferences, takes the page from the host, loads its image, restores cached stickers by tag,
     * and builds the popups. If the host has no page it returns before any of that loading, so the
     * popups are not created.
     */
    private void initData() {

        //先清空stickerView
        binding.stickerView.removeAllStickersAndDraws();

        //获取之前笔画的大小与形状
        setStrokeTypeAndStrokeSize();

        parentActivity.setState(12);
        mFax = parentActivity.getFaxPage();
        if (mFax == null) {
            return;
        }
        mEditMode = parentActivity.getEditMode();
        // A non-null cover template event changes the title here and is posted again by
        // finishDispose in mode 8.
        mFaxCoverTemplateEvent = (FaxCoverTemplateEvent) parentActivity.getIntent().getSerializableExtra("FAX_COVER_TEMPLATE");
        if (mFaxCoverTemplateEvent != null) {
            parentActivity.setTitle("Fax Cover");
        }
        mPath = mFax.getBinSrcPath() != null ? mFax.getBinSrcPath() : mFax.getSrcPath();
        // The crop button is shown only in edit mode 2.
        if (mEditMode == 2) {
            binding.rbCrop.setVisibility(View.VISIBLE);
        } else {
            binding.rbCrop.setVisibility(View.GONE);
        }

        // The host's in-memory ink bitmap takes precedence over the file path. If neither is
        // present, the image view and mBinImage are left as they were.
        if (parentActivity.getInkBitmap() != null) {
            mBinImage = ImageUtil.scaleToFaxSize(parentActivity.getInkBitmap());
            mPicDegree = 0;
            binding.scannedImage.setImageBitmap(mBinImage);
            binding.scannedImage.disenable();
        } else if (!TextUtils.isEmpty(mPath)) {
            Logger.d("mPath: " + mPath);
            mBinImage = resizeFaxSize(mPath);
            mPicDegree = 0;
            binding.scannedImage.setImageBitmap(mBinImage);
            binding.scannedImage.disenable();
        }

        // This local list shadows the field, so restoring reads the host's copy and leaves the
        // field untouched until the next save.
        ArrayList<CacheSticker> cacheStickers = parentActivity.getCacheStickers();
        if (cacheStickers != null) {
            for (int i = 0; i < cacheStickers.size(); i++) {
                CacheSticker cacheSticker = cacheStickers.get(i);
                int stickerTag = cacheSticker.getTag();
                //for text
                if (stickerTag == 0) {
                    TextSticker textSticker = new TextSticker(parentActivity, cacheSticker.getText());
                    // The cached transform is rebuilt as scale, then rotate about the origin, then
                    // translate. For example, scale 2, angle 90 and offset (100, 50) send the
                    // point (10, 0) to (20, 0), then to (0, 20), then to (100, 70).
                    Matrix cacheMatrix = new Matrix();
                    cacheMatrix.postScale(cacheSticker.getScaleX(), cacheSticker.getScaleY());
                    cacheMatrix.postRotate(cacheSticker.getAngle());
                    cacheMatrix.postTranslate(cacheSticker.getOffsetX(), cacheSticker.getOffsetY());
                    textSticker.setTextColor(Color.BLACK);
                    textSticker.setTextAlign(Layout.Alignment.ALIGN_CENTER);
                    textSticker.resizeText();
                    textSticker.setShowDeleteIcon(true);
                    textSticker.setShowZoomIcon(true);
                    textSticker.setCacheMatrix(cacheMatrix);
                    binding.stickerView.addSticker(textSticker);
                }
                //for bitmap
                else if (stickerTag == 1) {
                    Matrix cacheMatrix = new Matrix();
                    cacheMatrix.postScale(cacheSticker.getScaleX(), cacheSticker.getScaleY());
                    cacheMatrix.postRotate(cacheSticker.getAngle());
                    cacheMatrix.postTranslate(cacheSticker.getOffsetX() , cacheSticker.getOffsetY());
                    // The full-resolution file is decoded and then shrunk by the ratios saved with
                    // it. For example, 1200 px wide with xRatio 3 gives a 400 px sticker. An
                    // unreadable file skips only this sticker.
                    String binPath = cacheSticker.getBitmapPath();
                    final float xRatio = cacheSticker.getxRatio();
                    final float yRatio = cacheSticker.getyRatio();
                    Bitmap binBitmap = BitmapFactory.decodeFile(binPath);
                    if (binBitmap == null) {
                        continue;
                    }
                    Bitmap scaleBinBitmap = ImageUtil.matrixScaledBitmap(binBitmap,
                        binBitmap.getWidth() / xRatio,
                        binBitmap.getHeight() / yRatio);
                    DrawableSticker drawableSticker = new DrawableSticker(new BitmapDrawable(scaleBinBitmap));
                    drawableSticker.setCacheMatrix(cacheMatrix);
                    drawableSticker.setShowDeleteIcon(true);
                    drawableSticker.setPath(binPath);
                    // The full-resolution bitmap is kept for gainStickerBMP at save time; the
                    // scaled copy is what is displayed.
                    drawableSticker.setBinBMP(binBitmap);
                    drawableSticker.setScaleBinBMP(scaleBinBitmap);
                    binding.stickerView.addBMPSticker(drawableSticker);
                }
                //for 笔迹
                else if (stickerTag == 2) {
                    // Tag 2 holds stroke data instead of a sticker, so it is handed straight back
                    // to the sticker view.
                    SketchData sketchData = cacheSticker.getSketchData();
                    binding.stickerView.setCurSketchData(sketchData);
                }
            }
        }

        // Popups are created last so they pick up the stroke type and size loaded at the top of
        // this method.
        initStrokePop();
    }

    @Override
    public void showLoading(String tip) {

    }

    @Override
    public void showTip(String tip) {

    }

    @Override
    public void dismiss() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_scan_result;
    }

    @Override
    public void setPresenter(ResultContract.Presenter presenter) {
        // Replaces the presenter that onActivityCreated constructed.
        mPresenter = presenter;
    }

    @Override
    public void onClick(View v) {
        // Text, signature and rotate actions also close the stroke toolbar and return to STICKER
        // mode. The write buttons show the toolbar and switch to SCRAWL mode so touches draw
        // strokes.
        switch (v.getId()) {
            case R.id.ib_dispose_back:
                parentActivity.onBackPressed();
                break;
            case R.id.rb_editText:
            case R.id.image_fax_dispose_word:
                showInputDialog();
                binding.stickerView.setEditMode(StickerView.EditMode.STICKER);
                hideScrawlPopupWindow();
                break;
            case R.id.rb_signature:
                pickSignature();
                binding.stickerView.setEditMode(StickerView.EditMode.STICKER);
                hideScrawlPopupWindow();
                break;
            case R.id.image_fax_dispose_signature: {

                String[] PERMISSIONS_STORAGE = {
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.CAMERA,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                };
                RxPermissions rxPermissions = new RxPermissions(this);
                // requestEachCombined emits one combined result. If it is granted, the picker
                // opens. If it is denied but can be asked again, a toast is shown. Otherwise a
                // dialog offers to open this app's system settings page.
                rxPermissions.requestEachCombined(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.CAMERA,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .subscribe(permission -> {
                            if (permission.granted) {
                                pickSignature();
                                binding.stickerView.setEditMode(StickerView.EditMode.STICKER);
                                hideScrawlPopupWindow();
                            } else if (permission.shouldShowRequestPermissionRationale) {

                                // Denied permission without ask never again
                                ToastUtil.showShort(parentActivity, R.string.mis_error_no_permission);
                            } else {
                                MaterialDialogUtil.showTipsDialog(parentActivity,
                                        R.string.text_open_access,
                                        R.string.text_leave_for,
                                        R.string.action_cancel,
                                        false,
                                        new MaterialDialog.SingleButtonCallback() {
                                            @Override
                                            public void onClick(MaterialDialog dialog, DialogAction which) {
                                                if (which == DialogAction.POSITIVE) {
                                                    // Opens the system details page for this package;
                                                    // NEW_TASK lets the settings screen start in its own
                                                    // task.
                                                    Intent intent = new Intent();
                                                    intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                                    Uri uri = Uri.fromParts("package", parentActivity.getPackageName(), null);
                                                    intent.setData(uri);
                                                    startActivity(intent);
                                                } else if (which == DialogAction.NEGATIVE) {
                                                    dialog.dismiss();
                                                }
                                            }
                                        });
                            }
                        });
                break;
            }
            case R.id.rb_rotate:
                proceedRotate();
                hideScrawlPopupWindow();
                break;
            case R.id.tv_pageType:
                showSelectDialog();
                break;
            case R.id.rb_write:
            case R.id.image_fax_dispose_scrawl:
                showScrawlPopupWindow();
                binding.stickerView.setEditMode(StickerView.EditMode.SCRAWL);
                break;
            default:
                break;
        }
    }

    private void showSelectDialog() {
        // The label is reset to the first paper entry and the dialog preselects index 0 each time
        // it opens, whatever style is current.
        final String[] shadeArray = FaxPaperStyle.getPaperArray();
        binding.tvPageType.setText("纸张:" + shadeArray[0]);
        ColorStateList csl = getResources().getColorStateList(R.color.colorToolbar);
        new MaterialDialog.Builder(parentActivity)
                .items(shadeArray)
                .itemsCallbackSingleChoice(0, new MaterialDialog.ListCallbackSingleChoice() {
                    @Override
                    public boolean onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                        binding.tvPageType.setText("纸张:" + shadeArray[which]);
                        // The chosen index maps straight to a paper style, and the base image is
                        // reloaded from mPath at that size, dropping the previous in-memory
                        // scaling.
                        mPaperStyle = FaxPaperStyle.getPaperStyle(which);
                        mBinImage = resizeFaxSize(mPath);
                        binding.scannedImage.setImageBitmap(mBinImage);
                        return true;
                    }
                })
                .choiceWidgetColor(csl)
                .show();
    }

    private Bitmap resizeFaxSize(String binPath) {
        // decodeFile returns null for a missing or undecodable file, so binPath must point to a
        // readable image before its size is logged.
        Bitmap sourceBMP = BitmapFactory.decodeFile(binPath);
        Logger.d("bitmap.width:" + sourceBMP.getWidth() + ",bitmap.height:" + sourceBMP.getHeight());
        if (!mPaperStyle.isDefault()) {
            PointF paperSize = mPaperStyle.getPaperPixel();
            sourceBMP = ImageUtil.matrixScaledBitmap(sourceBMP, paperSize.x, paperSize.y);
            Logger.d("pixelBMP.width:" + sourceBMP.getWidth() + ",pixelBMP.height:" + sourceBMP.getHeight());
        }
        Bitmap finalBMP = ImageUtil.scaleToFaxSize(sourceBMP);
        return finalBMP;
    }


    private Bitmap rotatePic(String binPath) {
        Bitmap bitmap = BitmapFactory.decodeFile(binPath);
        // Scales the decoded image to the paper's pixel size and then to fax size, logging each
        // stage's dimensions under the "mypic" tag.
        LogUtil.i("mypic", "bitmap.width:" + bitmap.getWidth() + ",bitmap.height:" + bitmap.getHeight());
        Bitmap rotateBMP = ImageUtil.getRotateBitmap(bitmap, mPicDegree);
        LogUtil.i("mypic", "rotateBMP.width:" + rotateBMP.getWidth() + ",rotateBMP.height:" + rotateBMP.getHeight());
        PointF paperSize = mPaperStyle.getPaperPixel();
        Bitmap pixelBMP = ImageUtil.matrixScaledBitmap(bitmap, paperSize.x, paperSize.y);
        LogUtil.i("mypic", "pixelBMP.width:" + pixelBMP.getWidth() + ",pixelBMP.height:" + pixelBMP.getHeight());
        Bitmap finalBMP = ImageUtil.scaleToFaxSize(pixelBMP);
        return finalBMP;
    }

    private void showInputDialog() {
        // Input is limited to 0 to 15 characters with a red counter color; empty input adds
        // nothing.
        new MaterialDialog.Builder(parentActivity)
                .title(R.string.tips_please_enter_the_content)
                .inputRangeRes(0, 15, R.color.red)
                .input(null, null, new MaterialDialog.InputCallback() {
                    @Override
                    public void onInput(MaterialDialog dialog, CharSequence input) {
                        if (!TextUtils.isEmpty(input)) {
                            addTextSticker(input.toString());
                        }
                    }
                })
                .show();
    }

    public void addTextSticker(String text) {
        // Styled the same way as the text stickers restored in initData, but without a cache
        // matrix, so the sticker view uses its own default placement.
        TextSticker textSticker = new TextSticker(parentActivity, text);
        textSticker.setText(text);
        textSticker.setTextColor(Color.BLACK);
        textSticker.setTextAlign(Layout.Alignment.ALIGN_CENTER);
        textSticker.resizeText();
        textSticker.setShowDeleteIcon(true);
        textSticker.setShowZoomIcon(true);
        binding.stickerView.addSticker(textSticker);
    }

    /**
     * 选取已有图片，进行签名 （从相册中选取签名图片）
     */
    private void pickSignature() {

        // The picker runs in single-selection sign mode with camera and delete enabled, opens on
        // the app's signature folder, and returns through onActivityResult under
        // REQUEST_PICK_SIGNATURE.
        String signFolderPath = FileUtil.getAPPFilesDir(parentActivity, FolderType.SIGNATURE);

        MultiImageSelector.create()
                .single()
                .showCamera(true)
                .cameraMode(10)
                .appointDirectory(signFolderPath) //设置签字的目录
                .showDeleteButton(true)
                .sign(true)
                .start(this, REQUEST_PICK_SIGNATURE);

    }

    /**
     * 旋转图片，每次旋转90度
     */
    private void proceedRotate() {
        // Always rotates the untouched mBinImage by the running total, so the error from repeated
        // rotation does not build up. For example, from 270 the next click gives (270 + 90) % 360
        // = 0, the original orientation.
        mPicDegree = (mPicDegree + 90) % 360;
        LogUtil.i("myDegree", "角度为:" + mPicDegree);
        Bitmap newBinBitmap = ImageUtil.getRotateBitmap(mBinImage, mPicDegree);
        Bitmap scaleToFaxBitmap = ImageUtil.scaleToFaxSize(newBinBitmap);
        binding.scannedImage.setImageBitmap(scaleToFaxBitmap);
        // Resets the view's zoom and pan so the newly rotated bitmap is laid out from its base
        // state.
        binding.scannedImage.reset();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful pick that returns data counts, and only the first page of the returned
        // list is used.
        if (resultCode == Activity.RESULT_OK && data != null) {
            if (requestCode == REQUEST_PICK_SIGNATURE) {
                ArrayList<FaxPage> scanResult = (ArrayList<FaxPage>) data.getSerializableExtra("selectResult");
                if (scanResult != null && scanResult.size() > 0) {
                    addSignature(scanResult.get(0));
                }
            }
        }
    }

    /**
     * 为图片加上签名
     * 传入选取的签名页面
     */
    private void addSignature(FaxPage fax) {
        // The signature is shrunk from bitmap pixels to on-screen pixels at the current zoom. The
        // ratio is bitmap width divided by base rect width, divided by scale. For example, 1728 /
        // 576 / 1 = 3, so a 900 px signature is shown at 300 px. mBinImage and the decoded
        // signature must both be non-null.
        String signPath = fax.getSrcPath();
        Bitmap signatureBitmap = BitmapFactory.decodeFile(signPath); //本地的签名图片
        Logger.d("bitmap width:" + signatureBitmap.getWidth() + "height:" + signatureBitmap.getHeight());

        int bmpWidth = mBinImage.getWidth();
        int bmpHeight = mBinImage.getHeight();
        Logger.d("bmpWidth:" + bmpWidth + ";bmpHeight:" + bmpHeight);
        PhotoView.Info imageInfo = binding.scannedImage.getInfo();
        float intrinsicWidth = imageInfo.mBaseRect.width(); //bmp Scale to BaseScale
        float intrinsicHeight = imageInfo.mBaseRect.height(); //bmp Scale to BaseScale
        float mImgScale = imageInfo.mScale; //BaseScale to mScale
        Logger.d("intrinsicWidth:" + intrinsicWidth + ";intrinsicHeight:" + intrinsicHeight);
        float xRatio = ArithUtil.div(ArithUtil.div(bmpWidth, intrinsicWidth), mImgScale);
        float yRatio = ArithUtil.div(ArithUtil.div(bmpHeight, intrinsicHeight), mImgScale);
        Logger.d("xRatio:" + xRatio + ";yRatio:" + yRatio);
        Bitmap scaleBinBitmap = ImageUtil.matrixScaledBitmap(signatureBitmap,
                signatureBitmap.getWidth() / xRatio,
                signatureBitmap.getHeight() / yRatio);
        DrawableSticker drawableSticker = new DrawableSticker(new BitmapDrawable(scaleBinBitmap));
        drawableSticker.setShowDeleteIcon(true);
        drawableSticker.setPath(signPath);
        // The unscaled bitmap is kept for saving, so the signature is flattened at its full
        // resolution.
        drawableSticker.setBinBMP(signatureBitmap);
        drawableSticker.setScaleBinBMP(scaleBinBitmap);
        binding.stickerView.addBMPSticker(drawableSticker);
    }


    /**
     * 保存图片
     */
    private String savePic(String binPath) {
        // Runs on an io thread. The rotation is baked into a PNG named after the source and
        // recorded as the page's binary source path. Because initData prefers that path and resets
        // mPicDegree to 0, reopening the page shows it already rotated and does not rotate it
        // twice.
        Bitmap mixtureBitmap = ImageUtil.scaleToFaxSize(ImageUtil.getRotateBitmap(mBinImage, mPicDegree));
        String binaryPathMixture = FileUtil.getAPPFilesDir(parentActivity, FolderType.BINARY)
                + File.separator
                + FileUtil.getFileNameNoEx(binPath)
                + ".png";
        ImageUtil.savePNG(mixtureBitmap, binaryPathMixture, false);
        mFax.setBinSrcPath(binaryPathMixture);

        //编辑模式不是12时转为黑白图片
        Bitmap compressedBitmap = mixtureBitmap;
        // Every edit mode except 12 converts the image to black and white before stickers are
        // composited, so the stickers keep their own pixels.
        if (mEditMode != 12) {
            compressedBitmap = FaxDisposeUtil.getBWBitmap(compressedBitmap);
        }

        //如果stickerView有图片，则先保存图片，在合成
        if (binding.stickerView.getStickerCount() > 0 || binding.stickerView.getCurSketchData() != null) {
            compressedBitmap = saveStickerToPic(compressedBitmap);
        }

        //保存到处理后的图片目录
        String binaryPath = FileUtil.getAPPFilesDir(parentActivity, FolderType.DISPOSE)
                + File.separator
                + FileUtil.createFileName("png");

        // Removes any file already at the newly generated name before writing.
        FileUtil.deleteFile(binaryPath);

        ImageUtil.savePNG(compressedBitmap, binaryPath, true);
        // The page's binary path now points to the flattened result, which is also returned to the
        // subscriber for finishDispose.
        mFax.setBinaryPath(binaryPath);

        Logger.d("dstPath: " + binaryPath);
        return binaryPath;
    }

    /**
     * 返回到FaxDisposeAty
     */
    private void goBack() {
        // Lets the host return to its previous step instead of finishing.
        parentActivity.popBack();
    }

    /**
     * 跳转下级页面
     */
    private void finishDispose(String binPath) {

        // Modes 1, 2, 10 and 8 finish the host with a result under "scannedResult", "imagePath" or
        // "editResult", plus STICKER_LIST. Mode 8 also reposts the cover event and closes the
        // cover edit and preview activities. Mode 12 posts the page on EventBus and closes those
        // activities. Every other mode posts the page and pops back in the host.
        mFax.setBinaryPath(binPath);

        switch (mEditMode) {
            case 1:
                Intent goIntent = new Intent();
                goIntent.putExtra("scannedResult", mFax);
                goIntent.putParcelableArrayListExtra("STICKER_LIST", cacheStickers);
                parentActivity.setResult(Activity.RESULT_OK, goIntent);
                parentActivity.finish();
                break;
            case 2:
            case 10:
                Intent intent = new Intent();
                intent.putParcelableArrayListExtra("STICKER_LIST", cacheStickers);
                intent.putExtra("imagePath", mFax);
                parentActivity.setResult(Activity.RESULT_OK, intent);
                parentActivity.finish();
                break;
            case 8:
                Intent intent3 = new Intent();
                intent3.putParcelableArrayListExtra("STICKER_LIST", cacheStickers);
                intent3.putExtra("editResult", mFax);
                parentActivity.setResult(Activity.RESULT_OK, intent3);
                if (null != mFaxCoverTemplateEvent) {
                    EventBus.getDefault().post(mFaxCoverTemplateEvent);
                }
                ActivityCollector.Companion.finishActivityByActivityName(FaxCoverEditActivity.class,
                        FaxCoverPreviewActivity.class);
                parentActivity.finish();
                break;
            case 12:
                EventBus.getDefault().post(mFax);
                ActivityCollector.Companion.finishActivityByActivityName(FaxCoverEditActivity.class,
                        FaxCoverPreviewActivity.class);
                parentActivity.finish();
                break;
            default:
                EventBus.getDefault().post(mFax);
                goBack();
                break;
        }
    }

    /**
     * 将存在的sticker保存进图片
     */
    private Bitmap saveStickerToPic(Bitmap compressedBitmap) {

        // Ratios convert on-screen distances at the current zoom into bitmap pixels. For example,
        // a 1728 px bitmap over a 576 px base rect at scale 1.5 gives 1728 / 576 / 1.5 = 2.
        PhotoView.Info imageInfo = binding.scannedImage.getInfo();
        final int bmpWidth = compressedBitmap.getWidth();
        final int bmpHeight = compressedBitmap.getHeight();
        final float viewWidth = imageInfo.mBaseRect.width();
        final float viewHeight = imageInfo.mBaseRect.height();
        final float scale = imageInfo.mScale;
        final float xRatio = ArithUtil.div(ArithUtil.div(bmpWidth, viewWidth), scale);
        final float yRatio = ArithUtil.div(ArithUtil.div(bmpHeight, viewHeight), scale);

        // The result is a new ARGB_8888 bitmap, so stickers and strokes can be drawn in colour
        // over the black-and-white base.
        Bitmap targetBitmap = Bitmap.createBitmap(bmpWidth, bmpHeight, Bitmap.Config.ARGB_8888);//背景图片
        Canvas canvas = new Canvas(targetBitmap); //新建画布
        canvas.drawBitmap(compressedBitmap, 0, 0, new Paint()); //画图片
        // Stickers must be drawn before strokes: drawStickers creates a new cacheStickers list and
        // drawScrawl appends to it, leaving the stroke entry last.
        drawStickers(canvas, xRatio, yRatio);
        drawScrawl(canvas, xRatio, yRatio);

        return targetBitmap;
    }

    /**
     * 将sticker绘制到bitmap上
     */
    private void drawStickers(Canvas canvas, final float xRatio, final float yRatio) {

        RectF imgRect = binding.scannedImage.getInfo().mImgRect;
        List<Sticker> stickers = binding.stickerView.getStickers();
        // Replaced on each save, so it describes only the stickers present at this save.
        cacheStickers = new ArrayList<>();
        for (Sticker sticker : stickers) {
            CacheSticker cacheSticker = new CacheSticker();
            float currentScale = sticker.getCurrentScale();
            float angle = sticker.getCurrentAngle();
            // Text stickers are scaled by their current scale times the ratio. gainStickerBMP
            // scales drawable stickers by the current scale alone.
            Bitmap stickerBitmap = gainStickerBMP(sticker, ArithUtil.mul(currentScale, xRatio), ArithUtil.mul(currentScale, yRatio));

            RectF originBound = sticker.getMappedBound();
            // Position is the sticker's top-left relative to the displayed image rect, converted
            // to bitmap pixels. For example, bound left 150, image left 30 and xRatio 2 give x =
            // 240.
            float x = (originBound.left - imgRect.left) * xRatio;
            float y = (originBound.top - imgRect.top) * yRatio;
            Logger.d("x的偏移量: " + x + " , y的偏移量: " + y);

            Matrix matrix = sticker.getMatrix();
            float[] values = new float[9];
            matrix.getValues(values);
            float cx = values[Matrix.MTRANS_X];
            float cy = values[Matrix.MTRANS_Y];
            float scaleX = values[Matrix.MSCALE_X];
            float scaleY = values[Matrix.MSKEW_X];
            float skewX = values[Matrix.MSCALE_Y];
            float skewY = values[Matrix.MSKEW_Y];

            // scale1 is the length of the matrix's first column (MSCALE_X, MSKEW_Y) and scale2 the
            // length of its second column (MSKEW_X, MSCALE_Y), giving the x and y scale with
            // rotation removed. At scale 2 and 90 degrees, MSCALE_X is 0 and MSKEW_Y is 2, so
            // scale1 is 2.
            float scale1 = (float) Math.sqrt(scaleX * scaleX + skewY * skewY);
            float scale2 = (float) Math.sqrt(scaleY * scaleY + skewX * skewX);

            if (sticker instanceof TextSticker) {
                cacheSticker.setText(((TextSticker) sticker).getText());
                cacheSticker.setTag(0);
            } else if (sticker instanceof DrawableSticker) {
                cacheSticker.setBitmapPath(((DrawableSticker) sticker).getPath());
                cacheSticker.setxRatio(xRatio);
                cacheSticker.setyRatio(yRatio);
                cacheSticker.setTag(1);
            }
            cacheSticker.setScaleX(scale1);
            cacheSticker.setScaleY(scale2);
            cacheSticker.setAngle(angle);
            // The raw matrix translation is stored as the offset, which initData applies last
            // through postTranslate when it rebuilds the matrix.
            cacheSticker.setOffsetX(cx);
            cacheSticker.setOffsetY(cy);
            cacheSticker.setStickerRelativeToPicOffsetX(x);
            cacheSticker.setStickerRelativeToPicOffsetY(y);
            cacheStickers.add(cacheSticker);
            canvas.drawBitmap(stickerBitmap, x, y, new Paint());
        }

    }

    /**
     * Text stickers are rendered at view size and scaled up by the given ratios. Drawable stickers
     * use their full-resolution bitmap, rotated and scaled by the sticker's current scale.
     */
    private Bitmap gainStickerBMP(Sticker sticker, float xRatio, float yRatio) {

        float scale = sticker.getCurrentScale();
        float angle = sticker.getCurrentAngle();

        // The bitmap is rotated first and then scaled, and createBitmap sizes the result to the
        // transformed bounds. For example, 100x40 text at 90 degrees with ratios of 2 becomes
        // 40x100 and then 80x200. A drawable sticker's stored bitmap is already at base-image
        // pixel size, since it is shown at that size divided by the ratio, so only the sticker's
        // own scale is applied. Any non-text sticker must be a DrawableSticker for the cast to
        // succeed.
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        Bitmap stickerBitmap;
        if (sticker instanceof TextSticker) {
            matrix.postScale(xRatio, yRatio);
            stickerBitmap = ((TextSticker) sticker).getStaticBitmap();
        } else {
            matrix.postScale(scale, scale);
            stickerBitmap = ((DrawableSticker) sticker).getBinBMP();
        }

        return Bitmap.createBitmap(stickerBitmap, 0, 0, stickerBitmap.getWidth(), stickerBitmap.getHeight(), matrix, true);
    }

    private void drawScrawl(Canvas canvas, float xRatio, float yRatio) {
        // The stroke data is cached as a tag-2 entry after the sticker entries, so initData
        // restores it into the sticker view.
        CacheSticker cacheSticker = new CacheSticker();
        SketchData sketchData = binding.stickerView.getCurSketchData();
        cacheSticker.setSketchData(sketchData);
        cacheSticker.setTag(2);
        cacheStickers.add(cacheSticker);
        //创建一个空的 bitmap，尺寸和底 bitmap 一样，
        Bitmap strokesBitmap = Bitmap.createBitmap(canvas.getWidth(), canvas.getHeight(), Bitmap.Config.ARGB_4444);
        //新建画布，把笔画绘制到空的 bitMap 上
        Canvas copyCanvas = new Canvas(strokesBitmap);
        copyCanvas.drawColor(Color.TRANSPARENT);
        for (StrokeRecord strokeRecord : sketchData.strokeRecordList) {
            drawStrokeRecord(copyCanvas, strokeRecord, xRatio, yRatio);
        }

        final Rect src = new Rect(0, 0, copyCanvas.getWidth(), copyCanvas.getHeight());
        canvas.drawBitmap(strokesBitmap, src, new Rect(0, 0, canvas.getWidth(), canvas.getHeight()), null);
    }

    private void drawStrokeRecord(Canvas canvas, StrokeRecord stroke, float xRatio, float yRatio) {

        // Stroke coordinates are in sticker-view space, so they are scaled into bitmap space and
        // shifted up by the image's top margin. This assumes the image is centred vertically. For
        // example, a view 1000 high over an 800 high image gives margin 100; with yRatio 2 the
        // offset is 200, so a point at y 300 lands at 600 - 200 = 400. Only y is shifted.
        final PhotoView.Info info = binding.scannedImage.getInfo();
        int viewHeight = (int) info.mBaseRect.height();
        int stickerView_height = binding.stickerView.getHeight();
        int topMargin = (stickerView_height - viewHeight) / 2;
        int offset = (int) (topMargin * yRatio);

        // Paint and path are copied so scaling them for the bitmap leaves the recorded stroke
        // intact for the on-screen view and for later saves.
        Paint tmpPaint = stroke.paint != null ? new Paint(stroke.paint) : null;

        if (null != stroke.paint) {
            // Line width scales with the x ratio; with a ratio of 2, a 5 px stroke becomes 10 px.
            tmpPaint.setStrokeWidth(ArithUtil.mul(stroke.paint.getStrokeWidth(), xRatio));
        }

        Path tmpPath = stroke.path != null ? new Path(stroke.path) : null;
        if (null != stroke.path) {
            Matrix matrix = new Matrix();
            matrix.postScale(xRatio, yRatio);
            matrix.postTranslate(0, -offset);
            tmpPath.transform(matrix);
        }

        RectF tmpRectF = stroke.rect;
        if (null != stroke.rect) {
            float left = stroke.rect.left * xRatio;
            float right = stroke.rect.right * xRatio;
            float top = stroke.rect.top * yRatio - offset;
            float bottom = stroke.rect.bottom * yRatio - offset;
            tmpRectF = new RectF(left, top, right, bottom);
        }
        // 根据笔画的类型来选择绘制哪种图案
        switch (stroke.type) {
            //清除，绘制，线
            case 1:
            case 2:
            case 3:
                canvas.drawPath(tmpPath, tmpPaint);
                break;
            //圆
            case 4:
                canvas.drawOval(tmpRectF, tmpPaint);
                break;
            //方块
            case 5:
                canvas.drawRect(tmpRectF, tmpPaint);
                break;
            default:
                break;
        }
    }

    /**
     * @Description: 读取保存的笔画大小与形状
     */
    private void setStrokeTypeAndStrokeSize() {
        // Default type 2 and default size 1; an unknown stored type also gets size 1. It reads the
        // same keys that the popup listeners write.
        strokeType = (Integer) SPUtil.get(parentActivity, "STROKE_TYPE", 2);

        switch (strokeType) {
            //清除
            case 1:
                strokeSize = (Integer) SPUtil.get(parentActivity, "STROKE_TYPE_ERASER", 1);
                break;
            //绘制
            case 2:
                strokeSize = (Integer) SPUtil.get(parentActivity, "STROKE_TYPE_DRAW", 1);
                break;
            //线
            case 3:
                strokeSize = (Integer) SPUtil.get(parentActivity, "STROKE_TYPE_LINE", 1);
                break;

            //圆
            case 4:
                strokeSize = (Integer) SPUtil.get(parentActivity, "STROKE_TYPE_CIRCLE", 1);
                break;

            //方块
            case 5:
                strokeSize = (Integer) SPUtil.get(parentActivity, "STROKE_TYPE_RECTANGLE", 1);
                break;
            default:
                strokeSize = 1;
                break;
        }
    }

    public void setReResultInit(boolean reResultInit) {
        // Passing false makes later shows keep the current edits instead of clearing and reloading
        // the page.
        this.reResultInit = reResultInit;
    }

    public void dismissPopupWindow() {
        // Public counterpart of hideScrawlPopupWindow, so the host can close the stroke toolbar;
        // it does nothing before the popup exists or when it is not showing.
        if (mScrawlPopupWindow != null && mScrawlPopupWindow.isShowing()) {
            mScrawlPopupWindow.dismiss();
        }
    }
}
