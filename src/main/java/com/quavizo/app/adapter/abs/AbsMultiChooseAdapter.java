/*
 * Multi-choice adapter built on AbsAdapter: each row click toggles that row's position in a map of
 * chosen positions, redraws all rows and then calls the item-click listener. selectedPositions is
 * a TreeMap whose keys are the chosen positions and whose values are set to 1, so getSelectedItems
 * returns items in ascending position order. selectAll, clearSelection and isPositionSelected read
 * or change the same map. The map holds positions, not items, so its keys do not move when rows
 * are inserted or removed.
 */
package com.quavizo.app.adapter.abs;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.quavizo.app.adapter.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * 适配器类
 * 泛型T 适配器中数据实体类
 * 多选adapter
 */
public abstract class AbsMultiChooseAdapter<T> extends AbsAdapter<T> {
    /**
     * Key is a row position and the value 1 marks it as chosen; the TreeMap keeps keys sorted, so
     * clicks on row 4 and then row 1 give keys 1, 4.
     */
    protected Map<Integer, Integer> selectedPositions = new TreeMap<>();

    /**
     * 构造器
     *
     * @param context Context实例
     * @param items   items
     */
    public AbsMultiChooseAdapter(Context context, List<T> items) {
        super(context, items);
    }

    /**
     * item点击事件点击回调
     *
     * @param position position
     * @param view     view
     */
    private void dispatchItemClick(int position, View view) {
        // Toggle: a second click on the same row removes it from the selection again.
        if (selectedPositions.containsKey(position)) {
            selectedPositions.remove(position);
        } else {
            selectedPositions.put(position, 1);
        }
        notifyDataSetChanged();
        if (null != itemClickListener) {
            itemClickListener.onItemClick(view, position, items.get(position));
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
        // Replaces the listener set by super, so a click toggles the selection before the listener
        // is told.
        holder.itemView.setOnClickListener(view -> dispatchItemClick(holder.getAdapterPosition(), view));
    }

    /**
     * 获取到选中的数据
     *
     * @return 选中的数据实体
     */
    public List<T> getSelectedItems() {
        if (selectedPositions == null) {
            return null;
        }
        List<T> list = new ArrayList<>();
        // Keys come in ascending order, so with keys 1 and 4 the list holds item 1 and then item
        // 4.
        for (Integer key : selectedPositions.keySet()) {
            if (selectedPositions.get(key) == 1) {
                list.add(items.get(key));
            }
        }
        return list;
    }

    /**
     * 判断position选中状态
     *
     * @param position position
     * @return true为选中状态 false为未选中
     */
    protected boolean isPositionSelected(int position) {
        for (Integer key : selectedPositions.keySet()) {
            // The Integer key is unboxed here, so positions are compared by value.
            if (key == position) {
                return true;
            }
        }
        return false;
    }

    /**
     * 清除选中状态
     */
    public void clearSelection() {
        selectedPositions.clear();
        notifyDataSetChanged();
    }

    /**
     * 全选
     */
    public void selectAll() {
        int n = items.size();
        for (int i = 0; i < n; i++) {
            // Existing entries are overwritten with 1; keys at or past n from earlier clicks stay
            // in the map.
            selectedPositions.put(i, 1);
        }
        notifyDataSetChanged();
    }
}
