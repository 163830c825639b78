package com.quavizo.app.core.view.community.qa.holder;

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

/** A game the user played, in a grid: its icon and name; a tap opens the game. */
public class UserPlayGameItemHolder extends AbsItemHolder<GameInfoVo, UserPlayGameItemHolder.ViewHolder> {

    public UserPlayGameItemHolder(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_user_play_game;
    }

    @Override
    public ViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    protected void bindItem(@NonNull ViewHolder holder, @NonNull GameInfoVo item) {
        GlideUtils.loadRoundImageDefault(context, item.getGameicon(), holder.icon);
        holder.name.setText(item.getGamename());
        holder.game.setOnClickListener(v -> {
            if (fragment != null) {
                fragment.goGameDetail(item.getGameid(), item.getGame_type());
            }
        });
    }

    public class ViewHolder extends AbsHolder {
        private final View game;
        private final ImageView icon;
        private final TextView name;

        public ViewHolder(View view) {
            super(view);
            game = findView(R.id.ll_game);
            icon = findView(R.id.iv_game_icon);
            name = findView(R.id.tv_game_name);
        }
    }
}
