/*
 * Renders a module with a header (title plus link) above a vertical nested list of games. Each
 * game is bound by a TagGameItemHolder1 built with the module's has_tag. Every bind creates a new
 * adapter carrying the fragment and the sub-fragment captured in initFragment. The header
 * container is hidden only when there is neither a title nor a link. The link passes the module's
 * additional object to jumpTo.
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

public class TagGameNormalItemHolder1 extends BaseItemHolder<MainPageItemVo, TagGameNormalItemHolder1.ViewHolder> {

    /**
     * Taken from the item view's tag_sub_fragment tag in initFragment and passed to each nested
     * adapter.
     */
    private BaseFragment subFragment;
    public TagGameNormalItemHolder1(Context context) {
        super(context);
    }

    private void onMoreClick(MainPageItemVo itemVo, View v){
        // additional is non-null here, because the listener is set only when additional is
        // present.
        jumpTo(itemVo.additional);
    }

    @Override
    protected void initFragment(View itemView) {
        super.initFragment(itemView);
        subFragment = (BaseFragment) itemView.getTag(R.id.tag_sub_fragment);
    }

    @Override
    public ViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    protected void bindData(@NonNull ViewHolder holder, @NonNull MainPageItemVo data) {
        // The nested adapter is built and filled before the header is bound; has_tag decides
        // whether nested rows show their tag icon.
        BaseRecyclerAdapter adapter = new BaseRecyclerAdapter.Builder<>()
                .register(GameInfoVo.class, new TagGameItemHolder1(context,data.has_tag))
                .build()
                .putExtra(R.id.tag_fragment,fragment)
                .putExtra(R.id.tag_sub_fragment,subFragment);
        holder.recyclerView.setAdapter(adapter);
        adapter.clear();
        adapter.addAll(data.data);

        // Ends true when the title or the link is shown and false only when both are absent. The
        // title branch always overwrites the initial true.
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
            hasInvisibleView = false;
        }

        if(data.additional!=null){
            holder.linkTextView.setVisibility(View.VISIBLE);
            holder.linkTextView.setText(data.additional.text);
            try {
                // Unlike the title, a bad color has no default to fall back to. The catch only
                // prints the stack trace, and the link keeps its current color.
                holder.linkTextView.setTextColor(Color.parseColor(data.additional.textcolor));
            } catch (Exception e){
                e.printStackTrace();
            }
            holder.linkTextView.setOnClickListener(v -> onMoreClick(data,v));
            hasInvisibleView = true;
        }else{
            holder.linkTextView.setVisibility(View.GONE);
        }

        if(!hasInvisibleView){
            // Example: an empty title with a link sets the flag false, then true, so the container
            // stays visible. No title and no link hides it.
            holder.titleContainer.setVisibility(View.GONE);
        }else{
            holder.titleContainer.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_main_tag_game1;
    }

    public class ViewHolder extends AbsHolder {
        private FrameLayout titleContainer;
        private TextView titleView;
        /**
         * Captured from the layout at creation; the title falls back to it whenever the module's
         * color fails to parse.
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

            // An explicit vertical LinearLayoutManager is set once per ViewHolder, so rebinding
            // only swaps the adapter.
            LinearLayoutManager manager = new LinearLayoutManager(context);
            manager.setOrientation(RecyclerView.VERTICAL);
            recyclerView.setLayoutManager(manager);
        }
    }
}
