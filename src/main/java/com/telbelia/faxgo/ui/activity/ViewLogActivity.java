/*
 * Lists log entries as strings in a RecyclerView under a toolbar.
 */
package com.telbelia.faxgo.ui.activity;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.telbelia.faxgo.R;
import com.telbelia.faxgo.adapter.AppLogAdapter;
import com.telbelia.faxgo.base.BaseActivity;
import com.telbelia.faxgo.databinding.ActivityViewLogBinding;

import java.util.ArrayList;

public class ViewLogActivity extends BaseActivity<ActivityViewLogBinding> {

    private ArrayList<String> list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A default LinearLayoutManager lays the entries out as a vertical list, and AppLogAdapter
        // renders each string of the list field with the item_app_log row layout.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        AppLogAdapter adapter = new AppLogAdapter(R.layout.item_app_log, list);
        binding.listLog.setLayoutManager(layoutManager);
        binding.listLog.setAdapter(adapter);
    }

    @Override
    protected ActivityViewLogBinding getViewBinding() {
        return ActivityViewLogBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initViews() {
        initToolbar(binding.toolbar);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_view_log;
    }
}
