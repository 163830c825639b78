/*
 * Shows a game in the new-game ranking list by running the full starting-item binding and then
 * adding a rank marker and a different play-count text. It swaps in its own layout, which must
 * hold every id the parent holder looks up plus the two rank views. createViewHolder returns
 * ItemViewHolder, which is what lets the cast in bindItem succeed.
 */
package com.quavizo.app.core.view.main.new_game.holder;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.tsyuleqeq.btgame.R;
import com.quavizo.app.core.data.model.game.GameInfoVo;
import com.quavizo.app.utils.CommonUtils;

public class NewGameTopItemHolder extends NewGameStartingItemHolder {


    public NewGameTopItemHolder(Context context) {
        super(context);
    }

    public NewGameTopItemHolder(Context context, boolean topMode) {
        super(context, topMode);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_new_game_top;
    }

    class ItemViewHolder extends ViewHolder {

        private ImageView ivRanking;
        private TextView tvRanking;

        public ItemViewHolder(View view) {
            super(view);
            ivRanking = (ImageView) findView(R.id.iv_ranking);
            tvRanking = (TextView) findView(R.id.tv_ranking);
        }
    }

    @Override
    public ViewHolder createViewHolder(View view) {
        return new ItemViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void bindItem(@NonNull ViewHolder holder, @NonNull GameInfoVo vo) {
        // The parent binding runs first so the rank views and the play-count text below overwrite
        // what it set.
        super.bindItem(holder, vo);
        ItemViewHolder viewHolder = (ItemViewHolder) holder;
        // Rank is the zero-based index plus 1: index 0 shows the first medal image, and index 4
        // shows the text "5".
        int ranking = vo.getIndexPosition() + 1;
        if (ranking <= 3) {
            viewHolder.ivRanking.setVisibility(View.VISIBLE);
            viewHolder.tvRanking.setVisibility(View.GONE);
            switch (ranking) {
                case 1:
                    viewHolder.ivRanking.setImageResource(R.mipmap.ic_new_game_top_ranking_1);
                    break;
                case 2:
                    viewHolder.ivRanking.setImageResource(R.mipmap.ic_new_game_top_ranking_2);
                    break;
                case 3:
                    viewHolder.ivRanking.setImageResource(R.mipmap.ic_new_game_top_ranking_3);
                    break;
            }
        } else {
            viewHolder.ivRanking.setVisibility(View.GONE);
            viewHolder.tvRanking.setVisibility(View.VISIBLE);
            viewHolder.tvRanking.setText(String.valueOf(ranking));
        }
        // 在玩人数字符串
        viewHolder.tvPlayCount.setText(vo.getGenre_str() + "    " + CommonUtils.formatCount(vo.getPlay_count()) + "人在玩");
    }
}
