/*
 * Lets the user crop a picked signature image and sends back the saved result as a file URI. The
 * image URI arrives as the intent data. In manual mode a CropImageView crops it, the result comes
 * back through onCropImageComplete, is scaled from mSignSize and passed to finishCrop. In auto
 * mode AutoCropTask makes a cropped file at mSignaturePath once, and the OK button decodes it and
 * passes it to the same finishCrop. The resize dialog only changes mSignSize, which manual results
 * read when they are scaled, and finishCrop saves the file, notifies the media scanner and
 * finishes with the file's URI.
 */
package com.telbelia.faxgo.customalbum;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.telbelia.faxgo.R;
import com.telbelia.faxgo.base.BaseActivity;
import com.telbelia.faxgo.common.constant.FolderType;
import com.telbelia.faxgo.common.utils.FaxDisposeUtil;
import com.telbelia.faxgo.common.utils.FileUtil;
import com.telbelia.faxgo.common.utils.ImageUtil;
import com.telbelia.faxgo.common.utils.LogUtil;
import com.telbelia.faxgo.common.utils.ToastUtil;
import com.telbelia.faxgo.common.utils.UriUtil;
import com.telbelia.faxgo.databinding.ActivitySignatureCropBinding;
import com.orhanobut.logger.Logger;
import com.theartofdev.edmodo.cropper.CropImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 签名剪裁
 */
public class SignatureCropActivity extends BaseActivity<ActivitySignatureCropBinding>
        implements CropImageView.OnCropImageCompleteListener,
        View.OnClickListener {

    private static final String TAG = "ClipImageActivity";
    /**
     * Source image taken from the launching intent's data and used by both the manual view and the
     * auto task.
     */
    private Uri mPicURI;
    // 裁剪的形状
    private boolean isOvalBox = true;
    //剪裁模式，1：圆形，2:长方形
    private int cropType = 1;

    /**
     * Built once in onCreate and reopened by both zoom controls, so it keeps the last text typed
     * into it.
     */
    private MaterialDialog mResizeDialog;
    /**
     * Starts false, so the screen opens in manual mode; the mode-switch text flips it.
     */
    private boolean isAutoCrop = false;
    private boolean autoZoomEnabled = false;

    private boolean isShowGuidelines = false;
    /**
     * 最终生成的签名尺寸大小，默认40mm
     */
    private Integer mSignSize = 40;
    /**
     * Stays null until AutoCropTask fills it, then serves as a cache, so later switches to auto
     * mode reuse the same file.
     */
    private String mSignaturePath;

    /**
     * This activity handles clicks for every control. rb_rotate, rb_gridlines and
     * image_crop_grid_lines have no case in onClick, so tapping them does nothing.
     */
    @Override
    public void initViews() {
        initToolbar(binding.toolbar);
        binding.imageRorate.setOnClickListener(this);
        binding.imageCropZoom.setOnClickListener(this);
        binding.imageCropGridLines.setOnClickListener(this);
        binding.imageSwitchOver.setOnClickListener(this);
        binding.btOk.setOnClickListener(this);
        binding.rbRotate.setOnClickListener(this);
        binding.rbZoom.setOnClickListener(this);
        binding.rbGridlines.setOnClickListener(this);
        binding.rbShapeSwitch.setOnClickListener(this);
        binding.tvModeSwitch.setOnClickListener(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Missing extra falls back to 1, which showCropBox treats as the oval shape.
        cropType = getIntent().getIntExtra("cropType", 1);
        // 初始化数据
        mPicURI = getIntent().getData();
        // isAutoCrop is still false here, so the first pass always goes through manualCrop.
        initCropData(isAutoCrop);

        initDialog();
    }

    @Override
    protected ActivitySignatureCropBinding getViewBinding() {
        return ActivitySignatureCropBinding.inflate(getLayoutInflater());
    }

    private void initDialog() {

        View view = View.inflate(this, R.layout.dialog_signature_resize , null);
        EditText etSignSize = (EditText) view.findViewById(R.id.et_signSize);
        // The field is pre-filled with the current size, which is 40 until the user accepts a new
        // value.
        etSignSize.setText(String.valueOf(mSignSize));
        // With cancelable(false) a back press or outside tap cannot close the dialog, so it only
        // closes from the handlers below.
        mResizeDialog = new MaterialDialog.Builder(this)
                .customView(view, true)
                .title(R.string.text_adjust_signature)
                .cancelable(false)
                .negativeText(R.string.action_cancel)
                .positiveText(R.string.action_ok)
                .build();

        // The click listeners on the action buttons are replaced, so each handler has to dismiss
        // the dialog itself; the positive button closes it only when the input is valid.
        View postiveAction = mResizeDialog.getActionButton(DialogAction.POSITIVE);
        View negativeAction = mResizeDialog.getActionButton(DialogAction.NEGATIVE);
        postiveAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String charSequence = etSignSize.getText().toString();
                // Empty input does nothing and leaves the dialog open with no message.
                if (TextUtils.isEmpty(charSequence)) {
                    return;
                }
                Integer size;
                try {
                    // Text that is not an int, such as "4.5" or a number too large for an int,
                    // throws here and shows the error toast.
                    size = Integer.valueOf(charSequence);
                } catch (NumberFormatException e) {
                    ToastUtil.showMessage(getApplicationContext(), "请输入正确的尺寸");
                    return;
                }
                // Both bounds are exclusive, so 11 to 99 is accepted: "40" is stored, while "10"
                // or "100" shows the toast and keeps the dialog open.
                if (size > 10 && size < 100) {
                    mSignSize = size;
                    mResizeDialog.dismiss();
                } else {
                    ToastUtil.showMessage(getApplicationContext(), "请输入正确的尺寸");
                }
            }
        });
        negativeAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mResizeDialog.dismiss();
                // Resets the field to the last accepted size, so a typed 75 followed by cancel
                // shows 40 again next time.
                etSignSize.setText(String.valueOf(mSignSize));
            }
        });
    }

    /**
     * Auto mode only computes the result in the background and swaps views when it finishes, while
     * manual mode sets up the crop view right away.
     */
    private void initCropData(boolean  isAutoCrop) {
        if (isAutoCrop){
            new AutoCropTask().execute();
        }else {
            manualCrop();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_modeSwitch:
                // Every toggle re-runs the setup, so returning to manual reloads the image into
                // the crop view, and returning to auto reuses the cached file.
                isAutoCrop = !isAutoCrop;
                initCropData(isAutoCrop);
                break;
            //旋转
            case R.id.image_rorate:
                // Each tap adds 90 degrees; the crop rectangle size is logged after the rotation.
                binding.cropImageView.rotateImage(90);
                Rect rect = binding.cropImageView.getCropRect();
                LogUtil.i(TAG, "width:" + rect.width()+";height:"+rect.height());
                break;
            //缩放
            case R.id.rb_zoom:
            case R.id.image_crop_zoom:
                mResizeDialog.show();
                break;
            //形状切换
            case R.id.rb_shapeSwitch:
            case R.id.image_switch_over:
                // Any value other than 1 becomes 1, so an unexpected extra still lands on oval
                // after one tap.
                if (cropType == 1) {
                    cropType = 2;
                } else {
                    cropType = 1;
                }

                showCropBox(cropType);
                break;
            //裁剪
            case R.id.bt_ok:
                if (isAutoCrop){
                    // If the file cannot be decoded the bitmap is null, and finishCrop returns
                    // without closing the screen.
                    Bitmap bitmap = BitmapFactory.decodeFile(mSignaturePath);
                    finishCrop(bitmap);
                }else {
                    // The manual result arrives later in onCropImageComplete, through the listener
                    // registered in manualCrop.
                    binding.cropImageView.getCroppedImageAsync();
                    binding.cropImageView.getCroppedImage();
                }
                break;
        }
    }

    /**
     * 手动模式裁剪
     */
    public void manualCrop() {
        // The image loads asynchronously, so the settings below apply to the view before loading
        // finishes.
        binding.cropImageView.setImageUriAsync(mPicURI);
        binding.cropImageView.setAutoZoomEnabled(autoZoomEnabled);
        //默认不显示参考线
        binding.cropImageView.setGuidelines(CropImageView.Guidelines.OFF);
        // A 1:1 ratio keeps the crop square, which matches handleCropResult scaling the width and
        // height to the same value.
        binding.cropImageView.setAspectRatio(1, 1);
        binding.cropImageView.setOnCropImageCompleteListener(this);
        // Reapplies the current shape, so a shape chosen earlier survives a trip through auto
        // mode.
        showCropBox(cropType);
        binding.ivAutoImage.setVisibility(View.GONE);
        binding.cropImageView.setVisibility(View.VISIBLE);
        binding.bottomBar.setVisibility(View.VISIBLE);
        binding.tvModeSwitch.setText("模式:手动");
    }

    private void showCropBox(int cropType) {
        // Values other than 1 and 2 leave the current shape unchanged.
        switch (cropType) {
            case 1:
                binding.cropImageView.setCropShape(CropImageView.CropShape.OVAL);
                break;
            case 2:
                binding.cropImageView.setCropShape(CropImageView.CropShape.RECTANGLE);
                break;
        }

    }

    private void showResizeDialog(){
        getResources().getColorStateList(R.color.colorToolbar);
        List<String> data = new ArrayList<>();
        data.add("党章(42*42mm)");
        data.add("工会章(42*42mm)");
        data.add("学校印章(42*42mm)");
        data.add("国企印章(42*42mm)");
        data.add("私企印章(38*38mm)");
        data.add("合同专用章(58*58mm)");
        data.add("自定义");
    }

    @Override
    public void onCropImageComplete(CropImageView view, CropImageView.CropResult result) {
        handleCropResult(result);
    }

    private void handleCropResult(CropImageView.CropResult result) {

        // A failed crop is dropped with no message, and the screen stays open.
        if (result.getError() == null) {
            Bitmap bitmap = result.getBitmap();
            //计算放大倍数
            float width = mSignSize * 1.0f / 210 * 1728;
            // Both dimensions get the same value, so the saved signature is square.
            Bitmap zoomedCropBitmap = ImageUtil.matrixScaledBitmap(bitmap, width, width);
            Logger.d("尺寸:" + width);
            finishCrop(zoomedCropBitmap);
        }
    }

    private void finishCrop(Bitmap bitmap) {
        if (bitmap == null) {
            Logger.d("zoomedCropBitmap == null");
            return;
        }
        // The name is unique per millisecond and has no file extension.
        String timeStamp = "cropped_" + System.currentTimeMillis();
        // The saved file holds the output of FaxDisposeUtil.signBlackWhite, not the bitmap that
        // was passed in.
        Bitmap blackWhiteBitmap = FaxDisposeUtil.signBlackWhite(bitmap);
        String path = FileUtil.getAPPFilesDir(this, FolderType.SIGNATURE) + File.separator + timeStamp;
        Logger.d("filePath:" + path);
        ImageUtil.savePNG(blackWhiteBitmap, path, true);
        Uri localUri = Uri.fromFile(new File(path));
        // 发送广播
        Intent localIntent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", localUri);
        sendBroadcast(localIntent);

        Intent data = new Intent();
        // The caller gets the saved file's URI in the result data with RESULT_OK.
        data.setData(localUri);
        setResult(RESULT_OK, data);
        finish();
    }


    private class AutoCropTask extends AsyncTask<Void,Void,Void>{

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            // Runs on the UI thread before the background work, and onPostExecute closes the same
            // dialog.
            showLoadingDialog(getString(R.string.tips_processing));
        }

        @Override
        protected Void doInBackground(Void... params) {

            // The auto crop runs at most once per activity instance; later runs skip straight to
            // showing the cached file.
            if (mSignaturePath == null) {
                String inputPath = UriUtil.getFileAbsolutePath(getApplicationContext(), mPicURI);
                String cacheFolder = FileUtil.getAPPCacheFolder(getApplicationContext(), FolderType.SIGNATURE);
                // Output goes into the signature cache folder and is named by the current time in
                // milliseconds.
                String outPath = cacheFolder + File.separator + System.currentTimeMillis();
                mSignaturePath = FaxDisposeUtil.autoCropSignature(inputPath, outPath);
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void unused) {
            super.onPostExecute(unused);
            // Runs on the UI thread and shows the file from doInBackground in place of the crop
            // view.
            binding.ivAutoImage.setImageBitmap(BitmapFactory.decodeFile(mSignaturePath));
            binding.ivAutoImage.setVisibility(View.VISIBLE);
            binding.cropImageView.setVisibility(View.GONE);
            // Hiding the bottom bar removes the rotate, zoom and shape controls while auto mode is
            // active.
            binding.bottomBar.setVisibility(View.GONE);
            binding.tvModeSwitch.setText("模式:自动");

            dismissLoadingDialog();
        }
    }

    /**
     * 获取布局 ID
     *
     * @return {@link int} 布局 ID
     */
    @Override
    public int getLayoutId() {
        return R.layout.activity_signature_crop;
    }

}
