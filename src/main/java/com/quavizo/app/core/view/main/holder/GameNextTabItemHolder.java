/*
 * Binds a hint row asking the user to swipe up for the next category. The NextTabDataVo item only
 * selects this row type, and none of its fields are read.
 */
package com.quavizo.app.core.view.main.holder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.tsyuleqeq.btgame.R;
import com.quavizo.app.base.holder.AbsHolder;
import com.quavizo.app.base.holder.AbsItemHolder;
import com.quavizo.app.core.data.model.nodata.NextTabDataVo;

public class GameNextTabItemHolder extends AbsItemHolder<NextTabDataVo, GameNextTabItemHolder.ViewHolder> {

    public GameNextTabItemHolder(Context context) {
        super(context);
    }

    @Override
    public ViewHolder createViewHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull NextTabDataVo baseItemVo) {
        // The text is fixed here rather than taken from the model, so every such row shows the
        // same hint.
        holder.tipsView.setText("↑上滑查看下一个分类");
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_next_tab;
    }

    public class ViewHolder extends AbsHolder {
        private TextView tipsView;

        public ViewHolder(View itemView) {
            super(itemView);
            tipsView = itemView.findViewById(R.id.tv_tips);
        }
    }
}
