package com.quavizo.app.core.view.main.holder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.quavizo.app.base.holder.AbsHolder;
import com.quavizo.app.base.holder.AbsItemHolder;
import com.quavizo.app.core.data.model.game.GameHallJxHomeVo;
import com.quavizo.app.core.view.main.GameCollectionListFragment;
import com.tsyuleqeq.btgame.R;

/** A game collection of the game hall; a tap opens the collection. */
public class GameCollectionItemHolder extends AbsItemHolder<GameHallJxHomeVo.CollectionListBean, GameCollectionItemHolder.ViewHolder> {

    public GameCollectionItemHolder(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_game_hall_collection;
    }

    @Override
    public ViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    protected void onBindItem(@NonNull ViewHolder holder, @NonNull GameHallJxHomeVo.CollectionListBean item) {
        holder.title.setText(item.getTitle());
        holder.description.setText(item.getDescription());
        holder.title.setOnClickListener(v -> {
            if (fragment != null) {
                fragment.startFragment(GameCollectionListFragment.newInstance(item.getContainer_id()));
            }
        });
    }

    public static class ViewHolder extends AbsHolder {
        private final TextView title;
        private final TextView description;

        public ViewHolder(View itemView) {
            super(itemView);
            title = findView(R.id.tv_title);
            description = findView(R.id.tv_description);
        }
    }
}
