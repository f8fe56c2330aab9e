/*
 * Runs a full-screen, portrait custom camera for fax pages. It shows a preview with a shade
 * overlay, a pager of paper styles, a settings panel (grid lines, flash, shutter sound, level
 * indicator) and a shutter button. Each shot comes back from CameraView through onTakePictureEnd
 * into finishTakePic, which branches on the mode read from the "CAMERA_PHOTO_MODE" extra: mode 1
 * collects up to nine shots with a thumbnail and count badge, mode 10 renames the file and opens
 * the signature cropper, mode 20 places the list in this activity's result, and any other mode
 * opens FaxDisposeAty at once. Results from the dispose and crop screens return in
 * onActivityResult, which passes them on as this activity's own result and finishes. Settings
 * persist through SPUtil keys, so they carry over between sessions.
 */
package com.telbelia.faxgo.customcamera.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CompoundButton;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.telbelia.faxgo.MyApplication;
import com.telbelia.faxgo.R;
import com.telbelia.faxgo.base.BaseActivity;
import com.telbelia.faxgo.bean.FaxPage;
import com.telbelia.faxgo.common.constant.FolderType;
import com.telbelia.faxgo.common.utils.CamParaUtil;
import com.telbelia.faxgo.common.utils.DensityUtil;
import com.telbelia.faxgo.common.utils.FileUtil;
import com.telbelia.faxgo.common.utils.ImageUtil;
import com.telbelia.faxgo.common.utils.LogUtil;
import com.telbelia.faxgo.common.utils.SPUtil;
import com.telbelia.faxgo.common.utils.ToastUtil;
import com.telbelia.faxgo.common.utils.UriUtil;
import com.telbelia.faxgo.common.utils.ViewFindUtils;
import com.telbelia.faxgo.customalbum.SignatureCropActivity;
import com.telbelia.faxgo.customcamera.FaxPaperStyle;
import com.telbelia.faxgo.customcamera.widget.CameraView;
import com.telbelia.faxgo.customcamera.widget.GradienterView;
import com.telbelia.faxgo.databinding.ActivityCustomcameraBinding;
import com.telbelia.faxgo.faxdispose.ui.FaxDisposeAty;
import com.telbelia.faxgo.faxdispose.ui.PicPreviewFragment;
import com.flyco.tablayout.SlidingTabLayout;

import java.io.File;
import java.util.ArrayList;

import q.rorbin.badgeview.Badge;
import q.rorbin.badgeview.QBadgeView;

public class CameraAty extends BaseActivity<ActivityCustomcameraBinding> implements CameraView.CameraListener, View.OnClickListener {
    public static final String TAG = "CameraAty";
    /**
     * Request code for FaxDisposeAty; onActivityResult matches on it for both the OK path and the
     * cancel-and-delete path.
     */
    private static final int REQUEST_DISPOSE_PHOTO = 100;
    /**
     * Request code for SignatureCropActivity, started only from mode 10 in finishTakePic.
     */
    private static final int REQUEST_CROP_PHOTO = 101;
    private Context mContext;

    /**
     * Holds the latest thumbnail decoded in mode 1. Each new shot replaces it, and onDestroy
     * recycles whatever it holds at that point.
     */
    private Bitmap mThumbBMP;
    /**
     * Mirrors the "CAMERA_GRADIENTER" preference. It is loaded only when the device supports the
     * level view and is flipped by the gradienter button.
     */
    private Boolean mOpenGradienter = false;

    /**
     * File paths of the photos taken in this session, in capture order. finishTakePic appends to
     * it, and a cancelled dispose removes the returned path. In mode 1 its size sets both the
     * nine-shot limit and the badge number.
     */
    ArrayList<String> mPicList = new ArrayList<>();
    private Badge mThumbBadge;

    /**
     * Mode taken from the launching intent. Cases 1, 10 and 20 get special handling, and any other
     * value (0 by default) takes the default branches.
     */
    private int mPhotoMode = 0;

    private MyPagerAdapter mAdapter;
    private ViewPager mViewPager;
    private String[] mTitles;
    /**
     * One SimpleCardFragment per paper-style title, filled in the same order as mTitles so that a
     * page index equals a style index.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_customcamera;

    }

    @Override
    public boolean isSupportSwipeBack() {
        return false;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The fullscreen flag and the portrait lock are applied before any views are set up.
        // Portrait lock keeps the shade overlay and the bottom bar sized for one orientation.
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        mContext = MyApplication.sContext;
        initThumb();
        // Must run before initPhotoParameter: it applies the stored paper style to the overlay,
        // and mode 10 then overrides that with the signature style.
        initShadeSelectedStyle();
        mPhotoMode= getIntent().getIntExtra("CAMERA_PHOTO_MODE", 0);
        initPhotoParameter(mPhotoMode);
        initElseData();
        resizeBottomBar();
        initGradienter();

    }

    @Override
    protected ActivityCustomcameraBinding getViewBinding() {
        return ActivityCustomcameraBinding.inflate(getLayoutInflater());
    }

    private void initGradienter(){
        //gradienter init
        if (binding.gradienterView.isSupport()) {
            // The stored flag is read only on supported devices; elsewhere mOpenGradienter stays
            // false and the level view is never shown.
            mOpenGradienter = (Boolean) SPUtil.get(this, "CAMERA_GRADIENTER", false);
            openGradienter(mOpenGradienter);
            binding.gradienterView.setCenterListener(new GradienterView.onCenterListener() {
                @Override
                public void onCenter(boolean yAxisCenter) {
                    // The level view is visible only while the feature is on and the y axis is not
                    // centred. Once the device is level, the view hides itself.
                    if (mOpenGradienter && !yAxisCenter) binding.gradienterView.setVisibility(View.VISIBLE);
                    else binding.gradienterView.setVisibility(View.GONE);
                }
            });
        }
    }

    private void resizeBottomBar(){
        // A fixed 100 dp height is handed to CamParaUtil, and the height it computes is applied
        // directly to the bottom bar layout.
        int banner_height = DensityUtil.dp2px(this, 100.0f);
        int bottombar_mHeight = CamParaUtil.getInstance().computeRightHeight(this, banner_height);
        ViewGroup.LayoutParams layoutParams = binding.layoutBottomBar.layoutBottom.getLayoutParams();
        layoutParams.height = bottombar_mHeight;
        binding.layoutBottomBar.layoutBottom.setLayoutParams(layoutParams);

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Leaving the screen collapses the settings panel and closes any loading dialog, so
        // neither is still open on return.
        dismissSettingBar();
        dismissLoadingDialog();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The Activity is destroyed.
        if(mThumbBMP!=null){
            // Only the current thumbnail is recycled here. Earlier thumbnails were already dropped
            // when generateAndShowThumbnail replaced the field.
            mThumbBMP.recycle();
        }
    }

    @Override
    public void initViews() {

        binding.cameraSettings.gridlines.setOnClickListener(this);
        binding.cameraSettings.flashlight.setOnClickListener(this);
        binding.cameraSettings.shuttersound.setOnClickListener(this);
        binding.cameraSettings.gradienter.setOnClickListener(this);
        binding.layoutBottomBar.btTakePic.setOnClickListener(this);
        binding.layoutBottomBar.rlThumb.setOnClickListener(this);
        binding.layoutBottomBar.ibFinish.setOnClickListener(this);

    }

    private void initShadeSelectedStyle() {

        // The titles decide the number of pages. Each title creates one fragment, and
        // MyPagerAdapter reads both lists, so they must be filled before setAdapter.
        mTitles = FaxPaperStyle.getPaperArray();

        for (String title: mTitles){
            mFragments.add(SimpleCardFragment.getInstance(title));
        }
        View decorView = getWindow().getDecorView();
        ViewPager vp = (ViewPager) ViewFindUtils.find(decorView, R.id.viewPager);
        mAdapter = new MyPagerAdapter(getSupportFragmentManager());
        vp.setAdapter(mAdapter);

        final SlidingTabLayout tabLayout_6 = (SlidingTabLayout) ViewFindUtils.find(decorView, R.id.tl_6);
        tabLayout_6.setViewPager(vp);
        // The stored "CAMERA_MODE" index restores the overlay style and the selected page
        // together. With no stored value, the first style (index 0) is used.
        int mode = (Integer) SPUtil.get(this, "CAMERA_MODE", 0);
        FaxPaperStyle style = FaxPaperStyle.getPaperStyle(mode);
        binding.rectOnCamera.setShadeMode(style);
        // The page is selected before the change listener is added, so restoring the saved page
        // does not trigger setAndRecordShade and write the same value back.
        vp.setCurrentItem(mode);
        vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {
                dismissSettingBar();
                setAndRecordShade(position);
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
        this.binding.rectOnCamera.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                dismissSettingBar();
                // Returns false so the touch is not consumed; the overlay still receives the event
                // after the settings bar is dismissed.
                return false;
            }
        });
    }

    private void initPhotoParameter(int mode) {
        switch (mode){
            case 1:{
                // Every mode starts with the thumbnail and finish buttons hidden; in mode 1,
                // generateAndShowThumbnail shows them after the first shot.
                binding.flSelectedBar.setVisibility(View.VISIBLE);
                binding.layoutBottomBar.rlThumb.setVisibility(View.GONE);
                binding.layoutBottomBar.ibFinish.setVisibility(View.GONE);
            }break;
            case 10:{
                binding.flSelectedBar.setVisibility(View.GONE);
                binding.layoutBottomBar.rlThumb.setVisibility(View.GONE);
                binding.layoutBottomBar.ibFinish.setVisibility(View.GONE);
                // Signature capture replaces the stored paper style with the signature shade. The
                // pager is not updated to match.
                binding.rectOnCamera.setShadeMode(FaxPaperStyle.SIGNATURE);
            }break;
            default:{
                binding.flSelectedBar.setVisibility(View.VISIBLE);
                binding.layoutBottomBar.rlThumb.setVisibility(View.GONE);
                binding.layoutBottomBar.ibFinish.setVisibility(View.GONE);
            }break;
        }

        String path = FileUtil.getAPPFilesDir(this, FolderType.CAMERA);
        // Captured files are written under the app's CAMERA folder through the container's root
        // path.
        binding.container.setRootPath(path);

        binding.cameraSettings.layoutCameraSettings.setVisibility(View.GONE);
        binding.flSelectedBar.setVisibility(View.GONE);
    }

    private void initCameraKit() {
    }



    private void initThumb() {
        int qSpotColor = ContextCompat.getColor(MyApplication.sContext, R.color.redSpot);
        // The badge is attached to the thumbnail container and stays empty until
        // generateAndShowThumbnail sets a count.
        mThumbBadge = new QBadgeView(this).bindTarget(binding.layoutBottomBar.rlThumb)
                .setBadgeGravity(Gravity.END|Gravity.TOP)
                .setBadgeTextColor(Color.WHITE)
                .setBadgeBackgroundColor(qSpotColor);
    }

    public void openPreviewFragment(ArrayList<String> pathList){
        Bundle bundle = new Bundle();
        bundle.putInt("mode", 1);
        bundle.putSerializable("imageList", pathList);
        // Opens on the newest photo. With three paths, for example, the index is 2, and an empty
        // list would give -1.
        bundle.putInt("index", pathList.size()-1);
        PicPreviewFragment picPreviewFragment=new PicPreviewFragment();
        picPreviewFragment.setArguments(bundle);
        // The preview fragment is added over the camera content and put on the back stack, so
        // pressing Back removes it and returns to the camera.
        getSupportFragmentManager().beginTransaction().addToBackStack(PicPreviewFragment.class.toString()).
                add(R.id.fl_camera_content,picPreviewFragment).commit();
    }

    private void initElseData() {
        // The settings checkbox drives the panel: checked slides it in from the left, unchecked
        // slides it out. dismissSettingBar relies on this listener to hide the panel.
        binding.layoutBottomBar.cbSettings.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b){
                    Animation translate = AnimationUtils.loadAnimation(CameraAty.this, R.anim.translatetoright_appear);
                    binding.cameraSettings.layoutCameraSettings.startAnimation(translate);
                    binding.cameraSettings.layoutCameraSettings.setVisibility(View.VISIBLE);

                }else{
                    Animation translate = AnimationUtils.loadAnimation(CameraAty.this, R.anim.translatetoleft_disappear);
                    binding.cameraSettings.layoutCameraSettings.startAnimation(translate);
                    binding.cameraSettings.layoutCameraSettings.setVisibility(View.GONE);

                }
            }
        });
    }

    @Override
    public void onTakePictureEnd(String path) {
        finishTakePic(path);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && data != null) {
            switch (requestCode) {
                case REQUEST_DISPOSE_PHOTO:
                    // A successful dispose returns one FaxPage plus a sticker list. Both are
                    // forwarded unchanged, the page under the key "imagePath", and the camera
                    // closes.
                    FaxPage faxPage = (FaxPage) data.getSerializableExtra("scannedResult");
                    ArrayList stickers = data.getParcelableArrayListExtra("STICKER_LIST");
                    Intent intent = new Intent();
                    intent.putExtra("imagePath", faxPage);
                    intent.putParcelableArrayListExtra("STICKER_LIST", stickers);
                    this.setResult(RESULT_OK, intent);
                    finish();
                    break;
                case REQUEST_CROP_PHOTO:
                    // The cropper's result URI is turned into a file path and wrapped in a
                    // one-item FaxPage list, which goes out under the same "imagePath" key as the
                    // dispose result.
                    String imagePath = UriUtil.getFileAbsolutePath(this, data.getData());
                    Intent cropIntent = new Intent();
                    ArrayList<FaxPage> faxPageList = new ArrayList<>();
                    faxPageList.add(new FaxPage(imagePath));
                    cropIntent.putExtra("imagePath", faxPageList);
                    CameraAty.this.setResult(RESULT_OK, cropIntent);
                    finish();
                    break;
                default:
                    break;

            }
        }
        else if (resultCode==Activity.RESULT_CANCELED && requestCode==REQUEST_DISPOSE_PHOTO && data != null){
            // A cancelled dispose returns the path of a discarded photo. The file is deleted and
            // the path removed from mPicList, so the count and the limit check no longer include
            // it.
            String imagePath = data.getStringExtra("imagePath");
            FileUtil.deleteFile(imagePath);
            mPicList.remove(imagePath);
            LogUtil.i("CameraAty", "remove :" + imagePath);
        }
    }


    private void dismissSettingBar() {
        if (binding.layoutBottomBar.cbSettings.isChecked()) {
            // Unchecking fires the checkbox listener in initElseData, which slides the settings
            // panel out. The checkbox itself is then animated down and hidden.
            binding.layoutBottomBar.cbSettings.setChecked(false);
            Animation translate = AnimationUtils.loadAnimation(this, R.anim.translatetodown_disappear);
            binding.layoutBottomBar.cbSettings.startAnimation(translate);
            binding.layoutBottomBar.cbSettings.setVisibility(View.GONE);
        }
    }

    private void setAndRecordShade(int position) {
        // Saves the page index before mapping it to a style, so the next launch restores this page
        // and shade in initShadeSelectedStyle.
        SPUtil.put(this, "CAMERA_MODE", position);
        FaxPaperStyle shadePaperStyle = FaxPaperStyle.getPaperStyle(position);
        binding.rectOnCamera.setShadeMode(shadePaperStyle);
        // Forces the overlay to redraw right away with the new shade.
        binding.rectOnCamera.invalidate();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_takePic: {
                beganTakePic();
            }
            break;
            case R.id.gridlines: {
                // Grid-line state lives only in the preference. The flag is flipped and the
                // overlay redrawn, and no field here holds the value.
                Boolean isShowGridlines = (Boolean) SPUtil.get(this, "CAMERA_GRID_LINES", false);
                SPUtil.put(this, "CAMERA_GRID_LINES", !isShowGridlines);
                binding.rectOnCamera.invalidate();
            }
            break;
            case R.id.flashlight: {
                changeFlashlight();
            }
            break;
            case R.id.shuttersound: {
                // Flips the stored shutter-sound flag and updates the button icon to match.
                // Nothing else in this class reads the flag.
                Boolean openSound = (Boolean) SPUtil.get(this, "CAMERA_SHUTTER_SOUND", false);
                openSound = !openSound;
                SPUtil.put(this, "CAMERA_SHUTTER_SOUND", openSound);
                openSound(openSound);
            }
            break;
            case R.id.gradienter: {
                // On unsupported devices the preference is left as it is and a toast explains that
                // the feature is unavailable.
                if (binding.gradienterView.isSupport()) {
                    mOpenGradienter = !mOpenGradienter;
                    SPUtil.put(this, "CAMERA_GRADIENTER", mOpenGradienter);
                    openGradienter(mOpenGradienter);
                } else {
                    ToastUtil.showMessage(this, getString(R.string.tips_device_nonsupport_feature));
                }
            }
            break;
            case R.id.ib_finish:{
                // Sends every photo collected so far to the dispose screen in one batch.
                gotoDispose(mPicList);
            }
            break;
            case R.id.rl_thumb:{
                openPreviewFragment(mPicList);
            }
            break;

        }
    }

    private void openSound(Boolean openSound) {
        if (openSound) {
            Drawable drawable = getResources().getDrawable(R.drawable.ic_camera_sound_on);
            binding.cameraSettings.shuttersound.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
        } else {
            Drawable drawable = getResources().getDrawable(R.drawable.ic_camera_sound_off);
            binding.cameraSettings.shuttersound.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
        }
    }

    private void openGradienter(boolean openGradienter) {
        if (openGradienter) {
            binding.gradienterView.setVisibility(View.VISIBLE);
            // Both branches set the same icon, so turning the level indicator on or off changes
            // only the view's visibility.
            Drawable drawable = getResources().getDrawable(R.drawable.ic_camera_settings_gradienter);
            binding.cameraSettings.gradienter.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
        } else {
            binding.gradienterView.setVisibility(View.GONE);
            Drawable drawable = getResources().getDrawable(R.drawable.ic_camera_settings_gradienter);
            binding.cameraSettings.gradienter.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
        }
    }

    private void changeFlashlight() {
        int mode = (Integer) SPUtil.get(this, "CAMERA_FLASHLIGHT_MODE", 0);
        // Steps through the three stored flash modes: 0 is off, 1 is on, 2 is auto. For example, a
        // stored 2 gives (2+1)%3 = 0, which switches the flash off.
        mode = (mode + 1) % 3;
        SPUtil.put(this, "CAMERA_FLASHLIGHT_MODE", mode);
        switch (mode) {
            case 0: {
                binding.container.setFlashMode("off");
                Drawable drawable = getResources().getDrawable(R.drawable.ic_camera_flashlight_off);
                binding.cameraSettings.flashlight.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
            }
            break;
            case 1: {
                binding.container.setFlashMode("on");
                Drawable drawable = getResources().getDrawable(R.drawable.ic_camera_flashlight_on);
                binding.cameraSettings.flashlight.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
            }
            break;
            case 2: {
                binding.container.setFlashMode("auto");
                Drawable drawable = getResources().getDrawable(R.drawable.ic_camera_flashlight_auto);
                binding.cameraSettings.flashlight.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
            }
            break;
        }
    }

    private void beganTakePic() {
        // The shutter is disabled until finishTakePic runs, which blocks a second capture while
        // one is in progress. Every early-out path must re-enable it.
        binding.layoutBottomBar.btTakePic.setClickable(false);
        dismissSettingBar();
        if(mPhotoMode!=1){
            binding.container.takePicture(this);
        }else{
            // In mode 1 at most nine shots are allowed. With nine paths stored, no capture starts,
            // the button is re-enabled and a limit message is shown.
            if(mPicList.size()<9) binding.container.takePicture(this);
            else {
                binding.layoutBottomBar.btTakePic.setClickable(true);
                Toast.makeText(this, "最多只能连拍9张", Toast.LENGTH_SHORT).show();
            }
        }

    }

    private void finishTakePic(String path){
        // Re-enables the shutter that beganTakePic disabled, and records the path before branching
        // on the mode.
        binding.layoutBottomBar.btTakePic.setClickable(true);
        mPicList.add(path);

        switch (mPhotoMode){
            case 1:{
                generateAndShowThumbnail(path);
            } break;
            case 10:{
                // The saved file is renamed to its base name. newPath is built as the same parent
                // folder plus that name, e.g. /x/a.jpg becomes /x/a, and that path is passed to
                // the cropper.
                String name = FileUtil.getFileNameNoExtension(path);
                FileUtil.rename(path, name);
                String parent = new File(path).getParent();
                String newPath = parent + File.separator + name;
                Log.i(TAG, "newPath:" + newPath);
                gotoClipActivity(Uri.fromFile(new File(newPath)));
            }break;
            case 20:{
                Intent intent = new Intent();
                // Mode 20 only places the full path list in the result under "imageList".
                intent.putExtra("imageList", mPicList);
                setResult(Activity.RESULT_OK, intent);
            }break;
            default:{
                gotoDispose(mPicList);
            } break;
        }
    }

    private void generateAndShowThumbnail(String path) {
        binding.layoutBottomBar.rlThumb.setVisibility(View.VISIBLE);
        binding.layoutBottomBar.ibFinish.setVisibility(View.VISIBLE);
        // The thumbnail is decoded with sampling to a 128 by 128 bound instead of at full size.
        // The badge shows the current number of photos.
        mThumbBMP = ImageUtil.sampleToDecodeBitmap(path, 128, 128);
        binding.layoutBottomBar.ivThumbnail.setImageBitmap(mThumbBMP);
        mThumbBadge.setBadgeNumber(mPicList.size());
    }


    private void gotoDispose(ArrayList<String> imageList) {
        Intent intent = new Intent(this, FaxDisposeAty.class);
        intent.putExtra("imageList", imageList);
        intent.putExtra("mode", 1);
        // Along with the paths, mode 1 and the overlay's ratio rectangle are passed, so the
        // dispose screen receives the frame the user aimed at.
        intent.putExtra("rect", binding.rectOnCamera.getRatioRect());
        startActivityForResult(intent, REQUEST_DISPOSE_PHOTO);
    }

    /**
     * 跳转裁剪图片界面
     *
     * @param uri 图片uri
     */
    public void gotoClipActivity(Uri uri) {
        Intent intent = new Intent();
        intent.setClass(this, SignatureCropActivity.class);
        intent.setData(uri);
        // cropType 1 is passed as is to the cropper, and its result returns under
        // REQUEST_CROP_PHOTO.
        intent.putExtra("cropType", 1);
        startActivityForResult(intent, REQUEST_CROP_PHOTO);
    }

    public void onUpdatePicList(ArrayList<FaxPage> imagePathList) {

    }

    /**
     * Serves the pager directly from the activity's mFragments and mTitles. The two must stay the
     * same length and in paper-style order, because a page position is stored as "CAMERA_MODE" and
     * passed to getPaperStyle.
     */
    private class MyPagerAdapter extends FragmentPagerAdapter {

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles[position];
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }
    }

}
