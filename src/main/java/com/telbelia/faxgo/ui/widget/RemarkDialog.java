/*
 * Centered dialog that edits a remark and hands back only non-empty text. Builder gathers the
 * context, the starting remark, the window size (in px, dp or a dimension resource), an optional
 * theme and an optional pre-inflated layout, and build() passes them to a constructor. onCreate
 * binds that layout or inflates a new one, sizes the window and pre-fills the text. Confirm then
 * calls the listener set through setOnDialogActionClickListener, so that listener must be set
 * first, and then dismisses the dialog.
 */
package com.telbelia.faxgo.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.telbelia.faxgo.R;
import com.telbelia.faxgo.common.utils.DensityUtil;
import com.telbelia.faxgo.common.utils.ToastUtil;
import com.telbelia.faxgo.databinding.DialogEnterRemarkBinding;

public class RemarkDialog extends Dialog implements View.OnClickListener {


    private Context mContext;
    private int width, height;
    private View view;
    private onDialogActionClickListener mOnDialogActionClickListener;
    private String remark;
    protected DialogEnterRemarkBinding binding;


    private RemarkDialog(Builder b) {
        super(b.mContext);
        this.mContext = b.mContext;
        this.width = b.width;
        this.height = b.height;
        this.view = b.view;
        this.remark = b.remark;
    }

    private RemarkDialog(Builder b, int resStyle) {
        super(b.mContext, resStyle);
        this.mContext = b.mContext;
        this.width = b.width;
        this.height = b.height;
        this.view = b.view;
        this.remark = b.remark;
    }

    /**
     * Must be set before confirm is tapped, because confirm calls it with the entered text.
     */
    public void setOnDialogActionClickListener(onDialogActionClickListener mOnDialogActionClickListener) {
        this.mOnDialogActionClickListener = mOnDialogActionClickListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, which Android requires when requesting window features.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (view != null) {
            binding = DialogEnterRemarkBinding.bind(view);
        } else {
            binding = DialogEnterRemarkBinding.inflate(LayoutInflater.from(mContext));
        }
        setContentView(binding.getRoot());

        Window win = this.getWindow();
        WindowManager.LayoutParams lp = win.getAttributes();
        lp.gravity = Gravity.CENTER;
        // Sizes left unset in Builder stay 0 and are applied as they are.
        lp.width = width;
        lp.height = height;
        win.setAttributes(lp);

        if (!TextUtils.isEmpty(remark)) {
            binding.editText2.setText(remark);
            // Puts the cursor after the pre-filled text.
            binding.editText2.setSelection(remark.length());
        }

        binding.actionConfirm.setOnClickListener(this);
        binding.actionCancel.setOnClickListener(this);
    }

    /**
     * Dispatches on the view id, and ids other than the two buttons are ignored.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.action_cancel:
                dismiss();
                break;
            case R.id.action_confirm:
                String s1 = binding.editText2.getText().toString();
                // Empty input keeps the dialog open and only shows a toast.
                if (!TextUtils.isEmpty(s1)) {
                    mOnDialogActionClickListener.confirm(s1);
                    dismiss();
                } else {
                    ToastUtil.showShort(mContext, "备注不能为空哟");
                }
                break;
        }
    }


    public interface onDialogActionClickListener {
        void confirm(String remark);
    }

    public static final class Builder {
        private int width, height;
        /**
         * -1 marks that no style was given, and build() uses the themed constructor for any other
         * value.
         */
        private int resStyle = -1;
        private View view;
        private Context mContext;
        private String remark;

        public Builder(Context context, String remark) {
            this.mContext = context;
            this.remark = remark;
        }

        /**
         * The view inflated here is later bound in onCreate instead of a fresh layout being
         * inflated.
         */
        public Builder view(int resViewId) {
            view = View.inflate(mContext, R.layout.dialog_enter_remark, null);
            return this;
        }

        public Builder widthPx(int width) {
            this.width = width;
            return this;
        }

        public Builder heightPx(int height) {
            this.height = height;
            return this;
        }

        public Builder widthDp(int width) {
            this.width = DensityUtil.dp2px(mContext, width);
            return this;
        }

        public Builder heightDp(int height) {
            this.height = DensityUtil.dp2px(mContext, height);
            return this;
        }

        public Builder widthDimenRes(int res) {
            // getDimensionPixelOffset truncates the dimension to whole pixels.
            this.width = mContext.getResources().getDimensionPixelOffset(res);
            return this;
        }

        public Builder heightDimenRes(int res) {
            this.height = mContext.getResources().getDimensionPixelOffset(res);
            return this;
        }

        public Builder style(int resStyle) {
            this.resStyle = resStyle;
            return this;
        }


        /**
         * Requires view(...) to have been called first. onCreate later makes the dialog itself the
         * listener of the confirm and cancel buttons, replacing any listener set here for those
         * ids.
         */
        public Builder addViewOnClick(int viewRedId, View.OnClickListener listener) {
            view.findViewById(viewRedId).setOnClickListener(listener);
            return this;
        }


        /**
         * Each call creates a new dialog from the builder's current values.
         */
        public RemarkDialog build() {
            if (resStyle != -1) {
                return new RemarkDialog(this, resStyle);
            } else {
                return new RemarkDialog(this);
            }
        }
    }
}
