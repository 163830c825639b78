/*
 * Renders one home-page module: a two-part colored title, an optional subtitle, an optional "more"
 * link and a nested list of games. Every bind builds a new BaseRecyclerAdapter that registers a
 * TagGameItemHolder for GameInfoVo. That adapter receives the fragment and the sub-fragment that
 * initFragment read from the item view's tag, so nested rows can reach both. The nested list's
 * height is fixed at 98dp per game. Tapping "more" passes the module's additional page type and
 * param to jumpWithParam.
 */
package com.quavizo.app.core.view.main.new0809.holder;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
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
import com.quavizo.app.core.tool.ScreenUtil;

public class TagGameNormalItemHolder extends BaseItemHolder<MainPageItemVo, TagGameNormalItemHolder.ViewHolder> {

    /**
     * Read from tag_sub_fragment in initFragment and handed to every nested adapter. It is null if
     * no such tag was set on the item view.
     */
    private BaseFragment subFragment;
    public TagGameNormalItemHolder(Context context) {
        super(context);
    }

    /**
     * Passed on to each nested TagGameItemHolder. Only the two-argument constructor sets it;
     * otherwise it stays false.
     */
    private boolean showExtraInfo = false;

    public TagGameNormalItemHolder(Context context, boolean showExtraInfo) {
        super(context);
        this.showExtraInfo = showExtraInfo;
    }

    private void onMoreClick(MainPageItemVo itemVo, View v){
        // additional is never null here, because the listener is attached only in the branch where
        // additional is non-null.
        jumpWithParam(itemVo.additional.getPage_type(), itemVo.additional.getParam());
    }

    @Override
    protected void initFragment(View itemView) {
        // The base step runs first; then the sub-fragment stored on the same item view under
        // tag_sub_fragment is read.
        super.initFragment(itemView);
        subFragment = (BaseFragment) itemView.getTag(R.id.tag_sub_fragment);
    }

    @Override
    public ViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    protected void bindData(@NonNull ViewHolder holder, @NonNull MainPageItemVo data) {
        // The title row is hidden only when both parts are empty. Either part alone keeps it
        // visible.
        if(TextUtils.isEmpty(data.module_title)&&TextUtils.isEmpty(data.module_title_two)){
            holder.titleView.setVisibility(View.GONE);
        }else{
            holder.titleView.setVisibility(View.VISIBLE);
            // Parts are joined with no separator. For example, "Hot" and " New" give "Hot New";
            // the first span covers 0..3 and the second covers 7-4=3..7.
            String content = "";
            if(!TextUtils.isEmpty(data.module_title)){
                content  += data.module_title;
            }
            if(!TextUtils.isEmpty(data.module_title_two)){
                content  += data.module_title_two;
            }
            SpannableString spannableString = new SpannableString(content);
            if(!TextUtils.isEmpty(data.module_title)){
                if(!TextUtils.isEmpty(data.module_title_color)){
                    // If the color string is invalid, parseColor throws and the catch skips the
                    // span, so that part keeps the TextView's own color.
                    try {
                        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor(data.module_title_color)),0,data.module_title.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    } catch (Exception e) {
                    }
                }
            }
            if(!TextUtils.isEmpty(data.module_title_two)){
                if(!TextUtils.isEmpty(data.module_title_two_color)){
                    try {
                        // The second span's start is counted back from the end of content, so it
                        // is correct whether or not the first part is present.
                        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor(data.module_title_two_color)),(content.length()-data.module_title_two.length()),content.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    } catch (Exception e) {
                    }
                }
            }
            holder.titleView.setText(spannableString);
        }
        if(!TextUtils.isEmpty(data.module_sub_title)){
            holder.descriptionView.setVisibility(View.VISIBLE);
            holder.descriptionView.setText(data.module_sub_title);
            // The color is reset to the default captured when the ViewHolder was made, before any
            // override, so a recycled view does not keep an earlier module's custom color.
            holder.descriptionView.setTextColor(holder.descriptionDefaultColors);
            try {
                if(!TextUtils.isEmpty(data.module_sub_title_color)){
                    holder.descriptionView.setTextColor(Color.parseColor(data.module_sub_title_color));
                }
            } catch (Exception e) {
            }
        }else{
            holder.descriptionView.setVisibility(View.GONE);
        }

        if(data.additional!=null){
            holder.moreView.setVisibility(View.VISIBLE);
            holder.moreView.setText(data.additional.text);
            // The same reset-then-override order as the subtitle, using the link's captured
            // default colors.
            holder.moreView.setTextColor(holder.moreDefaultColors);
            try {
                if(!TextUtils.isEmpty(data.additional.textcolor)){
                    holder.moreView.setTextColor(Color.parseColor(data.additional.textcolor));
                }
            } catch (Exception e) {
            }
            // The lambda captures this bind's data, and the new listener replaces the one from the
            // previous bind.
            holder.moreView.setOnClickListener(v -> onMoreClick(data,v));
        }else{
            holder.moreView.setVisibility(View.GONE);
        }

        ViewGroup.LayoutParams layoutParams = holder.recyclerView.getLayoutParams();
        // The height is 98dp times the game count. For example, 5 games give 5 × 98dp, and an
        // empty list gives 0. data.data must be non-null.
        layoutParams.height = ScreenUtil.dp2px(context,98)*data.data.size();
        holder.recyclerView.setLayoutParams(layoutParams);

        // A new adapter is built on every bind. The module's has_tag and this holder's
        // showExtraInfo configure the nested item holder.
        BaseRecyclerAdapter adapter = new BaseRecyclerAdapter.Builder<>()
                .register(GameInfoVo.class, new TagGameItemHolder(context, data.has_tag, showExtraInfo))
                .build()
                .putExtra(R.id.tag_fragment,fragment)
                .putExtra(R.id.tag_sub_fragment,subFragment);

        holder.recyclerView.setAdapter(adapter);
        // clear then addAll leaves the adapter holding exactly this module's games, in order.
        adapter.clear();
        adapter.addAll(data.data);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_main_tag_game;
    }

    public class ViewHolder extends AbsHolder {
        private TextView titleView, moreView, descriptionView;
        /**
         * Captured once from the layout so bindData can restore the original colors when a module
         * gives no color.
         */
        private ColorStateList moreDefaultColors, descriptionDefaultColors;
        private RecyclerView recyclerView;

        public ViewHolder(View itemView) {
            super(itemView);
            // The title id comes from the com.quavizo.app.core R class, unlike the other ids here.
            titleView = itemView.findViewById(com.quavizo.app.core.R.id.tv_title);
            moreView = itemView.findViewById(R.id.tv_more);
            descriptionView = itemView.findViewById(R.id.tv_description);
            moreDefaultColors = moreView.getTextColors();
            descriptionDefaultColors = descriptionView.getTextColors();
            recyclerView = (RecyclerView) findView(R.id.recycler_view);
            // getExtraLayoutSpace returns the screen height, so the nested list lays out rows up
            // to one extra screen height beyond what is visible.
            recyclerView.setLayoutManager(new LinearLayoutManager(context){
                @Override
                protected int getExtraLayoutSpace(RecyclerView.State state) {
                    return ScreenUtil.getScreenHeight(context);
                }
            });
        }
    }
}
