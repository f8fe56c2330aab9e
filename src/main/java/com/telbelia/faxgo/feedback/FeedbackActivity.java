/*
 * Lists the feedback entries stored on the device and opens a detail screen for a tapped one. The
 * list is reloaded from FeedbackDaoUtil on every resume, so entries saved on the add screen show
 * up on return. The floating button opens AddFeedbackActivity.
 */
package com.telbelia.faxgo.feedback;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.telbelia.faxgo.R;
import com.telbelia.faxgo.base.BaseActivity;
import com.telbelia.faxgo.bean.Feedback;
import com.telbelia.faxgo.common.utils.db.FeedbackDaoUtil;
import com.telbelia.faxgo.databinding.ActivityFeedbackBinding;

import java.util.ArrayList;
import java.util.List;

public class FeedbackActivity extends BaseActivity<ActivityFeedbackBinding> implements View.OnClickListener {

    /**
     * Backs the adapter; onResume refills it in place rather than replacing it.
     */
    private List<Feedback> mFeedbackList = new ArrayList<>();
    private FeedbackAdapter mFeedbackAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    protected ActivityFeedbackBinding getViewBinding() {
        return ActivityFeedbackBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initViews() {
        initToolbar(binding.toolbar);
        binding.listFeedback.setLayoutManager(new LinearLayoutManager(this));
        mFeedbackAdapter = new FeedbackAdapter(R.layout.item_feedback, mFeedbackList);
        binding.listFeedback.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        binding.listFeedback.setAdapter(mFeedbackAdapter);
        mFeedbackAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int i) {
                // The position indexes mFeedbackList, which holds the same entries in the same
                // order as the adapter's data.
                Feedback feedback = mFeedbackList.get(i);
                Bundle bundle = new Bundle();
                // FeedbackDetailActivity reads this same "FEEDBACK" key, so the two must match.
                bundle.putSerializable("FEEDBACK",feedback);
                startActivity(FeedbackDetailActivity.class,bundle);
            }
        });
        binding.fabAddFeedback.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // This activity registers itself only on the floating button, so any click here means add.
        startIntent(AddFeedbackActivity.class);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clearing before addAll keeps entries from repeating each time the screen resumes.
        mFeedbackList.clear();
        List<Feedback> allFeedbacks = FeedbackDaoUtil.findAllFeedbacks();
        mFeedbackList.addAll(allFeedbacks);
        // Needs initViews to have created mFeedbackAdapter before the first onResume.
        mFeedbackAdapter.setList(mFeedbackList);
    }
}
