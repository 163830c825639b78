package com.quavizo.app.core.view.tryplay.holder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.quavizo.app.base.holder.AbsHolder;
import com.quavizo.app.base.holder.AbsItemHolder;
import com.quavizo.app.core.data.model.tryplay.TryGameInfoVo;
import com.tsyuleqeq.btgame.R;

/** A row of a try-play ranking: place, role, server, level or power. */
public class TryGameRankingItemHolder extends AbsItemHolder<TryGameInfoVo.RankingListVo.DataBean, TryGameRankingItemHolder.ViewHolder> {

    public TryGameRankingItemHolder(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_try_game_ranking;
    }

    @Override
    public ViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    protected void onBindItem(@NonNull ViewHolder holder, @NonNull TryGameInfoVo.RankingListVo.DataBean item) {
        holder.rank.setText(String.valueOf(item.getRank()));
        holder.role.setText(item.getRole_name());
        holder.server.setText(item.getServer_name());
        holder.value.setText(item.getValue());
    }

    public static class ViewHolder extends AbsHolder {
        private final TextView rank;
        private final TextView role;
        private final TextView server;
        private final TextView value;

        public ViewHolder(View itemView) {
            super(itemView);
            rank = findView(R.id.tv_tab_1);
            role = findView(R.id.tv_tab_2);
            server = findView(R.id.tv_tab_3);
            value = findView(R.id.tv_tab_4);
        }
    }
}
