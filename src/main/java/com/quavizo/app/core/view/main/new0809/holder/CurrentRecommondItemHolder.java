/*
 * Binds one current-recommendation module as a two-part colored title above a horizontal list. The
 * list shows only the module's first game. The title line is hidden when both title parts are
 * empty. Each bind builds a new layout manager and adapter for the inner RecyclerView, which hosts
 * GameNormalItemHolder rows.
 */
package com.quavizo.app.core.view.main.new0809.holder;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tsyuleqeq.btgame.R;
import com.quavizo.app.base.BaseRecyclerAdapter;
import com.quavizo.app.base.holder.AbsHolder;
import com.quavizo.app.base.holder.BaseItemHolder;
import com.quavizo.app.core.data.model.game.GameInfoVo;
import com.quavizo.app.core.data.model.game.new0809.MainXingYouDataVo;
import com.quavizo.app.core.view.main.holder.GameNormalItemHolder;

public class CurrentRecommondItemHolder extends BaseItemHolder<MainXingYouDataVo.CurrentRecommendDataBeanVo, CurrentRecommondItemHolder.ViewHolder> {
    public CurrentRecommondItemHolder(Context context) {
        super(context);
    }

    public class ViewHolder extends AbsHolder{
        private TextView titleView;
        private RecyclerView recyclerView;

        public ViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(com.quavizo.app.core.R.id.tv_title);
            recyclerView = itemView.findViewById(R.id.recycler_view);
        }
    }

    @Override
    public ViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    protected void onBindItem(@NonNull ViewHolder holder, @NonNull MainXingYouDataVo.CurrentRecommendDataBeanVo data) {
        // TextUtils.isEmpty treats null and "" alike, so the title is hidden when both parts are
        // missing.
        if (TextUtils.isEmpty(data.module_title) && TextUtils.isEmpty(data.module_title_two)) {
            holder.titleView.setVisibility(View.GONE);
        } else {
            holder.titleView.setVisibility(View.VISIBLE);
            // The text is the two parts joined directly, with no separator, so the span offsets
            // below can be measured from either end.
            String title = "";
            if (!TextUtils.isEmpty(data.module_title)) {
                title = title + data.module_title;
            }
            if (!TextUtils.isEmpty(data.module_title_two)) {
                title = title + data.module_title_two;
            }

            // Colors are applied as spans over the combined text, so each part keeps its own color
            // inside a single TextView.
            SpannableString ss = new SpannableString(title);
            if (!TextUtils.isEmpty(data.module_title) && !TextUtils.isEmpty(data.module_title_color)) {
                try {
                    // The first part always starts at 0. Color.parseColor throws
                    // IllegalArgumentException for a malformed color string; the empty catch
                    // leaves that part in the TextView's default color instead of failing the
                    // bind.
                    ss.setSpan(new ForegroundColorSpan(Color.parseColor(data.module_title_color)), 0, data.module_title.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                } catch (Exception e) {
                }
            }

            if (!TextUtils.isEmpty(data.module_title_two) && !TextUtils.isEmpty(data.module_title_two_color)) {
                try {
                    // The second part is measured back from the end. For example, "Hot" plus
                    // "Games" gives "HotGames" (length 8), so the span covers 8 - 5 = 3 up to 8.
                    // If the first part is empty, the span starts at 0.
                    ss.setSpan(new ForegroundColorSpan(Color.parseColor(data.module_title_two_color)), title.length() - data.module_title_two.length(), title.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                } catch (Exception e) {
                }
            }

            holder.titleView.setText(ss);
        }

        // A fresh layout manager and adapter are made on every bind. A recycled row therefore
        // never shows items left from an earlier module.
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        holder.recyclerView.setLayoutManager(layoutManager);
        // The game rows get a fully transparent color argument. This holder's fragment is passed
        // under both the fragment and sub-fragment tags.
        BaseRecyclerAdapter adapter = new BaseRecyclerAdapter.Builder<>()
                .register(GameInfoVo.class, new GameNormalItemHolder(context, false, Color.parseColor("#00000000")))
                .build()
                .putExtra(R.id.tag_fragment, fragment)
                .putExtra(R.id.tag_sub_fragment, fragment);
        holder.recyclerView.setAdapter(adapter);
        // clear() precedes the add. With an empty data list the horizontal list stays empty.
        adapter.clear();
        if(data.data.size()>0){
            adapter.add(data.data.get(0));//只取第一个
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_game_current_recommond;
    }
}
