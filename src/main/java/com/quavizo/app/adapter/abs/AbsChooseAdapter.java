/*
 * Single-choice adapter built on AbsAdapter: a row click stores the row's adapter position as the
 * chosen one, redraws every row so subclasses can show the choice, and then calls the item-click
 * listener. The choice is held as a position, with AdapterView.INVALID_POSITION (-1) meaning
 * nothing is chosen. getSelectedItem reads the item at that position, while setSelectedPosition
 * and clearSelection change it and redraw the list.
 */
package com.quavizo.app.adapter.abs;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;

import androidx.recyclerview.widget.RecyclerView;

import com.quavizo.app.adapter.OnItemClickListener;

import java.util.List;

/**
 * 适配器类
 * 泛型T 适配器中数据实体类
 * 普通选择adapter
 */
public abstract class AbsChooseAdapter<T> extends AbsAdapter<T> {
    protected int selectedPosition = AdapterView.INVALID_POSITION;

    /**
     * 构造器
     *
     * @param context context
     * @param items   items
     */
    public AbsChooseAdapter(Context context, List<T> items) {
        super(context, items);
    }

    /**
     * item点击事件点击回调
     *
     * @param position position
     * @param view     view
     */
    private void dispatchItemClick(int position, View view) {
        // Stored before the redraw so every row bound during notifyDataSetChanged sees the new
        // choice.
        selectedPosition = position;
        notifyDataSetChanged();
        if (null != itemClickListener) {
            itemClickListener.onItemClick(view, selectedPosition, items.get(selectedPosition));
        }
    }

    /**
     * 绑定ViewHolder  并且设置点击事件
     *
     * @param holder   holder 由onCreateViewHolder方法创建的
     * @param position position
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        // Set after the call to super, so it replaces the click listener AbsAdapter has just set;
        // clicks then go through this selecting dispatch instead of the plain one.
        holder.itemView.setOnClickListener(view -> dispatchItemClick(holder.getAdapterPosition(), view));
    }

    /**
     * 获取到选中的数据
     *
     * @return 选中的数据实体
     */
    public T getSelectedItem() {
        // With nothing chosen the -1 marker gives null instead of being used as an index into
        // items.
        if (selectedPosition == AdapterView.INVALID_POSITION) {
            return null;
        }
        return items.get(selectedPosition);
    }

    /**
     * 清除选中状态
     */
    public void clearSelection() {
        selectedPosition = AdapterView.INVALID_POSITION;
        notifyDataSetChanged();
    }

    /**
     * 设置选中position
     *
     * @param position position
     */
    public void setSelectedPosition(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
    }

}
