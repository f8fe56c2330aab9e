/*
 * A bottom popup that offers three choices for a feedback image: take a photo, pick an existing
 * image, or cancel. It spans the full screen width, fits its height to its content, and slides in
 * with the AnimBottom style. Each button only forwards to the OnActionClickListener given to the
 * constructor, and the popup does not close itself, so the caller must call destroyPop when it
 * should close.
 */
package com.telbelia.faxgo.feedback;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.telbelia.faxgo.R;
import com.telbelia.faxgo.base.BasePopupWindow;
import com.telbelia.faxgo.databinding.PopupSelectFeedbackBinding;

/**
 * 选择反馈图片的弹窗
 */

public class SelectFeedbackImgPopupWindow extends BasePopupWindow<PopupSelectFeedbackBinding> implements View.OnClickListener {

    /**
     * Must not be null: every button click calls it without a check.
     */
    private OnActionClickListener mOnActionClickListener;

    @Override
    protected PopupSelectFeedbackBinding getViewBinding() {
        return PopupSelectFeedbackBinding.inflate(LayoutInflater.from(mContext));
    }

    @Override
    public int getLayoutId() {
        return R.layout.popup_select_feedback;
    }

    /**
     * The only way this class closes itself; it just calls dismiss.
     */
    public void destroyPop() {
        dismiss();
    }

    public SelectFeedbackImgPopupWindow(Activity context, OnActionClickListener actionClickListener) {
        // binding is used right after this call, so the base constructor must already have
        // inflated it.
        super(context);
        mOnActionClickListener = actionClickListener;
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setAnimationStyle(R.style.AnimBottom);
        // Color value 0 is fully transparent. Setting a background drawable lets the window show
        // the layout's own background.
        setBackgroundDrawable(new ColorDrawable(0));

        binding.btnTakePhoto.setOnClickListener(this);
        binding.btnPickImage.setOnClickListener(this);
        binding.btnPopupwindowCancel.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only the three registered buttons reach here. Any other id falls through without effect.
        switch (v.getId()){
            case R.id.btn_take_photo:
                mOnActionClickListener.takePhoto();
                break;
            case R.id.btn_pick_image:
                mOnActionClickListener.pickPhoto();
                break;
            case  R.id.btn_popupwindow_cancel:
                mOnActionClickListener.actionCancel();
                break;
        }
    }

    /**
     * Callbacks for the three buttons; the host decides what each one does, including closing the
     * popup.
     */
    public interface OnActionClickListener {
        void takePhoto();
        void pickPhoto();
        void actionCancel();
    }
}
