/*
 * Renders a module with a header (title plus link) above a vertical nested list of games with
 * banners. Each game is bound by a TagZkGameItemHolder that is given the module's game count, so
 * it can hide the divider on the last row. Every bind builds a new adapter carrying the fragment
 * and the sub-fragment from initFragment. The header container is hidden only when the module has
 * no title and no link. The link passes the module's additional object to jumpTo.
 */
package com.quavizo.app.core.view.main.new0809.holder;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tsyuleqeq.btgame.R;
import com.quavizo.app.base.BaseFragment;
import com.quavizo.app.base.BaseRecyclerAdapter;
import com.quavizo.app.base.holder.AbsHolder;
import com.quavizo.app.base.holder.BaseItemHolder;
import com.quavizo.app.core.data.model.game.GameInfoVo;
import com.quavizo.app.core.data.model.game.new0809.item.MainPageItemVo;

public class ZkTagGameNormalItemHolder extends BaseItemHolder<MainPageItemVo, ZkTagGameNormalItemHolder.ViewHolder> {

    /**
     * Read in initFragment from the item view's tag_sub_fragment tag and passed to every nested
     * adapter built in bindData.
     */
    private BaseFragment subFragment;
    public ZkTagGameNormalItemHolder(Context context) {
        super(context);
    }

    private void onMoreClick(MainPageItemVo itemVo, View v){
        // Reached only from the link's listener, which is attached only when additional is
        // non-null.
        jumpTo(itemVo.additional);
    }

    @Override
    protected void initFragment(View itemView) {
        super.initFragment(itemView);
        // The base step runs first, then the sub-fragment is read from the same item view.
        subFragment = (BaseFragment) itemView.getTag(R.id.tag_sub_fragment);
    }

    @Override
    public ViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    protected void bindData(@NonNull ViewHolder holder, @NonNull MainPageItemVo data) {
        // data.data.size() is given to the nested holder for its last-row check. A new adapter per
        // bind keeps that count in step with this module's list; data.data must be non-null.
        BaseRecyclerAdapter adapter = new BaseRecyclerAdapter.Builder<>()
                .register(GameInfoVo.class, new TagZkGameItemHolder(context,data.data.size()))
                .build()
                .putExtra(R.id.tag_fragment,fragment)
                .putExtra(R.id.tag_sub_fragment,subFragment);
        holder.recyclerView.setAdapter(adapter);
        // clear then addAll leaves exactly this module's games in the nested list.
        adapter.clear();
        adapter.addAll(data.data);

        // Ends true when either the title or the link is shown. The title branch always overwrites
        // the initial value.
        boolean hasInvisibleView = true;
        if(!TextUtils.isEmpty(data.module_title)){
            holder.titleView.setVisibility(View.VISIBLE);
            holder.titleView.setText(data.module_title);
            try {
                // A null or invalid color makes parseColor throw, and the catch restores the
                // layout's default title color.
                holder.titleView.setTextColor(Color.parseColor(data.module_title_color));
            } catch (Exception e){
                holder.titleView.setTextColor(holder.defaultTitleColors);
            }
            hasInvisibleView = true;
        }else{
            holder.titleView.setVisibility(View.GONE);
            // Without a title the flag is false; a link below can still set it back to true.
            hasInvisibleView = false;
        }

        if(data.additional!=null){
            holder.linkTextView.setVisibility(View.VISIBLE);
            holder.linkTextView.setText(data.additional.text);
            try {
                // A bad or null color is only logged, so the link keeps the color it already had.
                holder.linkTextView.setTextColor(Color.parseColor(data.additional.textcolor));
            } catch (Exception e){
                e.printStackTrace();
            }
            holder.linkTextView.setOnClickListener(v -> onMoreClick(data,v));
            hasInvisibleView = true;
        }else{
            holder.linkTextView.setVisibility(View.GONE);
        }

        // Example: a title with no link keeps the container visible; no title and no link hides
        // the whole header.
        if(!hasInvisibleView){
            holder.titleContainer.setVisibility(View.GONE);
        }else{
            holder.titleContainer.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_main_tag_game_zk;
    }

    public class ViewHolder extends AbsHolder {
        private FrameLayout titleContainer;
        private TextView titleView;
        /**
         * The title's colors from the layout, restored whenever the module's title color fails to
         * parse.
         */
        private ColorStateList defaultTitleColors;
        private RecyclerView recyclerView;
        private TextView linkTextView;
        public ViewHolder(View itemView) {
            super(itemView);
            titleContainer = (FrameLayout) findView(R.id.fl_title_container);
            titleView = (TextView) findView(com.quavizo.app.core.R.id.title);
            defaultTitleColors = titleView.getTextColors();
            recyclerView = (RecyclerView) findView(R.id.recycler_view);
            linkTextView = (TextView) findView(R.id.tv_text);

            // The vertical layout manager is set once here, so each bind only replaces the
            // adapter.
            LinearLayoutManager manager = new LinearLayoutManager(context);
            manager.setOrientation(RecyclerView.VERTICAL);
            recyclerView.setLayoutManager(manager);
        }
    }
}
