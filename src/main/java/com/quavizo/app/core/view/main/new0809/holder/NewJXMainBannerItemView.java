/*
 * Shows a list of BannerVo images in a Banner carousel, giving each image rounded corners with
 * GlideRoundTransformNew. A tap on an image passes that banner's jump info to jumpTo. The carousel
 * height is fixed from bannerHeight when the ViewHolder is built. bindItem sets the loader,
 * images, animation, autoplay, indicator and click handling, then calls start last.
 */
package com.quavizo.app.core.view.main.new0809.holder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.tsyuleqeq.btgame.R;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;
import com.quavizo.app.base.holder.AbsHolder;
import com.quavizo.app.base.holder.BaseItemHolder;
import com.quavizo.app.core.data.model.banner.BannerListVo;
import com.quavizo.app.core.data.model.banner.BannerVo;
import com.quavizo.app.core.tool.ScreenUtil;
import com.quavizo.app.glide.GlideRoundTransformNew;

public class NewJXMainBannerItemView extends BaseItemHolder<BannerListVo, NewJXMainBannerItemView.ViewHolder> {

    /**
     * Height in dp, default 156. The value 86 instead selects a width-based ratio height in the
     * ViewHolder.
     */
    private int bannerHeight = 156;

    public NewJXMainBannerItemView(Context context) {
        super(context);
    }

    @Override
    public ViewHolder createViewHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    public class ViewHolder extends AbsHolder {

        private Banner banner;

        public ViewHolder(View itemView) {
            super(itemView);
            banner = (Banner) findView(R.id.banner);
            ViewGroup.LayoutParams lp2 = banner.getLayoutParams();
            if (lp2 != null) {
                // Ratio mode: screen width minus 28dp, scaled by 180/710. For example, 1080px at
                // density 3 gives 996 * 180 / 710 = 252px after integer division.
                if (bannerHeight == 86) {
                    lp2.height = (ScreenUtil.getScreenWidth(context) - ScreenUtil.dp2px(context, 28f)) * 180 / 710;
                } else {
                    // Any other value is used directly as a dp height; the default 156 gives 468px
                    // at density 3.
                    lp2.height = ScreenUtil.dp2px(context, bannerHeight);
                }
                banner.setLayoutParams(lp2);
            }
        }
    }

    @Override
    protected void bindItem(@NonNull ViewHolder holder, @NonNull BannerListVo data) {

        final BannerListVo bannerList = data;

        int size = bannerList.getData().size();

        holder.banner.setBannerStyle(1);

        // path is cast to BannerVo because setImages receives the list of BannerVo beans, not
        // URLs.
        holder.banner.setImageLoader(new ImageLoader() {
            @Override
            public void displayImage(Context context, Object path, ImageView imageView) {
                BannerVo bannerVo = (BannerVo) path;
                Glide.with(NewJXMainBannerItemView.this.context)
                        .load(bannerVo.getPic())
                        .placeholder(R.mipmap.img_placeholder_v_load)
                        .error(R.mipmap.img_placeholder_v_load)
                        .transform(new GlideRoundTransformNew(NewJXMainBannerItemView.this.context, 10))
                        .into(imageView);
            }
        });

        holder.banner.setImages(bannerList.getData());

        holder.banner.setBannerAnimation(Transformer.Default);

        // Auto-advances every 5000 ms only when looping is enabled and there are at least two
        // banners; a single banner stays still.
        if (bannerList.isLoop && size > 1) {
            holder.banner.setDelayTime(5000);
            holder.banner.isAutoPlay(true);
        } else {
            holder.banner.isAutoPlay(false);
        }

        holder.banner.setBannerStyle(1);
        holder.banner.setIndicatorGravity(7);

        holder.banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // The click position indexes the same list passed to setImages, so it picks the
                // banner that was tapped.
                BannerVo bannerVo = bannerList.getData().get(position);
                if (bannerVo != null) {
                    jumpTo(bannerVo.getJumpInfo());
                }
            }
        });
        // Called last, after every setting above is in place.
        holder.banner.start();
    }

    /**
     * height is a dp value, or 86 for ratio mode. It must be set before the ViewHolder is built,
     * because only the ViewHolder constructor reads it.
     */
    public NewJXMainBannerItemView(Context context, int height) {
        super(context);
        bannerHeight = height;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_main_page_banner_new_jx;
    }
}
