/*
 * Binds a list of promoted entries into a Banner carousel with a rectangle indicator, hiding the
 * banner when the list is null or empty. A tap on a page goes through onBannerItemClick, which
 * opens the game detail page for a non-zero game id or passes the entry's page type and parameter
 * to AppJumpAction. The banner is sized once in ViewHolder from the screen width and tied to the
 * hosting lifecycle owner.
 */
package com.quavizo.app.core.view.main.new0809.holder;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

import com.tsyuleqeq.btgame.R;
import com.youth.banner2.Banner;
import com.youth.banner2.config.IndicatorConfig;
import com.youth.banner2.indicator.RectangleIndicator;
import com.quavizo.app.base.holder.AbsHolder;
import com.quavizo.app.base.holder.BaseItemHolder;
import com.quavizo.app.core.AppJumpAction;
import com.quavizo.app.core.data.model.game.new0809.item.LunboGameDataBeanVo;
import com.quavizo.app.core.data.model.jump.AppBaseJumpInfoBean;
import com.quavizo.app.core.tool.ScreenUtil;
import com.quavizo.app.core.view.main.new0809.adapter.MainTopBannerAdapter;

public class NewLunboGameHolder extends BaseItemHolder<LunboGameDataBeanVo, NewLunboGameHolder.ViewHolder> {

    public NewLunboGameHolder(Context context) {
        super(context);
    }

    @Override
    protected void onBindItem(@NonNull ViewHolder holder, @NonNull LunboGameDataBeanVo lunboGameDataBeanVo) {
        if (lunboGameDataBeanVo.data != null && lunboGameDataBeanVo.data.size() > 0) {
            holder.banner.setVisibility(View.VISIBLE);
            MainTopBannerAdapter bannerAdapter = new MainTopBannerAdapter(context, lunboGameDataBeanVo.data);
            holder.banner.setAdapter(bannerAdapter);
            // The position the banner reports indexes the same list given to the adapter, which
            // onBannerItemClick relies on.
            holder.banner.setOnBannerListener((item, position) -> onBannerItemClick(lunboGameDataBeanVo, item, position));

            //轮播图小圆点
            //利用代码动态设置指示器属性
            RectangleIndicator idic = new RectangleIndicator(context);
            holder.banner.setIndicator(idic);
            holder.banner.setIndicatorGravity(2);
            // Unselected indicator marks are white with partial alpha, and the selected one is
            // opaque white.
            holder.banner.setIndicatorNormalColor(Color.parseColor("#99FFFFFF"));
            holder.banner.setIndicatorSelectedColor(Color.parseColor("#FFFFFF"));
            holder.banner.setIndicatorMargins(new IndicatorConfig.Margins(0, 0, ScreenUtil.dp2px(context, 10), ScreenUtil.dp2px(context, 10)));
            // Automatic looping is switched off for this banner.
            holder.banner.isAutoLoop(false);
        } else {
            holder.banner.setVisibility(View.GONE);
        }
    }

    @Override
    public ViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_main_lunbo_game_list;
    }
    private void onBannerItemClick(LunboGameDataBeanVo lunboGameDataBeanVo, Object item, int position) {
        // Nothing happens until the base class has set fragment.
        if (fragment != null) {
            if (lunboGameDataBeanVo.data.get(position).getGameid() == 0) {
                AppJumpAction appJumpAction = new AppJumpAction(fragment.getActivity());
                appJumpAction.jumpAction(new AppBaseJumpInfoBean(lunboGameDataBeanVo.data.get(position).getPage_type(), lunboGameDataBeanVo.data.get(position).getParam()));
            } else {
                fragment.goGameDetail(lunboGameDataBeanVo.data.get(position).getGameid(), lunboGameDataBeanVo.data.get(position).getGame_type());
            }
        }
    }
    public class ViewHolder extends AbsHolder {

        private Banner banner = findView(R.id.banner);

        public ViewHolder(View itemView) {
            super(itemView);
            ViewGroup.LayoutParams layoutParams = banner.getLayoutParams();
            // Width is the screen width less 20dp; the next line replaces the square height with a
            // 750:442 ratio plus 22dp, e.g. width 1020 px gives 1020 × 442 / 750 = 601, plus 66 px
            // if 22dp is 66 px, for 667 px.
            layoutParams.width = layoutParams.height = ScreenUtil.getScreenWidth(context) - ScreenUtil.dp2px(context, 20);
            layoutParams.height = layoutParams.width * 442 / 750 + ScreenUtil.dp2px(context, 22);
            banner.setLayoutParams(layoutParams);
            // The cast requires the holder's context to be a LifecycleOwner; any other context
            // throws ClassCastException when the view holder is built.
            banner.addBannerLifecycleObserver((LifecycleOwner) context);

        }
    }
}
