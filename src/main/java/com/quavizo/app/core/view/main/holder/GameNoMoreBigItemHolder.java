/*
 * Shows the large no-more-data footer from item_no_more_big_data. The NoMoreDataVo carries nothing
 * to bind, so this holder only supplies the layout and a view holder with no fields.
 */
package com.quavizo.app.core.view.main.holder;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.tsyuleqeq.btgame.R;
import com.quavizo.app.base.holder.AbsHolder;
import com.quavizo.app.base.holder.AbsItemHolder;
import com.quavizo.app.core.data.model.nodata.NoMoreDataVo;

public class GameNoMoreBigItemHolder extends AbsItemHolder<NoMoreDataVo, GameNoMoreBigItemHolder.ViewHolder> {

    public GameNoMoreBigItemHolder(Context context) {
        super(context);
    }

    @Override
    public ViewHolder createViewHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    /**
     * The layout is static, so nothing is set per bind.
     */
    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull NoMoreDataVo baseItemVo) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.item_no_more_big_data;
    }

    public class ViewHolder extends AbsHolder {
        public ViewHolder(View itemView) {
            super(itemView);
        }

    }

}
