/*
 * Runs a three-step editing flow for one fax page: scan/crop, ink (colour) adjustment, and a
 * result/signature step. All three fragments sit in one container, and each step only toggles
 * which fragment is visible. mState records the current step. The next button sends the step's
 * work to the visible fragment, and back (toolbar or system) steps one stage back or ends the
 * flow. The fragments share the page, the intermediate bitmaps and the sticker list through this
 * activity's public getters and setters.
 */
package com.telbelia.faxgo.faxdispose.ui;

import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.telbelia.faxgo.R;
import com.telbelia.faxgo.base.BaseActivity;
import com.telbelia.faxgo.bean.CacheSticker;
import com.telbelia.faxgo.bean.FaxPage;
import com.telbelia.faxgo.databinding.ActivityFaxDisposeBinding;
import com.jakewharton.rxbinding3.view.RxView;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

// 图片编辑Activity
public class FaxDisposeAty extends BaseActivity<ActivityFaxDisposeBinding> {
    /**
     * These step values also serve as launch modes: initData reads SCAN_STATE (10) and
     * SIGNATURE_STATE (12) from the "mode" extra, next to the separate modes 1 and 8.
     */
    public static final int SCAN_STATE = 10; // 扫描模式
    public static final int INK_STATE = 11; // 校色模式
    public static final int SIGNATURE_STATE = 12; // 签名模式

    private FragmentManager mFragmentManager; // fragment管理器
    private ScanFragment mScanFragment; // 扫描编辑Fragment
    private InkAdjustFragment mInkAdjustFragment; // 校色Fragment
    private ResultFragment mResultFragment; // 图片编辑Fragment
    /**
     * The page being edited, taken from the "fax" extra or built from an image path in initData,
     * and shared with the fragments through getFaxPage and setFaxPage.
     */
    private FaxPage mFaxPage;
    /**
     * This bitmap and mInkBitmap are recycled in onDestroy, so no fragment may keep using them
     * after the activity is gone.
     */
    private Bitmap mCropColorBitmap; // 已抠图片bitmap
    private Bitmap mInkBitmap; //已校色图片bitmap
    /**
     * Set once in initData from the "mode" extra; backOperation reads it to choose between
     * finishing and stepping back.
     */
    private int mEditMode = 0; // 进入编辑页面的模式（新增传真，传真看图等）
    private int mState = SCAN_STATE; // 编辑状态（扫描，校色，签名等）
    /**
     * Public as well as behind getSrcBitmap/setSrcBitmap; only setSrcBitmap recycles the previous
     * bitmap.
     */
    public Bitmap srcBitmap;
    /**
     * Read from the "STICKERS" parcelable list extra, so it is null when that extra is absent.
     */
    private ArrayList<CacheSticker> mCacheStickers; // 贴纸所有信息


    public FaxPage getFaxPage() {
        return mFaxPage;
    }

    public void setFaxPage(FaxPage faxpage) {
        this.mFaxPage = faxpage;
    }


    public Bitmap getCropColorBitmap() {
        return mCropColorBitmap;
    }

    public void setCropColorBitmap(Bitmap cropBitmap) {
        this.mCropColorBitmap = cropBitmap;
    }

    public Bitmap getInkBitmap() {
        return mInkBitmap;
    }

    public void setInkBitmap(Bitmap inkBitmap) {
        this.mInkBitmap = inkBitmap;
    }

    public Bitmap getSrcBitmap() {
        return srcBitmap;
    }

    /**
     * The current source bitmap is recycled before the new one is stored, so any earlier reference
     * to it can no longer be drawn.
     */
    public void setSrcBitmap(Bitmap srcBitmap) {
        recycleBitmap();
        this.srcBitmap = srcBitmap;

    }

    /**
     * @discription 毁掉原始图
     **/
    public void recycleBitmap() {
        if (srcBitmap != null) srcBitmap.recycle();

    }

    @Override
    public void initViews() {
        // The next button drives each forward step; throttleFirst keeps only the first click in
        // each one-second window, so a double tap does not run the step's work twice.
        RxView.clicks(binding.btnNextStep)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // Each forward step first sets the following fragment's re-init flag to
                        // true, then runs the current fragment's work: cropping in the scan step,
                        // colour conversion in the ink step, finishing in the signature step.
                        // popBack sets these flags to false when going the other way.
                        switch (mState) {
                            case SCAN_STATE:
                                // 保存当前扫描页的状态
                                mInkAdjustFragment.setReInkInit(true);
                                mScanFragment.cropBitmap();
                                break;
                            case INK_STATE:
                                // 保存当前颜色校准状态
                                mResultFragment.setReResultInit(true);
                                mInkAdjustFragment.convertPic();
                                break;
                            case SIGNATURE_STATE:
                                // 保存签名
                                mResultFragment.onFinishClick();
                                break;
                        }
                    }
                });
        // The toolbar arrow and the hardware back key both go through backOperation.
        binding.toolbar.setNavigationOnClickListener(view -> {
            backOperation();
        });
    }

    /**
     * Mode 8 finishes the activity at once; any other mode goes back one editing step through
     * popBack.
     */
    private void backOperation() {
        // mode 8: opened only for previewing an image
        if (mEditMode == 8) {
            finish();
        } else {
            popBack();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        mFragmentManager = getSupportFragmentManager();

        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        // After recreation the fragment manager already holds all three fragments, so they are
        // found by the class-name tags used when they were added instead of being created again.
        if (savedInstanceState != null) {
            mScanFragment = (ScanFragment) mFragmentManager.findFragmentByTag(ScanFragment.class.getName());
            mInkAdjustFragment = (InkAdjustFragment) mFragmentManager.findFragmentByTag(InkAdjustFragment.class.getName());
            mResultFragment = (ResultFragment) mFragmentManager.findFragmentByTag(ResultFragment.class.getName());
        } else {
            mScanFragment = new ScanFragment();
            mInkAdjustFragment = new InkAdjustFragment();
            mResultFragment = new ResultFragment();
            // All three fragments share fl_content and start hidden in one commit. initData then
            // shows the one the launch mode calls for, and later steps only toggle visibility, so
            // each fragment keeps its state.
            fragmentTransaction
                    .add(R.id.fl_content, mScanFragment, mScanFragment.getClass().getName())
                    .add(R.id.fl_content, mInkAdjustFragment, mInkAdjustFragment.getClass().getName())
                    .add(R.id.fl_content, mResultFragment, mResultFragment.getClass().getName())
                    .hide(mScanFragment)
                    .hide(mInkAdjustFragment)
                    .hide(mResultFragment)
                    .commit();
        }

        // initData must come after the fragment setup because it opens fragments through the
        // fields filled above; initEvent then labels the toolbar for mState.
        initData();
        initEvent();
    }

    @Override
    protected ActivityFaxDisposeBinding getViewBinding() {
        return ActivityFaxDisposeBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        dismissLoadingDialog();
        // Only the crop and ink bitmaps are released here.
        if (mCropColorBitmap != null) {
            mCropColorBitmap.recycle();
        }
        if (mInkBitmap != null) {
            mInkBitmap.recycle();
        }
    }

    /**
     * Sets the title, the next-button text and the next-button icon for mState; only the signature
     * step shows the finish label and icon. It runs again after each change made through setState
     * or popBack.
     */
    private void initEvent() {
        String text = "";
        switch (mState) {
            case SCAN_STATE:
                text = getResources().getString(R.string.text_cut_fragment);
                binding.tvTitle.setText(text);
                binding.btnNextStep.setText(R.string.action_next_step);
                binding.ibNextStep.setBackground(getResources().getDrawable(R.drawable.icon_next_step));
                break;
            case INK_STATE:
                text = getResources().getString(R.string.text_ink_fragment);
                binding.tvTitle.setText(text);
                binding.btnNextStep.setText(R.string.action_next_step);
                binding.ibNextStep.setBackground(getResources().getDrawable(R.drawable.icon_next_step));
                break;
            case SIGNATURE_STATE:
                text = getResources().getString(R.string.text_sign_fragment);
                binding.tvTitle.setText(text);
                binding.btnNextStep.setText(R.string.action_finish);
                binding.ibNextStep.setBackground(getResources().getDrawable(R.drawable.ic_dispose_finish));
                break;
        }
    }

    public ArrayList<CacheSticker> getCacheStickers() {
        return mCacheStickers;
    }

    public void setCacheStickers(ArrayList<CacheSticker> mCacheStickers) {
        this.mCacheStickers = mCacheStickers;
    }

    /**
     * Reads the launch extras; without extras nothing is opened and every fragment stays hidden.
     */
    private void initData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle == null) {
            return;
        }
        mFaxPage = (FaxPage) bundle.getSerializable("fax");
        mCacheStickers = bundle.getParcelableArrayList("STICKERS");
        mEditMode = bundle.getInt("mode");
        // Modes 8 and 12 open the result fragment and mode 10 the scan fragment, each only when a
        // "fax" page was passed; any other mode opens nothing.
        switch (mEditMode) {
            case 8:
            case SIGNATURE_STATE:
                if (mFaxPage != null) {
                    openEditFragment();
                }
                break;
            case 1:
                // Mode 1 builds a new page from the last path in the "imageList" string extra,
                // e.g. ["a.jpg", "b.jpg"] gives a page for "b.jpg"; an empty or missing list opens
                // nothing.
                ArrayList<String> imagePaths = getIntent().getStringArrayListExtra("imageList");
                if (imagePaths != null && imagePaths.size() > 0) {
                    String imagePath = imagePaths.get(imagePaths.size() - 1);
                    mFaxPage = new FaxPage(imagePath);
                    openScanFragment();
                }
                break;
            case 10:
                if (mFaxPage != null) {
                    openScanFragment();
                }
                break;
            default:
                break;
        }
    }

    /**
     * The three open methods each show one fragment and hide the other two in a single commit;
     * none of them changes mState or the toolbar labels.
     */
    public void openScanFragment() {
        FragmentTransaction fragmentTransaction = mFragmentManager.beginTransaction();
        fragmentTransaction.show(mScanFragment);
        fragmentTransaction.hide(mInkAdjustFragment);
        fragmentTransaction.hide(mResultFragment);
        fragmentTransaction.commit();
    }

    public void openInkFragment() {
        FragmentTransaction fragmentTransaction = mFragmentManager.beginTransaction();
        fragmentTransaction.show(mInkAdjustFragment);
        fragmentTransaction.hide(mScanFragment);
        fragmentTransaction.hide(mResultFragment);
        fragmentTransaction.commit();
    }

    public void openEditFragment() {
        FragmentTransaction fragmentTransaction = mFragmentManager.beginTransaction();
        fragmentTransaction.show(mResultFragment);
        fragmentTransaction.hide(mInkAdjustFragment);
        fragmentTransaction.hide(mScanFragment);
        fragmentTransaction.commit();
    }

    /**
     * Gives callers the toolbar and next-button views directly.
     */
    public Toolbar gainToolbar() {
        return binding.toolbar;
    }

    public View gainNextBtn() {
        return binding.btnNextStep;
    }

    public void setTitle(String title) {
        binding.tvTitle.setText(title);
    }

    /**
     * Steps back one stage, from ink to scan or from signature to ink. Each time it clears the
     * earlier fragment's re-init flag and closes the current fragment's popup. In the scan step it
     * only asks the scan fragment to show its back dialog and leaves mState unchanged; initEvent
     * then relabels the toolbar.
     */
    public void popBack() {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        switch (mState) {
            case SCAN_STATE:
                mScanFragment.showBackDialog();
                break;
            case INK_STATE:
                // 重新扫描
                mScanFragment.setReScanInit(false);
                mInkAdjustFragment.dismissPopupWindow();
                mState = FaxDisposeAty.SCAN_STATE;
                fragmentTransaction.show(mScanFragment);
                fragmentTransaction.hide(mInkAdjustFragment);
                fragmentTransaction.hide(mResultFragment);
                fragmentTransaction.commit();
                break;
            case SIGNATURE_STATE:
                // 重新校色
                mInkAdjustFragment.setReInkInit(false);
                mResultFragment.dismissPopupWindow();
                fragmentTransaction.show(mInkAdjustFragment);
                fragmentTransaction.hide(mScanFragment);
                fragmentTransaction.hide(mResultFragment);
                fragmentTransaction.commit();
                mState = FaxDisposeAty.INK_STATE;
                break;
        }
        initEvent();
    }

    public int getEditMode() {
        return mEditMode;
    }

    public int getState() {
        return mState;
    }

    /**
     * Every state change goes through initEvent so the toolbar matches the new step.
     */
    public void setState(int state) {
        this.mState = state;
        initEvent();
    }

    @Override
    public void onBackPressed() {
        backOperation();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_fax_dispose;
    }

    @Override
    public boolean isSupportSwipeBack() {
        return false;
    }
}
