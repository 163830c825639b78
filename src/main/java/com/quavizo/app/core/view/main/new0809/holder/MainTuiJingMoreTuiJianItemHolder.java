/*
 * Renders a "more recommendations" block: an optional title and subtitle, each with a
 * server-supplied color, above a FlexboxLayout of pill-shaped tags. bindItem rebuilds every tag
 * from data.data on each bind. Each tag is sized to a third of screen width minus 50dp and gets
 * 5dp margins on all sides. Tapping a tag hands its jump bean to the base class's jumpTo.
 */
package com.quavizo.app.core.view.main.new0809.holder;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.flexbox.FlexboxLayout;
import com.tsyuleqeq.btgame.R;
import com.quavizo.app.base.holder.AbsHolder;
import com.quavizo.app.base.holder.BaseItemHolder;
import com.quavizo.app.core.data.model.game.new0809.CommonDataBeanVo;
import com.quavizo.app.core.data.model.game.new0809.MainJingXuanDataVo;
import com.quavizo.app.core.tool.ScreenUtil;

/**
 * @description: 更多推荐
 */
public class MainTuiJingMoreTuiJianItemHolder extends BaseItemHolder<MainJingXuanDataVo.MoreTuiJianDataBeanVo, MainTuiJingMoreTuiJianItemHolder.ViewHolder> {

    /**
     * Holds the title, the subtitle and the flex container that bindItem refills.
     */
    public class ViewHolder extends AbsHolder {
        private TextView titleView;
        private TextView subTitleView;

        private FlexboxLayout flexBoxLayout;

        public ViewHolder(View itemView) {
            super(itemView);
            subTitleView = (TextView) findView(R.id.tv_sub_title);
            titleView = (TextView) findView(com.quavizo.app.core.R.id.tv_title);
            flexBoxLayout = (FlexboxLayout) findView(R.id.flex_box_layout);
        }
    }

    public MainTuiJingMoreTuiJianItemHolder(Context context) {
        super(context);
    }

    private void onTagClick(CommonDataBeanVo.XingYouDataJumpInfoVo tag, View view) {
        jumpTo(tag);
    }

    /**
     * Builds a tag entirely in code: centered 13.5sp text on a light fill with a 1dp border. The
     * 100dp corner radius exceeds half the 40dp tag height, so both ends come out fully rounded.
     */
    private View createTagView(CommonDataBeanVo.XingYouDataJumpInfoVo tag) {

        final TextView textView = new TextView(context);
        textView.setText(tag.text);

        // If tag.textcolor does not parse, the exception is logged and the text keeps its default
        // color.
        try {
            textView.setTextColor(Color.parseColor(tag.textcolor));
        } catch (Exception e) {
            e.printStackTrace();
        }
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(13.5f);
        textView.setIncludeFontPadding(false);

        final GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(Color.parseColor("#F9F9F9"));
        drawable.setStroke(ScreenUtil.dp2px(context, 1f), Color.parseColor("#E4E4E4"));
        drawable.setCornerRadius(ScreenUtil.dp2px(context, 100f));

        textView.setBackground(drawable);

        // Each tag's listener captures its own bean, so taps jump to that tag's target.
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onTagClick(tag, view);
            }
        });
        return textView;
    }

    @Override
    protected void bindItem(@NonNull ViewHolder holder, @NonNull MainJingXuanDataVo.MoreTuiJianDataBeanVo data) {

        if (!TextUtils.isEmpty(data.module_title)) {
            holder.titleView.setVisibility(View.VISIBLE);
            holder.titleView.setText(data.module_title);
            try {
                // If module_title_color fails to parse, the exception is logged and the view keeps
                // its current color.
                holder.titleView.setTextColor(Color.parseColor(data.module_title_color));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            holder.titleView.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(data.module_title_two)) {
            holder.subTitleView.setVisibility(View.VISIBLE);
            holder.subTitleView.setText(data.module_title_two);
            try {
                // The subtitle follows the same rule: a color that fails to parse is logged and
                // the current color stays.
                holder.subTitleView.setTextColor(Color.parseColor(data.module_title_two_color));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            holder.subTitleView.setVisibility(View.GONE);
        }

        // Cleared first so that binding again does not append a second set of tags.
        holder.flexBoxLayout.removeAllViews();
        for (int i = 0; i < data.data.size(); i++) {
            final CommonDataBeanVo.XingYouDataJumpInfoVo item = data.data.get(i);
            // Null entries are skipped without leaving a gap.
            if (item != null) {
                final View childView = createTagView(item);
                // For example, 1080px at density 3 gives (1080 - 150) / 3 = 310px per tag. Adding
                // 15px margins on each side makes 340px per tag, so three tags take 1020px.
                int width = (ScreenUtil.getScreenWidth(context) - ScreenUtil.dp2px(context,50f)) / 3;
                int height = ScreenUtil.dp2px(context, 40f);
                final ViewGroup.MarginLayoutParams layoutParams =
                        new FlexboxLayout.LayoutParams(width, height);
                int margin = ScreenUtil.dp2px(context, 5f);
                layoutParams.leftMargin = margin;
                layoutParams.rightMargin = margin;
                layoutParams.topMargin = margin;
                layoutParams.bottomMargin = margin;
                holder.flexBoxLayout.addView(childView, layoutParams);
            }
        }
    }

    @Override
    public ViewHolder createViewHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_main_page_tj_moretuijian;
    }
}
