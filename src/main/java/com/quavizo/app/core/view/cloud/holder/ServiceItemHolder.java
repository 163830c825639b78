package com.quavizo.app.core.view.cloud.holder;

import android.content.Context;
import android.view.View;

import com.quavizo.app.base.holder.AbsHolder;
import com.quavizo.app.base.holder.AbsItemHolder;
import com.quavizo.app.core.data.model.nodata.EmptyDataVo;
import com.tsyuleqeq.btgame.R;

/** The row under the tutorial that leads to customer service. */
public class ServiceItemHolder extends AbsItemHolder<EmptyDataVo, AbsHolder> {

    public ServiceItemHolder(Context context) {
        super(context);
    }

    @Override
    public AbsHolder createViewHolder(View view) {
        return new AbsHolder(view);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_cloud_service;
    }
}
