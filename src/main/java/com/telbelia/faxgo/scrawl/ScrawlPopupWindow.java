/*
 * Full-width bottom toolbar popup that shows the current stroke icon and size, and forwards taps
 * on its undo, more-scrawl and stroke-size controls to an OnActionClickListener; its dismiss
 * button only hides it. getDefault keeps one shared instance in the volatile defaultInstance using
 * double-checked locking, and destroyPop dismisses that instance and clears the field so the next
 * getDefault builds a fresh one. initView measures the content once, and showUp uses those sizes
 * to place the popup above an anchor view.
 */
package com.telbelia.faxgo.scrawl;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.telbelia.faxgo.R;
import com.telbelia.faxgo.base.BasePopupWindow;
import com.telbelia.faxgo.databinding.PopupSketchStrokeBinding;

import java.lang.reflect.Method;

/**
 * @description 涂鸦操作界面
 */

public class ScrawlPopupWindow extends BasePopupWindow<PopupSketchStrokeBinding> implements View.OnClickListener {

    /**
     * 当前popup
     */
    public static volatile ScrawlPopupWindow defaultInstance;

    /**
     * 操作事件响应
     */
    private OnActionClickListener mOnActionClickListener;

    private View functionView;

    /**
     * 画笔、画板操作条宽
     */
    private int popupWidth;

    /**
     * 画笔、画板操作条高
     */
    private int popupHeight;

    /**
     * 形状选择PopupWindow
     */
    private ShapePopupWindow shapePopupWindow;

    /**
     * 画笔类型
     */
    int strokeType;

    /**
     * 获取单例
     */
    public static ScrawlPopupWindow getDefault(Context context, OnActionClickListener onActionClickListener) {
        // Once an instance exists, the context and listener passed here are ignored, so a caller
        // with a different listener keeps getting the old one until destroyPop runs.
        if (defaultInstance == null) {
            synchronized (ScrawlPopupWindow.class) {
                if (defaultInstance == null) {
                    defaultInstance = new ScrawlPopupWindow(context, onActionClickListener);
                }
            }
        }
        return defaultInstance;
    }

    /**
     * 加载视图
     */
    public ScrawlPopupWindow(Context context, OnActionClickListener onActionClickListener) {
        super(context);
        mOnActionClickListener = onActionClickListener;
        // initView reads binding and getView(), so it runs only after super(context) has returned.
        initView();
    }

    public ScrawlPopupWindow(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScrawlPopupWindow(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected PopupSketchStrokeBinding getViewBinding() {
        return PopupSketchStrokeBinding.inflate(LayoutInflater.from(mContext));
    }

    private void initView() {

        // 设置PopupWindow
        setOutsideTouchable(false); // 能否被外部点击
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT); // 宽和高
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setAnimationStyle(R.style.AnimBottom); // 设置动画
        setPopupWindowTouchModal(false); // 外部触摸传递给下一层

        // 设置背景
        int grayColor = mContext.getResources().getColor(R.color.grayToolbar);
        ColorDrawable cd = new ColorDrawable(grayColor);
        setBackgroundDrawable(cd);

        // A measure spec of 0 means UNSPECIFIED with size 0, so the content reports its own wanted
        // size even though the window width is set to MATCH_PARENT.
        getView().measure(0, 0);
        popupHeight = getView().getMeasuredHeight();
        popupWidth = getView().getMeasuredWidth();

        // 点击监听
        binding.imageUndo.setOnClickListener(this);
        binding.imageDismiss.setOnClickListener(this);
        binding.imageMoreScrawl.setOnClickListener(this);
        binding.layoutStrokeSize.setOnClickListener(this);
    }

    /**
     * 设置点击事件,设置是否可以传递给下一层
     */
    private void setPopupWindowTouchModal(boolean touchModal) {
        Method method;
        try {
            // If the reflective lookup or invoke throws, the stack trace is printed and the popup
            // keeps whatever touch-modal setting PopupWindow already had.
            method = PopupWindow.class.getDeclaredMethod("setTouchModal", boolean.class);
            method.setAccessible(true);
            method.invoke(this, touchModal);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.popup_sketch_stroke;
    }

    /**
     * 销毁PopupWindow
     */
    public void destroyPop() {
        // Unlike a plain dismiss, this also drops the shared instance.
        dismiss();
        defaultInstance = null;
    }

    /**
     * 显示PopupWindow
     */
    public void showUp(View view) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        // Puts the popup's top-left corner half its measured width to the left of the anchor and
        // its full measured height above it; an anchor at (200, 800) with a 300 by 120 popup gives
        // (50, 680).
        showAtLocation(view, Gravity.NO_GRAVITY,
                (location[0] - popupWidth / 2), location[1] - popupHeight);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.image_dismiss:
                dismiss();
                break;

            case R.id.image_undo:
                if (mOnActionClickListener != null) {
                    mOnActionClickListener.undo();
                }
                break;

            case R.id.image_more_scrawl:
            // Both controls pass the tapped view to showPopup, so the listener can anchor its menu
            // on it; with no listener these taps, like undo, do nothing.
            case R.id.layout_stroke_size:
                if (mOnActionClickListener != null) {
                    mOnActionClickListener.showPopup(v);
                }
            default:
                break;
        }
    }

    /**
     * 动态改变画笔图片
     */
    public void changeImage(int imageId) {
        binding.imageMoreScrawl.setImageResource(imageId);
    }

    /**
     * 动态改变画笔尺寸
     */
    public void changeStrokeSize(String size) {
        binding.textStrokeSize.setText(size);
        // size must parse as a float, or Float.valueOf throws NumberFormatException after the
        // label has already been changed; passing "12" sets the label to 12 and the circle radius
        // to 12.
        binding.circleView.setRadius(Float.valueOf(size));
    }

    /**
     * 动作点击监听器
     */
    public interface OnActionClickListener {

        /**
         * 弹出选择笔形框
         */
        void showPopup(View parent);

        /**
         * 画笔类型
         */
        void draw(int strokeType);

        /**
         * 画笔大小
         */
        void resize(int size);

        /**
         * 撤销
         */
        void undo();
    }
}
