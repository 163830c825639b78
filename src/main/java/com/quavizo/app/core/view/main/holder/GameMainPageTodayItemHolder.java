/*
 * Binds one home-page section made of a title, a nested vertical list of games and an optional
 * more link. Each bind builds a fresh inner adapter and passes it the holder's fragment under the
 * tag_fragment key. It then fills that adapter from the section's game list. The more link either
 * runs the section's own route listener or switches tabs on the main list fragment.
 */
package com.quavizo.app.core.view.main.holder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tsyuleqeq.btgame.R;
import com.quavizo.app.base.BaseRecyclerAdapter;
import com.quavizo.app.base.holder.AbsHolder;
import com.quavizo.app.base.holder.AbsItemHolder;
import com.quavizo.app.core.data.model.game.GameInfoVo;
import com.quavizo.app.core.data.model.game.GameMainPageTodayVo;
import com.quavizo.app.core.view.main.AbsMainGameListFragment;
import com.quavizo.app.widget.TitleTextView;

public class GameMainPageTodayItemHolder extends AbsItemHolder<GameMainPageTodayVo, GameMainPageTodayItemHolder.ViewHolder> {

    /**
     * Adapter of the section bound most recently. Every bind replaces it, so it only reflects the
     * last model passed to onBindViewHolder.
     */
    BaseRecyclerAdapter adapter;

    public GameMainPageTodayItemHolder(Context context) {
        super(context);
    }

    @Override
    public ViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull GameMainPageTodayVo vo) {
        //标题
        holder.titleTextView.setText(vo.getMainTitle());
        //列表
        holder.recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // Only GameInfoVo is registered, so GameNormalItemHolder renders each game in the inner
        // list. The fragment extra lets those rows reach the same fragment this holder uses.
        adapter = new BaseRecyclerAdapter.Builder<>()
                .register(GameInfoVo.class, new GameNormalItemHolder(context, true))
                .build()
                .putExtra(R.id.tag_fragment, fragment);
        holder.recyclerView.setAdapter(adapter);
        // Clearing before adding keeps the inner list equal to this section's games instead of
        // appending them to earlier ones.
        adapter.clear();
        adapter.addAll(vo.getGameInfoVoList());
        //查看更多
        if (vo.isShowMore()) {
            holder.moreView.setVisibility(View.VISIBLE);
            holder.moreView.setOnClickListener(v -> handleMoreClick(vo, v));
        } else {
            // GONE rather than INVISIBLE, so a section without a more link takes no space.
            holder.moreView.setVisibility(View.GONE);
        }
    }

    /**
     * A custom route listener on the section wins. Without one, the click selects the main tab and
     * sub tab given by the section's game type and genre id, but only when the holder's fragment
     * is an AbsMainGameListFragment; otherwise nothing happens.
     */
    private void handleMoreClick(GameMainPageTodayVo item, View v) {
        if (item.mCustomRouteListener != null) {
            item.mCustomRouteListener.onRoute();
        } else {
            if (fragment != null) {
                if (fragment instanceof AbsMainGameListFragment) {
                    ((AbsMainGameListFragment) fragment).selectMainTabAndSub(item.getGame_type(),
                            item.getGenre_id());
                }
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_game_bt_today_new;
    }

    /**
     * Looks up the title, inner list and more view once per item view, so binds only set data.
     */
    public class ViewHolder extends AbsHolder {
        private TitleTextView titleTextView;
        private RecyclerView recyclerView;
        private TextView moreView;

        public ViewHolder(View itemView) {
            super(itemView);
            titleTextView = findViewById(R.id.title_text_view);
            recyclerView = findViewById(R.id.recycler_view);
            moreView = findViewById(R.id.tv_more);
        }
    }
}
