/*
 * Binds a game-collection text block of two optional lines. Each TextView is hidden with GONE when
 * its source string is null or empty, so no blank gap is left.
 */
package com.quavizo.app.core.view.main.new0809.holder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.tsyuleqeq.btgame.R;
import com.quavizo.app.base.holder.AbsHolder;
import com.quavizo.app.base.holder.BaseItemHolder;
import com.quavizo.app.core.data.model.game.new0809.GameCollectionTextVo;

public class GameCollectionTextItemHolder extends BaseItemHolder<GameCollectionTextVo, GameCollectionTextItemHolder.ViewHolder> {

    public GameCollectionTextItemHolder(Context context) {
        super(context);
    }

    public class ViewHolder extends AbsHolder{
        private TextView titleView;
        private TextView descriptionView;

        public ViewHolder(View view) {
            super(view);
            titleView = findViewById(com.quavizo.app.core.R.id.tv_title);
            descriptionView = findViewById(R.id.tv_sub_title);
        }
    }

    @Override
    public ViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    protected void onBindItem(@NonNull ViewHolder holder, @NonNull GameCollectionTextVo item) {
        // The view named titleView shows sub_title. Visibility is set on both branches because
        // recycled holders may carry the state of a previous item.
        if (!TextUtils.isEmpty(item.sub_title)){
            holder.titleView.setVisibility(View.VISIBLE);
            holder.titleView.setText(item.sub_title);
        }else {
            holder.titleView.setVisibility(View.GONE);
        }

        // The description follows the same pattern: it is shown and filled only when non-empty,
        // otherwise collapsed.
        if (!TextUtils.isEmpty(item.description)){
            holder.descriptionView.setVisibility(View.VISIBLE);
            holder.descriptionView.setText(item.description);
        }else {
            holder.descriptionView.setVisibility(View.GONE);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_pager_game_collection_text;
    }
}
