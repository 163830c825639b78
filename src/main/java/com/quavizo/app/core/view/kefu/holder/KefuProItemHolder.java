package com.quavizo.app.core.view.kefu.holder;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.quavizo.app.base.holder.AbsItemHolder;
import com.quavizo.app.core.data.model.kefu.KefuInfoVo;
import com.tsyuleqeq.btgame.R;

/** A question; a tap shows or hides its answer. */
public class KefuProItemHolder extends AbsItemHolder<KefuInfoVo.ItemsBean, KefuMainHolder.ViewHolder> {

    public KefuProItemHolder(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_kefu_pro;
    }

    @Override
    public KefuMainHolder.ViewHolder createViewHolder(View view) {
        return new KefuMainHolder.ViewHolder(view);
    }

    @Override
    protected void onBindItem(@NonNull KefuMainHolder.ViewHolder holder, @NonNull KefuInfoVo.ItemsBean item) {
        holder.title.setText(item.getTitle());
        holder.content.setText(item.getContent());
        holder.content.setVisibility(View.GONE);
        holder.title.setOnClickListener(v -> holder.content.setVisibility(holder.content.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE));
    }
}
