/*
 * Binds a GamePicSliderDataBeanVo as an image banner of its games. Each game's background picture
 * is loaded with rounded corners, and tapping a page opens that game's detail. Height follows
 * screen width, and the banner autoplays only when it has more than one game.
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
import com.youth.banner.loader.ImageLoader;
import com.quavizo.app.base.holder.AbsHolder;
import com.quavizo.app.base.holder.BaseItemHolder;
import com.quavizo.app.core.data.model.game.GameInfoVo;
import com.quavizo.app.core.data.model.game.new0809.MainXingYouDataVo;
import com.quavizo.app.core.tool.ScreenUtil;
import com.quavizo.app.glide.GlideRoundTransformNew;

public class GamePicSliderItemView extends BaseItemHolder<MainXingYouDataVo.GamePicSliderDataBeanVo, GamePicSliderItemView.ViewHolder> {

    public GamePicSliderItemView(Context context) {
        super(context);
    }

    public class ViewHolder extends AbsHolder {
        private Banner bannerView;

        public ViewHolder(View itemView) {
            super(itemView);
            bannerView = findViewById(R.id.banner);
        }
    }

    @Override
    public GamePicSliderItemView.ViewHolder createViewHolder(View view) {
        return new GamePicSliderItemView.ViewHolder(view);
    }

    @Override
    protected void onBindItem(@NonNull GamePicSliderItemView.ViewHolder holder, @NonNull MainXingYouDataVo.GamePicSliderDataBeanVo data) {
        ViewGroup.LayoutParams layoutParams = holder.bannerView.getLayoutParams();
        if (layoutParams != null) {
            // Height keeps a 442:750 ratio of the width minus 28dp. For example, a 1080px screen
            // at density 3 gives (1080 - 84) * 442 / 750 = 586px. Multiplying before the integer
            // division keeps the rounding loss under one pixel.
            layoutParams.height = (ScreenUtil.getScreenWidth(context) - ScreenUtil.dp2px(context, 28)) * 442 / 750;
            holder.bannerView.setLayoutParams(layoutParams);
        }
        int size = data.data.size();
        holder.bannerView.setBannerStyle(BannerConfig.CIRCLE_INDICATOR);
        holder.bannerView.setImageLoader(new ImageLoader() {
            @Override
            public void displayImage(Context context, Object path, ImageView imageView) {
                // The banner hands back each element of the list given to setImages, so path is
                // always one GameInfoVo from data.data.
                GameInfoVo url = (GameInfoVo) path;
                Glide.with(GamePicSliderItemView.this.context)
                        .load(url.getBg_pic())
                        .placeholder(R.mipmap.img_placeholder_v_load)
                        .error(R.mipmap.img_placeholder_v_load)
                        .transform(new GlideRoundTransformNew(GamePicSliderItemView.this.context, 10))
                        .into(imageView);
            }
        });
        // setImages and the other setters only configure the banner; nothing is shown until
        // start() at the end of the bind.
        holder.bannerView.setImages(data.data);
        holder.bannerView.setBannerAnimation(Transformer.Default);
        // One game gets no autoplay, so a single page does not keep re-sliding onto itself.
        // Otherwise pages advance every 5000 ms.
        if (size > 1) {
            holder.bannerView.setDelayTime(5000);
            holder.bannerView.isAutoPlay(true);
        } else {
            holder.bannerView.isAutoPlay(false);
        }
        holder.bannerView.setBannerStyle(BannerConfig.CIRCLE_INDICATOR);
        holder.bannerView.setIndicatorGravity(BannerConfig.CENTER);
        // The banner's position indexes the same data.data list passed to setImages.
        holder.bannerView.setOnBannerListener(position -> {
            openGameDetail(data,position);
        });
        //banner设置方法全部调用完毕时最后调用
        holder.bannerView.start();
    }

    /**
     * Looks up the tapped game and opens its detail page with its game id and type. Nothing
     * happens while no fragment is attached.
     */
    private void openGameDetail(MainXingYouDataVo.GamePicSliderDataBeanVo data,int position) {
        GameInfoVo gameInfoVo = data.data.get(position);
        if (fragment != null) {
            fragment.goGameDetail(gameInfoVo.getGameid(), gameInfoVo.getGame_type());
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_main_page_banner;
    }
}
