/*
 * Builds a full-width image adjustment popup with a horizontal strip of algorithm previews and one
 * contrast seek bar. Moving the bar rebuilds the contrast matrix. Releasing it combines the
 * brightness, contrast and saturation matrices into one ColorMatrix and sends it to the registered
 * onEffectChangeListener. Tapping a preview forwards that item, marks it as selected and moves the
 * bar to the item's stored progress. A single shared instance is handed out by getDefault and
 * cleared by destroyPop, and the listener must be set before any bar release, reset or item tap.
 */
package com.telbelia.faxgo.ui.widget.popupwindow;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.SeekBar;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.telbelia.faxgo.R;
import com.telbelia.faxgo.adapter.AlgorithmPreviewAdapter;
import com.telbelia.faxgo.base.BasePopupWindow;
import com.telbelia.faxgo.bean.AlgorithmBean;
import com.telbelia.faxgo.databinding.PopupImageEnhanceAdjustBinding;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class EnhanceAdjustPopupWindow extends BasePopupWindow<PopupImageEnhanceAdjustBinding> implements SeekBar.OnSeekBarChangeListener, View.OnClickListener {
    /**
     * The seek bar runs from 0 to 255. The value 128 is used as the reset point, and 0.2 is added
     * to each linear scale, so progress 128 gives 128 / 255 + 0.2, about 0.70.
     */
    private static final int MAX_VALUE = 255;
    private static final int MIDDLE_VALUE = 128;
    private static final float OFFSET_VALUE = 0.2f;
    // 所有的调节矩阵
    private ColorMatrix mBrightnessMatrix;
    private ColorMatrix mContrastMatrix;
    private ColorMatrix mSaturationMatrix;
    /**
     * Holds the product of the three matrices. takeEffect resets and refills this same object each
     * time, and both getters return it.
     */
    private ColorMatrix mAllMatrix;
    private onEffectChangeListener mChangeListener;
    private onActionChangeListener mActionChangeListener;

    /**
     * Declared volatile so that the double-checked lock in getDefault publishes a fully built
     * instance to other threads.
     */
    public static volatile EnhanceAdjustPopupWindow defaultInstance;
    private Bitmap mBitmap = null;
    private List<AlgorithmBean> bitmaps = new ArrayList<>();
    private Paint mPaint;
    private Bitmap mMatrixBitmap;
    private Canvas mCanvas;


    private int popupWidth;
    private int popupHeight;
    private AlgorithmPreviewAdapter algorithmPreviewAdapter;

    @Override
    protected PopupImageEnhanceAdjustBinding getViewBinding() {
        return PopupImageEnhanceAdjustBinding.inflate(LayoutInflater.from(mContext));
    }


    /**
     * Only this constructor calls initView and initData; the other two constructors call neither.
     */
    public EnhanceAdjustPopupWindow(Context context) {
        super(context);
        initView();
        initData();
    }

    public EnhanceAdjustPopupWindow(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EnhanceAdjustPopupWindow(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * For a non-null bitmap, this allocates an ARGB_8888 bitmap of the same size, a canvas on it
     * and an anti-aliased paint. A null bitmap leaves any earlier ones in place.
     */
    public void setImage(Bitmap bitmap) {
        mBitmap = bitmap;
        if (mBitmap != null) {
            mMatrixBitmap = Bitmap.createBitmap(mBitmap.getWidth(), mBitmap.getHeight(), Bitmap.Config.ARGB_8888);
            mCanvas = new Canvas(mMatrixBitmap);
            mPaint = new Paint();
            mPaint.setAntiAlias(true);
        }
    }


    private void initView() {
        this.setFocusable(true); //设置Popwindow可获得焦点
        this.setOutsideTouchable(false); //设置Popwindow不可点击其他地方消失
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT); //宽高根据layout中的来
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setBackgroundDrawable(new ColorDrawable(0xFFFF));
        setPopupWindowTouchModal(false);

        LinearLayoutManager algoriLinearLayoutManager = new LinearLayoutManager(mContext);
        algoriLinearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        binding.listThumb.setLayoutManager(algoriLinearLayoutManager);
        algorithmPreviewAdapter = new AlgorithmPreviewAdapter(mContext, R.layout.item_algorithm_preview, bitmaps);
        binding.listThumb.setAdapter(algorithmPreviewAdapter);
        // Changing the bar's progress here runs onProgressChanged and rebuilds the contrast matrix
        // when the value differs, but takeEffect is not called, so no new matrix is sent.
        algorithmPreviewAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            AlgorithmBean bean = bitmaps.get(position);
            mChangeListener.onItemClick(position, bean);
            algorithmPreviewAdapter.setAlorithmSelect(position);
            binding.sbarContrast.setProgress(bean.getProgress());
        });
        binding.ibReset.setOnClickListener(this);
    }

    private void initData() {
        binding.sbarContrast.setOnSeekBarChangeListener(this);
        mAllMatrix = new ColorMatrix();
        mBrightnessMatrix = new ColorMatrix();
        mContrastMatrix = new ColorMatrix();
        mSaturationMatrix = new ColorMatrix();
    }

    //设置PopupWindow 后面不能点击
    private void setPopupWindowTouchModal(boolean touchModal) {
        Method method;
        try {
            // Looks up PopupWindow's non-public setTouchModal(boolean) and calls it on this popup.
            // Any failure, such as the method not being found or access being refused, is printed
            // and ignored, so the popup keeps its default touch handling.
            method = PopupWindow.class.getDeclaredMethod("setTouchModal",
                    new Class[]{boolean.class});
            method.setAccessible(true);
            method.invoke(this, new Object[]{touchModal});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The context is used only on the first call, which creates the instance. Every call replaces
     * the listener with the one passed in.
     */
    public static EnhanceAdjustPopupWindow getDefault(Context context, onEffectChangeListener changeListener) {
        if (defaultInstance == null) {
            synchronized (EnhanceAdjustPopupWindow.class) {
                if (defaultInstance == null) {
                    defaultInstance = new EnhanceAdjustPopupWindow(context);
                }
            }
        }
        defaultInstance.setOnChangeListener(changeListener);
        return defaultInstance;

    }

    public void destroyPop() {
        dismiss();
        // Clearing the shared reference makes the next getDefault call build a fresh popup.
        defaultInstance = null;
    }

    /**
     * 展示Popupwindow
     *
     * @param v
     **/

    public void showUp(View v) {
        int[] location = new int[2];
        v.getLocationOnScreen(location);  //获得当前座标
        // Measuring with zero specs gives the popup's natural size before it is shown. The popup
        // is then placed with its bottom at v's top, centred on v's left edge: for v at (300, 900)
        // and a 600 × 200 popup, it is shown at (0, 700).
        getView().measure(0, 0);
        int popupHeight = getView().getMeasuredHeight();
        int popupWidth = getView().getMeasuredWidth();
        showAtLocation(v, Gravity.NO_GRAVITY, location[0] - popupWidth / 2, location[1] - popupHeight);
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ib_reset) {
            resetAttribute();
        }
    }

    // 重置
    public void resetProgress() {
        // Only moves the bar; the contrast matrix follows through onProgressChanged, but nothing
        // is sent to the listener.
        binding.sbarContrast.setProgress(MIDDLE_VALUE);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (seekBar.getId() == R.id.sbar_contrast) {
            setContrast(progress);
            Math.round(progress * 100.0f / MAX_VALUE);
            mContext.getString(R.string.text_ink_concentration);
        }
    }


    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // The combined matrix is sent once, when the finger lifts, not on every progress step.
        takeEffect();
    }

    //设置明亮度
    private void setBrightness(int progress) {
        mBrightnessMatrix.reset();
        // The same scale is applied to red, green and blue: progress 0 gives 0.2, and 255 gives
        // 1.2.
        float scale = progress * 1.0f / MAX_VALUE + OFFSET_VALUE;
        mBrightnessMatrix.setScale(scale, scale, scale, 1.0f);
    }

    //设置对比度
    private void setContrast(int progress) {
        mContrastMatrix.reset();
        float scale = progress * 1.0f / MAX_VALUE + OFFSET_VALUE;// 如果加上偏移，当比例大于1时会更亮
        // A uniform RGB scale that leaves alpha unchanged, built from the same formula as
        // brightness.
        mContrastMatrix.set(new float[]{scale, 0, 0, 0, 0, 0,
                scale, 0, 0, 0, 0, 0, scale, 0, 0,
                0, 0, 0, 1, 0});
    }

    //设置饱和度
    private void setSaturation(int progress) {
        mSaturationMatrix.reset();
        // Saturation is progress / 128, so 128 leaves colours unchanged and 0 makes them grey.
        mSaturationMatrix.setSaturation(progress * 1.0f / MIDDLE_VALUE);
    }

    // 将效果应用到图片
    private void takeEffect() {
        mAllMatrix.reset();
        // Each postConcat multiplies the given matrix on the left, so colours pass through
        // brightness first, then contrast, then saturation.
        mAllMatrix.postConcat(mBrightnessMatrix);
        mAllMatrix.postConcat(mContrastMatrix);
        mAllMatrix.postConcat(mSaturationMatrix);
        mChangeListener.onEffectChange(mAllMatrix);
    }


    // 复位
    public void resetAttribute() {
        // Restores the default values and sends the combined matrix at once, without waiting for a
        // bar release.
        setDefaultAttribute();
        takeEffect();
    }

    public void setDefaultAttribute() {
        setBrightness(MIDDLE_VALUE);// 明亮度
        setContrast(MIDDLE_VALUE);//对比度
        // Moving the bar can call setContrast again with the same middle value through
        // onProgressChanged.
        binding.sbarContrast.setProgress(MIDDLE_VALUE);
        setSaturation(MIDDLE_VALUE);//饱和度
    }


    public ColorMatrix getChangeMatrix() {
        return mAllMatrix;
    }

    public void setOnChangeListener(onEffectChangeListener listener) {
        mChangeListener = listener;
    }


    public void setBitmaps(List<AlgorithmBean> bitmaps) {
        // The field is replaced as well as the adapter's data, because the item click handler
        // looks up positions in this list.
        this.bitmaps = bitmaps;
        algorithmPreviewAdapter.setList(bitmaps);
    }

    public ColorMatrix getColorMatrix() {
        return mAllMatrix;
    }


    public interface onActionChangeListener {
        void onItemClick(int position, AlgorithmBean itemBean);

        void onEffectChange(Bitmap bitmap, int progress);

        void resetAttribute();
    }


    /**
     * Must be set before use, because item taps, bar releases and resets call it without a check.
     */
    public interface onEffectChangeListener {
        void onItemClick(int position, AlgorithmBean itemBean);

        void onEffectChange(ColorMatrix colorMatrix);
    }

    @Override
    public int getLayoutId() {
        return R.layout.popup_image_enhance_adjust;
    }
}
