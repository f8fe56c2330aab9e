/*
 * Shows the saved error log in a scrollable text view under a toolbar; the text is read once in
 * onCreate through ConnectErrorHandler.
 */
package com.telbelia.faxgo.ui.activity;

import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;

import com.telbelia.faxgo.R;
import com.telbelia.faxgo.base.BaseActivity;
import com.telbelia.faxgo.common.utils.FileUtil;
import com.telbelia.faxgo.databinding.ActivityExceptionLogcatBinding;
import com.telbelia.faxgo.helper.ConnectErrorHandler;

import java.io.File;

public class ExceptionLogcatActivity extends BaseActivity<ActivityExceptionLogcatBinding> {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initDatas();
    }

    @Override
    protected ActivityExceptionLogcatBinding getViewBinding() {
        return ActivityExceptionLogcatBinding.inflate(getLayoutInflater());
    }

    private void initDatas() {
        // The log is read from error/error.txt under the app files directory, and whatever string
        // the reader returns is shown as is.
        String str = ConnectErrorHandler.getInstance()
                .readExceptionFromFile(FileUtil.getAPPFilesDir(this) + File.separator
                        + "error" + File.separator + "error.txt");
        binding.textLogcat.setText(str);
    }

    @Override
    public void initViews() {
        initToolbar(binding.toolbar);
        // The movement method lets the TextView scroll its own content, so a long log can be read
        // without a surrounding scroll container.
        binding.textLogcat.setMovementMethod(ScrollingMovementMethod.getInstance());
    }



    @Override
    public int getLayoutId() {
        return R.layout.activity_exception_logcat;
    }
}
