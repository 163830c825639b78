/*
 * Builds a row of image menu entries, one per IconMenuVo.DataBean, inside a horizontal container.
 * Each entry gets an equal share of the screen width and sends its DataBean to jumpTo when tapped.
 * Entry views are created in code on every bind rather than inflated.
 */
package com.quavizo.app.core.view.main.new0809.holder;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.tsyuleqeq.btgame.R;
import com.quavizo.app.base.holder.AbsHolder;
import com.quavizo.app.base.holder.BaseItemHolder;
import com.quavizo.app.core.data.model.game.new0809.item.IconMenuVo;
import com.quavizo.app.core.tool.ScreenUtil;
import com.quavizo.app.glide.GlideUtils;

/**
 * 功能入口
 */
public class IconMenuItemHolder extends BaseItemHolder<IconMenuVo, IconMenuItemHolder.ViewHolder> {

    /**
     * The only constructor always replaces this initial 3 with its argument. A value of 0 would
     * make the width division in onBindItem throw ArithmeticException.
     */
    private int columnCount = 3;

    public IconMenuItemHolder(Context context, int columnCount) {
        super(context);
        this.columnCount = columnCount;

    }

    public class ViewHolder extends AbsHolder {
        private LinearLayout containerLayout;

        public ViewHolder(View view) {
            super(view);
            containerLayout = findViewById(R.id.ll_container);
        }
    }

    @Override
    public ViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    protected void onBindItem(@NonNull ViewHolder holder, @NonNull IconMenuVo item) {
        // Recycled holders still hold the previous item's entries, so they are removed before new
        // ones are added.
        holder.containerLayout.removeAllViews();
        for (IconMenuVo.DataBean dataBean : item.data) {
            View itemView = createMenuItemView(dataBean);
            itemView.setOnClickListener(v -> onMenuItemClick(dataBean, v));
            // Width is the screen width less 20dp, split evenly by columnCount. For example,
            // 1080px at density 3 with 3 columns gives (1080 - 60) / 3 = 340px per entry. More
            // entries than columns overflow the container rather than wrap.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((ScreenUtil.getScreenWidth(context) - ScreenUtil.dp2px(context, 20)) / columnCount, ViewGroup.LayoutParams.MATCH_PARENT);
            holder.containerLayout.addView(itemView, params);
        }
    }

    /**
     * 菜单点击
     */
    private void onMenuItemClick(IconMenuVo.DataBean itemData, View view) {
        // The clicked view is not used; only the entry's data drives the navigation.
        jumpTo(itemData);
    }

    /**
     * 创建菜单item
     */
    private View createMenuItemView(IconMenuVo.DataBean dataBean) {
        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.setGravity(Gravity.CENTER_VERTICAL);

        ImageView imageView = new ImageView(context);
        // Every icon has a fixed 100x55dp size, centered with a 6dp top margin, whatever the
        // column width.
        LinearLayout.LayoutParams imageLayoutParams = new LinearLayout.LayoutParams(ScreenUtil.dp2px(context, 100), ScreenUtil.dp2px(context, 55));
        imageLayoutParams.gravity = Gravity.CENTER;
        imageLayoutParams.topMargin = ScreenUtil.dp2px(context, 6);
        linearLayout.addView(imageView, imageLayoutParams);
        GlideUtils.loadCenterCropDefault(context,dataBean.icon, imageView);
        return linearLayout;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_main_page_menu;
    }
}
