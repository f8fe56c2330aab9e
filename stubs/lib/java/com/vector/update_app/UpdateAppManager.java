// Stand-in for update-app's UpdateAppManager (com.vector.update_app), a replacement for the project's runs and tests.
package com.vector.update_app;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.Toast;

import com.vector.update_app.bean.UpdateAppBean;

/** Offers one newer version to the user. */
public class UpdateAppManager {

    private final Activity activity;
    private final UpdateAppBean bean;

    public UpdateAppManager(Activity activity, UpdateAppBean bean) {
        this.activity = activity;
        this.bean = bean;
    }

    /** A dialog with the version name, size and log; "Update" opens the apk URL in a browser. */
    public void showDialogFragment() {
        if (activity.isFinishing() || activity.isDestroyed()) return;
        StringBuilder message = new StringBuilder();
        if (!TextUtils.isEmpty(bean.getTargetSize())) message.append(bean.getTargetSize()).append("\n\n");
        if (!TextUtils.isEmpty(bean.getUpdateLog())) message.append(bean.getUpdateLog());
        new AlertDialog.Builder(activity)
                .setTitle("New version " + bean.getNewVersion())
                .setMessage(message.toString().trim())
                .setPositiveButton("Update", (dialog, which) -> {
                    try {
                        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(bean.getApkFileUrl())));
                    } catch (ActivityNotFoundException | NullPointerException e) {
                        Toast.makeText(activity, "Cannot open " + bean.getApkFileUrl(), Toast.LENGTH_SHORT).show();
                    }
                })
                .setNegativeButton("Later", null)
                .show();
    }
}
