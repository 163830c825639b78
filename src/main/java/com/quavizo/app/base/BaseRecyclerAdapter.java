/*
 * Generic RecyclerView adapter that picks a row's VHolder from the runtime class of its item.
 * Builder.register fills a ViewTypes table that maps classes to holders, and getItemViewType asks
 * that table for each row's type. onCreateViewHolder and onBindViewHolder hand creation and
 * binding to the VHolder for that type, and the attach, detach, recycle and failed-recycle
 * callbacks go to the same VHolder. The item list starts empty: add, insert, addAll, remove and
 * moveToTop notify the exact change, while clear and setItems leave notifying to the caller. Click
 * and long-click listeners are set at each bind and report the row's current position and item.
 */
package com.quavizo.app.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jcodecraeer.xrecyclerview.util.Preconditions;
import com.quavizo.app.base.holder.VHolder;
import com.quavizo.app.base.viewtype.ViewTypes;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * 通用Adapter
 */
public class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The lifecycle callbacks below skip types at or above this value instead of looking them up
     * in viewTypes.
     */
    private final int viewTypeLimit = 10000;

    private ViewTypes viewTypes;
    private List<T> items;
    private OnItemClickListener itemClickListener;
    private OnItemLongClickListener itemLongClickListener;

    private LayoutInflater layoutInflater;

    /**
     * Key-value map handed to every VHolder through setTags in onCreateViewHolder.
     */
    public HashMap<Integer, Object> extras = new HashMap<>();

    private Context context;

    protected Context getContext() {
        return context;
    }

    /**
     * Only the builder's viewTypes is read; items always start as a new empty list.
     */
    public BaseRecyclerAdapter(Builder builder) {
        Preconditions.checkNotNull(builder);
        items = new ArrayList<>();
        viewTypes = builder.viewTypes;
    }

    public List<T> getItems() {
        return items;
    }

    /**
     * Same list as getItems, typed List<?> for callers that don't know T, such as BaseListFragment
     * when it works out notify ranges from the list's size.
     */
    public List<?> getRawItems() {
        return items;
    }

    public ViewTypes getViewTypes() {
        return viewTypes;
    }

    /**
     * item点击事件点击回调
     *
     * @param position position
     * @param view     view
     */
    private void dispatchItemClick(int position, View view) {
        if (null != itemClickListener) {
            itemClickListener.onItemClick(view, position, items.get(position));
        }
    }

    /**
     * 长按事件
     *
     * @param position item位置
     * @param view     view
     */
    private boolean dispatchItemLongClick(int position, View view) {
        if (null != itemLongClickListener) {
            itemLongClickListener.onItemLongClick(view, position, items.get(position));
        }
        // Returns true even without a listener, so a long press is always consumed and no click
        // follows it.
        return true;
    }

    /**
     * 清空一个数据集中的数据
     */
    public void clear() {
        // Sends no notice; callers such as BaseListFragment.clearAdapterData call
        // notifyDataSetChanged afterwards.
        items.clear();
    }

    /**
     * 往list 追加一批数据
     *
     * @param items 追加的数据集合
     */
    public void addAll(List<T> items) {
        Preconditions.checkNotNull(items);
        this.items.addAll(items);
        // The range starts at the old size: 5 items plus 3 give start 8 - 3 = 5 and count 3.
        notifyItemRangeInserted(this.items.size() - items.size(), items.size());
    }

    /**
     * 往list 中添加一条数据
     *
     * @param index index
     * @param item  数据实体
     */
    public void insert(@IntRange(from = 0) int index, T item) {
        Preconditions.checkNotNull(item);
        items.add(index, item);
        notifyItemInserted(index);
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Built once from the first parent's context and reused for every later row.
        if (null == layoutInflater) {
            layoutInflater = LayoutInflater.from(parent.getContext());
        }

        // The VHolder for this type receives the extras map and then builds the RecyclerView
        // holder from the inflater and the parent.
        VHolder<?, ?> holder = viewTypes.getHolder(viewType);
        holder.setTags(extras);

        return holder.onCreateViewHolder(layoutInflater, parent);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // No payloads means the three-argument method does a full bind.
        onBindViewHolder(holder, position, Collections.emptyList());
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        // Before binding, the VHolder is given the row's type, position and the current item
        // count, so its bind can use them.
        VHolder h = viewTypes.getHolder(holder.getItemViewType());
        h.setViewType(holder.getItemViewType());
        h.setPosition(position);
        h.setItemCount(getItemCount());
        h.bindViewHolder(holder, items.get(position), payloads);

        // Listeners read the row's position when they fire, so rows moved by a later insert or
        // removal report where they are now. Without an item click the row keeps the click its
        // holder set.
        if (null != itemClickListener) {
            holder.itemView.setOnClickListener((v) -> {
                dispatchItemClick(holder.getAdapterPosition(), v);
            });
        }

        holder.itemView.setOnLongClickListener((v) -> dispatchItemLongClick(holder.getAdapterPosition(), v));
    }


    public int getViewTypeOf(@NonNull Object object) {
        // The type is looked up in ViewTypes by the item's runtime class.
        return viewTypes.getType(object.getClass());
    }


    @Override
    public final boolean onFailedToRecycleView(@NonNull RecyclerView.ViewHolder holder) {
        if (holder.getItemViewType() < viewTypeLimit) {
            return getVHolder(holder).onFailedToRecycleView(holder);
        }
        return false;
    }

    @Override
    public final void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        if (holder.getItemViewType() < viewTypeLimit) {
            getVHolder(holder).onViewAttachedToWindow(holder);
        }
    }

    @Override
    public final void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        if (holder.getItemViewType() < viewTypeLimit) {
            getVHolder(holder).onViewDetachedFromWindow(holder);
        }
    }

    @Override
    public final void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        if (holder.getItemViewType() < viewTypeLimit) {
            getVHolder(holder).onViewRecycled(holder);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The type depends only on the item's class, so all items of one class share a row type.
        return getViewTypeOf(items.get(position));
    }

    @Override
    public final long getItemId(int position) {
        // Looks up the VHolder for this row's type and lets it derive the id from the item.
        int viewType = getItemViewType(position);

        VHolder vHolder = (VHolder) viewTypes.getHolder(viewType);
        return vHolder.getItemId(items.get(position));
    }

    /**
     * 添加一条数据
     *
     * @param item 数据实体
     */
    public void add(T item) {
        Preconditions.checkNotNull(item);
        items.add(item);
        // The new last index, for example 7 after the list grows to 8.
        notifyItemInserted(items.size() - 1);
    }

    private VHolder getVHolder(@NonNull RecyclerView.ViewHolder holder) {
        return (VHolder) viewTypes.getHolder(holder.getItemViewType());
    }

    /**
     * 移除某个位置上的数据
     *
     * @param index 数据位置
     */
    public void removeAt(@IntRange(from = 0) int index) {
        items.remove(index);
        notifyItemRemoved(index);
    }

    /**
     * 移除某个数据
     *
     * @param item 数据实体
     */
    public void remove(T item) {
        Preconditions.checkNotNull(item);
        // The index is taken before removal so the notice names the old row; nothing is notified
        // when the item is absent.
        int position = items.indexOf(item);
        if (items.remove(item)) {
            notifyItemRemoved(position);
        }
    }

    /**
     * 把数据移动到最顶部
     *
     * @param item 数据实体
     */
    public void moveToTop(T item) {
        Preconditions.checkNotNull(item);
        // The position is read before removal. If the item is absent, indexOf gives -1, remove
        // does nothing, and the item is still inserted at 0, as an insert.
        int position = items.indexOf(item);
        items.remove(item);
        items.add(0, item);
        if (position == -1) {
            notifyItemInserted(0);
        } else {
            notifyItemMoved(position, 0);
        }
    }

    /**
     * 设置适配器的数据集
     *
     * @param items 数据集
     */
    public void setItems(List<T> items) {
        Preconditions.checkNotNull(items);
        // Keeps the caller's list object itself and sends no notice;
        // BaseListFragment.replaceListData notifies afterwards and keeps changing that same list.
        this.items = items;
    }

    /**
     * 设置item点击事件回调
     *
     * @param itemClickListener 回调处理事件
     */
    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * 设置item长按事件监听
     *
     * @param itemLongClickListener item长按事件实例
     */
    public void setOnItemLongClickListener(OnItemLongClickListener itemLongClickListener) {
        this.itemLongClickListener = itemLongClickListener;
    }

    /**
     * Null values are skipped, and the method returns this so calls can be chained.
     */
    public BaseRecyclerAdapter putExtra(int key, Object object) {
        if (null != object) {
            extras.put(key, object);
        }
        return this;
    }


    public interface OnItemClickListener {
        /**
         * item点击事件回调
         *
         * @param view item
         * @param position position
         * @param object  data
         */
        void onItemClick(View view, int position, Object object);
    }

    public interface OnItemLongClickListener {
        /**
         * item长按事件回调
         *
         * @param view     view
         * @param position position
         * @param object  data
         */
        void onItemLongClick(View view, int position, Object object);
    }

    public static class Builder<T> {
        private Class<? extends T> type;
        private ViewTypes viewTypes;
        private VHolder<T, ?>[] holders;

        public Builder() {
            viewTypes = new ViewTypes();
        }

        /**
         * Each class is given the holder that creates and binds its rows.
         */
        public Builder register(@NonNull Class<? extends T> clazz, @NonNull VHolder holder) {
            Preconditions.checkNotNull(clazz);
            Preconditions.checkNotNull(holder);
            viewTypes.register(clazz, holder);
            return this;
        }


        public Builder bindHolders(@NonNull Class<? extends T> clazz, @NonNull VHolder... holders) {
            Preconditions.checkNotNull(clazz);
            Preconditions.checkNotNull(holders);
            this.type = clazz;
            this.holders = holders;

            return this;
        }


        public BaseRecyclerAdapter build() {
            // The adapter takes this builder's viewTypes.
            return new BaseRecyclerAdapter(this);
        }
    }
}
