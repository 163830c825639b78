package com.quavizo.app.adapter.abs;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IdRes;
import androidx.annotation.IntRange;
import androidx.annotation.LayoutRes;
import androidx.recyclerview.widget.RecyclerView;

import com.jcodecraeer.xrecyclerview.util.Preconditions;
import com.quavizo.app.adapter.OnItemClickListener;

import java.util.List;

/**
 * 适配器类
 * 泛型T 适配器中数据实体类
 */
public abstract class AbsAdapter<T> extends RecyclerView.Adapter {
    /**
     * The list is stored by reference, so clear, add, insert and remove also change the list the
     * caller passed in.
     */
    protected Context context;
    protected List<T> items;
    protected OnItemClickListener itemClickListener;

    /**
     * 构造器
     *
     * @param context Context实例
     * @param items   items
     */
    public AbsAdapter(Context context, List<T> items) {
        this.context = context;
        this.items = items;
    }

    /**
     * item点击事件点击回调
     *
     * @param position position
     * @param view     view
     */
    private void dispatchItemClick(int position, View view) {
        // The position is the row's adapter position at click time, and the item is looked up then.
        if (null != itemClickListener) {
            itemClickListener.onItemClick(view, position, items.get(position));
        }
    }

    /**
     * 清空一个数据集中的数据
     */
    public void clear() {
        items.clear();
        notifyDataSetChanged();
    }

    /**
     * 往list 追加一批数据
     *
     * @param items 追加的数据集合
     */
    public void addAll(List<T> items) {
        Preconditions.checkNotNull(items);
        this.items.addAll(items);
        // The start index is the old size. With 5 items and 3 appended, the size becomes 8 and 3
        // rows are inserted from index 5.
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

    /**
     * 往list 中添加一条数据
     *
     * @param item 数据实体
     */
    public void add(T item) {
        Preconditions.checkNotNull(item);
        items.add(item);
        notifyItemInserted(items.size() - 1);
    }

    /**
     * 获取到总的数据条数
     *
     * @return 总的数据条数
     */
    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be attached before any data is set.
        return items == null ? 0 : items.size();
    }

    /**
     * 创建一个view并创建返回对应的AbsViewHolder
     *
     * @param parent   ViewParent
     * @param viewType viewType
     * @return 一个AbsViewHolder实例
     */
    @Override
    public AbsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row inflates the same layout and viewType is not used. Passing parent with
        // attachToRoot false gives the root its layout params without adding it.
        return createViewHolder(LayoutInflater.from(context)
                .inflate(getLayoutId(), parent, false));
    }

    /**
     * 移除某个位置上的数据
     *
     * @param position 数据位置
     */
    public void removeAt(@IntRange(from = 0) int position) {
        items.remove(position);
        notifyItemRemoved(position);
    }

    /**
     * 移除某个数据
     *
     * @param item 数据实体
     */
    public void remove(T item) {
        Preconditions.checkNotNull(item);
        int position = items.indexOf(item);
        if (items.remove(item)) {
            notifyItemRemoved(position);
        }
    }

    /**
     * 设置适配器的数据集
     *
     * @param items 数据集
     */
    public void setItems(List<T> items) {
        Preconditions.checkNotNull(items);
        // Only the reference is replaced and nothing is notified, so callers must refresh the view
        // themselves.
        this.items = items;
    }

    /**
     * 绑定ViewHolder  并且设置点击事件
     *
     * @param holder   holder 由onCreateViewHolder方法创建的
     * @param position position
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The row's position is read when it is clicked, so rows moved by a later insert or
        // removal report where they are now.
        holder.itemView.setOnClickListener(view -> dispatchItemClick(holder.getAdapterPosition(), view));
        bindItem(holder, items.get(position), position);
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
     * 创建一个View并关联Holder类
     *
     * @param itemView itemView
     * @return AbsViewHolder 实例
     */
    public abstract AbsViewHolder createViewHolder(View itemView);

    /**
     * 获取到ItemView的布局Id
     *
     * @return 布局id
     */
    @LayoutRes
    public abstract int getLayoutId();

    /**
     * 绑定数据和view的关系
     *
     * @param holder   holder
     * @param item     item
     * @param position position
     */
    public void bindItem(RecyclerView.ViewHolder holder, T item, int position) {
        bindViewHolder(holder, item, position);
    }

    /** The other name adapters bind a row under. */
    public void bindViewHolder(RecyclerView.ViewHolder holder, T item, int position) {
        onBindViewHolder3(holder, item, position);
    }

    /** A third name adapters bind a row under. */
    public void onBindViewHolder3(RecyclerView.ViewHolder holder, T item, int position) {
    }

    public static class AbsViewHolder extends RecyclerView.ViewHolder {
        public AbsViewHolder(View itemView) {
            super(itemView);
        }

        /**
         * 获取一个view实例
         *
         * @param id view id
         * @return view实例
         */
        public <T extends View> T findView(@IdRes int id) {
            // The result is cast to the type the caller expects, so a mismatched view type throws
            // ClassCastException at the call site.
            return itemView.findViewById(id);
        }
    }
}
