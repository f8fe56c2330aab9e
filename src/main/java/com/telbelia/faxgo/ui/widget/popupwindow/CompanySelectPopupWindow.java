/*
 * Shows a white dropdown list of companies from an adapter that the caller supplies. Tapping an
 * item passes its position to the registered listener and then closes the popup.
 */
package com.telbelia.faxgo.ui.widget.popupwindow;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.telbelia.faxgo.R;
import com.telbelia.faxgo.base.BasePopupWindow;
import com.telbelia.faxgo.common.utils.ScreenUtils;
import com.telbelia.faxgo.databinding.PopupSelectCompanysBinding;
import com.telbelia.faxgo.ui.decoration.DividerItemDecoration;

/**
 * CompanySelectPopupWindow
 */
public class CompanySelectPopupWindow extends BasePopupWindow<PopupSelectCompanysBinding> {
    public OnPopupItemClickListener mOnPopupItemClickListener;

    /**
     * With 4 or more items, the height is a quarter of the screen so that the list scrolls;
     * shorter lists wrap their content.
     */
    public CompanySelectPopupWindow(Context context, BaseQuickAdapter adapter) {
        super(context);
        if (adapter.getData().size() >= 4) {
            setHeight(ScreenUtils.getScreenHeight(context) / 4);
        } else {
            setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));

        // This replaces any click listener already set on the adapter. A listener must be
        // registered before the user taps an item, because it is called without a check.
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                mOnPopupItemClickListener.onItemClick(position);
                dismiss();
            }
        });
        binding.listCompany.setLayoutManager(new LinearLayoutManager(context));
        // Uses the app's own DividerItemDecoration from the decoration package, not the
        // RecyclerView one used by the other select popups.
        binding.listCompany.addItemDecoration(new DividerItemDecoration(context, LinearLayoutManager.VERTICAL));
        binding.listCompany.setAdapter(adapter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.popup_select_companys;
    }

    @Override
    protected PopupSelectCompanysBinding getViewBinding() {
        // Inflates the binding with the context held by the base class.
        return PopupSelectCompanysBinding.inflate(LayoutInflater.from(mContext));
    }


    public void setOnPopupItemClickListener(CompanySelectPopupWindow.OnPopupItemClickListener onPopupItemClickListener) {
        mOnPopupItemClickListener = onPopupItemClickListener;
    }


    /**
     * Receives the adapter position of the tapped row, so the caller can find the chosen company
     * in its own list.
     */
    public interface OnPopupItemClickListener {
        void onItemClick(int position);
    }
}
