/*
 * Shows a grid of post thumbnails in which an entry of type 1 is the add button and every other
 * entry is an image. imageType 0 marks a local file path and imageType 1 a network URL. Tapping
 * the add button opens the image selector for the number of free slots. Tapping an image previews
 * all non-add entries. Tapping delete hands the entry to the host ForumChangeFragment. The list is
 * the caller's own reference, and the mutators here do not notify the RecyclerView, so the caller
 * refreshes the adapter.
 */
package com.quavizo.app.core.view.game.forum.holder;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.donkingliang.imageselector.PreviewActivity;
import com.donkingliang.imageselector.entry.Image;
import com.donkingliang.imageselector.utils.ImageSelectorUtils;
import com.tsyuleqeq.btgame.R;
import com.quavizo.app.base.BaseFragment;
import com.quavizo.app.core.data.model.ThumbnailBean;
import com.quavizo.app.core.tool.ToastT;
import com.quavizo.app.core.view.game.forum.ForumChangeFragment;
import com.quavizo.app.glide.GlideUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 帖子变更
 */
public class ThumbnailChangeAdapter extends RecyclerView.Adapter<ThumbnailChangeAdapter.ThumbnailHolder> {
    /**
     * Stored by reference, so changes made by the caller and by this adapter show up in both
     * places.
     */
    private     List<ThumbnailBean> thumbnails;
    /**
     * Always false, so the selector is opened in single-select mode.
     */
    private final boolean               multiSelect = false;    // 是否多选
    private     int                 maxCount    = 9;      // 最大图片数量

    private BaseFragment fragment;
    private Activity activity;

    // @param thumbnails 初始的缩略图列表
    public ThumbnailChangeAdapter(BaseFragment fragment, List<ThumbnailBean> thumbnails) {
        this.thumbnails = thumbnails;
        this.activity = fragment.getActivity();
        this.fragment = fragment;
        // The default cap; the other constructor takes it as a parameter.
        this.maxCount = 9;
    }

    // @param maxCount 最大图片数量
    public ThumbnailChangeAdapter(BaseFragment fragment, List<ThumbnailBean> thumbnails, int max) {
        this.thumbnails = thumbnails;
        this.activity = fragment.getActivity();
        this.fragment = fragment;
        this.maxCount = max;
    }

    public static final  int REQUEST_CODE_SELECT = 17;   // 请求码
    private static final int                 VIEW_TYPE_ADD = 1;       // 添加按钮类型
    private static final int                 VIEW_TYPE_IMAGE = 2;     // 图片类型

    /**
     * 点击添加
     */
    private void onAddClick(View v) {
        // Assumes exactly one add entry in the list. With a cap of 9, four images and the add
        // entry give a size of 5, so current is 4 and canAddCount is 5.
        int current = getItemCount() - 1;
        // 还可以添加多少张图片
        if (current < maxCount) {
            int canAddCount = maxCount - (getItemCount() - 1);
            // Passes the activity, REQUEST_CODE_SELECT, the multiSelect flag and the number of
            // free slots.
            ImageSelectorUtils.b(activity,
                    REQUEST_CODE_SELECT,
                    multiSelect,
                    canAddCount);
        } else {
            ToastT.showWarning(activity, "亲，最多只能选取" + maxCount + "张图片哦~");
        }
    }

    /**
     * 点击图片
     */
    private void onImageClick(ThumbnailBean thumbnail, int position, View v) {
        // Add entries are ignored here; add clicks are wired separately in bindItem.
        if (thumbnail.getType() == 1) {
        } else {

            // Builds the preview list from image entries only, skipping add entries.
            ArrayList<Image> images = new ArrayList<>();
            for (ThumbnailBean thumbnailBean : getThumbnails()) {
                if (thumbnailBean.getType() == 1) {//添加按钮
                    continue;
                } else {//图片
                    Image toImage = toImage(thumbnailBean);
                    images.add(toImage);
                }
            }
            // The index passed is the adapter position, which counts every entry before this one
            // in the full list.
            PreviewActivity.B(activity,
                    images, true,
                    position, true);
        }
    }

    @NonNull
    private static Image toImage(ThumbnailBean thumbnailBean) {
        // Picks the local path when imageType is 0 and the network URL when it is 1. For any other
        // type the Image is returned with nothing set by this method.
        Image image = new Image();
        if (thumbnailBean.getImageType() == 0) {//本地URL
            image.j(0);
            image.h(thumbnailBean.getLocalUrl());

        } else if (thumbnailBean.getImageType() == 1) {//网络URL
            image.j(1);
            image.h(thumbnailBean.getHttpUrl());
        }
        return image;
    }

    /**
     * 删除图片
     */
    private void onDeleteClick(ThumbnailBean thumbnail, int position, View v) {
        // The click is ignored unless the host fragment is a ForumChangeFragment.
        if (fragment != null && fragment instanceof ForumChangeFragment) {
            ((ForumChangeFragment) fragment).onThumbnailClick(thumbnail, position);
        }
    }

    /**
     * 添加图片
     */
    public void addThumbnail(ThumbnailBean thumbnail) {
        this.thumbnails.add(thumbnail);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return thumbnails == null ? 0 : thumbnails.size();
    }

    @Override
    public int getItemViewType(int position) {
        ThumbnailBean thumbnail = this.thumbnails.get(position);
        if (thumbnail.getType() == 1) {
            return VIEW_TYPE_ADD;
        }
        return VIEW_TYPE_IMAGE;
    }

    /**
     * 添加图片集合
     */
    public void addThumbnails(List<ThumbnailBean> thumbnails) {
        // A null list is replaced by a new list holding the given items. Otherwise the items go in
        // before the last element, which keeps a trailing add entry at the end: [img, img, add]
        // plus [x] gives [img, img, x, add]. A non-null list must hold at least one element,
        // because an empty one gives an insert index of -1.
        if (this.thumbnails == null) {
            this.thumbnails = new ArrayList<>();
            this.thumbnails.addAll(0, thumbnails);
        } else {
            this.thumbnails.addAll(this.thumbnails.size() - 1, thumbnails);
        }
    }

    /**
     * 删除图片
     */
    public void removeThumbnail(int position) {
        this.thumbnails.remove(position);
    }


    /**
     * 获取图片集合
     */
    public List<ThumbnailBean> getThumbnails() {
        return thumbnails;
    }

    /**
     * 判断是否有添加按钮
     */
    public boolean hasAddItem() {
        // Requires a non-null list.
        for (ThumbnailBean thumbnail : thumbnails) {
            if (thumbnail.getType() == 1) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onBindViewHolder(ThumbnailHolder holder, int position) {
        bindItem(holder, this.thumbnails.get(position), position);
    }

    @Override
    public ThumbnailHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with no parent, using a different layout for the add type and the image type.
        if (viewType == VIEW_TYPE_ADD) {
            // 加载布局
            View view = LayoutInflater.from(activity)
                    .inflate(R.layout.item_pic_thumbnail_add1, null);
            ThumbnailHolder holder = new ThumbnailHolder(view);
            return holder;
        } else if (viewType == VIEW_TYPE_IMAGE) {
            View view = LayoutInflater.from(activity)
                    .inflate(R.layout.item_pic_thumbnail1, null);
            ThumbnailHolder holder = new ThumbnailHolder(view);
            return holder;
        }
        return null;
    }

    /**
     * 图片展示
     *
     * @param holder           viewHolder
     * @param thumbnail        数据源
     * @param position         位置
     */
    public void bindItem(ThumbnailHolder holder, ThumbnailBean thumbnail, int position) {
        // The add type needs only a click on its icon. The image type loads a centre-cropped local
        // file for imageType 0 and a rounded network image otherwise.
        if (getItemViewType(position) == VIEW_TYPE_ADD) { // 添加按钮
            holder.addView.setOnClickListener(this::onAddClick);
        } else if (getItemViewType(position) == VIEW_TYPE_IMAGE) { // 图片


            if (thumbnail.getImageType() == 0) {
                GlideUtils.loadCenterCropFile(activity,
                        thumbnail.getLocalUrl(),
                        holder.imageView);

            } else {
                GlideUtils.loadRoundImageDefault(activity,
                        thumbnail.getHttpUrl(),
                        holder.imageView);

            }
            // 显示删除按钮
            holder.deleteView.setVisibility(View.VISIBLE);

            // 点击事件
            holder.imageView.setOnClickListener(v -> onImageClick(thumbnail, position, v));
            // 删除点击事件
            holder.deleteView.setOnClickListener(v -> onDeleteClick(thumbnail, position, v));

        }
    }


    /**
     * itemView
     */
    class ThumbnailHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;//图片
        public ImageView deleteView;//删除按钮
        private   ImageView addView;// 图标

        /**
         * Every holder looks up all three ids. Any id missing from the inflated layout leaves its
         * field null, so add rows use only addView and image rows use only imageView and
         * deleteView.
         */
        public ThumbnailHolder(View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.iv_thumbnail);
            deleteView = (ImageView) itemView.findViewById(R.id.iv_delete);
            addView = (ImageView) itemView.findViewById(R.id.iv_thumbnail_add);
        }
    }


}
