/*
 * Lets the user choose how to come back after a crash. Recovery.recover starts it with the saved
 * activity intents under EXTRA_STACK and a CrashInfo under EXTRA_CRASH. The details panel is
 * filled only when a CrashInfo arrived and the Recovery singleton has stack display or debug on.
 * Each button hands its work to Recovery's static helpers and then finishes this screen.
 */
package com.telbelia.faxgo.crash.core;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.telbelia.faxgo.R;
import com.telbelia.faxgo.databinding.ActivityCrashDebugBinding;
import com.telbelia.faxgo.databinding.ActivityCrashRecoverBinding;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Shown (in the ":recover" process) after a crash: reopen the saved activities, restart, or clear the
 * data and restart; with Recovery.recoverStack or debug on it also shows the exception.
 */
public class RecoveryActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityCrashRecoverBinding binding = ActivityCrashRecoverBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.toolbar.setTitle(getApplicationInfo().loadLabel(getPackageManager()));

        Intent intent = getIntent();
        ArrayList<Intent> stack = intent.getParcelableArrayListExtra(Recovery.EXTRA_STACK);
        Serializable extra = intent.getSerializableExtra(Recovery.EXTRA_CRASH);
        // A missing extra, or one of another type, yields null, which hides the details panel
        // instead of failing.
        CrashInfo info = extra instanceof CrashInfo ? (CrashInfo) extra : null;
        Recovery recovery = Recovery.getInstance();
        ActivityCrashDebugBinding debug = binding.recoveryDebugLayout;
        if (info != null && (recovery.isRecoverStack() || recovery.isDebug())) {
            debug.tvType.setText(info.type);
            debug.tvCause.setText(info.cause);
            debug.tvClassName.setText(info.className);
            debug.tvMethodName.setText(info.methodName);
            debug.tvLineNumber.setText(String.valueOf(info.lineNumber));
            debug.tvStackTrace.setText(info.stackTrace);
        } else {
            debug.getRoot().setVisibility(View.GONE);
        }

        if (stack == null || stack.isEmpty()) {
            // nothing to reopen: only restart, and suggest clearing the data
            binding.btnRecover.setVisibility(View.GONE);
            binding.tvCrashTips.setText(R.string.tips_ask_clean_up_data_with_unrecoverable);
        }
        binding.btnRecover.setOnClickListener(v -> {
            // Reopens every saved intent, oldest at the bottom; the first one carries the new-task
            // and clear-task flags.
            Recovery.recoverStack(this, stack, false);
            finish();
        });
        binding.btnRestart.setOnClickListener(v -> {
            Recovery.restart(this);
            finish();
        });
        binding.btnRestartClear.setOnClickListener(v -> {
            // Data is cleared before the restart so the main page opens with no old files,
            // preferences or databases.
            Recovery.clearData(this);
            Recovery.restart(this);
            finish();
        });
    }
}
