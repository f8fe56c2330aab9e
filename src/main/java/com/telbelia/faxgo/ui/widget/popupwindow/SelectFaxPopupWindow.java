/*
 * Popup offering three ways to add a page (take photo, pick image, select file), each forwarded to
 * an OnActionClickListener. showAtLocation dims the host activity's window to 70% alpha. The
 * overridden dismiss restores full alpha, so every close path through dismiss undoes the dimming,
 * including the buttons and destroyPop. The activity is kept because both steps change its window
 * attributes.
 */
package com.telbelia.faxgo.ui.widget.popupwindow;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import com.telbelia.faxgo.R;
import com.telbelia.faxgo.base.BasePopupWindow;
import com.telbelia.faxgo.databinding.DialogAddfaxPopupBinding;

public class SelectFaxPopupWindow extends BasePopupWindow<DialogAddfaxPopupBinding> implements View.OnClickListener {

    private Activity mActivity;

    private OnActionClickListener mOnActionClickListener;

    public interface OnActionClickListener {

        void takePhoto();

        void pickPhoto();

        void selectFile();

    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_addfax_popup;
    }

    @Override
    protected DialogAddfaxPopupBinding getViewBinding() {
        return DialogAddfaxPopupBinding.inflate(LayoutInflater.from(mContext));
    }
    public void destroyPop() {
        dismiss();
    }

    public SelectFaxPopupWindow(Activity context, OnActionClickListener onActionClickListener) {
        super(context);
        mActivity = context;
        mOnActionClickListener = onActionClickListener;

        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        setAnimationStyle(R.style.AnimBottom);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        binding.btnTakePhoto.setOnClickListener(this);
        binding.btnPickImage.setOnClickListener(this);
        binding.btnSelectFile.setOnClickListener(this);
        // The add-cover button is wired, but onClick only dismisses for it, the same as cancel.
        binding.btnAddFaxCover.setOnClickListener(this);
        binding.btnPopupwindowCancel.setOnClickListener(this);
    }

    // Dims the activity window while the popup is shown
    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        // The changed alpha is written back with setAttributes before the popup appears. Other
        // PopupWindow show methods are not overridden here, so only this one dims the window.
        WindowManager.LayoutParams params = mActivity.getWindow().getAttributes();
        params.alpha = 0.7f;
        mActivity.getWindow().setAttributes(params);
        super.showAtLocation(parent, gravity, x, y);
    }

    @Override
    public void dismiss() {
        // Full opacity is restored before super.dismiss, whether the popup is closed by a button
        // or by destroyPop.
        WindowManager.LayoutParams params = mActivity.getWindow().getAttributes();
        params.alpha = 1f;
        mActivity.getWindow().setAttributes(params);
        super.dismiss();
    }

    @Override
    public void onClick(View v) {
        // For the three actions, dismiss runs only inside the null check. With no listener the
        // popup stays open and the window stays dimmed.
        switch (v.getId()) {
            case R.id.btn_take_photo:
                if (mOnActionClickListener != null) {
                    mOnActionClickListener.takePhoto();
                    dismiss();
                }
                break;
            case R.id.btn_select_file:
                if (mOnActionClickListener != null) {
                    mOnActionClickListener.selectFile();
                    dismiss();
                }
                break;
            case R.id.btn_pick_image:
                if (mOnActionClickListener != null) {
                    mOnActionClickListener.pickPhoto();
                    dismiss();
                }
                break;
            case R.id.btn_popupwindow_cancel:
                dismiss();
                break;
            case R.id.btn_add_fax_cover:
                dismiss();
                break;
        }
    }
}
