package com.quavizo.app.core.view.user.vip.holder;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.quavizo.app.base.holder.AbsHolder;
import com.quavizo.app.base.holder.AbsItemHolder;
import com.quavizo.app.core.data.model.nodata.NoMoreDataVo;
import com.tsyuleqeq.btgame.R;

/** The end of the growth-value history. */
public class GrowthNoMoreValueItemHolder extends AbsItemHolder<NoMoreDataVo, AbsHolder> {

    public GrowthNoMoreValueItemHolder(Context context) {
        super(context);
    }

    @Override
    public AbsHolder createViewHolder(View view) {
        return new AbsHolder(view);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_growth_no_more;
    }
}
