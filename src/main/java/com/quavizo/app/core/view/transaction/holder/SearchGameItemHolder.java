package com.quavizo.app.core.view.transaction.holder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.quavizo.app.base.holder.AbsHolder;
import com.quavizo.app.base.holder.AbsItemHolder;
import com.quavizo.app.core.data.model.game.GameInfoVo;
import com.quavizo.app.glide.GlideUtils;
import com.tsyuleqeq.btgame.R;

/** One game found by the exchange's game search. */
public class SearchGameItemHolder extends AbsItemHolder<GameInfoVo, SearchGameItemHolder.ViewHolder> {

    public SearchGameItemHolder(Context context) {
        super(context);
    }

    public class ViewHolder extends AbsHolder {
        private final ImageView ivGameIcon;
        private final TextView tvGameName;

        public ViewHolder(View itemView) {
            super(itemView);
            ivGameIcon = findView(R.id.iv_game_icon);
            tvGameName = findView(R.id.tv_game_name);
        }
    }

    @Override
    public ViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    protected void bindItem(@NonNull ViewHolder holder, @NonNull GameInfoVo data) {
        GlideUtils.loadImage(context, data.getGameicon(), holder.ivGameIcon);
        holder.tvGameName.setText(data.getGamename());
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_transaction_search_game;
    }
}
