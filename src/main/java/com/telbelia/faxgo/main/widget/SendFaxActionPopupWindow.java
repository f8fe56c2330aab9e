/*
 * Shows a popup of seven actions for one fax, greys out those that do not apply to that fax's
 * status code, and passes a tap to a caller-supplied listener before closing. The constructor
 * wires every action to onClick, then disables some by status, then sizes the window to a third of
 * the screen width with a transparent background. onClick maps the tapped view id to one listener
 * method.
 */
package com.telbelia.faxgo.main.widget;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.telbelia.faxgo.R;
import com.telbelia.faxgo.base.BasePopupWindow;
import com.telbelia.faxgo.common.utils.ScreenUtils;
import com.telbelia.faxgo.database.entity.FaxesWithDeviceAndContact;
import com.telbelia.faxgo.databinding.PopupSendFaxBinding;

public class SendFaxActionPopupWindow extends BasePopupWindow<PopupSendFaxBinding> implements View.OnClickListener {

    /**
     * Receives the chosen action. When null, onClick returns at once for every action and the
     * popup stays open.
     */
    private OnActionClickListener mOnActionClickListener;

    public interface OnActionClickListener{
        void stopSendFax();
        void retrySendFax();
        void startUploading();
        void deleteSendFax();
        void forwarding();
        void listen();
        void transmissionReport();
    }

    public void destroyPop() {
        dismiss();
    }

    public SendFaxActionPopupWindow(@NonNull Activity context, FaxesWithDeviceAndContact faxesWithDeviceAndContact, OnActionClickListener onActionClickListener) {
        super(context);
        mOnActionClickListener = onActionClickListener;
        // All seven actions share this class as their click handler, and onClick tells them apart
        // by view id. The listeners are set before the greying out below, since setOnClickListener
        // makes a view clickable again.
        binding.actionStopSend.setOnClickListener(this);
        binding.actionRetrySend.setOnClickListener(this);
        binding.actionStartUploading.setOnClickListener(this);
        binding.actionDeleteSendFax.setOnClickListener(this);
        binding.actionForwarding.setOnClickListener(this);
        binding.actionListen.setOnClickListener(this);
        binding.actionReport.setOnClickListener(this);
        // Each status code disables a fixed set of actions by making them non-clickable and grey.
        // Listen and transmission report are never disabled, and codes not listed here leave all
        // seven actions active.
        switch (faxesWithDeviceAndContact.getStatus()){
            // Codes 1 and 7 disable start uploading and stop.
            case 1:
            case 7:
                binding.actionStartUploading.setClickable(false);
                binding.actionStartUploading.setTextColor(ContextCompat.getColor(context, R.color.gray));
                binding.actionStopSend.setClickable(false);
                binding.actionStopSend.setTextColor(ContextCompat.getColor(context, R.color.gray));
                break;
            // Code 2 disables the same two actions plus retry.
            case 2:
                binding.actionStartUploading.setClickable(false);
                binding.actionStartUploading.setTextColor(ContextCompat.getColor(context, R.color.gray));
                binding.actionStopSend.setClickable(false);
                binding.actionStopSend.setTextColor(ContextCompat.getColor(context, R.color.gray));
                binding.actionRetrySend.setClickable(false);
                binding.actionRetrySend.setTextColor(ContextCompat.getColor(context, R.color.gray));
                break;
            // Code 3 disables stop, retry and forwarding, but leaves start uploading and delete
            // available.
            case 3:
                binding.actionStopSend.setClickable(false);
                binding.actionStopSend.setTextColor(ContextCompat.getColor(context, R.color.gray));
                binding.actionRetrySend.setClickable(false);
                binding.actionRetrySend.setTextColor(ContextCompat.getColor(context, R.color.gray));
                binding.actionForwarding.setClickable(false);
                binding.actionForwarding.setTextColor(ContextCompat.getColor(context, R.color.gray));
                break;
            // Codes 4, 5 and 6 disable start uploading, retry, delete and forwarding, and leave
            // stop active.
            case 4:
            case 5:
            case 6:
                binding.actionStartUploading.setClickable(false);
                binding.actionStartUploading.setTextColor(ContextCompat.getColor(context, R.color.gray));
                binding.actionRetrySend.setClickable(false);
                binding.actionRetrySend.setTextColor(ContextCompat.getColor(context, R.color.gray));
                binding.actionDeleteSendFax.setClickable(false);
                binding.actionDeleteSendFax.setTextColor(ContextCompat.getColor(context, R.color.gray));
                binding.actionForwarding.setClickable(false);
                binding.actionForwarding.setTextColor(ContextCompat.getColor(context, R.color.gray));
                break;
            default:
                break;
        }
        // For example, a 1080 px wide screen gives a 360 px wide popup.
        setWidth(ScreenUtils.getScreenWidth(context)/3);
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    @Override
    public void onClick(View v) {
        if( mOnActionClickListener == null )
            return;
        // Taps on greyed-out actions do not reach this switch, because those views are not
        // clickable. Each case calls the listener first and then dismisses the popup.
        switch (v.getId()){
            case R.id.action_stop_send:
                mOnActionClickListener.stopSendFax();
                destroyPop();
                break;
            case R.id.action_retry_send:
                mOnActionClickListener.retrySendFax();
                destroyPop();
                break;
            case R.id.action_delete_send_fax:
                mOnActionClickListener.deleteSendFax();
                destroyPop();
                break;
            case R.id.action_forwarding:
                mOnActionClickListener.forwarding();
                destroyPop();
                break;
            case R.id.action_start_uploading:
                mOnActionClickListener.startUploading();
                destroyPop();
                break;
            case R.id.action_report:
                mOnActionClickListener.transmissionReport();
                destroyPop();
                break;
            case R.id.action_listen:
                mOnActionClickListener.listen();
                destroyPop();
                break;
        }
    }


    /**
     * The binding class is generated from popup_send_fax, the same layout getLayoutId returns.
     */
    @Override
    protected PopupSendFaxBinding getViewBinding() {
        return PopupSendFaxBinding.inflate(LayoutInflater.from(mContext));
    }

    @Override
    public int getLayoutId() {
        return R.layout.popup_send_fax;
    }








}
