/*
 * Shows one promotional banner as a list row. bindData loads the bean's picture into the banner
 * image with rounded corners and a placeholder, and a tap on that image passes the same bean to
 * jumpTo. createViewHolder wraps the view inflated from getLayoutId's layout, and bindData then
 * uses only the image view that ViewHolder found.
 */
package com.quavizo.app.core.view.main.holder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.tsyuleqeq.btgame.R;
import com.quavizo.app.base.holder.AbsHolder;
import com.quavizo.app.base.holder.BaseItemHolder;
import com.quavizo.app.core.data.model.jump.AppJumpInfoBean;
import com.quavizo.app.glide.GlideUtils;

public class AdBannerItemHolder extends BaseItemHolder<AppJumpInfoBean, AdBannerItemHolder.ViewHolder> {

    public AdBannerItemHolder(Context context) {
        super(context);
    }

    @Override
    public ViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    protected void bindData(@NonNull ViewHolder holder, @NonNull AppJumpInfoBean bean) {
        GlideUtils.loadRoundImagePlaceholder(context,bean.getPic(),holder.ivNewsBanner, R.mipmap.img_placeholder_v_3);

        // The listener is set again on every bind, so a reused row jumps with the bean it now
        // shows.
        holder.ivNewsBanner.setOnClickListener(v -> onBannerClick(bean, v));
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_ad_banner;
    }

    private void onBannerClick(AppJumpInfoBean bean, View v) {
        jumpTo(bean);
    }

    public class ViewHolder extends AbsHolder{
        private LinearLayout llNewsBanner;
        private View viewLine;
        private ImageView ivNewsBanner;

        public ViewHolder(View view) {
            super(view);
            llNewsBanner = (LinearLayout) findView(R.id.ll_news_banner);
            viewLine = (View) findView(R.id.view_line);
            ivNewsBanner = (ImageView) findView(R.id.iv_news_banner);
        }
    }
}
