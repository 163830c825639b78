/*
 * Shows a screen-width image scaled to keep its proportions, with an invisible tap strip along the
 * bottom that goes back. createContentView builds the FrameLayout tree in code. The strip is added
 * after the image, so it sits on top of it and receives the taps. The same title string is set in
 * onFragmentCreated and returned by getTitle.
 */
package com.quavizo.app.core.view.strategy;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.tsyuleqeq.btgame.R;
import com.quavizo.app.core.tool.utilcode.ScreenUtils;
import com.quavizo.app.core.view.SimpleFragment;

public class DiscountStrategyFragment extends SimpleFragment {
    @Override
    protected View createContentView() {
        FrameLayout.LayoutParams params1 = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        FrameLayout mlayout = new FrameLayout(_mActivity);
        mlayout.setLayoutParams(params1);

        ImageView imageView = new ImageView(_mActivity);
        //图片按屏幕宽度等比缩放
        Drawable mDrawable = _mActivity.getResources().getDrawable(R.mipmap.img_discount_strategy);
        int mDrawableWidth = mDrawable.getIntrinsicWidth();
        int mDrawableHeight = mDrawable.getIntrinsicHeight();

        int width = ScreenUtils.getScreenWidth(_mActivity);
        // Height keeps the drawable's aspect ratio: a 750x2000 drawable on a 1080 px wide screen
        // becomes 2000*1080/750 = 2880 px tall.
        int height = mDrawableHeight * width / mDrawableWidth;

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, height);
        imageView.setLayoutParams(params);
        imageView.setImageResource(R.mipmap.img_discount_strategy);
        mlayout.addView(imageView);

        //底部点击区域，点击返回
        View linearLayout = new View(_mActivity);
        // The strip spans the full width and is 72 times the inherited density field tall; gravity
        // BOTTOM pins it to the layout's bottom edge.
        FrameLayout.LayoutParams params2 = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, (int) (72 * density));
        params2.gravity = Gravity.BOTTOM;
        linearLayout.setLayoutParams(params2);
        linearLayout.setOnClickListener(v -> {
            onBackClick(v);
        });
        mlayout.addView(linearLayout);

        return mlayout;
    }

    /**
     * The back-click handler delegates to pop().
     */
    private void onBackClick(View v) {
        pop();
    }

    @Override
    public void onFragmentCreated(Bundle savedInstanceState) {
        super.onFragmentCreated(savedInstanceState);
        setTitleText("省钱攻略");
    }

    @Override
    public Object getPresenter() {
        // This screen uses no presenter.
        return null;
    }

    @Override
    protected String getTitle() {
        return "省钱攻略";
    }
}
