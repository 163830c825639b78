package com.quavizo.app.core.view.main.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.quavizo.app.base.holder.AbsHolder;
import com.quavizo.app.base.holder.AbsItemHolder;
import com.quavizo.app.core.data.model.game.GameInfoVo;
import com.quavizo.app.core.data.model.mainpage.TopGameListVo;
import com.quavizo.app.glide.GlideUtils;
import com.tsyuleqeq.btgame.R;

/** The first three games of a ranking side by side, each with its rank; a tap opens the game. */
public class MainRankingItemHolder extends AbsItemHolder<TopGameListVo, MainRankingItemHolder.ViewHolder> {

    public MainRankingItemHolder(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_main_ranking_top;
    }

    @Override
    public ViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    protected void onBindItem(@NonNull ViewHolder holder, @NonNull TopGameListVo data) {
        holder.container.removeAllViews();
        for (GameInfoVo game : data.getGameInfoVoList()) {
            View gameView = LayoutInflater.from(context).inflate(R.layout.item_main_style_game_list_item, holder.container, false);
            GlideUtils.loadGameListIcon(context, game.getGameicon(), (ImageView) gameView.findViewById(R.id.iv_game_icon));
            ((TextView) gameView.findViewById(R.id.iv_game_tag)).setText(String.valueOf(game.getIndexPosition() + 1));
            ((TextView) gameView.findViewById(R.id.tv_game_name)).setText(game.getGamename());
            ((TextView) gameView.findViewById(R.id.tv_game_suffix)).setText(game.getGenre_str());
            gameView.setOnClickListener(v -> {
                if (fragment != null) {
                    fragment.goGameDetail(game.getGameid(), game.getGame_type());
                }
            });
            holder.container.addView(gameView, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        }
    }

    public static class ViewHolder extends AbsHolder {
        private final LinearLayout container;

        public ViewHolder(View itemView) {
            super(itemView);
            container = findView(R.id.ll_container);
        }
    }
}
