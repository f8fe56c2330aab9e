/*
 * Menu popup for picking the drawing tool. Tapping one of five buttons stores a numeric stroke
 * code (1 eraser, 2 draw, 3 line, 4 circle, 5 rectangle), sends it to the shared
 * ScrawlPopupWindow.OnActionClickListener through draw, and then dismisses the menu.
 * setCheckStrokeType takes the same codes, marks the matching button with shape_select_bg and
 * clears the other four. Like ScrawlPopupWindow, it is held as one shared instance by getDefault
 * and released by destroyPop, and initView measures the content once for showUp's placement. The
 * private resizePaint builds a three-choice size dialog that reports 10, 15 or 20 through resize.
 */
package com.telbelia.faxgo.scrawl;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.core.content.ContextCompat;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.telbelia.faxgo.R;
import com.telbelia.faxgo.base.BasePopupWindow;
import com.telbelia.faxgo.databinding.PopupShapeSelectBinding;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * @description 画笔菜单选择
 */

public class ShapePopupWindow extends BasePopupWindow<PopupShapeSelectBinding> implements View.OnClickListener {

    /**
     * 当前popup
     */
    public static volatile ShapePopupWindow defaultInstance;

    /**
     * 操作事件响应
     */
    private ScrawlPopupWindow.OnActionClickListener mOnActionClickListener;


    /**
     * 画笔、画板操作条宽
     */
    private int popupWidth;

    /**
     * 画笔、画板操作条高
     */
    private int popupHeight;

    /**
     * 画笔类型
     */
    int strokeType;


    /**
     * 获取单例
     */
    public static ShapePopupWindow getDefault(Context context, ScrawlPopupWindow.OnActionClickListener onActionClickListener) {
        // The arguments only matter on the first call, or on the first call after destroyPop;
        // later calls return the existing menu with its original listener.
        if (defaultInstance == null) {
            synchronized (ShapePopupWindow.class) {
                if (defaultInstance == null) {
                    defaultInstance = new ShapePopupWindow(context, onActionClickListener);
                }
            }
        }
        return defaultInstance;
    }

    /**
     * 加载视图
     */
    public ShapePopupWindow(Context context, ScrawlPopupWindow.OnActionClickListener onActionClickListener) {
        super(context);
        mOnActionClickListener = onActionClickListener;
        // Runs after super(context) so that binding and getView() are ready for initView.
        initView();
    }

    public ShapePopupWindow(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ShapePopupWindow(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected PopupShapeSelectBinding getViewBinding() {
        return PopupShapeSelectBinding.inflate(LayoutInflater.from(mContext));
    }

    private void initView() {

        // 设置PopupWindow
        setFocusable(true); // 能否获得焦点
        // Because the menu is focusable, accepts outside touches and has a background drawable
        // set, a tap outside it closes it; the toolbar popup sets neither focusable nor
        // outside-touchable.
        setOutsideTouchable(true); // 能否被外部点击
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT); // 宽和高
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setPopupWindowTouchModal(false); // 外部触摸传递给下一层

        // 设置背景
        int grayColor = mContext.getResources().getColor(R.color.grayToolbar);
        ColorDrawable cd = new ColorDrawable(grayColor);
        setBackgroundDrawable(cd);

        // UNSPECIFIED specs make popupWidth and popupHeight hold the content's own size for
        // showUp. They are taken only once here and are not refreshed if the content changes
        // later.
        getView().measure(0, 0);
        popupHeight = getView().getMeasuredHeight();
        popupWidth = getView().getMeasuredWidth();

        // 点击监听
        binding.imageDrawShape.setOnClickListener(this);
        binding.imageLineShape.setOnClickListener(this);
        binding.imageRectangleShape.setOnClickListener(this);
        binding.imageCircleShape.setOnClickListener(this);
        binding.imageEraserShape.setOnClickListener(this);
    }

    /**
     * 设置点击事件,设置是否可以传递给下一层
     */
    private void setPopupWindowTouchModal(boolean touchModal) {
        Method method;
        try {
            // Same reflective call as in ScrawlPopupWindow: any failure is printed and swallowed,
            // leaving PopupWindow's own touch-modal setting in place.
            method = PopupWindow.class.getDeclaredMethod("setTouchModal", boolean.class);
            method.setAccessible(true);
            method.invoke(this, touchModal);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.popup_shape_select;
    }

    /**
     * 销毁PopupWindow
     */
    public void destroyPop() {
        dismiss();
        // Clearing the field lets the next getDefault create a new menu with a new context and
        // listener.
        defaultInstance = null;
    }

    /**
     * 显示PopupWindow
     */
    public void showUp(View view) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        // An anchor at (400, 900) with a 600 by 200 menu puts the top-left corner at (100, 700):
        // half the width to the left of the anchor and fully above it. The offset uses the
        // measured content width even though the window is MATCH_PARENT.
        showAtLocation(view, Gravity.NO_GRAVITY,
                (location[0] - popupWidth / 2), location[1] - popupHeight);
    }

    @Override
    public void onClick(View v) {
        // The codes set here match the cases in setCheckStrokeType: tapping the circle button
        // sends 4, and setCheckStrokeType(4) highlights that same button.
        switch (v.getId()) {
            case R.id.image_draw_shape:
                strokeType = 2;
                break;

            case R.id.image_line_shape:
                strokeType = 3;
                break;

            case R.id.image_rectangle_shape:
                strokeType = 5;
                break;

            case R.id.image_circle_shape:
                strokeType = 4;
                break;

            case R.id.image_eraser_shape:
                strokeType = 1;
                break;

            // An unmatched id leaves strokeType at the value from the previous tap, and that value
            // is still sent below.
            default:
                break;
        }

        // The listener gets the code before the menu closes; with no listener, a tap only closes
        // the menu. The highlighted button does not change here; that needs a separate call to
        // setCheckStrokeType.
        if (mOnActionClickListener != null) {
            mOnActionClickListener.draw(strokeType);
        }

        dismiss();
    }

    /**
     * 画笔大小
     */
    private void resizePaint() {
        // These labels are shown in the dialog and also matched by text in onSelection, so
        // renaming one here means changing that comparison too.
        List<String> items = new ArrayList<>();
        items.add("small");
        items.add("normal");
        items.add("large");
        // colorToolbar is loaded as a ColorStateList and used below to tint the choice widgets.
        ColorStateList colorStateList = mContext.getResources().getColorStateList(R.color.colorToolbar);
        new MaterialDialog.Builder(mContext)
                .content("请选择画笔尺寸")
                .items(items)
                .itemsCallbackSingleChoice(0, new MaterialDialog.ListCallbackSingleChoice() {
                    @Override
                    public boolean onSelection(MaterialDialog dialog, View itemView,
                                               int which, CharSequence text) {
                        Integer size;
                        String choiceValue = text.toString();

                        // Maps by label text: "small" to 10, "normal" to 15, and any other text,
                        // including "large", to 20; picking "normal" calls resize(15).
                        if ("small".equals(choiceValue)) {
                            size = 10;
                        } else if ("normal".equals(choiceValue)) {
                            size = 15;
                        } else {
                            size = 20;
                        }
                        // The size is only reported to the listener; nothing is stored in this
                        // class.
                        if (mOnActionClickListener != null) {
                            mOnActionClickListener.resize(size);
                        }
                        return true;
                    }
                })
                .choiceWidgetColor(colorStateList)
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {

                    }
                })
                .show();
    }

    /**
     * 修改画笔的选择
     */
    public void setCheckStrokeType(int strokeType) {
        // Only button backgrounds change here. The parameter hides the strokeType field, so the
        // field keeps whatever onClick last set. Exactly one button ends up with shape_select_bg
        // and the other four become transparent, so a later call with another code moves the
        // highlight without leaving the old one lit.
        switch (strokeType) {

            // eraser
            case 1:
                binding.imageDrawShape.setBackgroundColor(ContextCompat.getColor(mContext, android.R.color.transparent));
                binding.imageLineShape.setBackgroundColor(ContextCompat.getColor(mContext, android.R.color.transparent));
                binding.imageRectangleShape.setBackgroundColor(ContextCompat.getColor(mContext, android.R.color.transparent));
                binding.imageCircleShape.setBackgroundColor(ContextCompat.getColor(mContext, android.R.color.transparent));
                binding.imageEraserShape.setBackgroundResource(R.drawable.shape_select_bg);
                break;

            // pen-draw
            case 2:
                binding.imageDrawShape.setBackgroundResource(R.drawable.shape_select_bg);
                binding.imageLineShape.setBackgroundColor(ContextCompat.getColor(mContext, android.R.color.transparent));
                binding.imageRectangleShape.setBackgroundColor(ContextCompat.getColor(mContext, android.R.color.transparent));
                binding.imageCircleShape.setBackgroundColor(ContextCompat.getColor(mContext, android.R.color.transparent));
                binding.imageEraserShape.setBackgroundColor(ContextCompat.getColor(mContext, android.R.color.transparent));
                break;

            // pen-line
            case 3:
                binding.imageDrawShape.setBackgroundColor(ContextCompat.getColor(mContext, android.R.color.transparent));
                binding.imageLineShape.setBackgroundResource(R.drawable.shape_select_bg);
                binding.imageRectangleShape.setBackgroundColor(ContextCompat.getColor(mContext, android.R.color.transparent));
                binding.imageCircleShape.setBackgroundColor(ContextCompat.getColor(mContext, android.R.color.transparent));
                binding.imageEraserShape.setBackgroundColor(ContextCompat.getColor(mContext, android.R.color.transparent));
                break;

            // pen-circle
            case 4:
                binding.imageDrawShape.setBackgroundColor(ContextCompat.getColor(mContext, android.R.color.transparent));
                binding.imageLineShape.setBackgroundColor(ContextCompat.getColor(mContext, android.R.color.transparent));
                binding.imageRectangleShape.setBackgroundColor(ContextCompat.getColor(mContext, android.R.color.transparent));
                binding.imageCircleShape.setBackgroundResource(R.drawable.shape_select_bg);
                binding.imageEraserShape.setBackgroundColor(ContextCompat.getColor(mContext, android.R.color.transparent));
                break;

            // pen-rect
            case 5:
                binding.imageDrawShape.setBackgroundColor(ContextCompat.getColor(mContext, android.R.color.transparent));
                binding.imageLineShape.setBackgroundColor(ContextCompat.getColor(mContext, android.R.color.transparent));
                binding.imageRectangleShape.setBackgroundResource(R.drawable.shape_select_bg);
                binding.imageCircleShape.setBackgroundColor(ContextCompat.getColor(mContext, android.R.color.transparent));
                binding.imageEraserShape.setBackgroundColor(ContextCompat.getColor(mContext, android.R.color.transparent));
                break;

            // Any code outside 1 to 5, such as 0, highlights the draw button exactly as code 2
            // does.
            default:
                binding.imageDrawShape.setBackgroundResource(R.drawable.shape_select_bg);
                binding.imageLineShape.setBackgroundColor(ContextCompat.getColor(mContext, android.R.color.transparent));
                binding.imageRectangleShape.setBackgroundColor(ContextCompat.getColor(mContext, android.R.color.transparent));
                binding.imageCircleShape.setBackgroundColor(ContextCompat.getColor(mContext, android.R.color.transparent));
                binding.imageEraserShape.setBackgroundColor(ContextCompat.getColor(mContext, android.R.color.transparent));
                break;

        }
    }
}
