/*
 * Hosts the image picker. It reads the serialized selector from its Intent and shows the confirm
 * button only in multi mode. On first creation it adds MultiImageSelectorFragment into image_grid.
 * Fragment callbacks keep resultList and the button's count label current. The activity finishes
 * with RESULT_OK and either an EXTRA_RESULT list of FaxPage or, for camera mode 10, just a file
 * Uri. Back, toolbar navigation, or confirming with nothing selected finish with RESULT_CANCELED.
 */
package com.telbelia.faxgo.customalbum;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.telbelia.faxgo.R;
import com.telbelia.faxgo.base.BaseActivity;
import com.telbelia.faxgo.bean.FaxPage;
import com.telbelia.faxgo.databinding.MisActivityDefaultBinding;
import com.telbelia.faxgo.faxdispose.ui.PicPreviewFragment;

import java.io.File;
import java.util.ArrayList;

/**
 * Multi image selector
 */
public class MultiImageSelectorActivity extends BaseActivity<MisActivityDefaultBinding> implements MultiImageSelectorFragment.Callback, View.OnClickListener {

    /**
     * 选择结果，返回为 ArrayList&lt;FaxPage&gt; 图片集合
     */
    public static final String EXTRA_RESULT = "selectResult";

    // Multi choice
    public final static int MODE_MULTI = 1;

    private MultiImageSelector mSelector;
    /**
     * Selection gathered from the fragment callbacks; onUpdateSelectedList can replace it with the
     * fragment's own list.
     */
    private ArrayList<FaxPage> resultList = new ArrayList<>();

    @Override
    public void initViews() {
        // Toolbar navigation cancels without returning any selection.
        binding.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_CANCELED);
                finish();
            }
        });
        binding.commit.setOnClickListener(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 获取设置
        mSelector = obtainData();
        // 若是单选，则隐藏确定按钮
        if (mSelector != null && mSelector.getSelectMode() == MODE_MULTI) {
            // A null selector also lands in the hidden branch, since there is no mode to check.
            binding.commit.setVisibility(View.VISIBLE);
        } else {
            binding.commit.setVisibility(View.GONE);
        }

        // Only on a fresh start; after recreation the fragment manager restores the existing
        // fragment, and adding another would stack a second grid.
        if (savedInstanceState == null) {
            openSelectorFragment(mSelector);
        }
    }

    /**
     * 获取数据源
     */
    private MultiImageSelector obtainData() {
        // Without extras this returns null, which hides the confirm button and passes null on to
        // the fragment.
        if (getIntent().getExtras() == null) {
            return null;
        } else {
            return (MultiImageSelector) getIntent().getExtras().getSerializable("selectorInfo");
        }
    }

    @Override
    protected MisActivityDefaultBinding getViewBinding() {
        return MisActivityDefaultBinding.inflate(getLayoutInflater());
    }

    /**
     * 打开图片选择页
     */
    private void openSelectorFragment(MultiImageSelector selector) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("selectorInfo", selector);
        // The selector is forwarded under the same "selectorInfo" key the fragment is given.
        Fragment fragment = Fragment.instantiate(this, MultiImageSelectorFragment.class.getName(), bundle);
        getSupportFragmentManager()
                .beginTransaction()
                .add(com.telbelia.faxgo.R.id.image_grid, fragment)
                .commit();
    }

    /**
     * Shows a preview over the grid, on the back stack so Back returns to the grid. The start
     * index is the last selected item; with 3 selected it is 2, and with none it is -1.
     */
    public void openPreviewFragment(ArrayList<FaxPage> list) {
        Bundle bundle = new Bundle();
        bundle.putInt("mode", 2);
        bundle.putSerializable("imageList", list);
        bundle.putInt("index", resultList.size() - 1);

        Fragment fragment = new PicPreviewFragment();
        fragment.setArguments(bundle);

        getSupportFragmentManager()
                .beginTransaction()
                .addToBackStack(PicPreviewFragment.class.toString())
                .add(com.telbelia.faxgo.R.id.image_grid, fragment)
                .commit();

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int i = item.getItemId();

        if (i == android.R.id.home) {
            setResult(RESULT_CANCELED);
            finish();
            return true;

        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    public void updateDoneText(ArrayList<FaxPage> resultList) {
        if (resultList != null && resultList.size() > 0) {
            // With 3 items selected the label reads "(3 / 9)" followed by the finish string; the 9
            // is fixed text, not getMaxCount().
            String s = "(" + resultList.size() + " / 9)" + getString(com.telbelia.faxgo.R.string.action_finish);
            binding.commit.setText(s);
        } else {
            binding.commit.setText(R.string.action_finish);
        }
    }


    @Override
    public void onSingleImageSelected(FaxPage faxPage) {
        ArrayList<FaxPage> resultList = new ArrayList<>();
        resultList.add(faxPage);
        onMultiImageSelected(resultList);
    }

    public void onMultiImageSelected(final ArrayList<FaxPage> resultList) {
        // 返回已选择的图片数据
        Intent data = new Intent();
        data.putExtra(EXTRA_RESULT, resultList);
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    public void onImageSelected(FaxPage path) {
        // Guards against onUpdateSelectedList having set the list to null.
        if (resultList == null) return;
        // Skips duplicates as judged by FaxPage.equals.
        if (!resultList.contains(path)) {
            resultList.add(path);
        }
        // 有图片之后，改变确定按钮状态
        updateDoneText(resultList);
    }

    @Override
    public void onImageUnselected(FaxPage path) {
        if (resultList.contains(path)) {
            resultList.remove(path);
        }
        updateDoneText(resultList);
    }


    @Override
    public void onUpdateSelectedList(ArrayList<FaxPage> list) {
        // Keeps the caller's list itself, so later adds and removes here change that same list.
        resultList = list;
    }

    @Override
    public void onCameraShot(File imageFile) {
        // A missing file is ignored and the picker stays open.
        if (imageFile == null) {
            return;
        }
        int cameraMode = mSelector.getCameraMode();
        // 相机模式10直接以Uri返回拍摄文件
        if (cameraMode != 10) {
            // 返回已选择的图片数据
            Intent data = new Intent();
            // The shot is appended to any current selection, and the whole list is returned.
            resultList.add(new FaxPage(imageFile.getAbsolutePath()));
            data.putExtra(EXTRA_RESULT, resultList);
            setResult(RESULT_OK, data);
            finish();
        } else {
            // Camera mode 10 returns only the file Uri as the result data, with no EXTRA_RESULT
            // list.
            Uri uri = Uri.fromFile(imageFile);
            Intent it = new Intent();
            it.setData(uri);
            setResult(RESULT_OK, it);
            finish();
        }
    }

    public TextView getTitleView() {
        return binding.tvTitle;
    }

    @Override
    public int getLayoutId() {
        return R.layout.mis_activity_default;
    }

    @Override
    public void onClick(View view) {
        // 完成按钮
        if (view.getId() == com.telbelia.faxgo.R.id.commit) {
            // Confirming with an empty or null selection cancels instead of returning an empty
            // list.
            if (resultList != null && resultList.size() > 0) {
                // 返回已选择的图片数据
                onMultiImageSelected(resultList);
            } else {
                setResult(RESULT_CANCELED);
                finish();
            }
        }
    }
}
