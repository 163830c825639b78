// Stand-in for the kit's common-ui library (not served): the view holder of a kit list, bound with its item.
package com.netease.yunxin.kit.common.ui.viewholder;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseViewHolder<T> extends RecyclerView.ViewHolder {
    public BaseViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    public abstract void onBindData(T data, int position);
}
