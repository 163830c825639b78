package com.quavizo.app.core.view.main.holder;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.quavizo.app.base.holder.AbsItemHolder;
import com.quavizo.app.core.data.model.mainpage.ChoiceListVo;
import com.tsyuleqeq.btgame.R;

/** A titled choice of games; a tap opens the game. */
public class GameChoiceItemHolder extends AbsItemHolder<ChoiceListVo, MainRecommendGameItemHolder2.ViewHolder> {

    public GameChoiceItemHolder(Context context) {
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
    protected void onBindItem(@NonNull MainRecommendGameItemHolder2.ViewHolder holder, @NonNull ChoiceListVo item) {
        holder.container.removeAllViews();
        MainRecommendGameItemHolder2.addGames(fragment, holder.container, item.getTitle(), item.getData());
    }
}
