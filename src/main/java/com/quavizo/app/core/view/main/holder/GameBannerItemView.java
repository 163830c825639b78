/*
 * Shows a list of banners as a rotating carousel row inside a RecyclerView. onBindItem sizes the
 * BannerView from screen width and density, then builds one rounded, Glide-loaded ImageView per
 * BannerVo. It also wires item taps to onBannerItemClick, which follows the banner's jump info and
 * reports a statistics event chosen by game type. onViewAttachedToWindow makes the row span every
 * column when the list uses a staggered grid.
 */
package com.quavizo.app.core.view.main.holder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.bumptech.glide.Glide;
import com.tsyuleqeq.btgame.R;
import com.quavizo.app.base.holder.AbsHolder;
import com.quavizo.app.base.holder.BaseItemHolder;
import com.quavizo.app.core.data.model.banner.BannerListVo;
import com.quavizo.app.core.data.model.banner.BannerVo;
import com.quavizo.app.core.tool.ScreenUtil;
import com.quavizo.app.glide.GlideRoundTransform;
import com.quavizo.app.network.statistics.JiuYaoStatisticsApi;
import com.quavizo.app.widget.banner.BannerView;

import java.util.ArrayList;
import java.util.List;

public class GameBannerItemView extends BaseItemHolder<BannerListVo, GameBannerItemView.ViewHolder> {

    /**
     * Width-to-height ratio of the carousel; the banner height is the screen width divided by this
     * value.
     */
    private float aspectRatio = 2.3f;
    /**
     * Field initializers run after the base constructor returns, so this reads context as the base
     * constructor left it.
     */
    private float screenScale = ScreenUtil.getScreenDensity(context);

    public GameBannerItemView(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.common_banner_view;
    }

    @Override
    public ViewHolder createViewHolder(View rootView) {
        return new ViewHolder(rootView);
    }

    @Override
    protected void onBindItem(@NonNull ViewHolder holder, @NonNull final BannerListVo item) {
        //设置v组件的LayoutParams
        int h = (int) ((ScreenUtil.getScreenWidth(context)) / aspectRatio);

        // Example: a 1080 px wide screen gives 1080 / 2.3 = 469.56, truncated to 469 px; at
        // density 3 each side margin is 14 * 3 = 42 px.
        ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, h);

        lp.rightMargin = (int) (14 * screenScale);
        lp.leftMargin = (int) (14 * screenScale);

        holder.banner.setLayoutParams(lp);

        // Layout params are applied before this check, so a null or empty list still gets a sized
        // slot. It gets no views, data or click listener.
        if (item.getData() == null || item.getData().isEmpty()) {
            return;
        }
        holder.banner
                .setDelayTime(5)
                .setOnBindView(new BannerView.OnBindView() {
                    @Override
                    public List<ImageView> createViews() {
                        // One ImageView per BannerVo, in the same order as the list passed to
                        // setData.
                        List<ImageView> mViews = new ArrayList<>();
                        if (item.getData() != null) {
                            for (int i = 0; i < item.getData().size(); i++) {
                                BannerVo bannerVo = item.getData().get(i);
                                ImageView imageView = new ImageView(context);
                                imageView.setAdjustViewBounds(true);
                                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                                imageView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

                                // Pads each image by 16 dp, converted to pixels, on both sides
                                // inside the margins set above.
                                int dp5 = ScreenUtil.dp2px(context, 16);
                                imageView.setPadding(dp5, 0, dp5, 0);

                                mViews.add(imageView);

                                // Each banner loads as a bitmap with a rounded transform of 6 and
                                // shows the placeholder until the image arrives.
                                Glide.with(context)
                                        .asBitmap()
                                        .load(bannerVo.getPic())
                                        .transform(new GlideRoundTransform(context, 6))
                                        .placeholder(R.mipmap.img_placeholder_v_2)
                                        .into(imageView);
                            }
                        }
                        return mViews;
                    }
                }).setData(item.getData());

        holder.banner.setOnBannerItemClickListener(pos -> onBannerItemClick(item, pos));
    }

    @Override
    public void onViewAttachedToWindow(@NonNull ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        //解决 瀑布流错位 顶部Item全屏显示
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
        // Other layout managers use other LayoutParams types and are left as they are; in a
        // staggered grid the banner covers the full width instead of one column.
        if (layoutParams instanceof StaggeredGridLayoutManager.LayoutParams) {
            ((StaggeredGridLayoutManager.LayoutParams) layoutParams).setFullSpan(true);
        }
    }

    private void onBannerItemClick(BannerListVo item, int pos) {
        try {
            // A position outside the list throws here. Like any exception in this block, it is
            // caught and printed, so the jump and report are skipped.
            BannerVo bannerVo = item.getData().get(pos);
            // Stays 0 for a null entry, which matches no case below, so no event is sent; for a
            // real entry the jump runs before reporting.
            int gameType = 0;
            if (bannerVo != null) {
                jumpTo(bannerVo.getJumpInfo());
                gameType = bannerVo.getGame_type();
            }
            // Types 1 to 4 each report with a fixed pair of codes and the position counted from
            // one, e.g. a tap at pos 0 on a type 2 banner reports (2, 21, 1); any other type sends
            // nothing.
            switch (gameType) {
                case 1:
                    JiuYaoStatisticsApi.getInstance().reportEvent(1, 3, pos + 1);
                    break;
                case 2:
                    JiuYaoStatisticsApi.getInstance().reportEvent(2, 21, pos + 1);
                    break;
                case 3:
                    JiuYaoStatisticsApi.getInstance().reportEvent(3, 40, pos + 1);
                    break;
                case 4:
                    JiuYaoStatisticsApi.getInstance().reportEvent(4, 58, pos + 1);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    static class ViewHolder extends AbsHolder {
        private BannerView banner;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            banner = (BannerView) findViewById(R.id.banner);
        }
    }
}
