/*
 * Shows one feedback entry in full. It takes the Feedback passed under "FEEDBACK", requests its
 * details from the server by fid, and fills in the time, the text and a three-column grid of
 * images.
 */
package com.telbelia.faxgo.feedback;

import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;

import com.telbelia.faxgo.R;
import com.telbelia.faxgo.base.BaseActivity;
import com.telbelia.faxgo.bean.Feedback;
import com.telbelia.faxgo.bean.FeedbackDetail;
import com.telbelia.faxgo.bean.FeedbackResult;
import com.telbelia.faxgo.common.utils.HttpUtil;
import com.telbelia.faxgo.common.utils.TimeUtils;
import com.telbelia.faxgo.databinding.ActivityFeedbackDetailBinding;
import com.telbelia.faxgo.network.ObserverListener;
import com.telbelia.faxgo.network.ProgressObserver;

import java.util.ArrayList;
import java.util.List;

/**
 * 反馈详情
 */

public class FeedbackDetailActivity extends BaseActivity<ActivityFeedbackDetailBinding> {

    /**
     * Starts empty; the adapter's list is replaced once the server answers.
     */
    private List<FeedbackResult.DataBean.FeedbackImgsBean> mFeedbackImgs = new ArrayList<>();
    private FeedbackImgAdapter mFeedbackImgAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle extras = getIntent().getExtras();
        // Without extras or a Feedback object, no request is made and the screen stays empty.
        if (extras != null) {
            Feedback feedback = (Feedback) extras.getSerializable("FEEDBACK");
            if (feedback != null) {
                // The empty string is the message passed to ProgressObserver. The reply arrives in
                // onNext as a plain Object.
                HttpUtil.findFeedback(feedback.getFid(), new ProgressObserver<>(this, "", new ObserverListener() {
                    @Override
                    public void onNext(Object o) {
                        // Casts without checking, so the request must yield a FeedbackDetail.
                        FeedbackDetail feedbackDetail = (FeedbackDetail) o;
                        binding.textFeedbackTime.setText(TimeUtils.milliseconds2String(feedbackDetail.getFeedbackTime()));
                        binding.textFeedbackContent.setText(feedbackDetail.getContent());
                        List<FeedbackResult.DataBean.FeedbackImgsBean> feedbackImg = feedbackDetail.getFeedbackImg();
                        // Uses binding and mFeedbackImgAdapter, so initViews must have run before
                        // any response arrives.
                        mFeedbackImgAdapter.setList(feedbackImg);
                    }

                    // A failed request leaves the time, content and image grid as they were.
                    @Override
                    public void onError(Throwable e) {

                    }
                }));
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_feedback_detail;
    }

    @Override
    protected ActivityFeedbackDetailBinding getViewBinding() {
        return ActivityFeedbackDetailBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initViews() {
        initToolbar(binding.toolbar);
        // Three columns per row, so six images fill two rows.
        binding.listFeedbackImg.setLayoutManager(new GridLayoutManager(this, 3));
        mFeedbackImgAdapter = new FeedbackImgAdapter(this, R.layout.item_feedback_detail_img, mFeedbackImgs);
        binding.listFeedbackImg.setAdapter(mFeedbackImgAdapter);
    }
}
