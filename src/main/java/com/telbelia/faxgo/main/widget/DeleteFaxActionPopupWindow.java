/*
 * Shows a small popup with two actions, restoring a deleted fax or deleting it permanently, and
 * passes the tapped one to a caller-supplied listener before closing itself. The constructor sets
 * the width to a third of the screen, lets the height follow the content, and routes both action
 * views to onClick, which tells them apart by view id.
 */
package com.telbelia.faxgo.main.widget;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import com.telbelia.faxgo.R;
import com.telbelia.faxgo.base.BasePopupWindow;
import com.telbelia.faxgo.common.utils.ScreenUtils;
import com.telbelia.faxgo.databinding.PopupDeleteFaxBinding;

public class DeleteFaxActionPopupWindow extends BasePopupWindow<PopupDeleteFaxBinding> implements View.OnClickListener{

    /**
     * Receives the chosen action. When null, taps are ignored and the popup stays open.
     */
    private OnActionClickListener mOnActionClickListener;


    public interface OnActionClickListener{
        void deleteSendFax();
        void restoreDeletedFax();
    }

    public void destroyPop() {
       dismiss();
    }

    public DeleteFaxActionPopupWindow(Activity context,  OnActionClickListener onActionClickListener) {
        super(context);
        mOnActionClickListener = onActionClickListener;
        // For example, a 1080 px wide screen gives a 360 px wide popup.
        setWidth(ScreenUtils.getScreenWidth(context)/3);
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));


        binding.actionRestoreDeletedFax.setOnClickListener(this);
        binding.actionPermanentDeleteFax.setOnClickListener(this);
    }




    /**
     * The binding class is generated from popup_delete_fax, the same layout getLayoutId returns.
     */
    @Override
    protected PopupDeleteFaxBinding getViewBinding() {
        return PopupDeleteFaxBinding.inflate(LayoutInflater.from(mContext));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.action_permanent_delete_fax:
                // The listener is called before dismissing, so its callback runs while the popup
                // is still showing.
                if(mOnActionClickListener == null )
                    return;
                mOnActionClickListener.deleteSendFax();
                destroyPop();
                break;
            case R.id.action_restore_deleted_fax:
                if(mOnActionClickListener == null )
                    return;
                mOnActionClickListener.restoreDeletedFax();
                destroyPop();
                break;

        }

    }


    @Override
    public int getLayoutId() {
        return R.layout.popup_delete_fax;
    }




}
