/*
 * Reuses GameNormalItemHolder's binding for game rows but inflates the favourite-game layout.
 * bindData only delegates to the parent, so the parent's view lookups run against that layout.
 */
package com.quavizo.app.core.view.community.user.holder;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.tsyuleqeq.btgame.R;
import com.quavizo.app.core.data.model.game.GameInfoVo;
import com.quavizo.app.core.view.main.holder.GameNormalItemHolder;

public class GameFootPrintItemHolder extends GameNormalItemHolder {
    public GameFootPrintItemHolder(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_favourite_game;
    }

    @Override
    public ViewHolder createViewHolder(View root) {
        // Returns this class's ViewHolder, which adds no views of its own and passes the row
        // straight to the parent constructor.
        return new ViewHolder(root);
    }

    @Override
    public void bindData(@NonNull GameNormalItemHolder.ViewHolder holder, @NonNull GameInfoVo data) {
        super.bindData(holder, data);
    }

    // 继承对应的 ViewHolder
    public class ViewHolder extends GameNormalItemHolder.ViewHolder {

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
