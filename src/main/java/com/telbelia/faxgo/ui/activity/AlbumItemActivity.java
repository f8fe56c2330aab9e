/*
 * Full-screen pager for browsing a list of image paths handed over in the launching intent, with a
 * top-bar counter showing position/total. Deleting a page goes through a confirmation dialog and
 * the pager's deleteCurrentPath. When no page is left, or when the back button is pressed, the
 * path list is returned to the caller as the activity result. The signature button opens a
 * single-image picker in the app's signature folder, and the picked image is decoded and placed on
 * the current page. The rotate button adds a fixed sticker and captures the StickerView that later
 * signatures are added to.
 */
package com.telbelia.faxgo.ui.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.viewpager.widget.ViewPager;

import com.telbelia.faxgo.R;
import com.telbelia.faxgo.base.BaseActivity;
import com.telbelia.faxgo.common.constant.FolderType;
import com.telbelia.faxgo.common.utils.FileUtil;
import com.telbelia.faxgo.common.utils.ImageUtil;
import com.telbelia.faxgo.common.utils.LogUtil;
import com.telbelia.faxgo.common.utils.UriUtil;
import com.telbelia.faxgo.customalbum.MultiImageSelector;
import com.telbelia.faxgo.databinding.ActivityAlbumitemBinding;
import com.telbelia.faxgo.sticker.DrawableSticker;
import com.telbelia.faxgo.sticker.StickerView;
import com.telbelia.faxgo.ui.widget.AlbumViewPager;

import java.util.ArrayList;

public class AlbumItemActivity extends BaseActivity<ActivityAlbumitemBinding> implements View.OnClickListener {

    /**
     * Request code that routes the picker's result back to the signature branch of
     * onActivityResult.
     */
    private static final int REQUEST_PICK_SIGNATURE = 100;
    public static final String TAG = "AlbumDetailAty";

    private ArrayList<String> mPaths;
    private AlbumViewPager.ViewPagerAdapter mPagerAdapter;
    /**
     * Only assigned when the rotate button is pressed, so a signature picked before that press is
     * not added as a sticker.
     */
    private StickerView mStickerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        initPicData();

        binding.layoutAlbumTopBar.ibCancel2back.setOnClickListener(this);
        binding.layoutAlbumTopBar.ibDelete.setOnClickListener(this);

        binding.layoutAlbumBottomBar.rbSignature.setOnClickListener(this);
        binding.layoutAlbumBottomBar.rbRotate.setOnClickListener(this);
    }

    @Override
    protected ActivityAlbumitemBinding getViewBinding() {
        return ActivityAlbumitemBinding.inflate(getLayoutInflater());
    }

    private void initPicData() {
        int index = 0;
        Bundle bundle = getIntent().getExtras();
        mPaths = bundle.getStringArrayList("imageList");
        index = bundle.getInt("index");

        // Expects the extras imageList (paths) and index (zero-based start page); with five paths
        // and index 2 the counter reads 3/5. An empty list leaves mPagerAdapter null, which the
        // click and result handlers check for.
        if (mPaths.size() > 0) {
            // ViewPagerAdapter is an inner class of AlbumViewPager, so it is created through the
            // pager instance.
            mPagerAdapter = binding.albumviewpager.new ViewPagerAdapter(mPaths);
            binding.albumviewpager.setAdapter(mPagerAdapter);
            binding.albumviewpager.setCurrentItem(index);
            binding.layoutAlbumTopBar.tvPageAmount.setText((index + 1) + "/" + mPaths.size());
        }
    }

    @Override
    public void initViews() {
        binding.albumviewpager.setOnPageChangeListener(pageChangeListener);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_albumitem;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ib_cancel2back:
                goBackFaxAty();
                break;

            case R.id.ib_delete:
                showDeleteDialog();
                break;

            case R.id.rb_signature:
                pickSignature();
                break;

            case R.id.rb_rotate:
                // Reads the StickerView of the adapter afresh on each press and keeps it in the
                // field for the signature result, then adds the ic_capture drawable to it as a new
                // sticker.
                mStickerView = mPagerAdapter != null ? mPagerAdapter.getStickerView() : null;
                Drawable drawable = getResources().getDrawable(R.drawable.ic_capture);
                if (mStickerView != null) {
                    mStickerView.addSticker(new DrawableSticker(drawable));
                }
                break;

            default:
                break;
        }
    }

    private void showDeleteDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("提示");
        builder.setMessage(R.string.tips_ask_delete_fax_page);
        builder.setPositiveButton(R.string.action_delete, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                deleteCurrentPage();
            }
        });
        builder.setNegativeButton(R.string.action_cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        builder.show();
    }

    private void deleteCurrentPage() {
        // deleteCurrentPath returns either the new counter text for the top bar or the marker None
        // when no page remains; in that case the screen closes and hands back the path list.
        String str = binding.albumviewpager.deleteCurrentPath();
        if (!"None".equals(str)) {
            binding.layoutAlbumTopBar.tvPageAmount.setText(str);
        } else {
            goBackFaxAty();
        }
    }

    private void goBackFaxAty() {
        Intent intent = new Intent();
        // Sent back under the same imageList key it arrived with, always with RESULT_OK, whether
        // the user pressed back or deleted the last page.
        intent.putStringArrayListExtra("imageList", mPaths);
        setResult(RESULT_OK, intent);
        finish();
    }

    private void pickSignature() {
        // Limits the picker to one image from the app's signature folder, with the camera option
        // available. The result arrives in onActivityResult under REQUEST_PICK_SIGNATURE.
        String path = FileUtil.getAPPFilesDir(this, FolderType.SIGNATURE);
        MultiImageSelector selector = MultiImageSelector.create();
        selector.showCamera(true);
        selector.cameraMode(10);
        selector.single();
        selector.appointDirectory(path);
        selector.start(this, REQUEST_PICK_SIGNATURE);
    }

    //图片选取界面返回
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled picks and results without data are ignored.
        if (resultCode == RESULT_OK && data != null) {

            switch (requestCode) {

                case REQUEST_PICK_SIGNATURE:
                    Uri sourceUri =  data.getData();
                    if (sourceUri == null) {
                        LogUtil.i(TAG, "Uri is null");
                        return;
                    }
                    // The content Uri is resolved to a file path so the image can be decoded
                    // through ImageUtil with a 300 by 300 target size.
                    String path = UriUtil.getFileAbsolutePath(this, sourceUri);

                    LogUtil.i(TAG, "Signature Path is :" + path);

                    Bitmap bm = ImageUtil.sampleToDecodeBitmap(path,300,300);
                    BitmapDrawable rBmpDrawable = new BitmapDrawable(bm);
                    // The same drawable is set on the current page's photo view. If the rotate
                    // button has captured a StickerView, the drawable is also added on top as a
                    // sticker.
                    if (mPagerAdapter != null) {
                        mPagerAdapter.getPhotoView().setImageDrawable(rBmpDrawable);
                    }
                    if (mStickerView != null) {
                        mStickerView.addSticker(new DrawableSticker(rBmpDrawable));
                    } else {
                        LogUtil.i(TAG, "StickerView is null");
                    }
                    break;
                default:
                    break;
            }
        }
    }

    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrollStateChanged(int position) {

        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {

        }

        @Override
        public void onPageSelected(int pCIndex) {
            String AmountTx;
            AlbumViewPager vp = binding.albumviewpager;
            if (vp.getAdapter() != null) {
                AmountTx = (pCIndex + 1) + "/" + vp.getAdapter().getCount();
                binding.layoutAlbumTopBar.tvPageAmount.setText(AmountTx);
            } else {
                AmountTx = "0/0";binding.layoutAlbumTopBar.tvPageAmount.setText(AmountTx);
            }
        }
    };

}
