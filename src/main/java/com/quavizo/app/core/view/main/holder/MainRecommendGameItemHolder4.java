package com.quavizo.app.core.view.main.holder;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.quavizo.app.base.holder.AbsItemHolder;
import com.quavizo.app.core.data.model.mainpage.recommend.MainGameRecommendItemVo4;
import com.tsyuleqeq.btgame.R;

/** The recommend page's new BT games, then its hot ones; a tap on a game opens it. */
public class MainRecommendGameItemHolder4 extends AbsItemHolder<MainGameRecommendItemVo4, MainRecommendGameItemHolder2.ViewHolder> {

    public MainRecommendGameItemHolder4(Context context) {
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
    protected void onBindItem(@NonNull MainRecommendGameItemHolder2.ViewHolder holder, @NonNull MainGameRecommendItemVo4 item) {
        holder.container.removeAllViews();
        MainRecommendGameItemHolder2.addGames(fragment, holder.container, "BT新游", item.getBtNew());
        MainRecommendGameItemHolder2.addGames(fragment, holder.container, "BT热游", item.getBtHot());
    }
}
