package com.telbelia.faxgo.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.telbelia.faxgo.databinding.ItemAlbumPagerBinding;
import com.telbelia.faxgo.sticker.StickerView;

import java.util.List;

/**
 * Pager over image paths. Each page is an item_album_pager: a zoomable photo with a sticker layer.
 */
public class AlbumViewPager extends ViewPager {

    public AlbumViewPager(Context context) {
        super(context);
    }

    public AlbumViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Removes the current page from the adapter's path list (the list passed to the adapter).
     *
     * @return the new counter text such as "2/5", or "None" when no page is left
     */
    public String deleteCurrentPath() {
        if (!(getAdapter() instanceof ViewPagerAdapter)) return "None";
        List<String> paths = ((ViewPagerAdapter) getAdapter()).paths;
        int index = getCurrentItem();
        if (index >= 0 && index < paths.size()) {
            paths.remove(index);
            getAdapter().notifyDataSetChanged();
        }
        if (paths.isEmpty()) return "None";
        return (Math.min(index, paths.size() - 1) + 1) + "/" + paths.size();
    }

    public class ViewPagerAdapter extends PagerAdapter {

        private final List<String> paths;
        private ItemAlbumPagerBinding current;

        public ViewPagerAdapter(List<String> paths) {
            this.paths = paths;
        }

        @Override
        public int getCount() {
            return paths.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return object instanceof ItemAlbumPagerBinding && ((ItemAlbumPagerBinding) object).getRoot() == view;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            ItemAlbumPagerBinding item = ItemAlbumPagerBinding.inflate(LayoutInflater.from(getContext()), container, true);
            Glide.with(getContext()).load(paths.get(position)).into(item.pvImgShow);
            item.loading.setVisibility(View.GONE);
            return item;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView(((ItemAlbumPagerBinding) object).getRoot());
            if (current == object) current = null;
        }

        @Override
        public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            super.setPrimaryItem(container, position, object);
            current = (ItemAlbumPagerBinding) object;
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // Pages are rebuilt after a delete so none keeps showing a removed path.
            return POSITION_NONE;
        }

        /** Photo of the page on screen, or null before the first layout. */
        public PhotoView getPhotoView() {
            return current == null ? null : current.pvImgShow;
        }

        /** Sticker layer of the page on screen, or null before the first layout. */
        public StickerView getStickerView() {
            return current == null ? null : current.stickerView;
        }
    }
}
