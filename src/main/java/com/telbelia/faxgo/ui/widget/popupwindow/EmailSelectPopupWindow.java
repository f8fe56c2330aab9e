/*
 * Shows a white dropdown list of email addresses from an adapter that the caller supplies. Tapping
 * an item passes its position to the registered listener and then closes the popup.
 */
package com.telbelia.faxgo.ui.widget.popupwindow;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.telbelia.faxgo.R;
import com.telbelia.faxgo.base.BasePopupWindow;
import com.telbelia.faxgo.common.utils.ScreenUtils;
import com.telbelia.faxgo.databinding.PopupSelectEmailBinding;

public class EmailSelectPopupWindow extends BasePopupWindow<PopupSelectEmailBinding> {
    public OnPopupItemClickListener mOnPopupItemClickListener;

    /**
     * With 4 or more items, the height is a quarter of the screen so that the list scrolls;
     * shorter lists wrap their content.
     */
    public EmailSelectPopupWindow(Context context, BaseQuickAdapter emailAdapter) {
        super(context);
        if (emailAdapter.getData().size() >= 4) {
            setHeight(ScreenUtils.getScreenHeight(context) / 4);
        } else {
            setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));

        // This replaces any click listener already set on the adapter. A listener must be
        // registered before the user taps an item, because it is called without a check.
        emailAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                mOnPopupItemClickListener.onItemClick(position);
                dismiss();
            }
        });
        binding.listEmail.setLayoutManager(new LinearLayoutManager(context));
        binding.listEmail.addItemDecoration(new DividerItemDecoration(context, LinearLayoutManager.VERTICAL));
        binding.listEmail.setAdapter(emailAdapter);


    }

    @Override
    public int getLayoutId() {
        return R.layout.popup_select_email;
    }

    @Override
    protected PopupSelectEmailBinding getViewBinding() {
        // Inflates the binding with the context held by the base class.
        return PopupSelectEmailBinding.inflate(LayoutInflater.from(mContext));
    }


    public void setOnPopupItemClickListener(OnPopupItemClickListener onPopupItemClickListener) {
        mOnPopupItemClickListener = onPopupItemClickListener;
    }


    /**
     * Receives the adapter position of the tapped row, so the caller can find the chosen email in
     * its own data.
     */
    public interface OnPopupItemClickListener {
        void onItemClick(int position);
    }
}
