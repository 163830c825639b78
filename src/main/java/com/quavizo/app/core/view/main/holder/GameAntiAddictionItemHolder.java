/*
 * Shows the anti-addiction notice as a list row using only the static layout from getLayoutId; the
 * data object passed in is never read.
 */
package com.quavizo.app.core.view.main.holder;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.tsyuleqeq.btgame.R;
import com.quavizo.app.base.holder.AbsHolder;
import com.quavizo.app.base.holder.AbsItemHolder;
import com.quavizo.app.core.data.model.mainpage.AntiAddictionVo;

public class GameAntiAddictionItemHolder extends AbsItemHolder<AntiAddictionVo, GameAntiAddictionItemHolder.ViewHolder> {

    public GameAntiAddictionItemHolder(Context context) {
        super(context);
    }

    @Override
    public GameAntiAddictionItemHolder.ViewHolder createViewHolder(View view) {
        return new GameAntiAddictionItemHolder.ViewHolder(view);
    }

    @Override
    protected void bindData(@NonNull GameAntiAddictionItemHolder.ViewHolder holder, @NonNull AntiAddictionVo vo) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.item_game_anit_addiction;
    }

    /**
     * The ViewHolder looks up no views, since bindData has nothing to set and every instance of
     * this row looks the same.
     */
    public class ViewHolder extends AbsHolder {

        public ViewHolder(View view) {
            super(view);
        }

    }
}
