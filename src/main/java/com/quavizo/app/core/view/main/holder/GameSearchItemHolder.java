package com.quavizo.app.core.view.main.holder;

import android.content.Context;
import android.view.View;

import com.quavizo.app.base.holder.AbsHolder;
import com.quavizo.app.base.holder.AbsItemHolder;
import com.quavizo.app.core.data.model.game.GameSearchVo;
import com.tsyuleqeq.btgame.R;

/** The search row at the head of a game list. */
public class GameSearchItemHolder extends AbsItemHolder<GameSearchVo, AbsHolder> {

    public GameSearchItemHolder(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_game_search;
    }

    @Override
    public AbsHolder createViewHolder(View view) {
        return new AbsHolder(view);
    }
}
