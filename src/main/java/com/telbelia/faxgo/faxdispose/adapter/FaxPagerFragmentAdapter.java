/*
 * Shows fax pages in a ViewPager, one zoomable image per page, and makes each page's
 * black-and-white copy the first time the page opens. instantiateItem inflates a page, stores it
 * in mPhotoView and either loads the page's saved binary image or starts a DecodedTask. That task
 * decodes the source file, applies the colour effect and black-and-white conversion, and saves a
 * PNG in the app's binary cache folder. It then records the path on the FaxPage so later visits
 * load the file directly. deleteCurrentItem removes a page and its source file, then returns the
 * new "current / total" label for the caller to show.
 */
package com.telbelia.faxgo.faxdispose.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.telbelia.faxgo.R;
import com.telbelia.faxgo.bean.FaxPage;
import com.telbelia.faxgo.common.constant.FolderType;
import com.telbelia.faxgo.common.utils.FaxDisposeUtil;
import com.telbelia.faxgo.common.utils.FileUtil;
import com.telbelia.faxgo.common.utils.ImageUtil;
import com.telbelia.faxgo.common.utils.LogUtil;
import com.telbelia.faxgo.ui.widget.PhotoView;

import java.io.File;
import java.util.List;

public class FaxPagerFragmentAdapter extends PagerAdapter {
    private Context mContext;
    private List<FaxPage> paths;
    /**
     * Holds the PhotoView of the page most recently built by instantiateItem, so it changes
     * whenever the pager builds another page.
     */
    private PhotoView mPhotoView;
    private CallBack mCallBack;

    public FaxPagerFragmentAdapter(Context context, List<FaxPage> paths) {
        this.mContext = context;
        this.paths = paths;
    }

    @Override
    public int getCount() {
        return paths.size();
    }

    @Override
    public boolean isViewFromObject(View view, @NonNull Object object) {
        // instantiateItem returns the inflated view itself as the page key, so plain identity is
        // the match.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        View view = View.inflate(mContext, R.layout.item_album_pager, null);
        container.addView(view);

        mPhotoView = view.findViewById(R.id.pv_imgShow);

        FaxPage faxPage = paths.get(position);
        // Tags the page view with its source path so it can be told apart from the pager's other
        // child views.
        view.setTag(faxPage.getSrcPath());

        String binaryPath = faxPage.getBinaryPath();
        // A null binary path means the black-and-white image has not been made yet. It is then
        // generated in a background task and shown on this page when ready.
        if (binaryPath == null) {
            //打开传真时，图片还未生成Bin图片
            new DecodedTask(faxPage).execute();
        } else {
            // The page already has a saved binary image, so it is loaded straight into the
            // PhotoView just found.
            loadToView(binaryPath);
        }

        LogUtil.i("myTime", "save Position:" + position);

        return view;
    }

    private void generateBinBitmapToView(FaxPage faxPage) {

        long time = System.currentTimeMillis();
        String srcPath = faxPage.getSrcPath();
        Bitmap bitmap = BitmapFactory.decodeFile(srcPath);
        LogUtil.i("myTime", "decodeTime:" + (System.currentTimeMillis() - time));

        long effectTime = System.currentTimeMillis();
        Bitmap takeColorEffect = ImageUtil.takeColorEffect(bitmap);
        LogUtil.i("myTime", "effectTime:" + (System.currentTimeMillis() - effectTime));

        long BWTime = System.currentTimeMillis();
        Bitmap BWBitmap = FaxDisposeUtil.getBWBitmap(takeColorEffect);
        LogUtil.i("myTime", "BWTime:" + (System.currentTimeMillis() - BWTime));

        long saveTime = System.currentTimeMillis();
        String binPath = FileUtil.getAPPCacheFolder(
                mContext, FolderType.BINARY) + File.separator + srcPath.hashCode() + "_" + FileUtil.getFileName(srcPath);
        ImageUtil.savePNG(BWBitmap, binPath, true);
        LogUtil.i("myTime", "saveTime:" + (System.currentTimeMillis() - saveTime));

        faxPage.setBinaryPath(binPath);
        LogUtil.i("setup binPath:", binPath);

        loadToView(binPath);
    }

    private void loadToView(String path) {
        // Loads into mPhotoView, which is the view of the page built last rather than one chosen
        // by position.
        Glide.with(mContext).load(path).into(mPhotoView);
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    //删除之后更新ViewPager
    public String deleteCurrentItem(int position) {
        FaxPage faxPage = paths.get(position);
        if (faxPage != null) {
            FileUtil.deleteFile(faxPage.getSrcPath());//删除原文件
            paths.remove(faxPage);
            // getItemPosition returns POSITION_NONE, so this makes the pager drop and rebuild
            // every page instead of keeping stale views.
            notifyDataSetChanged();

            StringBuilder pageId = new StringBuilder();
            if (paths.size() > 0) {
                // Keeps the current index in range after removal, e.g. deleting index 2 of 3 pages
                // gives min(3, 2) = 2 and "2 / 2", while deleting index 0 gives "1 / 2".
                pageId.append(Math.min(position + 1, paths.size())).append(" / ").append(paths.size());
            } else {
                pageId.append("None");
            }

            return pageId.toString();
        }
        return null;
    }

    public FaxPage getCurrentPath(int position) {

        return paths.get(position);

    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }

    public void setCallBack(CallBack callBack) {
        this.mCallBack = callBack;
    }

    public interface CallBack {
        void onFinish();
    }

    private class DecodedTask extends AsyncTask<Void, Void, String> {

        private FaxPage faxPage;

        /**
         * Captures the current page's view when the task is created, because mPhotoView may point
         * to another page by the time the result arrives.
         */
        private PhotoView photoView = mPhotoView;

        private MaterialDialog mLoadDialog;

        DecodedTask(FaxPage faxPage) {
            this.faxPage = faxPage;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            // The progress dialog cannot be cancelled, so it stays up until onPostExecute
            // dismisses it.
            mLoadDialog = new MaterialDialog.Builder(mContext)
                    .content("加载中...")
                    .cancelable(false)
                    .progress(true, 0)
                    .build();
            mLoadDialog.show();
        }

        @Override
        protected String doInBackground(Void... voids) {
            String srcPath = faxPage.getSrcPath();
            Bitmap takeColorEffect = ImageUtil.takeColorEffect(BitmapFactory.decodeFile(srcPath));
            Bitmap bwBitmap = FaxDisposeUtil.getBWBitmap(takeColorEffect);

            // The hash of the full source path is prefixed so sources with the same file name in
            // different folders get different binary files.
            String binPath = FileUtil.getAPPCacheFolder(
                    mContext, FolderType.BINARY) + File.separator + srcPath.hashCode() + "_" + FileUtil.getFileName(srcPath);
            ImageUtil.savePNG(bwBitmap, binPath, false);

            // Saving the path on the page means a later instantiateItem for this page loads the
            // file instead of running the task again.
            faxPage.setBinaryPath(binPath);

            return binPath;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);

            mLoadDialog.dismiss();

            if (mCallBack != null) {
                // The listener is told before the image is loaded into the page view.
                mCallBack.onFinish();
            }

            Glide.with(mContext).load(s).into(photoView);
        }
    }
}
