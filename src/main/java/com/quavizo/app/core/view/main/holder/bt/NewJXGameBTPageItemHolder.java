/*
 * Binds a model holding a header and a list of games into a card. The card's title, subtitle and
 * optional "more" link come from the model, and its games are split into pages of getRowSize()
 * rows shown in a ViewPager. bindItem fills the header views, then chunks the game list. The
 * ViewHolder builds one vertical LinearLayout per chunk, each row made by a GameNormalItemHolder,
 * and the resulting views go to a DynamicPagerAdapter. The holder's pageViews list is shared with
 * that adapter, so it is cleared and refilled before each new adapter is set. A small bar inside a
 * 39dp track is sized and shifted to show the selected page.
 */
package com.quavizo.app.core.view.main.holder.bt;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.tsyuleqeq.btgame.R;
import com.quavizo.app.base.holder.AbsHolder;
import com.quavizo.app.base.holder.BaseItemHolder;
import com.quavizo.app.core.data.model.game.GameInfoVo;
import com.quavizo.app.core.data.model.game.bt.MainBTPageGameVo;
import com.quavizo.app.core.data.model.game.new0809.CommonDataBeanVo;
import com.quavizo.app.core.tool.ScreenUtil;
import com.quavizo.app.core.view.main.holder.GameNormalItemHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Binds MainBTPageGameVo items into the inner ViewHolder, using the layout given by getLayoutId.
 */
public class NewJXGameBTPageItemHolder extends BaseItemHolder<MainBTPageGameVo, NewJXGameBTPageItemHolder.ViewHolder> {

    public NewJXGameBTPageItemHolder(Context context) {
        super(context);
    }

    /**
     * Inflates item_game_normal without a parent, so each row gets its layout params from
     * createPageLayout, then hands binding to a fresh GameNormalItemHolder. The holder's fragment
     * is passed as a tag under R.id.tag_fragment before bindData runs.
     */
    private View createGameItemView(GameInfoVo gameInfoVo) {

        View itemView = LayoutInflater.from(context).inflate(R.layout.item_game_normal, null);
        GameNormalItemHolder.ViewHolder gameViewHolder = new GameNormalItemHolder.ViewHolder(itemView);
        GameNormalItemHolder gameNormalItemHolder = new GameNormalItemHolder(context, 50);
        HashMap<Integer, Object> tagMap = new HashMap<>();
        tagMap.put(R.id.tag_fragment, fragment);
        gameNormalItemHolder.bindTags(gameViewHolder, tagMap);
        gameNormalItemHolder.bindData(gameViewHolder, gameInfoVo);
        return itemView;
    }

    /**
     * Target and parameters come from the model's additional block; this listener is only set when
     * additional is non-null.
     */
    private void onMoreClick(MainBTPageGameVo data, View view) {
        jumpWithParam(data.additional.getPage_type(), data.additional.getParam());
    }

    @Override
    public ViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    /**
     * Converts dp to pixels with the system display metrics from Resources.getSystem() rather than
     * this holder's context; bindItem uses ScreenUtil.dp2px instead.
     */
    protected int dpToPx(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                dp, Resources.getSystem().getDisplayMetrics());
    }

    @Override
    protected void bindItem(@NonNull ViewHolder holder, @NonNull MainBTPageGameVo data) {
        // All header text and colours come from the jx_haoyoutuijian block; the title is hidden
        // only when both title parts are empty.
        CommonDataBeanVo dataBeanVo = data.jx_haoyoutuijian;
        if (TextUtils.isEmpty(dataBeanVo.module_title) && TextUtils.isEmpty(dataBeanVo.module_title_two)) {
            holder.titleView.setVisibility(View.GONE);
        } else {
            holder.titleView.setVisibility(View.VISIBLE);

            // Both parts are joined into one string for a single TextView; e.g. "Hot" + "Picks"
            // gives "HotPicks", with the first span covering 0 to 3 and the second 3 to 8.
            String text = "";
            if (!TextUtils.isEmpty(dataBeanVo.module_title)) {
                text += dataBeanVo.module_title;
            }
            if (!TextUtils.isEmpty(dataBeanVo.module_title_two)) {
                text += dataBeanVo.module_title_two;
            }
            SpannableString spannableString = new SpannableString(text);

            // Color.parseColor throws on a string it cannot parse; the exception is caught, so
            // that part keeps the TextView's own colour.
            if (!TextUtils.isEmpty(dataBeanVo.module_title) && !TextUtils.isEmpty(dataBeanVo.module_title_color)) {
                try {
                    spannableString.setSpan(new ForegroundColorSpan(Color.parseColor(dataBeanVo.module_title_color)),
                            0,
                            dataBeanVo.module_title.length(),
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                } catch (Exception e) {
                }
            }
            // The second span is measured back from the end of the joined text, so its range is
            // right whether or not the first part is present.
            if (!TextUtils.isEmpty(dataBeanVo.module_title_two) && !TextUtils.isEmpty(dataBeanVo.module_title_two_color)) {
                try {
                    spannableString.setSpan(new ForegroundColorSpan(Color.parseColor(dataBeanVo.module_title_two_color)),
                            text.length() - dataBeanVo.module_title_two.length(),
                            text.length(),
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                } catch (Exception e) {
                }
            }

            holder.titleView.setText(spannableString);
        }

        if (!TextUtils.isEmpty(dataBeanVo.module_sub_title)) {
            holder.descriptionView.setVisibility(View.VISIBLE);
            holder.descriptionView.setText(dataBeanVo.module_sub_title);
            // Default colours captured in the ViewHolder are restored first, so a reused row does
            // not keep an earlier item's colour when this item has no colour or an unparseable
            // one.
            holder.descriptionView.setTextColor(holder.descriptionDefaultColors);
            try {
                if (!TextUtils.isEmpty(dataBeanVo.module_sub_title_color)) {
                    holder.descriptionView.setTextColor(Color.parseColor(dataBeanVo.module_sub_title_color));
                }
            } catch (Exception e) {
            }
        } else {
            holder.descriptionView.setVisibility(View.GONE);
        }

        if (data.additional != null) {
            holder.moreView.setVisibility(View.VISIBLE);
            holder.moreView.setText(data.additional.text);
            // Same reset-then-override order as the description, for the same reason.
            holder.moreView.setTextColor(holder.moreDefaultColors);
            try {
                if (!TextUtils.isEmpty(data.additional.textcolor)) {
                    holder.moreView.setTextColor(Color.parseColor(data.additional.textcolor));
                }
            } catch (Exception e) {
            }

            // The listener captures this bind's data and replaces any listener from a previous
            // bind.
            holder.moreView.setOnClickListener(view -> onMoreClick(data, view));
        } else {
            holder.moreView.setVisibility(View.GONE);
        }

        // Each page takes up to rowSize games; columnSize holds the same value and is the divisor
        // below, so getRowSize() must be above zero.
        int gameSize = data.getGameInfoVoList().size();
        int rowSize = data.getRowSize();
        int columnSize = rowSize;

        // Number of pages, rounded up so a partially filled last page is included
        holder.pageCount = gameSize % columnSize == 0 ? gameSize / columnSize : gameSize / columnSize + 1;

        // Cleared first because this same list goes to the adapter and would otherwise keep page
        // views from a previous bind.
        holder.pageViews.clear();
        int index = 0;
        // index runs across all pages, so each game lands on exactly one page; e.g. 7 games with
        // rowSize 3 give pageCount 3 and pages of 3, 3 and 1 games.
        for (int i = 0; i < holder.pageCount; i++) {
            List<GameInfoVo> list = new ArrayList<>();
            for (int j = 0; j < rowSize && index < gameSize; j++, index++) {
                GameInfoVo gameInfoVo = data.getGameInfoVoList().get(index);
                list.add(gameInfoVo);
            }
            View pageView = holder.createPageLayout(list);
            holder.pageViews.add(pageView);
        }

        // A new adapter is built on each bind over the freshly built pages; setAdapter replaces
        // what the pager showed before.
        DynamicPagerAdapter adapter = new DynamicPagerAdapter(holder.pageViews);

        holder.viewPager.setAdapter(adapter);

        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.progressIndicator.getLayoutParams();
        // The 39dp track is split into one equal slice per page; e.g. 3 pages give a 13dp-wide
        // bar, truncated to whole pixels. leftMargin is reset so the bar starts at the left end.
        layoutParams.width = ScreenUtil.dp2px(context, 39) / holder.pageCount;
        layoutParams.leftMargin = 0;
        holder.progressIndicator.setLayoutParams(layoutParams);

        holder.viewPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // The selected page is stored on the model as pageIndex.
                data.pageIndex = position;
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.progressIndicator.getLayoutParams();

                // Moves the bar one slice per page: with 3 pages, position 2 gives 39 / 3 * 2 =
                // 26dp, computed in float before conversion to pixels.
                layoutParams.leftMargin = ScreenUtil.dp2px(context, 39.0f / holder.pageCount * position);

                holder.progressIndicator.setLayoutParams(layoutParams);
            }
        });

        // The limit equals the page count, so created pages stay attached and are not destroyed
        // while swiping.
        holder.viewPager.setOffscreenPageLimit(holder.pageViews.size());

        // Flags the model as loaded once its pages and adapter are set.
        data.setLoad(true);

        // The indicator is shown only when there is more than one page to move between.
        if (holder.pageCount > 1) {
            holder.progressContainer.setVisibility(View.VISIBLE);
        } else {
            holder.progressContainer.setVisibility(View.GONE);
        }
    }

    /**
     * An inner class, so it uses the outer holder's context and createGameItemView when building
     * pages.
     */
    public class ViewHolder extends AbsHolder {
        private TextView titleView;
        private TextView moreView;
        private TextView descriptionView;
        /**
         * Text colours read at construction, before any binding, which bindItem uses to undo
         * per-item colour overrides.
         */
        private ColorStateList moreDefaultColors;
        private ColorStateList descriptionDefaultColors;
        private ViewPager viewPager;
        private LinearLayout progressContainer;
        private View progressIndicator;

        /**
         * Rewritten on each bind; pageViews is shared by reference with the current
         * DynamicPagerAdapter.
         */
        private int pageCount;
        private List<View> pageViews = new ArrayList<>();

        public ViewHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(com.quavizo.app.core.R.id.tv_title);
            moreView = (TextView) itemView.findViewById(R.id.tv_more);
            descriptionView = (TextView) itemView.findViewById(R.id.tv_description);
            moreDefaultColors = moreView.getTextColors();
            descriptionDefaultColors = descriptionView.getTextColors();

            viewPager = (ViewPager) findView(R.id.view_pager);
            progressContainer = (LinearLayout) findView(R.id.ll_progress);
            progressIndicator = findView(R.id.view_progress);

            // Sets the pager height to three 98dp rows, the row height createPageLayout uses,
            // whatever getRowSize() returns. It is applied only when the pager already has layout
            // params.
            ViewGroup.LayoutParams layoutParams = viewPager.getLayoutParams();
            if (layoutParams != null) {
                layoutParams.height = ScreenUtil.dp2px(context, 98 * 3);
                viewPager.setLayoutParams(layoutParams);
            }
        }

        /**
         * Stacks the given games vertically in full-width rows 98dp high and returns a layout not
         * yet attached; the adapter adds it to the pager.
         */
        protected View createPageLayout(List<GameInfoVo> list) {

            LinearLayout pageLayout = new LinearLayout(context);
            pageLayout.setOrientation(LinearLayout.VERTICAL);
            pageLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            pageLayout.removeAllViews();

            for (int i = 0; i < list.size(); i++) {
                View childView = createGameItemView(list.get(i));
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtil.dp2px(context, 98));
                params.gravity = Gravity.CENTER;
                pageLayout.addView(childView, params);
            }
            return pageLayout;
        }

    }

    /**
     * Serves prebuilt page views straight from a list; instantiateItem returns the view itself as
     * the page key, which is why isViewFromObject compares by identity.
     */
    private class DynamicPagerAdapter extends PagerAdapter {
        private List<View> pageViews;
        /**
         * Tracks the page view attached at each position: filled in instantiateItem, cleared in
         * destroyItem.
         */
        private Map<Integer, View> viewsByPosition;
        /**
         * Set by notifyDataSetChanged and cleared by the next instantiateItem, switching
         * getItemPosition between keeping and dropping pages.
         */
        private int dataChangedFlag = 0;

        public DynamicPagerAdapter(List<View> pageViews) {
            this.pageViews = pageViews;
            viewsByPosition = new HashMap<>();
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // Removal is needed because the same View object is added again by a later
            // instantiateItem, and a view can have only one parent.
            container.removeView((View) object);
            viewsByPosition.remove(position);
        }

        @Override
        public int getCount() {
            // A null list yields an empty pager.
            return pageViews == null ? 0 : pageViews.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        // After notifyDataSetChanged, report every page as changed so the pager rebuilds them
        @Override
        public int getItemPosition(@NonNull Object object) {
            return dataChangedFlag == 0 ? POSITION_UNCHANGED : POSITION_NONE;
        }

        @Override
        @NonNull
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            dataChangedFlag = 0;
            View pagerView = pageViews.get(position);
            container.addView(pagerView);
            viewsByPosition.put(position, pagerView);
            return pagerView;
        }

        @Override
        public void notifyDataSetChanged() {
            dataChangedFlag = 1;
            super.notifyDataSetChanged();
        }
    }


    /**
     * Layout resource for this card; it must provide every id the ViewHolder constructor looks up,
     * since those views are used without null checks.
     */
    @Override
    public int getLayoutId() {
        return R.layout.item_game_bt_common_layout_new_jx;
    }
}
