/*
 * Binds the trailing "more" row of the new-game preview list, and its only job is navigation.
 * bindData sets a click listener on the row's layout. When the row is tapped, the host fragment
 * opens a MainGameFragment.
 */
package com.quavizo.app.core.view.main.new_game.holder;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.tsyuleqeq.btgame.R;
import com.quavizo.app.base.BaseFragment;
import com.quavizo.app.base.holder.AbsHolder;
import com.quavizo.app.base.holder.AbsItemHolder;
import com.quavizo.app.core.data.model.new_game.NewGameMoreVo;
import com.quavizo.app.core.view.main.MainGameFragment;

/**
 * @description 新游预告-更多item
 */
public class NewGameMoreItemHolder extends AbsItemHolder<NewGameMoreVo, NewGameMoreItemHolder.ViewHolder> {

    public NewGameMoreItemHolder(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_more_game;
    }

    public class ViewHolder extends AbsHolder {
        private LinearLayout moreGameLayout;

        public ViewHolder(View itemView) {
            super(itemView);
            moreGameLayout = (LinearLayout) findViewById(R.id.ll_more_game);
        }
    }

    @Override
    public ViewHolder createViewHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    @Override
    protected void bindData(@NonNull ViewHolder holder, @NonNull NewGameMoreVo itemVo) {
        // The listener is replaced on every bind, so a recycled row never keeps a handler from an
        // earlier item. The bound NewGameMoreVo itself is not read.
        holder.moreGameLayout.setOnClickListener(v -> onMoreClick(v));
    }

    private void onMoreClick(View view) {
        // The field is copied into a local before the null check. With no host fragment attached,
        // the tap does nothing.
        BaseFragment fragment = this.fragment;
        if (fragment != null) {
            // The three arguments go unchanged to MainGameFragment.newInstance. They are the only
            // thing that sets which screen opens.
            fragment.startFragment(MainGameFragment.newInstance(1, -2, true));
        }
    }
}
