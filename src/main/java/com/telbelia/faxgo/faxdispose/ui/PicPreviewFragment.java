/*
 * Shows a list of fax pages in a ViewPager with a page counter, after making sure each page has a
 * black-and-white copy saved on disk. The arguments give the mode, the start index and the page
 * list; mode 2 shows a confirm button and a bottom bar, and other modes show a delete button.
 * Editing opens FaxDisposeAty, and any FaxPage posted on EventBus replaces the page on screen.
 * Leaving posts the whole list as a FaxPagesEvent. The pager is built only after preprocessing
 * succeeds.
 */
package com.telbelia.faxgo.faxdispose.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.telbelia.faxgo.R;
import com.telbelia.faxgo.base.BaseFragment;
import com.telbelia.faxgo.bean.FaxPage;
import com.telbelia.faxgo.common.constant.FolderType;
import com.telbelia.faxgo.common.utils.CompatibleUtils;
import com.telbelia.faxgo.common.utils.FaxDisposeUtil;
import com.telbelia.faxgo.common.utils.FileUtil;
import com.telbelia.faxgo.common.utils.ImageUtil;
import com.telbelia.faxgo.customalbum.MultiImageSelectorActivity;
import com.telbelia.faxgo.databinding.FragmentPicPreviewBinding;
import com.telbelia.faxgo.event.FaxPagesEvent;
import com.telbelia.faxgo.faxdispose.adapter.FaxPagerFragmentAdapter;
import com.orhanobut.logger.Logger;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.BiConsumer;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.Callable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class PicPreviewFragment extends BaseFragment<FragmentPicPreviewBinding> implements View.OnClickListener {
    public static final String TAG = PicPreviewFragment.class.getSimpleName();

    /**
     * Created in setupImages, so it stays null until preprocessing succeeds.
     */
    private FaxPagerFragmentAdapter mfaxPagerAdapter;

    /**
     * Start index from the "index" argument; it is read only when the pager is first built.
     */
    private int mPosition = 0;
    private int mMode;

    private ArrayList<FaxPage> mPicList = new ArrayList<>(); // all pics
    /**
     * Filled by the select checkbox. changePage reads it to restore the checkbox for each page,
     * and deleteCurrentPage removes deleted pages from it.
     */
    private ArrayList<FaxPage> mSelectedPic = new ArrayList<>(); // selected pics

    /**
     * Kept so onDestroyView can stop preprocessing before its callbacks reach a destroyed binding.
     */
    private Disposable mPreprocessDisposable;


    @Override
    public void initViews() {
        binding.ibDelete.setOnClickListener(this);
        binding.ibConfirm.setOnClickListener(this);
        binding.tvEdit.setOnClickListener(this);

        // initData starts the background preprocessing and initEvent wires the listeners;
        // setupImages attaches the pager adapter later.
        initData();
        initEvent();
    }

    @Override
    public FragmentPicPreviewBinding getBinding(LayoutInflater inflater, ViewGroup container, boolean attachToRoot) {
        return FragmentPicPreviewBinding.inflate(inflater, container, attachToRoot);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // EventBus throws if the same object registers twice, so registration is guarded; the
        // matching unregister is in onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroyView() {
        // Disposing here keeps setupImages from running against a view that no longer exists.
        if (mPreprocessDisposable != null) {
            mPreprocessDisposable.dispose();
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    // replace the current page with the edited one
    @Subscribe
    public void updatePic(FaxPage faxPage) {
        // Any FaxPage posted on the default bus lands here and overwrites whichever page the pager
        // shows at that moment.
        int position = binding.faxViewPager.getCurrentItem();
        mPicList.set(position, faxPage);
        mfaxPagerAdapter.notifyDataSetChanged();
    }

    private void initData() {
        if (getArguments() == null) {
            return;
        }
        // The "imageList" argument must hold an ArrayList of FaxPage; a missing list leaves
        // mPicList null and skips preprocessing.
        mMode = getArguments().getInt("mode");
        mPosition = getArguments().getInt("index");
        mPicList = (ArrayList<FaxPage>) getArguments().getSerializable("imageList");
        // Mode 2 shows the confirm button and the bottom bar and hides delete; every other mode
        // does the reverse.
        if (mMode == 2) {
            binding.ibDelete.setVisibility(View.GONE);
            binding.ibConfirm.setVisibility(View.VISIBLE);
            binding.layoutBottomBar.setVisibility(View.VISIBLE);
        } else {
            binding.ibDelete.setVisibility(View.VISIBLE);
            binding.ibConfirm.setVisibility(View.GONE);
            binding.layoutBottomBar.setVisibility(View.GONE);
        }

        // A null or empty list never reaches preprocessing, so no adapter is ever set.
        if (mPicList != null && mPicList.size() > 0) {
            preproccessBin();
        }
    }

    /**
     * Because subscription happens on the main thread, doOnSubscribe can show this dialog;
     * doFinally dismisses it on success, error or disposal.
     */
    private void preproccessBin() {
        MaterialDialog dialog = new MaterialDialog.Builder(getActivity())
                .content("处理中...")
                .cancelable(false)
                .progress(true, 0)
                .build();
        mPreprocessDisposable = Observable.fromIterable(mPicList)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(Schedulers.io())
                .filter(new Predicate<FaxPage>() {
                    @Override
                    public boolean test(FaxPage faxPage) throws Exception {
                        // Only pages without a binary copy are converted. If every page already
                        // has one, collect emits an empty list and the pager is still built.
                        return (faxPage.getBinaryPath() == null);
                    }
                })
                .map(new Function<FaxPage, String>() {
                    @Override
                    public String apply(FaxPage faxPage) throws Exception {
                        // Each page is decoded through decodeBitmapWithExif, turned black and
                        // white, saved, and then updated in place with the new path, so mPicList
                        // carries the result and the collected paths are not needed.
                        String originalPath = faxPage.getSrcPath();
                        Bitmap originalBitmap = CompatibleUtils.decodeBitmapWithExif(originalPath);
                        Bitmap binBitmap = FaxDisposeUtil.getBWBitmap(originalBitmap);

                        Logger.d("setUp width: " + binBitmap.getWidth() + " , setUp height: " + binBitmap.getHeight());
                        // The black-and-white copy is saved as a PNG in the BINARY cache folder
                        // under the source path's hash and file name, so sources with the same
                        // file name in different folders get different paths.
                        String binPath = FileUtil.getAPPCacheFolder(getActivity(), FolderType.BINARY) +
                                File.separator + originalPath.hashCode() + "_" + FileUtil.getFileName(originalPath);
                        ImageUtil.savePNG(binBitmap, binPath, true);
                        // set binaryPath
                        faxPage.setBinaryPath(binPath);
                        Logger.d("setup binPath:", binPath);
                        return binPath;
                    }
                })
                .collect(new Callable<ArrayList<String>>() {
                    @Override
                    public ArrayList<String> call() throws Exception {
                        return new ArrayList<>();
                    }
                }, new BiConsumer<ArrayList<String>, String>() {
                    @Override
                    public void accept(ArrayList<String> strings, String s) throws Exception {
                        strings.add(s);
                    }
                })
                .doOnSuccess(new Consumer<ArrayList<String>>() {
                    @Override
                    public void accept(ArrayList<String> strings) throws Exception {

                    }
                })
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        dialog.show();
                    }
                })
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        dialog.dismiss();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ArrayList<String>>() {
                    @Override
                    public void accept(ArrayList<String> strings) throws Exception {
                        setupImages();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Logger.e(throwable, "preprocess failed");
                    }
                });
    }

    private void setupImages() {
        // Builds the adapter over mPicList and jumps to the start index; the counter is 1-based,
        // so index 0 of 3 pages reads "1 / 3".
        mfaxPagerAdapter = new FaxPagerFragmentAdapter(getActivity(), mPicList);
        mfaxPagerAdapter.setCallBack(new FaxPagerFragmentAdapter.CallBack() {
                                         @Override
                                         public void onFinish() {
                                             mfaxPagerAdapter.notifyDataSetChanged();
                                         }
                                     }
        );
        binding.faxViewPager.setAdapter(mfaxPagerAdapter);
        binding.faxViewPager.setCurrentItem(mPosition);
        setPageText(mPosition + 1);
    }

    private void initEvent() {

        binding.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goBack();
            }
        });

        binding.faxViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                changePage(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Keeps mSelectedPic in step with the checkbox for the page on screen, adding a page at
        // most once and removing it only if present. When changePage sets the checkbox while
        // paging, this listener fires only if the checked state actually changes, and the contains
        // checks stop duplicates.
        binding.cbSelect.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                int currentPageIndex = binding.faxViewPager.getCurrentItem();
                FaxPage faxPage = mfaxPagerAdapter.getCurrentPath(currentPageIndex);
                boolean contains = mSelectedPic.contains(faxPage);
                if (isChecked) {
                    if (!contains) {
                        mSelectedPic.add(faxPage);
                    }
                } else {
                    if (contains) {
                        mSelectedPic.remove(faxPage);
                    }
                }
            }
        });
    }

    /**
     * Updates the counter and restores the checkbox from mSelectedPic for the newly selected page;
     * "0 / 0" covers a pager that has no adapter yet.
     */
    private void changePage(int position) {
        if (binding.faxViewPager.getAdapter() != null) {
            setPageText(position + 1);
        } else {
            binding.tvPageAmount.setText("0 / 0");
        }
        // 更新check状态
        FaxPage faxPage = mfaxPagerAdapter.getCurrentPath(position);
        boolean contains = mSelectedPic.contains(faxPage);
        binding.cbSelect.setChecked(contains ? true : false);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ib_confirm:
                // Confirm hands mPicList, not the selection, to the host, and only when the host
                // is MultiImageSelectorActivity; in any other host the tap does nothing.
                if (getActivity() instanceof MultiImageSelectorActivity) {
                    ((MultiImageSelectorActivity) getActivity()).onMultiImageSelected(mPicList);
                }
                break;
            case R.id.ib_delete:
                showDeleteDialog();
                break;
            case R.id.tv_edit:
                // Edit opens FaxDisposeAty for the page on screen with mode SCAN_STATE (10), which
                // there opens the scan step when the page is present.
                if (mPicList != null && mPicList.size() > 0) {
                    FaxPage currentPage = mPicList.get(binding.faxViewPager.getCurrentItem());
                    Intent intent = new Intent(getActivity(), FaxDisposeAty.class);
                    intent.putExtra("fax", currentPage);
                    intent.putExtra("mode", FaxDisposeAty.SCAN_STATE);
                    startActivityForResult(intent, 0);
                }
                break;
        }
    }

    /**
     * Show DeleteDialog
     */
    private void showDeleteDialog() {
        new MaterialDialog.Builder(getActivity())
                .content(R.string.tips_ask_delete_fax_page)
                .negativeText(R.string.action_cancel)
                .positiveText(R.string.action_delete)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        // The position is read when delete is confirmed, not when the dialog
                        // opens.
                        deleteCurrentPage(binding.faxViewPager.getCurrentItem());
                    }
                })
                .show();
    }

    /**
     * Delete the page at the given position
     */
    private void deleteCurrentPage(int position) {
        // Removes the page from both lists; remove(Object) drops the first equal element. With
        // pages left, the counter is redrawn from the pager's current item, e.g. deleting one of
        // three pages leaves "n / 2". Deleting the last page leaves through goBack, which posts
        // the now empty list.
        FaxPage currentPage = mPicList.get(position);
        mPicList.remove(currentPage);
        mSelectedPic.remove(currentPage);
        mfaxPagerAdapter.notifyDataSetChanged();
        if (mPicList.size() > 0) {
            setPageText(binding.faxViewPager.getCurrentItem() + 1);
        } else {
            goBack();
        }
    }

    /**
     * Post the current page list and go back
     */
    private void goBack() {
        // Posts the current list, possibly empty, so listeners get the pages after any deletions
        // and edits, then lets the host activity handle back.
        FaxPagesEvent event = new FaxPagesEvent(mPicList);
        EventBus.getDefault().post(event);
        getActivity().onBackPressed();
    }

    /**
     * Set pageNum
     */
    private void setPageText(int curPosition) {
        // curPosition is 1-based, and the total is the list's current size.
        String builder = String.valueOf(curPosition) + " / " + String.valueOf(mPicList.size());
        binding.tvPageAmount.setText(builder);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_pic_preview;
    }
}
