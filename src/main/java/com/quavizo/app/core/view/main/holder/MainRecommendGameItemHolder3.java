package com.quavizo.app.core.view.main.holder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.quavizo.app.base.holder.BaseItemHolder;
import com.quavizo.app.core.data.model.banner.BannerVo;
import com.quavizo.app.core.data.model.mainpage.recommend.MainGameRecommendItemVo3;
import com.quavizo.app.glide.GlideUtils;
import com.tsyuleqeq.btgame.R;

/** The recommend page's games with coupons, then its pictures; a picture follows its jump. */
public class MainRecommendGameItemHolder3 extends BaseItemHolder<MainGameRecommendItemVo3, MainRecommendGameItemHolder2.ViewHolder> {

    public MainRecommendGameItemHolder3(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_main_recommend_section;
    }

    @Override
    public MainRecommendGameItemHolder2.ViewHolder createViewHolder(View view) {
        return new MainRecommendGameItemHolder2.ViewHolder(view);
    }

    @Override
    protected void onBindItem(@NonNull MainRecommendGameItemHolder2.ViewHolder holder, @NonNull MainGameRecommendItemVo3 item) {
        holder.container.removeAllViews();
        MainRecommendGameItemHolder2.addGames(fragment, holder.container, "送券游戏", item.getCouponGames());
        if (item.getIllustrations() != null) {
            for (BannerVo picture : item.getIllustrations()) {
                ImageView imageView = new ImageView(context);
                GlideUtils.loadNormalImage(context, picture.getPic(), imageView);
                imageView.setOnClickListener(v -> jumpTo(picture.getJumpInfo()));
                holder.container.addView(imageView);
            }
        }
    }
}
