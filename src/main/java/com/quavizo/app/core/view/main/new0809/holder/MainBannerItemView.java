/*
 * Binds a BannerListVo as a rounded-image banner. It sizes the banner from the list's height
 * setting, loads each BannerVo picture through Glide and sends taps to jumpTo with the tapped
 * entry's jump info. start() is called last, after every setter.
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
import com.youth.banner.BannerConfig;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;
import com.quavizo.app.base.holder.AbsHolder;
import com.quavizo.app.base.holder.BaseItemHolder;
import com.quavizo.app.core.data.model.banner.BannerListVo;
import com.quavizo.app.core.data.model.banner.BannerVo;
import com.quavizo.app.core.tool.ScreenUtil;
import com.quavizo.app.glide.GlideRoundTransformNew;

public class MainBannerItemView extends BaseItemHolder<BannerListVo, MainBannerItemView.ViewHolder> {
    private int defaultHeight = 156;
    public MainBannerItemView(Context context) {
        super(context);
    }

    public MainBannerItemView(Context context, int defaultHeight) {
        super(context);
        this.defaultHeight = defaultHeight;
    }

    public class ViewHolder extends AbsHolder {
        private Banner bannerView;

        public ViewHolder(View itemView) {
            super(itemView);
            bannerView = findViewById(R.id.banner);
        }
    }

    @Override
    public ViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    protected void onBindItem(@NonNull ViewHolder holder, @NonNull BannerListVo bannerList) {
        ViewGroup.LayoutParams layoutParams = holder.bannerView.getLayoutParams();
        if (layoutParams != null) {
            // A height of 86 is treated specially: the banner keeps a 180:710 ratio of the width
            // minus 28dp. On a 1080px screen at density 3 that is (1080 - 84) * 180 / 710 = 252px.
            // Any other value is used directly as a dp height.
            if(bannerList.itemHeightDp==86){
                layoutParams.height = (ScreenUtil.getScreenWidth(context) - ScreenUtil.dp2px(context, 28)) * 180 / 710;
            }else{
                layoutParams.height = ScreenUtil.dp2px(context, bannerList.itemHeightDp);
            }
            holder.bannerView.setLayoutParams(layoutParams);
        }
        int size = bannerList.getData().size();
        holder.bannerView.setBannerStyle(BannerConfig.CIRCLE_INDICATOR);
        holder.bannerView.setImageLoader(new ImageLoader() {
            @Override
            public void displayImage(Context context, Object path, ImageView imageView) {
                // Each path is one BannerVo from the list passed to setImages.
                BannerVo url = (BannerVo) path;
                Glide.with(MainBannerItemView.this.context)
                        .load(url.getPic())
                        .placeholder(R.mipmap.img_placeholder_v_load)
                        .error(R.mipmap.img_placeholder_v_load)
                        .transform(new GlideRoundTransformNew(MainBannerItemView.this.context, 10))
                        .into(imageView);

            }
        });
        holder.bannerView.setImages(bannerList.getData());
        holder.bannerView.setBannerAnimation(Transformer.Default);
        // Autoplay needs both the loop flag and at least two entries; otherwise the banner stays
        // on its first page.
        if (bannerList.isLoop && size > 1) {
            holder.bannerView.setDelayTime(5000);
            holder.bannerView.isAutoPlay(true);
        } else {
            holder.bannerView.isAutoPlay(false);
        }
        holder.bannerView.setBannerStyle(BannerConfig.CIRCLE_INDICATOR);
        // Indicator dots sit at the right, unlike the game picture slider's centered dots.
        holder.bannerView.setIndicatorGravity(BannerConfig.RIGHT);
        holder.bannerView.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // A null entry in the list makes the tap do nothing.
                BannerVo bannerVo = bannerList.getData().get(position);
                if (bannerVo == null)
                    return;
                jumpTo(bannerVo.getJumpInfo());
            }
        });
        //banner设置方法全部调用完毕时最后调用
        holder.bannerView.start();
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_main_page_banner;
    }
}
