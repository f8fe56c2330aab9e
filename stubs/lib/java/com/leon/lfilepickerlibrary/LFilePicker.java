// Stand-in for LFilePicker (com.leon.lfilepickerlibrary), a replacement for the project's runs and tests.
package com.leon.lfilepickerlibrary;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.activity.result.ActivityResultLauncher;
import androidx.fragment.app.Fragment;

import com.leon.lfilepickerlibrary.ui.LFilePickerActivity;

/**
 * Starts {@link LFilePickerActivity}, which returns the chosen file paths in the "paths" extra
 * (ArrayList of String) with RESULT_OK.
 */
public class LFilePicker {

    private Activity activity;
    private Fragment fragment;
    private String title;
    private int requestCode;

    public LFilePicker withActivity(Activity activity) {
        this.activity = activity;
        return this;
    }

    public LFilePicker withFragment(Fragment fragment) {
        this.fragment = fragment;
        return this;
    }

    public LFilePicker withTitle(String title) {
        this.title = title;
        return this;
    }

    public LFilePicker withRequestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    private Intent intent() {
        Context context = fragment != null ? fragment.requireContext() : activity;
        if (context == null) throw new IllegalStateException("withActivity or withFragment first");
        Intent intent = new Intent(context, LFilePickerActivity.class);
        intent.putExtra(LFilePickerActivity.EXTRA_TITLE, title);
        return intent;
    }

    /** The result comes back to onActivityResult of the fragment or activity, with the request code. */
    public void start() {
        Intent intent = intent();
        if (fragment != null) {
            fragment.startActivityForResult(intent, requestCode);
        } else {
            activity.startActivityForResult(intent, requestCode);
        }
    }

    public void launch(ActivityResultLauncher<Intent> launcher) {
        launcher.launch(intent());
    }
}
