/*
 * Renders one row of menu entries, each an icon above a bold caption, inside a LinearLayout
 * container. columnCount is set per instance and fixes each entry's width as screen width divided
 * by it. bindItem clears and rebuilds the entries from data.data, and each tap passes its entry to
 * the base class's jumpTo.
 */
package com.quavizo.app.core.view.main.new0809.holder;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.tsyuleqeq.btgame.R;
import com.quavizo.app.base.holder.AbsHolder;
import com.quavizo.app.base.holder.BaseItemHolder;
import com.quavizo.app.core.data.model.game.new0809.item.MainMenuVo;
import com.quavizo.app.core.tool.ScreenUtil;
import com.quavizo.app.glide.GlideUtils;

public class MainZkMenuItemHolder extends BaseItemHolder<MainMenuVo, MainZkMenuItemHolder.ViewHolder> {

    /**
     * Divisor for each entry's width; the only constructor overwrites the default of 4 with its
     * argument.
     */
    private int columnCount = 4;

    public MainZkMenuItemHolder(Context context, int columnCount) {
        super(context);
        this.columnCount = columnCount;
    }

    /**
     * Builds a vertical stack: a 50dp square icon with a 6dp top margin, then a caption with 5dp
     * side margins, 10dp above and 6dp below.
     */
    private View createMenuItem(final MainMenuVo.DataBean menu) {
        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.setGravity(Gravity.CENTER_VERTICAL);

        final ImageView imageView = new ImageView(context);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                ScreenUtil.dp2px(context, 50f),
                ScreenUtil.dp2px(context, 50f));
        layoutParams.gravity = Gravity.CENTER;
        layoutParams.topMargin = ScreenUtil.dp2px(context, 6f);

        linearLayout.addView(imageView, layoutParams);

        // Loads menu.icon into the icon view through GlideUtils.
        GlideUtils.loadCenterCropDefault(context, menu.icon, imageView);


        // The caption is wrap-content and centered, so its width follows the title text inside the
        // fixed-width entry.
        final TextView textView = new TextView(context);
        LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        );
        layoutParams1.gravity = Gravity.CENTER;
        layoutParams1.leftMargin = ScreenUtil.dp2px(context, 5f);
        layoutParams1.rightMargin = ScreenUtil.dp2px(context, 5f);
        layoutParams1.topMargin = ScreenUtil.dp2px(context, 10f);
        layoutParams1.bottomMargin = ScreenUtil.dp2px(context, 6f);

        textView.setText(menu.title);
        textView.setIncludeFontPadding(false);
        textView.setTextSize(13);
        textView.setTextColor(Color.parseColor("#232323"));
        textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

        linearLayout.addView(textView, layoutParams1);

        return linearLayout;
    }

    private void onMenuClick(MainMenuVo.DataBean data, View view) {
        jumpTo(data);
    }

    @Override
    public ViewHolder createViewHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    @Override
    protected void bindItem(@NonNull ViewHolder holder, @NonNull MainMenuVo data) {

        // Cleared first so that binding again does not duplicate the menu entries.
        holder.container.removeAllViews();

        for (final MainMenuVo.DataBean item : data.data) {
            final View menuItem = createMenuItem(item);
            // Each entry gets an equal slice of the full screen width and the container's full
            // height. For example, 1080px with 4 columns gives 270px per entry.
            final LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    ScreenUtil.getScreenWidth(context) / columnCount,
                    ViewGroup.LayoutParams.MATCH_PARENT
            );
            // The anonymous listener captures this loop's item, so each entry opens its own
            // target.
            menuItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onMenuClick(item, view);
                }
            });
            holder.container.addView(menuItem, layoutParams);
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.item_main_page_menu_zk;
    }

    /**
     * Holds only the row container that bindItem refills.
     */
    public class ViewHolder extends AbsHolder {

        private LinearLayout container;

        public ViewHolder(View itemView) {
            super(itemView);

            container = (LinearLayout) findView(R.id.ll_container);
        }
    }


}
