/*
 * Popup listing senders from a caller-supplied BaseQuickAdapter in a vertical RecyclerView with
 * dividers. The constructor takes over the adapter's item click listener: a tap reports the
 * position to OnPopupItemClickListener and closes the popup. The popup's height is fixed once, at
 * construction, from the adapter's item count.
 */
package com.telbelia.faxgo.ui.widget.popupwindow;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.telbelia.faxgo.R;
import com.telbelia.faxgo.base.BasePopupWindow;
import com.telbelia.faxgo.common.utils.ScreenUtils;
import com.telbelia.faxgo.databinding.PopupSelectSendersBinding;

public class SenderSelectPopupWindow extends BasePopupWindow<PopupSelectSendersBinding> {

    public interface OnPopupItemClickListener{
        void onItemClick(int position);
    }
    /**
     * Called without a null check, so setOnPopupItemClickListener must run before the first item
     * tap.
     */
    public OnPopupItemClickListener mOnPopupItemClickListener;
    @Override
    public int getLayoutId() {
        return R.layout.popup_select_senders;
    }

    @Override
    protected PopupSelectSendersBinding getViewBinding() {
        return PopupSelectSendersBinding.inflate(LayoutInflater.from(mContext));
    }
    public SenderSelectPopupWindow(Context context, BaseQuickAdapter adapter) {
        super(context);
        // Limit the height to a quarter of the screen when the list is long
        if (adapter.getData().size()>=4) {
            setHeight(ScreenUtils.getScreenHeight(context)/4);
        }else{
            setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        }
        setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));

        // This replaces any item click listener the adapter already had.
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                mOnPopupItemClickListener.onItemClick(position);
                dismiss();
            }
        });

        binding.listSender.setLayoutManager(new LinearLayoutManager(context));
        binding.listSender.addItemDecoration(new DividerItemDecoration(context, DividerItemDecoration.VERTICAL));
        binding.listSender.setAdapter(adapter);
    }

    public void setOnPopupItemClickListener(OnPopupItemClickListener onPopupItemClickListener) {
        mOnPopupItemClickListener = onPopupItemClickListener;
    }
}
