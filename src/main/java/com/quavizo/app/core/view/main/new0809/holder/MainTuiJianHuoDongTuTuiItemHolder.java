/*
 * Renders a home-feed module made of a two-part colored heading, an optional subtitle, an optional
 * "more" link and a horizontally paged strip of images. bindItem fills the text views from the
 * data bean, then builds a fresh MyAdapter over data.data for the ViewPager. It also sizes a
 * progress indicator whose width is one share of a 39dp track. Page selection moves that indicator
 * by changing the left margin of the same LayoutParams object captured at bind time. Taps on the
 * link and on each page both go through the base class's jumpWithParam with a page type and a
 * parameter.
 */
package com.quavizo.app.core.view.main.new0809.holder;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.tsyuleqeq.btgame.R;
import com.quavizo.app.base.holder.AbsHolder;
import com.quavizo.app.base.holder.BaseItemHolder;
import com.quavizo.app.core.data.model.game.new0809.CommonDataBeanVo;
import com.quavizo.app.core.data.model.game.new0809.MainJingXuanDataVo;
import com.quavizo.app.core.tool.ScreenUtil;

import java.util.List;

/**
 * @description: 活动图文(图推图)
 */
public class MainTuiJianHuoDongTuTuiItemHolder extends BaseItemHolder<MainJingXuanDataVo.HuoDongTuTuiItemDataBeanVo, MainTuiJianHuoDongTuTuiItemHolder.ViewHolder> {

    public MainTuiJianHuoDongTuTuiItemHolder(Context context) {
        super(context);
    }

    /**
     * Reads data.additional without a check; bindItem only attaches this handler when additional
     * is non-null.
     */
    private void onMoreClick(MainJingXuanDataVo.HuoDongTuTuiItemDataBeanVo data, View view) {
        jumpWithParam(data.additional.getPage_type(), data.additional.getParam());
    }

    /**
     * Caches the views and their layout-defined text colors, so each bind can restore the default
     * color before applying a per-item override.
     */
    public class ViewHolder extends AbsHolder {
        private TextView titleView;
        private TextView moreView;
        private TextView descriptionView;
        private ColorStateList moreDefaultColors;
        private ColorStateList descriptionDefaultColors;
        private ViewPager viewPager;

        private LinearLayout progressContainer;
        private View progressIndicator;

        public ViewHolder(View itemView) {
            super(itemView);
            this.titleView = itemView.findViewById(com.quavizo.app.core.R.id.tv_title);
            this.moreView = itemView.findViewById(R.id.tv_more);
            this.descriptionView = itemView.findViewById(R.id.tv_description);
            // Captured once here so every bind can fall back to the layout's color when an item
            // gives no color or an unparseable one.
            this.moreDefaultColors = moreView.getTextColors();
            this.descriptionDefaultColors = descriptionView.getTextColors();
            this.viewPager = itemView.findViewById(R.id.viewPager);

            this.progressContainer = (LinearLayout) findView(R.id.ll_progress);
            this.progressIndicator = findView(R.id.view_progress);

            // Page width is screen width minus 60dp, and height keeps a 710:320 ratio with integer
            // division. For example, 1080px at density 3 gives 900px wide and 900*320/710 = 405px
            // high. instantiateItem sizes each image with the same formula, so an image matches
            // its page.
            ViewGroup.LayoutParams layoutParams = viewPager.getLayoutParams();
            layoutParams.width = ScreenUtil.getScreenWidth(context) - ScreenUtil.dp2px(context, 60f);
            layoutParams.height = layoutParams.width * 320 / 710;
            viewPager.setLayoutParams(layoutParams);
        }
    }

    /**
     * Converts using the system display metrics from Resources.getSystem(), so the result does not
     * depend on any Context.
     */
    protected int dpToPx(int dp) {
        return (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                dp,
                Resources.getSystem().getDisplayMetrics()
        );
    }

    @Override
    protected void bindItem(@NonNull ViewHolder holder, @NonNull MainJingXuanDataVo.HuoDongTuTuiItemDataBeanVo data) {
        // The heading is hidden only when both parts are empty; otherwise the non-empty parts are
        // joined with no separator.
        if (TextUtils.isEmpty(data.module_title) && TextUtils.isEmpty(data.module_title_two)) {
            holder.titleView.setVisibility(View.GONE);
        } else {
            holder.titleView.setVisibility(View.VISIBLE);

            String title = "";
            if (!TextUtils.isEmpty(data.module_title)) {
                title += data.module_title;
            }
            if (!TextUtils.isEmpty(data.module_title_two)) {
                title += data.module_title_two;
            }
            SpannableString spannableString = new SpannableString(title);
            // The first color span covers [0, module_title.length()), which is exactly the first
            // part of the joined string.
            if (!TextUtils.isEmpty(data.module_title) && !TextUtils.isEmpty(data.module_title_color)) {
                // Color.parseColor throws IllegalArgumentException for a string it cannot parse;
                // the catch leaves that part in the default color.
                try {
                    spannableString.setSpan(new ForegroundColorSpan(Color.parseColor(data.module_title_color)),
                            0,
                            data.module_title.length(),
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                } catch (Exception e) {

                }
            }

            // This span is measured back from the end, so it lands correctly whether or not the
            // first part exists. For example, "Hot" + "Deals" gives length 8 and a span of 3..8;
            // with only "Deals" it is 0..5.
            if (!TextUtils.isEmpty(data.module_title_two) && !TextUtils.isEmpty(data.module_title_two_color)) {
                try {
                    spannableString.setSpan(new ForegroundColorSpan(Color.parseColor(data.module_title_two_color)),
                            title.length() - data.module_title_two.length(),
                            title.length(),
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                } catch (Exception e) {

                }
            }

            holder.titleView.setText(spannableString);
        }


        if (!TextUtils.isEmpty(data.module_sub_title)) {
            holder.descriptionView.setVisibility(View.VISIBLE);
            holder.descriptionView.setText(data.module_sub_title);
            // The color is reset before the override, so a reused view does not keep the previous
            // item's custom color.
            holder.descriptionView.setTextColor(holder.descriptionDefaultColors);
            try {
                if (!TextUtils.isEmpty(data.module_sub_title_color)) {
                    holder.descriptionView.setTextColor(Color.parseColor(data.module_sub_title_color));
                }
            } catch (Exception e) {

            }
        } else {
            holder.descriptionView.setVisibility(View.GONE);
        }

        if (data.additional != null) {
            holder.moreView.setVisibility(View.VISIBLE);

            holder.moreView.setText(data.additional.text);
            // Same reset as the description: restore the layout color first, then apply the item's
            // color if it parses.
            holder.moreView.setTextColor(holder.moreDefaultColors);

            try {
                if (!TextUtils.isEmpty(data.additional.textcolor)) {
                    holder.moreView.setTextColor(Color.parseColor(data.additional.textcolor));
                }
            } catch (Exception e) {

            }

            // The listener is replaced on every bind, so it always captures the current data.
            holder.moreView.setOnClickListener(view -> {
                onMoreClick(data, view);
            });
        } else {
            holder.moreView.setVisibility(View.GONE);
        }

        // A new adapter is built on every bind, and setAdapter makes the ViewPager drop the
        // previous adapter's pages.
        final MyAdapter adapter = new MyAdapter(context, data.data);
        holder.viewPager.setAdapter(adapter);
        // Setting the offscreen limit to the page count keeps every page instantiated, so swiping
        // never destroys and rebuilds one.
        holder.viewPager.setOffscreenPageLimit(data.data.size());

        // Resets to the first page so a reused holder does not open on the previous item's
        // position.
        holder.viewPager.setCurrentItem(0);

        final LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) holder.progressIndicator.getLayoutParams();
        //39 1份
        params.width = ScreenUtil.dp2px(context, 39f) / data.data.size();
        params.leftMargin = 0;
        holder.progressIndicator.setLayoutParams(params);

        // setOnPageChangeListener replaces any earlier listener, so only the current item's
        // listener moves the indicator.
        holder.viewPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // The offset is computed in float dp before conversion. For example, 3 pages at
                // position 2 gives 39/3*2 = 26dp, which is 78px at density 3 and shifts the
                // indicator into the last third of the track.
                params.leftMargin = ScreenUtil.dp2px(context, 39f / data.data.size() * position);
                holder.progressIndicator.setLayoutParams(params);
            }
        });

        // The progress track is shown only when there is more than one page to swipe between.
        if (data.data.size() > 1) {
            holder.progressContainer.setVisibility(View.VISIBLE);
        } else {
            holder.progressContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public ViewHolder createViewHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_main_page_tj_huodongtutui;
    }

    /**
     * Creates page views on demand from a list of jump beans. Each page is an inflated layout
     * holding an image that Glide loads from the item's picture.
     */
    public class MyAdapter extends PagerAdapter {

        private List<CommonDataBeanVo.XingYouDataJumpInfoVo> items;
        private Context context;

        public MyAdapter(Context context, List<CommonDataBeanVo.XingYouDataJumpInfoVo> items) {
            this.context = context;
            this.items = items;
        }

        private void onItemClick(CommonDataBeanVo.XingYouDataJumpInfoVo item, View view) {
            jumpWithParam(item.getPage_type(), item.getParam());
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // Removes exactly the view that instantiateItem returned, because that view also
            // serves as the page's key object.
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            final CommonDataBeanVo.XingYouDataJumpInfoVo item = items.get(position);

            final View view = View.inflate(context, R.layout.item_main_banner_rich, null);
            ImageView imageView = view.findViewById(R.id.iv_image);
            ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
            // Sizing and Glide use the outer holder's context; the adapter's own context field is
            // used only for inflation.
            layoutParams.width = ScreenUtil.getScreenWidth(MainTuiJianHuoDongTuTuiItemHolder.this.context)
                    - ScreenUtil.dp2px(MainTuiJianHuoDongTuTuiItemHolder.this.context, 60f);
            layoutParams.height = layoutParams.width * 320 / 710;
            imageView.setLayoutParams(layoutParams);
            // The same placeholder image is shown while loading and when the load fails.
            Glide.with(MainTuiJianHuoDongTuTuiItemHolder.this.context)
                    .asBitmap()
                    .load(item.getPic())
                    .placeholder(R.mipmap.img_placeholder_v_2)
                    .error(R.mipmap.img_placeholder_v_2)
                    .into(imageView);
            view.setOnClickListener(v -> {
                onItemClick(item, v);
            });
            // The view is added to the container and returned as the key, which isViewFromObject
            // then matches by identity.
            container.addView(view);

            return view;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object obj) {
            return view == obj;
        }
    }
}
