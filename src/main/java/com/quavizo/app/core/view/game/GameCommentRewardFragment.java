/*
 * Shows a fixed promotional screen titled in the action bar, with its views built in code rather
 * than inflated from a layout. A vertical container holds a full-width banner image. Below it is a
 * solid-colored band with an icon pinned to the band's bottom center. The screen has no input or
 * data loading.
 */
package com.quavizo.app.core.view.game;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.tsyuleqeq.btgame.R;
import com.quavizo.app.core.view.SimpleFragment;

public class GameCommentRewardFragment extends SimpleFragment {
    @Override
    protected View createContentView() {
        LinearLayout container = new LinearLayout(_mActivity);
        container.setOrientation(LinearLayout.VERTICAL);
        container.setLayoutParams(new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        ImageView ivBg = new ImageView(_mActivity);
        // Together with the wrap-content height, this lets the banner scale its height to keep its
        // aspect ratio at full width.
        ivBg.setAdjustViewBounds(true);
        ivBg.setLayoutParams(new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        ivBg.setImageResource(R.mipmap.img_game_comment_reward);

        FrameLayout flBottom = new FrameLayout(_mActivity);
        flBottom.setBackgroundColor(Color.parseColor("#660E88"));

        ImageView ivX = new ImageView(_mActivity);
        ivX.setImageResource(R.mipmap.ic_game_comment_reward);

        // The band wraps its content, so the icon plus these margins set the band's height.
        FrameLayout.LayoutParams xParam = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        xParam.gravity = Gravity.BOTTOM | Gravity.CENTER;
        // Margins are given as multiples of density, and the int cast truncates. At 2.625 the top
        // margin is 88 × 2.625 = 231, and the bottom margin is 14 × 2.625 = 36.75, which becomes
        // 36.
        xParam.topMargin = (int) (density * 88);
        xParam.bottomMargin = (int) (density * 14);
        flBottom.addView(ivX, xParam);

        // The banner goes in first, so it sits above the colored band.
        container.addView(ivBg);
        container.addView(flBottom, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return container;
    }

    @Override
    public void onFragmentCreated(Bundle savedInstanceState) {
        super.onFragmentCreated(savedInstanceState);
        initActionBar("点评送好礼");
    }

    @Override
    public Object getCustomHeader() {
        return null;
    }
}
