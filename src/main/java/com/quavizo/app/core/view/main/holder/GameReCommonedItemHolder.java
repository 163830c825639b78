package com.quavizo.app.core.view.main.holder;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quavizo.app.base.BaseRecyclerAdapter;
import com.quavizo.app.base.holder.AbsHolder;
import com.quavizo.app.base.holder.AbsItemHolder;
import com.quavizo.app.core.data.model.game.GameInfoVo;
import com.quavizo.app.core.data.model.game.GameListVo;
import com.tsyuleqeq.btgame.R;

/** The game hall's recommended games, each a game row (the name's reserved width as given). */
public class GameReCommonedItemHolder extends AbsItemHolder<GameListVo, GameReCommonedItemHolder.ViewHolder> {
    private final int reservedWidth;

    public GameReCommonedItemHolder(Context context, int reservedWidth) {
        super(context);
        this.reservedWidth = reservedWidth;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_game_hall_recommend;
    }

    @Override
    public ViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    protected void onBindItem(@NonNull ViewHolder holder, @NonNull GameListVo item) {
        BaseRecyclerAdapter adapter = new BaseRecyclerAdapter.Builder<>()
                .register(GameInfoVo.class, new NewGameNormalItemHolder(context, reservedWidth))
                .build()
                .putExtra(R.id.tag_fragment, fragment);
        holder.recyclerView.setLayoutManager(new LinearLayoutManager(context));
        holder.recyclerView.setAdapter(adapter);
        adapter.addAll(item.getData());
    }

    public static class ViewHolder extends AbsHolder {
        private final RecyclerView recyclerView;

        public ViewHolder(View itemView) {
            super(itemView);
            recyclerView = findView(R.id.recycler_view);
        }
    }
}
