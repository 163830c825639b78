/*
 * Binds the navigation block for one game type: a rounded, outlined all-games button and a grid of
 * genre tags built in code inside a FlexboxLayout. Tapping either one opens
 * GameClassificationFragment in FragmentHolderActivity when the holder has a fragment. It then
 * reports the tap to JiuYaoStatisticsApi with the game type and a fixed code chosen by that type,
 * and genre taps also send the tag's position. Only game types 1 to 4 are reported.
 */
package com.quavizo.app.core.view.main.holder;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.google.android.flexbox.FlexboxLayout;
import com.tsyuleqeq.btgame.R;
import com.quavizo.app.base.holder.AbsHolder;
import com.quavizo.app.base.holder.AbsItemHolder;
import com.quavizo.app.core.data.model.game.GameNavigationVo;
import com.quavizo.app.core.data.model.mainpage.navigation.GameNavigationListVo;
import com.quavizo.app.core.tool.ScreenUtil;
import com.quavizo.app.core.tool.utilcode.ScreenUtils;
import com.quavizo.app.core.view.FragmentHolderActivity;
import com.quavizo.app.core.view.classification.GameClassificationFragment;
import com.quavizo.app.network.statistics.JiuYaoStatisticsApi;

public class GameNavigationItemHolder extends AbsItemHolder<GameNavigationListVo, GameNavigationItemHolder.ViewHolder> {
    /**
     * Screen density, read once in the constructor. Every size below is a dp value multiplied by
     * it; for example, a 24 dp corner radius becomes 72 px at density 3.
     */
    private float density;

    public GameNavigationItemHolder(Context context) {
        super(context);
        density = ScreenUtil.getScreenDensity(context);
    }

    @Override
    protected void initFragment(View itemView) {
        super.initFragment(itemView);
    }

    @Override
    public ViewHolder createViewHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull GameNavigationListVo model) {
        //全部游戏
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(density * 24);
        // The int cast truncates, so the 0.8 dp stroke becomes 2 px at density 3 (2.4) and 1 px at
        // density 1.5 (1.2).
        drawable.setStroke((int) (density * 0.8), ContextCompat.getColor(context, R.color.color_ff8f19));
        holder.allTypeView.setBackground(drawable);
        holder.allTypeView.setOnClickListener(v -> onAllTypeClick(model, v));
        //分类
        holder.flexBoxLayout.removeAllViews();
        float sideSpacing = (density * 12 * 2);
        float betweenSpacing = (density * 5 * 4);
        // Five tags share the screen width after 12 dp of side spacing on each side and four 5 dp
        // gaps. For example, at density 3 on a 1080 px screen, (1080 - 72 - 60) / 5 = 189 px per
        // tag.
        int width = (int) ((ScreenUtils.getScreenWidth(context) - sideSpacing - betweenSpacing) / 5);
        int height = (int) (density * 30);
        int marginHorizontal = (int) (density * 5);
        int marginVertical = (int) (density * 5);
        // A null genre list leaves the grid empty, while the all-games button still works.
        if (model.getData() != null) {
            for (int i = 0; i < model.getData().size(); i++) {
                final GameNavigationVo vo = model.getData().get(i);
                TextView tv = new TextView(context);
                GradientDrawable gradientDrawable = new GradientDrawable();
                gradientDrawable.setCornerRadius(density * 4);
                gradientDrawable.setStroke((int) (density), ContextCompat.getColor(context, R.color.color_d9d9d9));
                tv.setBackground(gradientDrawable);
                tv.setGravity(Gravity.CENTER);
                tv.setTextColor(ContextCompat.getColor(context, R.color.color_999999));
                tv.setTextSize(13);
                tv.setText(vo.getGenre_name());
                // Copied into a final local so that each click lambda captures its own tag index.
                final int position = i;
                FlexboxLayout.LayoutParams layoutParams = new FlexboxLayout.LayoutParams(width, height);
                // five items per row; the last one in a row gets no right margin
                layoutParams.setMargins(0, marginVertical, (i + 1) % 5 == 0 ? 0 : marginHorizontal, 0);
                holder.flexBoxLayout.addView(tv, layoutParams);
                tv.setOnClickListener(v -> onGenreClick(model, vo, position, v));
            }
        }
    }

    /**
     * Opens the classification page with 1 as its second argument. Reporting runs whether or not a
     * fragment is attached, and types outside 1 to 4 send nothing.
     */
    private void onAllTypeClick(GameNavigationListVo model, View v) {
        if (fragment != null) {
            GameClassificationFragment f = GameClassificationFragment.newInstance(String.valueOf(model.getGame_type()), 1);
            FragmentHolderActivity.startFragmentInActivity(fragment.getActivity(), f);
        }
        switch (model.getGame_type()) {
            case 1:
                JiuYaoStatisticsApi.getInstance().
                        report(
                                1, 11
                        );
                break;
            case 2:
                JiuYaoStatisticsApi.getInstance().
                        report(
                                2, 30
                        );
                break;
            case 3:
                JiuYaoStatisticsApi.getInstance().
                        report(
                                3, 48
                        );
                break;
            case 4:
                JiuYaoStatisticsApi.getInstance().
                        report(
                                4, 62
                        );
                break;
            default:
                break;
        }
    }

    /**
     * Opens the classification page filtered to this genre when a fragment is attached, then reports
     * the click with the tag's position counted from 1. The first tag reports 1.
     */
    private void onGenreClick(GameNavigationListVo model, GameNavigationVo vo, int position, View v) {
        if (fragment != null) {
            GameClassificationFragment f = GameClassificationFragment.newInstanceWithGenre(String.valueOf(model.getGame_type()), String.valueOf(vo.getGenre_id()));
            FragmentHolderActivity.startFragmentInActivity(fragment.getActivity(), f);
        }
        // Each game type maps to its own fixed code, with values different from those in
        // onAllTypeClick. For example, a tap on the third tag under type 2 sends 2, 31 and 3.
        switch (model.getGame_type()) {
            case 1:
                JiuYaoStatisticsApi.getInstance().
                        reportWithPosition(
                                1, 12,
                                position + 1
                        );
                break;
            case 2:
                JiuYaoStatisticsApi.getInstance().
                        reportWithPosition(
                                2, 31,
                                position + 1
                        );
                break;
            case 3:
                JiuYaoStatisticsApi.getInstance().
                        reportWithPosition(
                                3, 49,
                                position + 1
                        );
                break;
            case 4:
                JiuYaoStatisticsApi.getInstance().
                        reportWithPosition(
                                4, 63,
                                position + 1
                        );
                break;
            default:
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_game_navigation;
    }

    /**
     * Holds the all-games button and the flexbox that receives the genre tags generated in
     * onBindViewHolder.
     */
    public class ViewHolder extends AbsHolder {
        private TextView allTypeView;
        private FlexboxLayout flexBoxLayout;

        public ViewHolder(View itemView) {
            super(itemView);
            allTypeView = itemView.findViewById(R.id.tv_game_all_type);
            flexBoxLayout = itemView.findViewById(R.id.flex_box_layout);
        }
    }
}
