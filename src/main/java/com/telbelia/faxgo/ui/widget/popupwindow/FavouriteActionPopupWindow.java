/*
 * Shows a full-width, transparent popup holding an action bar for one fax, placed at coordinates
 * the caller gives, with a star icon that reflects the fax's starred state. The constructor wires
 * every action view to onClick. onClick forwards the tap to the single OnActionClickListener when
 * one was given, then dismisses the popup. Tapping the background layout only dismisses, with no
 * callback.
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
import com.telbelia.faxgo.bean.Fax;
import com.telbelia.faxgo.databinding.PopupFavouriteMoreActionBinding;

public class FavouriteActionPopupWindow extends BasePopupWindow<PopupFavouriteMoreActionBinding> implements View.OnClickListener{
    /**
     * Callbacks fired from onClick, one per action view; the popup dismisses itself after each
     * one.
     */
    public interface OnActionClickListener {

        void unStar();

        void reply();

        void forward();

        void distribute();

        void remark();
    }

    private OnActionClickListener mOnActionClickListener;

    @Override
    public int getLayoutId() {
        return R.layout.popup_favourite_more_action;
    }

    @Override
    protected PopupFavouriteMoreActionBinding getViewBinding() {
        return PopupFavouriteMoreActionBinding.inflate(LayoutInflater.from(mContext));
    }
    public void destroyPop() {
        dismiss();
    }
    /**
     * x and y move the action bar layout inside the popup, not the popup window itself. The code
     * relies on binding and mContext being set by super(context), because binding is used right
     * after it.
     */
    public FavouriteActionPopupWindow(Activity context, Fax fax, int x, int y, OnActionClickListener onActionClickListener) {
        super(context);
        mOnActionClickListener = onActionClickListener;

        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // Place the action bar at the given position of the touched item
        binding.layoutTopAction.setX(x);
        binding.layoutTopAction.setY(y);
        // The icon only shows the current state. Tapping it always calls unStar, whatever getStar
        // returned.
        binding.imageStar.setImageResource(fax.getStar() ? R.drawable.ic_menu_favourite : R.drawable.ic_menu_unfavorite);

        binding.imageReply.setOnClickListener(this);
        binding.imageForward.setOnClickListener(this);
        binding.imageStar.setOnClickListener(this);
        binding.layoutDistribute.setOnClickListener(this);
        binding.layoutRemark.setOnClickListener(this);
        // layoutBg gets the same handler as the actions, but onClick only dismisses for it.
        binding.layoutBg.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // A null listener only skips the callback; each listed case still dismisses. Ids not
        // listed here do nothing.
        switch (v.getId()) {
            case R.id.image_reply:
                if (mOnActionClickListener != null) {
                    mOnActionClickListener.reply();
                }
                dismiss();
                break;
            case R.id.image_forward:
                if (mOnActionClickListener != null) {
                    mOnActionClickListener.forward();
                }
                dismiss();
                break;
            case R.id.image_star:
                if (mOnActionClickListener != null) {
                    mOnActionClickListener.unStar();
                }
                dismiss();
                break;
            case R.id.layout_distribute:
                if (mOnActionClickListener != null) {
                    mOnActionClickListener.distribute();
                }
                dismiss();
                break;
            case R.id.layout_remark:
                if (mOnActionClickListener != null) {
                    mOnActionClickListener.remark();
                }
                dismiss();
                break;
            case R.id.layout_bg:
                dismiss();
                break;
        }
    }
}
