/*
 * Renders a collection heading by splitting sub_title into one-character cells shown in a
 * RecyclerView grid, with an optional description line above. Each cell is a new
 * GameCollectionTextVo that copies the parent's text color and border color. The grid uses as many
 * columns as there are characters, capped at 8. MyAdapter draws each cell as a rounded white box
 * with a 1px border in the given color.
 */
package com.quavizo.app.core.view.main.new0809.holder;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tsyuleqeq.btgame.R;
import com.quavizo.app.adapter.abs.AbsAdapter;
import com.quavizo.app.base.holder.AbsHolder;
import com.quavizo.app.base.holder.BaseItemHolder;
import com.quavizo.app.core.data.model.game.new0809.GameCollectionTextVo;
import com.quavizo.app.core.tool.ScreenUtil;

import java.util.ArrayList;
import java.util.List;

public class NewGameCollectionTextItemHolder extends BaseItemHolder<GameCollectionTextVo, NewGameCollectionTextItemHolder.ViewHolder> {

    public NewGameCollectionTextItemHolder(Context context) {
        super(context);
    }

    @Override
    public ViewHolder createViewHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    @Override
    protected void bindItem(@NonNull ViewHolder holder, @NonNull GameCollectionTextVo data) {


        // Shows or hides the whole description container, not just its text view.
        if (!TextUtils.isEmpty(data.description)) {
            holder.subTitleContainer.setVisibility(View.VISIBLE);
            holder.subTitleView.setText(data.description);
        } else {
            holder.subTitleContainer.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(data.sub_title)) {
            List<GameCollectionTextVo> datas = new ArrayList<>();
            // Creates one cell for each UTF-16 char of sub_title, taken with substring(i, i + 1).
            for (int i = 0; i < data.sub_title.length(); i++) {
                GameCollectionTextVo item = new GameCollectionTextVo();
                item.title = data.sub_title.substring(i, i + 1);
                item.title_color = data.title_color;
                item.title_border_color = data.title_border_color;
                datas.add(item);
            }

            // For example, 9 characters use 8 columns and wrap the ninth onto a second row, while
            // 5 characters use 5 columns in one row.
            if (datas.size() > 8) {
                GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 8);
                holder.recyclerView.setLayoutManager(gridLayoutManager);
            } else {
                // GridLayoutManager needs a span count of at least 1; this guard keeps the count
                // at 1 when the list is empty.
                int column = 1;
                if (datas.size() != 0){
                    column = datas.size();
                }
                GridLayoutManager gridLayoutManager = new GridLayoutManager(context, column);
                holder.recyclerView.setLayoutManager(gridLayoutManager);
            }

            MyAdapter adapter = new MyAdapter(context, datas);
            holder.recyclerView.setAdapter(adapter);

        } else {
            // Clearing the adapter keeps a reused holder from showing the previous item's
            // characters when sub_title is empty.
            holder.recyclerView.setAdapter(null);
        }

    }

    /**
     * Binds the per-character cells to an item layout, one TextView per cell.
     */
    class MyAdapter extends AbsAdapter<GameCollectionTextVo> {

        public MyAdapter(Context context, List<GameCollectionTextVo> dataList) {
            super(context, dataList);
        }

        @Override
        public AbsViewHolder createViewHolder(View itemView) {
            return new Holder(itemView);
        }

        @Override
        public void bindViewHolder(RecyclerView.ViewHolder holder, GameCollectionTextVo data, int position) {
            Holder realHolder = (Holder) holder;

            realHolder.titleView.setText(data.title);

            // Any color that fails to parse skips the rest of this block, leaving the default
            // color and no bordered background.
            try {
                realHolder.titleView.setTextColor(Color.parseColor(data.title_color));
                GradientDrawable gradientDrawable = new GradientDrawable();
                gradientDrawable.setCornerRadius(ScreenUtil.dp2px(context, 5f));
                gradientDrawable.setColor(Color.parseColor("#FFFFFF"));
                gradientDrawable.setStroke(1, Color.parseColor(data.title_border_color));
                realHolder.titleView.setBackground(gradientDrawable);
            } catch (Exception e) {

            }

            // Cells whose position is not a multiple of 7 get 5dp right and bottom margins;
            // positions 0, 7, 14 and so on keep the layout's margins.
            if ((position % 7) != 0) {
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) realHolder.titleView.getLayoutParams();
                layoutParams.setMargins(0, 0, ScreenUtil.dp2px(context, 5f), ScreenUtil.dp2px(context, 5f));
                realHolder.titleView.setLayoutParams(layoutParams);
            }
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_game_figure_push_title_item;
        }

        class Holder extends AbsViewHolder {
            private TextView titleView;

            public Holder(View itemView) {
                super(itemView);
                this.titleView = itemView.findViewById(com.quavizo.app.core.R.id.tv_title);
            }
        }
    }

    /**
     * Holds the description text, its container and the character grid.
     */
    public class ViewHolder extends AbsHolder {
        private TextView subTitleView;
        private LinearLayout subTitleContainer;
        private RecyclerView recyclerView;

        public ViewHolder(View itemView) {
            super(itemView);
            subTitleView = (TextView) findView(R.id.tv_sub_title);
            subTitleContainer = (LinearLayout) findView(R.id.ll_sub_title);
            recyclerView = (RecyclerView) findView(R.id.recycler_view);
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.item_pager_game_collection_text_new;
    }


}
