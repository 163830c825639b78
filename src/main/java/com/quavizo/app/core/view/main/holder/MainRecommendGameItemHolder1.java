package com.quavizo.app.core.view.main.holder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.quavizo.app.base.holder.AbsHolder;
import com.quavizo.app.base.holder.BaseItemHolder;
import com.quavizo.app.core.data.model.banner.BannerVo;
import com.quavizo.app.core.data.model.game.new0809.item.IconMenuVo;
import com.quavizo.app.core.data.model.mainpage.recommend.MainGameRecommendItemVo1;
import com.quavizo.app.glide.GlideUtils;
import com.tsyuleqeq.btgame.R;
import com.youth.banner.Banner;
import com.youth.banner.loader.ImageLoader;

/** The recommend page's first block: the slides (a tap follows the slide's jump) and a row of menu entries. */
public class MainRecommendGameItemHolder1 extends BaseItemHolder<MainGameRecommendItemVo1, MainRecommendGameItemHolder1.ViewHolder> {

    public MainRecommendGameItemHolder1(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_main_recommend_1;
    }

    @Override
    public ViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    protected void onBindItem(@NonNull ViewHolder holder, @NonNull MainGameRecommendItemVo1 item) {
        if (item.getSlider() != null && !item.getSlider().isEmpty()) {
            holder.banner.setImageLoader(new ImageLoader() {
                @Override
                public void displayImage(Context context, Object path, ImageView imageView) {
                    GlideUtils.loadNormalImage(context, ((BannerVo) path).getPic(), imageView);
                }
            });
            holder.banner.setImages(item.getSlider());
            holder.banner.setOnBannerListener(position -> jumpTo(item.getSlider().get(position).getJumpInfo()));
            holder.banner.start();
        }
        holder.menu.removeAllViews();
        if (item.getIconMenu() != null) {
            for (IconMenuVo.DataBean menu : item.getIconMenu()) {
                TextView entry = new TextView(context);
                entry.setText(menu.title);
                entry.setOnClickListener(v -> jumpTo(menu));
                holder.menu.addView(entry, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
            }
        }
    }

    public static class ViewHolder extends AbsHolder {
        private final Banner banner;
        private final LinearLayout menu;

        public ViewHolder(View itemView) {
            super(itemView);
            banner = findView(R.id.banner);
            menu = findView(R.id.ll_menu);
        }
    }
}
