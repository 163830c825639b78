/*
 * Binds a section title row in the new-game list: the title text comes from NewGameTitleVo and the
 * background image is chosen by that same text.
 */
package com.quavizo.app.core.view.main.new_game.holder;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.tsyuleqeq.btgame.R;
import com.quavizo.app.base.holder.AbsHolder;
import com.quavizo.app.base.holder.AbsItemHolder;
import com.quavizo.app.core.data.model.new_game.NewGameTitleVo;

public class NewGameStartingTitleItemHolder extends AbsItemHolder<NewGameTitleVo, NewGameStartingTitleItemHolder.ViewHolder> {
    public NewGameStartingTitleItemHolder(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_new_game_starting_title;
    }

    @Override
    public ViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    protected void bindItem(@NonNull ViewHolder holder, @NonNull NewGameTitleVo vo) {
        // Only the exact title "今日首发" gets the first background image; every other title, an empty
        // one included, gets the second.
        if (vo.getTitle().equals("今日首发")){
            holder.llBackground.setBackgroundResource(R.mipmap.ic_new_game_starting_title_bg_1);
        }else {
            holder.llBackground.setBackgroundResource(R.mipmap.ic_new_game_starting_title_bg_2);
        }
        holder.tvTitle.setText(vo.getTitle());
    }


    public class ViewHolder extends AbsHolder {

        private LinearLayout llBackground;
        private TextView tvTitle;
        public ViewHolder(View view) {
            super(view);
            llBackground = (LinearLayout) findView(R.id.ll_bg);
            // This id is referenced through com.quavizo.app.core.R rather than the imported R
            // class used for the background view.
            tvTitle = (TextView) findView(com.quavizo.app.core.R.id.tv_title);
        }
    }

}
