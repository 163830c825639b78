package com.quavizo.app.core.view.main.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.quavizo.app.base.BaseFragment;
import com.quavizo.app.base.holder.AbsHolder;
import com.quavizo.app.base.holder.AbsItemHolder;
import com.quavizo.app.core.data.model.game.GameInfoVo;
import com.quavizo.app.core.data.model.mainpage.recommend.MainGameRecommendItemVo2;
import com.quavizo.app.glide.GlideUtils;
import com.tsyuleqeq.btgame.R;

import java.util.List;

/** The recommend page's hot games; a tap on a game opens it. */
public class MainRecommendGameItemHolder2 extends AbsItemHolder<MainGameRecommendItemVo2, MainRecommendGameItemHolder2.ViewHolder> {

    public MainRecommendGameItemHolder2(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_main_recommend_section;
    }

    @Override
    public ViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    protected void onBindItem(@NonNull ViewHolder holder, @NonNull MainGameRecommendItemVo2 item) {
        holder.container.removeAllViews();
        addGames(fragment, holder.container, "热门推荐", item.getHotRecommend());
    }

    /** A titled run of game rows in the block's container, when there are games. */
    static void addGames(BaseFragment fragment, LinearLayout container, String title, List<GameInfoVo> games) {
        if (games == null || games.isEmpty()) {
            return;
        }
        Context context = container.getContext();
        TextView titleView = new TextView(context);
        titleView.setText(title);
        titleView.setTextColor(context.getResources().getColor(R.color.color_232323));
        container.addView(titleView);
        for (GameInfoVo game : games) {
            View gameView = LayoutInflater.from(context).inflate(R.layout.item_main_style_game_list_item, container, false);
            GlideUtils.loadGameListIcon(context, game.getGameicon(), (ImageView) gameView.findViewById(R.id.iv_game_icon));
            ((TextView) gameView.findViewById(R.id.tv_game_name)).setText(game.getGamename());
            ((TextView) gameView.findViewById(R.id.tv_game_suffix)).setText(game.getGenre_str());
            gameView.setOnClickListener(v -> {
                if (fragment != null) {
                    fragment.goGameDetail(game.getGameid(), game.getGame_type());
                }
            });
            container.addView(gameView);
        }
    }

    public static class ViewHolder extends AbsHolder {
        final LinearLayout container;

        public ViewHolder(View itemView) {
            super(itemView);
            container = findView(R.id.ll_container);
        }
    }
}
