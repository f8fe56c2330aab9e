/*
 * Shows a full-screen popup with a transparent background that lists bound devices through an
 * adapter the caller supplies, plus an add-device action. In onClick, the add action opens
 * BindingDeviceActivity and then dismisses, and a tap on the background layout only dismisses.
 */
package com.telbelia.faxgo.main.widget

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.telbelia.faxgo.R
import com.telbelia.faxgo.base.BasePopupWindow
import com.telbelia.faxgo.databinding.PopupFunctionBinding
import com.telbelia.faxgo.device.ui.BindingDeviceActivity
import com.telbelia.faxgo.main.adapter.DeviceMainAdapter

class DeviceListPopupWindow(context: Context, deviceMainAdapter: DeviceMainAdapter) :
    BasePopupWindow<PopupFunctionBinding>(context), View.OnClickListener {
    init {
        width = LinearLayout.LayoutParams.MATCH_PARENT
        height = LinearLayout.LayoutParams.MATCH_PARENT
        // Inside run the receiver is the binding, so the listeners are registered with the
        // qualified this@DeviceListPopupWindow to pass the popup itself.
        binding.run {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            actionPopAddDevice.setOnClickListener(this@DeviceListPopupWindow)
            backgroundLayout.setOnClickListener(this@DeviceListPopupWindow)
            listBindedDevice.run {
                layoutManager = LinearLayoutManager(context)
                addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL))
                // The caller owns this adapter, so the caller supplies its data and change
                // notifications.
                adapter = deviceMainAdapter
            }
        }
    }

    override fun getViewBinding(): PopupFunctionBinding {
        return PopupFunctionBinding.inflate(LayoutInflater.from(mContext))
    }

    override fun getLayoutId() = R.layout.popup_function

    override fun onClick(v: View?) {
        // Only these two ids are handled; any other view or a null v matches no branch and does
        // nothing.
        when (v?.id) {
            R.id.action_pop_add_device -> {
                mContext.startActivity(Intent(mContext, BindingDeviceActivity::class.java))
                dismiss()
            }

            R.id.background_layout -> dismiss()
        }
    }
}
