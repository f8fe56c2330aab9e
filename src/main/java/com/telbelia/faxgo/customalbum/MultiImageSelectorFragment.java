/*
 * Shows a grid of device pictures for picking fax pages and reports each pick to the host, which
 * must implement Callback because onAttach casts to it. onViewCreated reads the MultiImageSelector
 * argument, then loadImages fills mFolders and the grid adapter from a background thread. The
 * footer popup later swaps the grid to one folder's list from mFolders. resultList holds the
 * multi-mode selection shared by the grid taps, the preview button and each folder switch, which
 * re-marks it through setDefaultSelected. The camera cell either captures into mCameraFile or, for
 * signatures, runs a camera or pick-then-crop flow whose result returns through onActivityResult.
 */
package com.telbelia.faxgo.customalbum;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListPopupWindow;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.telbelia.faxgo.R;
import com.telbelia.faxgo.adapter.ImageGridAdapter;
import com.telbelia.faxgo.bean.FaxPage;
import com.telbelia.faxgo.common.constant.ConstantValue;
import com.telbelia.faxgo.common.constant.FolderType;
import com.telbelia.faxgo.common.utils.FileUtil;
import com.telbelia.faxgo.customcamera.ui.CameraAty;
import com.telbelia.faxgo.databinding.MisFragmentMultiImageBinding;
import com.telbelia.faxgo.databinding.MisListItemFolderBinding;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;

/**
 * The image grid of MultiImageSelectorActivity. It lists the pictures of the media store (or of
 * the selector's directory), newest first, grouped into folders chosen from the footer button,
 * with an optional camera cell first. Single mode returns the tapped picture at once; multi mode
 * toggles up to the selector's max count and reports every change to the Callback (the host
 * activity).
 */
public class MultiImageSelectorFragment extends Fragment {

    /**
     * Single mode and both signature flows end in onSingleImageSelected, and multi mode calls the
     * selected and unselected pair. onUpdateSelectedList is called once per view creation, with
     * the preselected list.
     */
    public interface Callback {
        void onSingleImageSelected(FaxPage faxPage);

        void onImageSelected(FaxPage faxPage);

        void onImageUnselected(FaxPage faxPage);

        void onUpdateSelectedList(ArrayList<FaxPage> list);

        /**
         * Receives the file only when the system camera returned RESULT_OK and the file exists on
         * disk.
         */
        void onCameraShot(File imageFile);
    }

    /**
     * Told apart in onActivityResult; only REQUEST_CAMERA works with mCameraFile, the other three
     * need RESULT_OK and a result intent.
     */
    private static final int REQUEST_CAMERA = 100;
    private static final int REQUEST_SIGN_CAMERA = 101;
    private static final int REQUEST_SIGN_PICTURE = 102;
    private static final int REQUEST_SIGN_CROP = 103;

    private MisFragmentMultiImageBinding binding;
    private Callback mCallback;
    private ImageGridAdapter mImageAdapter;
    private FolderAdapter mFolderAdapter;
    private ListPopupWindow mFolderPopupWindow;
    /**
     * Multi-mode selection in tap order, seeded from the selector's origin list; this object
     * itself is what onUpdateSelectedList and openPreviewFragment receive.
     */
    private final ArrayList<FaxPage> resultList = new ArrayList<>();
    /** Folder name to its pictures; the first entry holds every picture. */
    private final LinkedHashMap<String, List<FaxPage>> mFolders = new LinkedHashMap<>();
    /**
     * Defaults kept when no selector argument arrives: camera cell shown, multi mode, at most 9
     * pictures.
     */
    private boolean mShowCamera = true;
    private boolean mMulti = true;
    private boolean mSign;
    private int mMaxCount = 9;
    /**
     * Target of the pending system camera capture, set in showCameraAction and set back to null
     * once REQUEST_CAMERA returns.
     */
    private File mCameraFile;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // A host that does not implement Callback fails here with ClassCastException.
        mCallback = (Callback) context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = MisFragmentMultiImageBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Without arguments or a selectorInfo entry the defaults stay, pictures come from the
        // media store and nothing is preselected.
        MultiImageSelector selector = getArguments() == null ? null
                : (MultiImageSelector) getArguments().getSerializable("selectorInfo");
        String directory = null;
        boolean showDelete = false;
        if (selector != null) {
            mShowCamera = selector.isShowCamera();
            mMulti = selector.getSelectMode() == MultiImageSelector.MODE_MULTI;
            mMaxCount = selector.getMaxCount();
            directory = selector.getDirectory();
            showDelete = selector.showDeleteButton();
            mSign = selector.isSign();
            if (selector.getOriginList() != null) {
                for (String path : selector.getOriginList()) {
                    // Whether these count as grid pictures in contains and remove depends on
                    // FaxPage.equals.
                    resultList.add(new FaxPage(path));
                }
            }
        }
        // Reported before any picture loads, so the host starts from the preselected list, which
        // may be empty.
        mCallback.onUpdateSelectedList(resultList);

        // Set on the grid before loading starts, so the grid stays empty until the background load
        // posts its data.
        mImageAdapter = new ImageGridAdapter(requireActivity(), mShowCamera, 3, showDelete, mSign);
        mImageAdapter.showSelectIndicator(mMulti);
        binding.grid.setAdapter(mImageAdapter);
        binding.grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // With the camera cell on, position 0 is that cell; every other position goes
                // unchanged to the adapter's getItem.
                if (mImageAdapter.isShowCamera() && position == 0) {
                    showCameraAction();
                } else {
                    selectImageFromGrid(mImageAdapter.getItem(position));
                }
            }
        });

        // Preview is offered only in multi mode, and a click does nothing while no picture is
        // chosen or when the host is another activity.
        binding.tvPreview.setVisibility(mMulti ? View.VISIBLE : View.GONE);
        binding.tvPreview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!resultList.isEmpty() && getActivity() instanceof MultiImageSelectorActivity) {
                    ((MultiImageSelectorActivity) getActivity()).openPreviewFragment(resultList);
                }
            }
        });
        binding.categoryBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showFolderPopup();
            }
        });

        loadImages(directory);
    }

    /**
     * Single mode hands the tap to the host without touching resultList; multi mode toggles
     * membership. For example, with mMaxCount 9 and 9 pictures chosen, tapping a tenth returns
     * early, while tapping a chosen one still removes it.
     */
    private void selectImageFromGrid(FaxPage page) {
        if (page == null) return;
        if (!mMulti) {
            mCallback.onSingleImageSelected(page);
            return;
        }
        if (resultList.contains(page)) {
            resultList.remove(page);
            mCallback.onImageUnselected(page);
        } else {
            // Beyond the max count a further tap does nothing.
            if (resultList.size() >= mMaxCount) return;
            resultList.add(page);
            mCallback.onImageSelected(page);
        }
        // Reached only after resultList really changed, never when the max count blocked the add.
        mImageAdapter.select(page);
    }

    /**
     * Pictures are read off the main thread: the files of the given directory, or every image of
     * the media store. Each picture also goes into the list of its parent folder.
     */
    private void loadImages(final String directory) {
        // Taken on the main thread, because requireContext throws once the fragment detaches and
        // views belong to the main thread.
        final Context context = requireContext().getApplicationContext();
        // The footer button's current text names the all-pictures entry.
        final String allName = binding.categoryBtn.getText().toString();
        new Thread(new Runnable() {
            @Override
            public void run() {
                final List<FaxPage> images = directory != null ? listDirectory(directory) : queryMediaStore(context);
                final LinkedHashMap<String, List<FaxPage>> folders = new LinkedHashMap<>();
                // Put first, so the LinkedHashMap keeps it at index 0, which the popup treats as
                // the whole list. For example, /a/x.jpg and /b/y.jpg give the keys label, /a, /b.
                folders.put(allName, images);
                for (FaxPage page : images) {
                    String parent = new File(page.getSrcPath()).getParent();
                    List<FaxPage> list = folders.get(parent);
                    if (list == null) {
                        list = new ArrayList<>();
                        folders.put(parent, list);
                    }
                    list.add(page);
                }
                // If the fragment detached during the query, the result is dropped.
                Activity activity = getActivity();
                if (activity == null) return;
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // binding is null after onDestroyView, so a result arriving after the view
                        // went away is ignored even while the activity lives.
                        if (binding == null) return;
                        mFolders.clear();
                        mFolders.putAll(folders);
                        // A copy is passed, keeping the adapter's list apart from the map's
                        // all-pictures value.
                        mImageAdapter.setData(new ArrayList<>(images));
                        // Pictures passed in as already chosen show checked.
                        mImageAdapter.setDefaultSelected(resultList);
                    }
                });
            }
        }).start();
    }

    /**
     * Lists regular files, newest modification first. A missing or unreadable directory gives an
     * empty list, because listFiles then returns null.
     */
    private static List<FaxPage> listDirectory(String directory) {
        List<FaxPage> images = new ArrayList<>();
        File[] files = new File(directory).listFiles();
        if (files == null) return images;
        Arrays.sort(files, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                return Long.compare(b.lastModified(), a.lastModified());
            }
        });
        for (File file : files) {
            // Locale.ROOT keeps the lowercasing independent of the device language. For example,
            // SCAN.PNG and a name without a dot pass, while notes.txt and subdirectories are
            // skipped.
            String name = file.getName().toLowerCase(Locale.ROOT);
            // Cropped signatures are saved without an extension.
            if (file.isFile() && (!name.contains(".") || name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png")
                    || name.endsWith(".bmp") || name.endsWith(".webp"))) {
                images.add(new FaxPage(file.getAbsolutePath(), file.getName(), file.lastModified()));
            }
        }
        return images;
    }

    /**
     * Lists images with a positive size, newest added first, and skips rows whose path is null or
     * no longer exists on disk.
     */
    private static List<FaxPage> queryMediaStore(Context context) {
        List<FaxPage> images = new ArrayList<>();
        String[] projection = {MediaStore.Images.Media.DATA, MediaStore.Images.Media.DISPLAY_NAME,
                MediaStore.Images.Media.DATE_ADDED};
        Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                projection, MediaStore.Images.Media.SIZE + ">0", null,
                MediaStore.Images.Media.DATE_ADDED + " DESC");
        // A null cursor gives an empty list rather than an error.
        if (cursor == null) return images;
        try {
            while (cursor.moveToNext()) {
                // Column indexes follow the projection order: 0 path, 1 display name, 2 date
                // added.
                String path = cursor.getString(0);
                if (path == null || !new File(path).exists()) continue;
                images.add(new FaxPage(path, cursor.getString(1), cursor.getLong(2)));
            }
        } finally {
            // finally closes the cursor even when reading a row throws.
            cursor.close();
        }
        return images;
    }

    private void showFolderPopup() {
        // Until the background load posts, the map is empty and the button does nothing.
        if (mFolders.isEmpty()) return;
        // Built once and reused; its height is fixed at the first opening to 5/8 of the fragment's
        // height, for example 1000 px for a 1600 px root.
        if (mFolderPopupWindow == null) {
            mFolderAdapter = new FolderAdapter();
            mFolderPopupWindow = new ListPopupWindow(requireContext());
            mFolderPopupWindow.setAdapter(mFolderAdapter);
            mFolderPopupWindow.setAnchorView(binding.footer);
            mFolderPopupWindow.setWidth(ListPopupWindow.MATCH_PARENT);
            mFolderPopupWindow.setHeight(binding.getRoot().getHeight() * 5 / 8);
            mFolderPopupWindow.setModal(true);
            mFolderPopupWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Moves the marker to the picked row; getView shows it when the adapter is
                    // next notified.
                    mFolderAdapter.selected = position;
                    String name = mFolderAdapter.getItem(position);
                    // The camera cell is offered only with the whole list.
                    mImageAdapter.setShowCamera(mShowCamera && position == 0);
                    // Copies the folder's list as loadImages does and re-marks resultList, so
                    // pictures chosen in another folder stay checked here.
                    mImageAdapter.setData(new ArrayList<>(mFolders.get(name)));
                    mImageAdapter.setDefaultSelected(resultList);
                    // Folder keys are full parent paths, so /storage/DCIM/Camera shows as Camera;
                    // the first entry keeps its label text.
                    binding.categoryBtn.setText(position == 0 ? name : new File(name).getName());
                    binding.grid.smoothScrollToPosition(0);
                    mFolderPopupWindow.dismiss();
                }
            });
        }
        // Refreshed before each showing so counts, covers and the marker match the current map and
        // choice.
        mFolderAdapter.notifyDataSetChanged();
        mFolderPopupWindow.show();
    }

    /**
     * Takes a picture with the system camera into the app's CAMERA folder. In a signature album
     * the cell adds a signature instead: a shot of the signature camera, which crops it, or an
     * album picture cropped here.
     */
    private void showCameraAction() {
        if (mSign) {
            new SelectSignaturePopupWindow(requireActivity(), new SelectSignaturePopupWindow.OnActionClickListener() {
                @Override
                public void takePhoto() {
                    Intent intent = new Intent(requireContext(), CameraAty.class);
                    intent.putExtra(ConstantValue.CAMERA_PHOTO_MODE, ConstantValue.CAMERA_PHOTO_MODE_SIGNATURE);
                    startActivityForResult(intent, REQUEST_SIGN_CAMERA);
                }

                @Override
                public void pickPhoto() {
                    // Starts a single-pick selector without a camera cell; its result returns
                    // under REQUEST_SIGN_PICTURE.
                    MultiImageSelector.create().single().showCamera(false).start(MultiImageSelectorFragment.this, REQUEST_SIGN_PICTURE);
                }
            }).showAtLocation(binding.getRoot(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            return;
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // With no app able to capture, the tap does nothing and no file is named.
        if (intent.resolveActivity(requireActivity().getPackageManager()) == null) return;
        // The camera writes into this file through a content URI, with grant flags so it may write
        // and read it. The authority must match a FileProvider declared in the manifest, or
        // getUriForFile throws.
        mCameraFile = new File(FileUtil.getAPPFilesDir(requireContext(), FolderType.CAMERA), FileUtil.createFileName(".jpg"));
        Uri uri = FileProvider.getUriForFile(requireContext(), requireContext().getPackageName() + ".fileprovider", mCameraFile);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivityForResult(intent, REQUEST_CAMERA);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && data != null) {
            // The finished signature is returned as the picked picture.
            if (requestCode == REQUEST_SIGN_CAMERA) {
                // The signature camera returns its pages under imagePath, and only the first is
                // used.
                ArrayList<FaxPage> shot = (ArrayList<FaxPage>) data.getSerializableExtra("imagePath");
                if (shot != null && !shot.isEmpty()) mCallback.onSingleImageSelected(shot.get(0));
            } else if (requestCode == REQUEST_SIGN_PICTURE) {
                ArrayList<FaxPage> picked = (ArrayList<FaxPage>) data.getSerializableExtra(MultiImageSelectorActivity.EXTRA_RESULT);
                if (picked == null || picked.isEmpty()) return;
                Intent crop = new Intent(requireContext(), SignatureCropActivity.class);
                // The picked picture goes to SignatureCropActivity as a file URI; the path of the
                // crop's returned data URI becomes the page.
                crop.setData(Uri.fromFile(new File(picked.get(0).getSrcPath())));
                startActivityForResult(crop, REQUEST_SIGN_CROP);
            } else if (requestCode == REQUEST_SIGN_CROP && data.getData() != null) {
                mCallback.onSingleImageSelected(new FaxPage(data.getData().getPath()));
            }
        }
        // This part does not need a result intent, since a capture with EXTRA_OUTPUT may return
        // none. A cancelled or failed capture deletes the target file.
        if (requestCode != REQUEST_CAMERA || mCameraFile == null) return;
        if (resultCode == Activity.RESULT_OK && mCameraFile.exists()) {
            mCallback.onCameraShot(mCameraFile);
        } else {
            FileUtil.deleteFile(mCameraFile);
        }
        // Cleared so a later result cannot report or delete the same file again.
        mCameraFile = null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dismissed here because its anchor, binding.footer, belongs to the view being destroyed.
        if (mFolderPopupWindow != null && mFolderPopupWindow.isShowing()) mFolderPopupWindow.dismiss();
        // The background load's main-thread step checks this null before touching views or data.
        binding = null;
    }

    /** Rows of the folder popup: cover, name, path and picture count; the chosen one is marked. */
    private class FolderAdapter extends BaseAdapter {
        /**
         * Row of the folder now shown; 0, the whole list, until another folder is picked.
         */
        int selected = 0;

        /**
         * Keys are copied on each call, in insertion order, so the all-pictures label is always at
         * 0.
         */
        private List<String> names() {
            return new ArrayList<>(mFolders.keySet());
        }

        @Override
        public int getCount() {
            return mFolders.size();
        }

        @Override
        public String getItem(int position) {
            return names().get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Rows are reused through the binding stored as the root's tag.
            MisListItemFolderBinding row = convertView == null
                    ? MisListItemFolderBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false)
                    : (MisListItemFolderBinding) convertView.getTag();
            String name = getItem(position);
            List<FaxPage> pages = mFolders.get(name);
            // Row 0 shows the label with an empty path; the other rows show the folder's last path
            // segment and its full path.
            row.name.setText(position == 0 ? name : new File(name).getName());
            row.path.setText(position == 0 ? "" : name);
            row.size.setText(String.valueOf(pages == null ? 0 : pages.size()));
            row.indicator.setVisibility(position == selected ? View.VISIBLE : View.INVISIBLE);
            if (pages != null && !pages.isEmpty()) {
                // The cover is the folder's first picture, which is its newest in both loading
                // modes, because folders are filled in list order.
                Glide.with(parent.getContext()).load(new File(pages.get(0).getSrcPath()))
                        .placeholder(R.drawable.mis_default_error).centerCrop().into(row.cover);
            } else {
                row.cover.setImageResource(R.drawable.mis_default_error);
            }
            row.getRoot().setTag(row);
            return row.getRoot();
        }
    }
}
