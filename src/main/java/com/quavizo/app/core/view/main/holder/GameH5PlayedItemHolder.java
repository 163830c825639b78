package com.quavizo.app.core.view.main.holder;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.quavizo.app.base.holder.AbsItemHolder;
import com.quavizo.app.core.data.model.mainpage.H5PlayedVo;
import com.tsyuleqeq.btgame.R;

/** The H5 games the user played lately; a tap opens the game. */
public class GameH5PlayedItemHolder extends AbsItemHolder<H5PlayedVo, MainRecommendGameItemHolder2.ViewHolder> {

    public GameH5PlayedItemHolder(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_main_recommend_section;
    }

    @Override
    public MainRecommendGameItemHolder2.ViewHolder createViewHolder(View view) {
        return new MainRecommendGameItemHolder2.ViewHolder(view);
    }

    @Override
    protected void onBindItem(@NonNull MainRecommendGameItemHolder2.ViewHolder holder, @NonNull H5PlayedVo item) {
        holder.container.removeAllViews();
        MainRecommendGameItemHolder2.addGames(fragment, holder.container, "最近在玩", item.getData());
    }
}
