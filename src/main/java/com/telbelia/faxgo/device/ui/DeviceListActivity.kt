/*
 * Shows the device list from DeviceListViewModel in a vertical list with dividers, a fixed header
 * label and an empty-state layout, and opens the detail screen for a tapped device. initViews
 * wires the bind-device row and the list adapter, then observes viewModel.deviceList so each
 * emitted list replaces the adapter's contents, and only then calls syncDevice. A tapped item is
 * handed on as both its id and the whole Device in one Bundle. onClick sends the bind-device row
 * to BindingDeviceActivity and a view with the office-url id to an ACTION_VIEW intent.
 */
package com.telbelia.faxgo.device.ui

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager

import com.telbelia.faxgo.R
import com.telbelia.faxgo.base.BaseActivity
import com.telbelia.faxgo.common.utils.DensityUtil
import com.telbelia.faxgo.database.entity.Device
import com.telbelia.faxgo.databinding.ActivityDeviceListBinding
import com.telbelia.faxgo.device.adapter.DeviceListAdapter
import com.telbelia.faxgo.device.adapter.DeviceListViewModel

class DeviceListActivity : BaseActivity<ActivityDeviceListBinding>(), View.OnClickListener {

    /**
     * Created on first access, which is inside initViews; ViewModelProvider keyed on this activity
     * returns the same instance after a configuration change.
     */
    private val viewModel: DeviceListViewModel by lazy {
        ViewModelProvider(this).get(DeviceListViewModel::class.java)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_device_list
    }

    override fun initViews() {

        initToolbar(findViewById<Toolbar>(R.id.toolbar))

        binding!!.layoutBindDevice.setOnClickListener(this)
        val deviceListAdapter = DeviceListAdapter().apply {
            // The item at position is read from the adapter's own data list, so it is whatever
            // setList last stored.
            setOnItemClickListener { adapter, view, position ->
                adapter.data[position].let {
                    val arguments = Bundle()
                    // The cast assumes every entry is a Device; any other type throws
                    // ClassCastException here.
                    arguments.putLong("ID", (it as Device).id)
                    // The id is sent separately under "ID" as well as inside the parcelable
                    // "DEVICE", so the receiver can use either key.
                    arguments.putParcelable("DEVICE", it)
                    startActivity(DeviceDetailActivity::class.java, arguments)
                }
            }
        }
        binding!!.run {
            listMyDevice.apply {
                addItemDecoration(
                    DividerItemDecoration(this@DeviceListActivity, DividerItemDecoration.VERTICAL)
                )
                layoutManager = LinearLayoutManager(this@DeviceListActivity)
                adapter = deviceListAdapter
            }
        }
        // The header is a plain TextView built in code: 60dp high, 10dp left padding, white
        // background, and a 20dp top margin held in the LinearLayout params that are assigned near
        // the end.
        deviceListAdapter.setHeaderView(TextView(this).apply {
            val params = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).also { it.setMargins(0, DensityUtil.dp2px(this@DeviceListActivity, 20F), 0, 0) }

            setText(R.string.text_added_device)
            textSize = 16F
            width = ViewGroup.LayoutParams.MATCH_PARENT
            height = DensityUtil.dp2px(this@DeviceListActivity, 60F)
            setBackgroundColor(ContextCompat.getColor(this@DeviceListActivity, R.color.white))
            setPadding(DensityUtil.dp2px(this@DeviceListActivity, 10F), 0, 0, 0)
            layoutParams = params
            gravity = Gravity.CENTER_VERTICAL
        })

        // 空布局
        deviceListAdapter.setEmptyView(R.layout.layout_empty_device)
        // The observer is bound to this activity's lifecycle; every emission replaces the whole
        // list through setList rather than merging.
        viewModel.deviceList.observe(this, {
            deviceListAdapter.setList(it)
        })
        // Called after the observer is attached, so any list deviceList emits as a result reaches
        // setList while the activity is active.
        viewModel.syncDevice()
    }

    /**
     * A null view or an unlisted id matches no branch and does nothing.
     */
    override fun onClick(v: View?) {
        when(v?.id) {
            R.id.layout_bind_device -> {
                startIntent(BindingDeviceActivity::class.java)
            }
            R.id.action_intent_office_url -> {
                // Opens the web address in whichever app handles ACTION_VIEW for it.
                startActivity(Intent(Intent.ACTION_VIEW).apply { data = Uri.parse("https://www.vendor.example/") })
            }
        }
    }

    override fun getViewBinding(): ActivityDeviceListBinding {
        return ActivityDeviceListBinding.inflate(layoutInflater)
    }
}
