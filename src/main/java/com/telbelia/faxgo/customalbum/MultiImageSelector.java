/*
 * Builds the settings for the multi-image picker and launches MultiImageSelectorActivity with
 * them. create returns one shared static instance, and each setter mutates it and returns that
 * same static reference, so calls can be chained. start and launcher first check read-storage
 * permission. They then serialize the shared instance into an Intent under "selectorInfo", launch
 * the picker, and clear the static reference. If permission is missing, a toast is shown and the
 * configured instance stays in place for a later create.
 */
package com.telbelia.faxgo.customalbum;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.telbelia.faxgo.R;

import java.io.Serializable;
import java.util.ArrayList;

public class MultiImageSelector implements Serializable {

    /**
     * Shared instance reused across create calls until a successful launch nulls it, so settings
     * from an unlaunched configuration carry into the next create.
     */
    private static MultiImageSelector sSelector;

    /**
     * 是否显示摄像头，boolean类型，默认显示
     */
    private boolean isShowCamera = true;
    /**
     * 相机模式，int类型，默认0
     */
    private int mCameraMode = CAMERA_MODE_DEFAULT;
    /**
     * 最大图片选择数量，int类型，默认9
     */
    private int mMaxCount = 9;
    /**
     * 图片选择模式，int类型，默认多选
     */
    private int mSelectMode = MODE_MULTI;
    /**
     * 默认相册显示文件夹，String类型，默认所有图片
     */
    private String mDirectory = null;

    /**
     * 原始数据，ArrayList<String>类型
     */
    private ArrayList<String> mOriginData = null;

    /**
     * 标记，boolean类型，默认false
     */
    private boolean sign = false;
    /**
     * Read back through showDeleteButton(); false unless set.
     */
    private boolean showDeleteButton = false;

    private MultiImageSelector() {

    }

    /**
     * Lazily creates the instance; calling it twice before a launch returns the same object with
     * the earlier settings still applied.
     */
    public static MultiImageSelector create() {
        if (sSelector == null) {
            sSelector = new MultiImageSelector();
        }
        return sSelector;
    }

    /**
     * 是否显示摄像头
     */
    public MultiImageSelector showCamera(boolean isShow) {
        this.isShowCamera = isShow;
        // Returns the static reference rather than this; while configuring, these are the same
        // object.
        return sSelector;
    }

    /**
     * 是否显示删除按钮
     */
    public MultiImageSelector showDeleteButton(boolean showDeleteButton) {
        this.showDeleteButton = showDeleteButton;
        return sSelector;
    }

    /**
     * 最大选择图片数量
     */
    public MultiImageSelector count(int count) {
        mMaxCount = count;
        return sSelector;
    }

    /**
     * 单选
     */
    public MultiImageSelector single() {
        mSelectMode = MODE_SINGLE;
        return sSelector;
    }

    /**
     * 多选
     */
    public MultiImageSelector multi() {
        mSelectMode = MODE_MULTI;
        return sSelector;
    }

    /**
     * 查看指定文件夹
     */
    public MultiImageSelector appointDirectory(String directory) {
        mDirectory = directory;
        return sSelector;
    }

    /**
     * 相机模式
     */
    public MultiImageSelector cameraMode(int cameraMode) {
        mCameraMode = cameraMode;
        return sSelector;
    }

    /**
     * 标记
     */
    public MultiImageSelector sign(boolean sign) {
        this.sign = sign;
        return sSelector;
    }

    /**
     * 原始数据数组
     */
    public MultiImageSelector origin(ArrayList<String> datas) {
        mOriginData = datas;
        return sSelector;
    }

    public int getMaxCount() {
        return mMaxCount;
    }

    public int getSelectMode() {
        return mSelectMode;
    }

    public int getCameraMode() {
        return mCameraMode;
    }

    public boolean isShowCamera() {
        return isShowCamera;
    }

    public String getDirectory() {
        return mDirectory;
    }

    public boolean isSign() {
        return sign;
    }

    public ArrayList<String> getOriginList() {
        return mOriginData;
    }

    public boolean showDeleteButton() {
        return showDeleteButton;
    }

    /**
     * 开始进入选择入口
     */
    public void start(Activity activity, int requestCode) {
        if (hasPermission(activity)) {
            activity.startActivityForResult(createIntent(activity), requestCode);
            // Reset after launching so the next create starts from the field defaults.
            sSelector = null;
        } else {
            Toast.makeText(activity, R.string.mis_error_no_permission, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Variant for the Activity Result API, where the launcher supplies the callback instead of a
     * request code.
     */
    public void launcher(AppCompatActivity activity, ActivityResultLauncher<Intent> launcher) {
        if (hasPermission(activity)) {
            launcher.launch(createIntent(activity));
            sSelector = null;
        } else {
            Toast.makeText(activity, R.string.mis_error_no_permission, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 开始进入选择入口
     */
    public void start(Fragment fragment, int requestCode) {
        // Permission check, intent and toast all use the fragment's context.
        Context context = fragment.getContext();
        if (hasPermission(context)) {
            fragment.startActivityForResult(createIntent(context), requestCode);
            sSelector = null;
        } else {
            Toast.makeText(context, R.string.mis_error_no_permission, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 是否已经获得到权限
     */
    private boolean hasPermission(Context context) {
        // READ_EXTERNAL_STORAGE is not enforced below API 16, so older devices count as granted.
        return Build.VERSION.SDK_INT < 16 || ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Serializes the static sSelector, not this; the "selectorInfo" key must match what the
     * activity reads back.
     */
    private Intent createIntent(Context context) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("selectorInfo", sSelector);
        Intent intent = new Intent(context, MultiImageSelectorActivity.class);
        intent.putExtras(bundle);
        return intent;
    }

    /**
     * MODE_MULTI's value must equal MultiImageSelectorActivity.MODE_MULTI, which the activity
     * compares against getSelectMode().
     */
    public final static int MODE_SINGLE = 0;
    public final static int MODE_MULTI = 1;

    public final static int CAMERA_MODE_DEFAULT = 0;
}
