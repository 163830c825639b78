/*
 * Binds a GameListVo as a vertically scrolling list of GameNormalItemHolder rows. initFragment
 * reads the sub fragment from the item view's tag. setupAdapter builds a BaseRecyclerAdapter that
 * carries that sub fragment and the holder's fragment as extras. onBindItem reuses the adapter
 * already attached to the RecyclerView and swaps in the new games.
 */
package com.quavizo.app.core.view.main.new0809.holder;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tsyuleqeq.btgame.R;
import com.quavizo.app.base.BaseFragment;
import com.quavizo.app.base.BaseRecyclerAdapter;
import com.quavizo.app.base.holder.AbsHolder;
import com.quavizo.app.base.holder.BaseItemHolder;
import com.quavizo.app.core.data.model.game.GameInfoVo;
import com.quavizo.app.core.data.model.game.GameListVo;
import com.quavizo.app.core.view.main.holder.GameNormalItemHolder;

/**
 * 单个列表 (recyclerView竖向滚动)
 */
public class GameNormalListItemHolder extends BaseItemHolder<GameListVo, GameNormalListItemHolder.ViewHolder> {
    /**
     * Shared across all rows this holder binds. Each bind overwrites it with the current row's
     * adapter before use, so it only stays valid within one bind.
     */
    private BaseRecyclerAdapter adapter;
    /**
     * Read in initFragment. setupAdapter passes whatever value it holds at that moment, so only
     * adapters created afterwards receive it.
     */
    private BaseFragment subFragment;

    public GameNormalListItemHolder(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_recycler_view;
    }

    @Override
    protected void initFragment(View itemView) {
        super.initFragment(itemView);
        // The tag must hold a BaseFragment or null; any other type makes this cast throw
        // ClassCastException.
        subFragment = (BaseFragment) itemView.getTag(R.id.tag_sub_fragment);
    }

    @Override
    public ViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    private void setupAdapter(ViewHolder viewHolder) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        viewHolder.recyclerView.setLayoutManager(layoutManager);
        // setupAdapter assigns the field before attaching the adapter. That assignment is why
        // onBindItem can call setItems right after the null check.
        adapter = new BaseRecyclerAdapter.Builder<>()
                .register(GameInfoVo.class, new GameNormalItemHolder(context))
                .build()
                .putExtra(R.id.tag_fragment, fragment)
                .putExtra(R.id.tag_sub_fragment, subFragment);
        viewHolder.recyclerView.setAdapter(adapter);
    }

    @Override
    protected void onBindItem(@NonNull ViewHolder holder, @NonNull GameListVo item) {
        // The adapter is created on the first bind of each view holder. Later binds reuse it and only replace its
        // items.
        adapter = (BaseRecyclerAdapter) holder.recyclerView.getAdapter();
        if (adapter == null){
            setupAdapter(holder);
        }
        // setItems replaces the whole list. notifyDataSetChanged then redraws every row, since no
        // finer change information is available.
        adapter.setItems(item.getData());
        adapter.notifyDataSetChanged();
    }

    public class ViewHolder extends AbsHolder {
        private RecyclerView recyclerView;

        public ViewHolder(View view) {
            super(view);
            recyclerView = findViewById(R.id.recycler_view);
        }
    }

}
