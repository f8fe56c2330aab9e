/*
 * Shows a full-width bottom popup with take-photo, pick-image and cancel buttons. The first two
 * call the matching method on the OnActionClickListener given to the constructor and then dismiss
 * the popup, while cancel only dismisses it. The constructor sets up size, animation, background
 * and button listeners using the binding that is already available once super(context) returns.
 */
package com.telbelia.faxgo.customalbum;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.telbelia.faxgo.R;
import com.telbelia.faxgo.base.BasePopupWindow;
import com.telbelia.faxgo.databinding.PopupSelectFeedbackBinding;

public class SelectSignaturePopupWindow
        extends BasePopupWindow<PopupSelectFeedbackBinding>
        implements View.OnClickListener {
    /**
     * Set once in the constructor and called without a null check, so a null listener fails on the
     * first take-photo or pick-image tap.
     */
    private OnActionClickListener mOnActionClickListener;

    /**
     * Only dismisses the popup; the listener reference is kept.
     */
    public void destroyPop() {
        dismiss();
    }

    /**
     * 构造函数
     *
     * @param context                  上下文
     * @param onActionClickListener  onActionClickListener
     */
    public SelectSignaturePopupWindow(Activity context, OnActionClickListener onActionClickListener) {
        super(context);
        mOnActionClickListener = onActionClickListener;
        // 设置弹窗内容充满屏幕宽
        setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
        // 设置弹窗内容包裹内容高
        setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
        // 设置弹窗弹出弹入动画
        setAnimationStyle(R.style.AnimBottom);
        // 设置弹窗背景
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        // 设置监听器
        binding.btnTakePhoto.setOnClickListener(this);
        // All three buttons share this one handler, which tells them apart by view id in onClick.
        binding.btnPickImage.setOnClickListener(this);
        binding.btnPopupwindowCancel.setOnClickListener(this);

    }

    /**
     * 获取视图绑定
     *
     * @return {@link PopupSelectFeedbackBinding}
     */
    @Override
    protected PopupSelectFeedbackBinding getViewBinding() {
        // The layout is inflated with no parent from mContext, so the width and height set in the
        // constructor decide the popup's size.
        return PopupSelectFeedbackBinding.inflate(LayoutInflater.from(mContext));
    }

    /**
     * 事件响应
     *
     * @param view 事件源
     */
    @Override
    public void onClick(View view) {
        // The callback runs before dismiss, so it fires while the popup is still showing; ids not
        // listed here are ignored.
        switch (view.getId()) {
            case R.id.btn_take_photo:
                mOnActionClickListener.takePhoto();
                dismiss();
                break;
            case R.id.btn_pick_image:
                mOnActionClickListener.pickPhoto();
                dismiss();
                break;
            case R.id.btn_popupwindow_cancel:
                dismiss();
                break;
            default:
                break;
        }
    }

    /**
     * 获取布局 ID
     *
     * @return {@link int} 布局 ID
     */
    @Override
    public int getLayoutId() {
        // This is the same layout that PopupSelectFeedbackBinding inflates in getViewBinding.
        return R.layout.popup_select_feedback;
    }

    /**
     * 接口：回调处理
     */
    public interface OnActionClickListener {
        /**
         * Each method is called once per tap on its button, just before the popup closes.
         */
        void takePhoto();
        void pickPhoto();
    }

}
