/*
 * Backs a grid of FaxPage images in which, while showCamera is set, position 0 is an extra camera
 * tile and every image sits one position later. A set of selected pages is kept, toggled by select
 * or rebuilt from source paths, and is shown by a checkmark and mask on each cell. An optional
 * delete button on each cell asks for confirmation, then deletes the page's file and removes it
 * from the list. The cell size is fixed at construction from the screen width divided by the
 * number of images per row, and is used as Glide's decode size.
 */
package com.telbelia.faxgo.adapter;

import android.content.Context;
import android.graphics.Point;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.telbelia.faxgo.R;
import com.telbelia.faxgo.bean.FaxPage;
import com.telbelia.faxgo.common.utils.FileUtil;
import com.telbelia.faxgo.common.utils.MaterialDialogUtil;
import com.telbelia.faxgo.customalbum.SquaredImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ImageGridAdapter extends BaseAdapter {

    /**
     * View types returned by getItemViewType; getViewTypeCount reports both.
     */
    private static final int TYPE_CAMERA = 0;
    private static final int TYPE_NORMAL = 1;

    private boolean sign; // 是否是签名图片
    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * setData may replace this with the caller's own list, so later removals and clears act on
     * that shared list.
     */
    private List<FaxPage> mImageInfos = new ArrayList<>();
    /**
     * Holds page objects from mImageInfos; membership is tested through FaxPage's equals.
     */
    private List<FaxPage> mSelectedImageInfos = new ArrayList<>();
    private boolean showCamera = true;
    private boolean showSelectIndicator = true; // 是否点击选择图片
    private boolean showDeleteButton; // 是否展示删除按钮

    /**
     * For a 1080-pixel-wide screen and three images per row this is 360; an imageNum of zero
     * throws an ArithmeticException.
     */
    final int mGridWidth;// 图片展示的宽度

    public ImageGridAdapter(Context context, boolean showCamera, int imageNum, boolean showDeleteButton, boolean sign) {
        mContext = context;
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.showCamera = showCamera;
        this.showDeleteButton = showDeleteButton;
        this.sign = sign;
        // 获取imageview建议的显示宽度
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        int width;
        // Display.getSize is only available from API 13, so older devices fall back to getWidth.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2) {
            Point size = new Point();
            wm.getDefaultDisplay().getSize(size);
            width = size.x;
        } else {
            width = wm.getDefaultDisplay().getWidth();
        }
        // 根据每行需要展示的图片数量，重新计算图片展示的宽度
        mGridWidth = width / imageNum;
    }

    public void showSelectIndicator(boolean b) {
        showSelectIndicator = b;
    }

    public void setShowCamera(boolean b) {
        // Returns early when nothing changes, which avoids a redundant refresh.
        if (showCamera == b)
            return;

        showCamera = b;
        notifyDataSetChanged();
    }

    public boolean isShowCamera() {
        return showCamera;
    }

    // 选择某个图片，改变选择状态
    public void select(FaxPage page) {
        // Toggles the page: a selected page is deselected and any other page is added.
        if (mSelectedImageInfos.contains(page)) {
            mSelectedImageInfos.remove(page);
        } else {
            mSelectedImageInfos.add(page);
        }
        notifyDataSetChanged();
    }

    // 通过图片路径设置默认选择
    public void setDefaultSelected(ArrayList<FaxPage> resultList) {
        // Adds to the current selection without clearing it, and skips paths that match no loaded
        // page.
        for (FaxPage path : resultList) {
            FaxPage image = getImageByPath(path.getSrcPath());
            if (image != null) {
                mSelectedImageInfos.add(image);
            }
        }
        if (mSelectedImageInfos.size() > 0) {
            notifyDataSetChanged();
        }
    }

    /**
     * Unlike setDefaultSelected, this first clears the selection, so the result holds only the
     * pages matching resultList.
     */
    public void cancelSelected(ArrayList<FaxPage> resultList) {
        if (mSelectedImageInfos != null) {
            mSelectedImageInfos.clear();
            for (FaxPage path : resultList) {
                FaxPage image = getImageByPath(path.getSrcPath());
                if (image != null) {
                    mSelectedImageInfos.add(image);
                }
            }
            notifyDataSetChanged();
        }
    }

    // 通过图片路径查找图片对象
    private FaxPage getImageByPath(String path) {
        if (mImageInfos != null && mImageInfos.size() > 0) {
            for (FaxPage image : mImageInfos) {
                // Paths are compared ignoring case, and the first matching page is returned.
                if (image.getSrcPath().equalsIgnoreCase(path)) {
                    return image;
                }
            }
        }
        return null;
    }

    // 设置数据集
    public void setData(List<FaxPage> images) {
        // The old selection is dropped because it refers to pages of the previous data set.
        mSelectedImageInfos.clear();

        if (images != null && images.size() > 0) {
            mImageInfos = images;
        } else {
            // With null or empty input, the current list object is emptied in place rather than
            // replaced.
            mImageInfos.clear();
        }
        notifyDataSetChanged();
    }

    public List<FaxPage> getData() {
        return mImageInfos;
    }

    @Override
    public int getItemViewType(int position) {
        if (showCamera && position == 0) {
            return TYPE_CAMERA;
        }
        return TYPE_NORMAL;
    }

    @Override
    public int getCount() {
        // The camera tile adds one cell, so five pages give six cells.
        return showCamera ? mImageInfos.size() + 1 : mImageInfos.size();
    }

    @Override
    public FaxPage getItem(int i) {
        if (showCamera) {
            if (i == 0) {
                // The camera cell has no page, so this returns null for it.
                return null;
            }
            return mImageInfos.get(i - 1);
        } else {
            return mImageInfos.get(i);
        }
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        int type = getItemViewType(position);
        if (type == TYPE_CAMERA) {
            // The camera tile is built fresh on each call instead of reusing convertView, and it
            // is never tagged with a ViewHolder.
            final SquaredImageView view = new SquaredImageView(mContext);
            if (sign) {
                view.setImageResource(R.drawable.image_sendfax_increase_faxes);
            } else {
                view.setImageResource(R.drawable.mis_asy);
            }
            view.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            return view;
        }

        ViewHolder holder;
        // The ViewHolder constructor tags the inflated view, so a recycled convertView yields its
        // holder through getTag.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.mis_list_item_image, parent, false);
            holder = new ViewHolder(convertView);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        if (holder != null) {
            holder.bindData(getItem(position), position);
        }
        return convertView;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    class ViewHolder {
        ImageView imgView;
        ImageView indicator;
        View mask;
        ImageButton ibDelete; // 删除

        ViewHolder(View view) {
            imgView = (ImageView) view.findViewById(R.id.image);
            indicator = (ImageView) view.findViewById(R.id.checkmark);
            ibDelete = (ImageButton) view.findViewById(R.id.image_delete_sign);
            mask = view.findViewById(R.id.mask);
            view.setTag(this);
        }

        void bindData(final FaxPage page, final int position) {
            // A null page, as getItem returns for the camera cell, leaves the cell unbound.
            if (page == null) {
                return;
            }
            // 处理单选和多选情况
            if (showSelectIndicator) {
                indicator.setVisibility(View.VISIBLE);
                if (mSelectedImageInfos.contains(page)) {
                    mask.setVisibility(View.VISIBLE);
                    indicator.setImageResource(R.drawable.mis_btn_selected);
                } else {
                    mask.setVisibility(View.GONE);
                    indicator.setImageResource(R.drawable.mis_btn_unselected);
                }
            } else {
                indicator.setVisibility(View.GONE);
            }

            // A missing file shows the error drawable directly instead of starting a Glide load.
            File imageFile = new File(page.getSrcPath());
            if (imageFile.exists()) {
                Glide.with(mContext)// 配置上下文
                        .load(imageFile)// 设置图片路径
                        .placeholder(R.drawable.mis_default_error)
                        .override(mGridWidth, mGridWidth)// 设置图控显示大小
                        .centerCrop()
                        .into(imgView);
            } else {
                imgView.setImageResource(R.drawable.mis_default_error);
            }

            if (showDeleteButton) {
                ibDelete.setVisibility(View.VISIBLE);
            } else {
                ibDelete.setVisibility(View.GONE);
            }
            // The listener captures this cell's position at bind time, and the dialog callback
            // converts it to a data index.
            ibDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MaterialDialogUtil.showTipsDialog(mContext, R.string.tips_delete_signature, R.string.action_ok,
                            R.string.action_cancel, false, new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(MaterialDialog dialog, DialogAction which) {
                                    if (which == DialogAction.POSITIVE) {
                                        // the camera cell shifts data positions by one
                                        int index = showCamera ? position - 1 : position;
                                        // The file is deleted from disk before the page leaves the
                                        // list, and notifyDataSetChanged then redraws the grid.
                                        FileUtil.deleteFile(mImageInfos.get(index).getSrcPath());
                                        mImageInfos.remove(index);
                                        notifyDataSetChanged();
                                    } else {
                                        // Any other dialog action only closes the dialog and
                                        // leaves the page in place.
                                        dialog.dismiss();
                                    }
                                }
                            });
                }
            });
        }
    }
}
