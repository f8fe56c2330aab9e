/*
 * Keeps the picked images in one list that ends with an add-slot file, so the adapter shows the
 * grid and the add button from the same data. Every count and the upload leave that last entry
 * out. The chooser popup leads to the camera or the album through two launchers registered up
 * front, and their results are put before the slot by addImage. Submitting checks the text and
 * sends a copy of the image list; the local row is saved only in onNext, after the server has
 * answered with a fid.
 */
package com.telbelia.faxgo.feedback;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;

import com.telbelia.faxgo.R;
import com.telbelia.faxgo.base.BaseActivity;
import com.telbelia.faxgo.bean.Feedback;
import com.telbelia.faxgo.bean.FeedbackResult;
import com.telbelia.faxgo.common.utils.FileUtil;
import com.telbelia.faxgo.common.utils.HttpUtil;
import com.telbelia.faxgo.common.utils.ShareUtil;
import com.telbelia.faxgo.common.utils.ToastUtil;
import com.telbelia.faxgo.common.utils.db.FeedbackDaoUtil;
import com.telbelia.faxgo.databinding.ActivityAddFeedbackBinding;
import com.telbelia.faxgo.network.ObserverListener;
import com.telbelia.faxgo.network.ProgressObserver;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Writes a new feedback: text, an optional contact and up to four images from the camera or the
 * album. It is uploaded as one multipart request and, once the server has taken it, stored
 * locally so FeedbackActivity lists it and FeedbackDetailActivity can look it up by its fid.
 */
public class AddFeedbackActivity extends BaseActivity<ActivityAddFeedbackBinding>
        implements View.OnClickListener, SelectFeedbackImgPopupWindow.OnActionClickListener {

    /**
     * Used as the edit box's length filter and as the denominator of the counter under it.
     */
    private static final int MAX_CONTENT_LENGTH = 500;
    /** AddFeedbackImgAdapter hides its add slot once the list holds five entries. */
    private static final int MAX_IMAGES = 4;

    /** The picked images followed by the add slot, which the adapter always takes as the last entry. */
    private final List<File> mFeedbackImgs = new ArrayList<>();
    private AddFeedbackImgAdapter mAddFeedbackImgAdapter;
    private SelectFeedbackImgPopupWindow mSelectImgPopupWindow;
    private File mPhotoFile;

    /**
     * Launchers are registered as fields, during construction, because the Activity Result API
     * refuses registration once the activity has started.
     */
    private final ActivityResultLauncher<Uri> mTakePhoto = registerForActivityResult(
            new ActivityResultContracts.TakePicture(), taken -> {
                // taken is true only when the camera saved into mPhotoFile; a cancelled shot
                // leaves the list unchanged.
                if (Boolean.TRUE.equals(taken)) addImage(mPhotoFile);
            });

    private final ActivityResultLauncher<String> mPickImage = registerForActivityResult(
            new ActivityResultContracts.GetContent(), uri -> {
                // A null uri means nothing was picked.
                if (uri != null) addImage(copyToCache(uri));
            });

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_feedback;
    }

    @Override
    protected ActivityAddFeedbackBinding getViewBinding() {
        return ActivityAddFeedbackBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initViews() {
        initToolbar(binding.toolbar);
        binding.editFeedbackContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(MAX_CONTENT_LENGTH)});
        binding.editFeedbackContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Example: 37 characters typed shows 37/500.
                binding.textFeedbackContentLimit.setText(s.length() + "/" + MAX_CONTENT_LENGTH);
            }
        });

        // The slot goes in first, so the list is never empty and the slot stays last as images are
        // inserted before it.
        mFeedbackImgs.add(getAddSlotFile());
        mAddFeedbackImgAdapter = new AddFeedbackImgAdapter(this, R.layout.item_feedback_img, mFeedbackImgs);
        // The adapter's item callback opens the camera/album chooser.
        mAddFeedbackImgAdapter.setOnFaxItemClickListener(this::showSelectImgPopupWindow);
        mAddFeedbackImgAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.image_delete_feedback) {
                // position indexes mFeedbackImgs directly; the whole grid is rebound and the
                // counter updated afterwards.
                mFeedbackImgs.remove(position);
                mAddFeedbackImgAdapter.notifyDataSetChanged();
                updateImageLimit();
            }
        });
        // Four columns, so four images, or up to three plus the slot, fill one row.
        binding.listFeedbackImg.setLayoutManager(new GridLayoutManager(this, 4));
        binding.listFeedbackImg.setAdapter(mAddFeedbackImgAdapter);
        updateImageLimit();

        binding.actionSubmitFeedback.setOnClickListener(this);
    }

    private void showSelectImgPopupWindow() {
        // A new popup is built on each tap; each of the three callbacks below dismisses it before
        // acting.
        mSelectImgPopupWindow = new SelectFeedbackImgPopupWindow(this, this);
        mSelectImgPopupWindow.showAtLocation(binding.getRoot(), Gravity.BOTTOM, 0, 0);
    }

    @Override
    public void takePhoto() {
        mSelectImgPopupWindow.destroyPop();
        // The camera writes into a fresh cache file through a FileProvider content URI, and the
        // path is kept in mPhotoFile for the result callback.
        mPhotoFile = new File(getCacheDir(), FileUtil.createFileName(".jpg"));
        mTakePhoto.launch(FileProvider.getUriForFile(this, ShareUtil.AUTHORITY, mPhotoFile));
    }

    @Override
    public void pickPhoto() {
        mSelectImgPopupWindow.destroyPop();
        // Any image MIME type is accepted; the returned content URI is copied to a file in the
        // callback.
        mPickImage.launch("image/*");
    }

    @Override
    public void actionCancel() {
        mSelectImgPopupWindow.destroyPop();
    }

    /** Inserts the image before the add slot; a failed copy (null) or a full list adds nothing. */
    private void addImage(File image) {
        // The slot counts toward size, so four images make size 5 and any further image is
        // dropped; a file that does not exist is skipped too.
        if (image == null || !image.exists() || mFeedbackImgs.size() > MAX_IMAGES) return;
        // Inserting at size - 1 puts the image just before the slot: [a, slot] becomes [a, b,
        // slot].
        mFeedbackImgs.add(mFeedbackImgs.size() - 1, image);
        mAddFeedbackImgAdapter.notifyDataSetChanged();
        updateImageLimit();
    }

    private void updateImageLimit() {
        // Subtracts the slot: two images show (2/4).
        binding.textFeedbackImageLimit.setText("(" + (mFeedbackImgs.size() - 1) + "/" + MAX_IMAGES + ")");
    }

    /** Album content URIs are copied to the cache, since the upload needs plain files. */
    private File copyToCache(Uri uri) {
        File file = new File(getCacheDir(), FileUtil.createFileName(".jpg"));
        try (InputStream in = getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            // With no stream from the resolver the result is null, which addImage ignores.
            if (in == null) return null;
            // Copies in 8 KB chunks until read returns -1 at the end of the stream.
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) out.write(buffer, 0, len);
            return file;
        } catch (Exception e) {
            // Any read or write failure yields null, so nothing is added.
            e.printStackTrace();
            return null;
        }
    }

    /** The add slot's picture: the system "add" icon, rendered once into the cache. */
    private File getAddSlotFile() {
        File file = new File(getCacheDir(), "feedback_add.png");
        // Rendered only on the first call; later calls reuse the cached PNG.
        if (file.exists()) return file;
        Drawable drawable = ContextCompat.getDrawable(this, android.R.drawable.ic_input_add);
        if (drawable == null) return file;
        // Intrinsic size is -1 for drawables that have none, and createBitmap rejects sizes below
        // 1.
        int width = Math.max(drawable.getIntrinsicWidth(), 1);
        int height = Math.max(drawable.getIntrinsicHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(new Canvas(bitmap));
        try (OutputStream out = new FileOutputStream(file)) {
            // PNG is lossless; the quality argument has no effect for this format.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return file;
    }

    @Override
    public void onClick(View v) {
        // Only the submit button is registered with this listener.
        if (v.getId() != R.id.action_submit_feedback) return;
        String content = binding.editFeedbackContent.getText().toString().trim();
        String contact = binding.editFeedbackContact.getText().toString().trim();
        // Content is required after trimming; the contact may be empty.
        if (TextUtils.isEmpty(content)) {
            ToastUtil.showShort(this, R.string.tips_please_enter_the_content);
            return;
        }
        // Copy taken now without the slot, so the request and the saved paths both use the images
        // present at submit time.
        List<File> images = new ArrayList<>(mFeedbackImgs.subList(0, mFeedbackImgs.size() - 1));
        HttpUtil.submitFeedback2(content, contact, images, new ProgressObserver<>(this,
                getString(R.string.text_submitting), new ObserverListener<FeedbackResult.DataBean>() {
            @Override
            public void onNext(FeedbackResult.DataBean result) {
                // Paths are joined with commas, e.g. /cache/a.jpg,/cache/b.jpg; with no images the
                // string is empty.
                StringBuilder paths = new StringBuilder();
                for (File image : images) {
                    if (paths.length() > 0) paths.append(',');
                    paths.append(image.getAbsolutePath());
                }
                // The list shows the time as milliseconds in a string.
                FeedbackDaoUtil.saveFeedback(new Feedback(content, paths.toString(), result.getFid(),
                        String.valueOf(System.currentTimeMillis()), 0));
                ToastUtil.showShort(AddFeedbackActivity.this, R.string.text_success);
                // The screen closes only on success.
                finish();
            }

            @Override
            public void onError(Throwable e) {
                // On failure the screen stays with its inputs, so the same feedback can be
                // submitted again.
                ToastUtil.showShort(AddFeedbackActivity.this, R.string.tips_upload_failed);
            }
        }));
    }
}
