/*
 * Hosts PicPreviewFragment in the fl_blank container of a blank layout and passes it the launching
 * intent's extras unchanged as its arguments. The fragment is added only on a fresh start. After
 * recreation the fragment manager restores it, and adding it again would stack a second copy.
 */
package com.telbelia.faxgo.faxdispose.ui;

import android.content.pm.ActivityInfo;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.telbelia.faxgo.R;
import com.telbelia.faxgo.base.BaseActivity;
import com.telbelia.faxgo.databinding.FragmentBlankBinding;

/**
 * contains PicPreviewFragment
 */
public class FaxPreviewActivity extends BaseActivity<FragmentBlankBinding> {
    public static final String TAG = FaxPreviewActivity.class.getSimpleName();

    private FragmentManager mFragmentManager; // fragment管理器

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        mFragmentManager = getSupportFragmentManager();
        if (savedInstanceState == null) {
            initData();
        }
    }

    @Override
    public void initViews() {

    }

    @Override
    protected FragmentBlankBinding getViewBinding() {
        return FragmentBlankBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        dismissLoadingDialog();
    }

    /**
     * When the intent has no extras the fragment gets null arguments, its initData returns early,
     * and the pager stays empty.
     */
    private void initData() {
        Bundle bundle = getIntent().getExtras();
        Fragment fragment = new PicPreviewFragment();
        fragment.setArguments(bundle);
        mFragmentManager.beginTransaction().add(R.id.fl_blank, fragment).commit();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_blank;
    }
}
