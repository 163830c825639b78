/*
 * Builds a three-page server screen: a FixedIndicatorView tab strip linked to a ViewPager, plus an
 * image button that opens DiscountStrategyFragment. The pages are TsServerListFragment instances
 * for types 1 to 3. setupIndicator creates the pages and the TabAdapter, which inflates each tab
 * view and keeps it in tabViews. updateTabStyles walks that map to bold the chosen tab and color
 * its underline, once on a posted first pass with index 0 and again on every page change.
 */
package com.quavizo.app.core.view.server;

import android.content.res.Resources;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.shizhefei.view.indicator.FixedIndicatorView;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.transition.OnTransitionTextListener;
import com.tsyuleqeq.btgame.R;
import com.quavizo.app.base.BaseFragment;
import com.quavizo.app.core.view.strategy.DiscountStrategyFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * @Description : 开服页
 */

public class TsServerFragment extends BaseFragment {

    private FixedIndicatorView indicatorView;
    private ViewPager viewPager = null;
    private ImageView mainTabImage;


    @Override
    public int getLayoutId() {
        return R.layout.fragment_ts_server;
    }

    @Override
    public int getContentId() {
        return R.id.ll_container;
    }

    /** The tabs' lists load their own data; the page itself has none. */
    private void initData() {
    }

    private void bindViews() {
        indicatorView = (FixedIndicatorView) findView(R.id.tab_server_indicator);
        mainTabImage = (ImageView) findView(R.id.img_tab_main);
        viewPager = (ViewPager) findView(R.id.view_pager);

        setupIndicator();

        // 主Tab按钮响应
        mainTabImage.setOnClickListener(this::onMainTabClick);
    }

    private void onMainTabClick(View v) {
        startFragment(new DiscountStrategyFragment());
    }


    private void onPageIndicatorChanged(@NonNull TabAdapter tabAdapter, int preItem, int currentItem) {
        updateTabStyles(tabAdapter, currentItem);
    }

    private void refreshTabStyles(@NonNull TabAdapter tabAdapter) {
        updateTabStyles(tabAdapter, 0);
    }

    private void updateTabStyles(@NonNull TabAdapter tabAdapter, int selectedIndex) {
        if (tabAdapter.getTabViews() == null) return;
        // Only tabs that getViewForTab has already built are styled; any index missing from
        // tabViews is skipped.
        for (Integer index : tabAdapter.getTabViews().keySet()) {
            View tabView = tabAdapter.getTabViews().get(index);
            TextView indicatorTextView = tabView.findViewById(R.id.tv_indicator);
            View indicatorLine = tabView.findViewById(R.id.line_indicator);

            // index is an Integer compared with an int, so it is unboxed and compared by value.
            boolean isSelected = index == selectedIndex;

            // 选中时加粗
            indicatorTextView.getPaint().setFakeBoldText(isSelected);
            // Existing params are reused when present, and the rule centers the text in its
            // RelativeLayout tab.
            RelativeLayout.LayoutParams textLp = (RelativeLayout.LayoutParams) indicatorTextView.getLayoutParams();
            if (textLp == null) {
                textLp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            }
            textLp.addRule(RelativeLayout.CENTER_IN_PARENT);
            indicatorTextView.setLayoutParams(textLp);

            // 下划线宽度/圆角样式
            float density = getResources().getDisplayMetrics().density;
            int lineWidth = (int) (24 * density);
            float cornerRadius = 8 * density;
            // The underline is 24dp wide and, since the radius doubles as its height, 8dp tall; at
            // density 2 that is 48 by 16 pixels with a 16-pixel radius, which rounds its ends.
            RelativeLayout.LayoutParams lineLp = new RelativeLayout.LayoutParams(lineWidth, (int) cornerRadius);
            lineLp.addRule(RelativeLayout.CENTER_HORIZONTAL);
            lineLp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            indicatorLine.setLayoutParams(lineLp);

            GradientDrawable gradientDrawable = new GradientDrawable();
            gradientDrawable.setCornerRadius(cornerRadius);
            // The selected tab's line is blue and the others are white.
            gradientDrawable.setColor(ContextCompat.getColor(_mActivity, isSelected ? R.color.color_3478f6 : com.quavizo.app.core.R.color.white));
            indicatorLine.setBackground(gradientDrawable);
        }
    }

    private void setupIndicator() {
        Resources res = getResources();
        // Both text colors come from the same color resource, so the transition changes only the
        // text size.
        int mSelectTabColor = res.getColor(R.color.color_232323);
        int mUnSelectTabColor = res.getColor(R.color.color_232323);

        List<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(TsServerListFragment.newInstance(1));
        fragmentList.add(TsServerListFragment.newInstance(2));
        fragmentList.add(TsServerListFragment.newInstance(3));

        String[] tabNames = new String[]{"BT", "折扣", "H5"};
        // A limit equal to the page count keeps all three pages alive when the user swipes away.
        viewPager.setOffscreenPageLimit(fragmentList.size());

        IndicatorViewPager indicatorViewPager = new IndicatorViewPager(indicatorView, viewPager);
        TabAdapter tabAdapter = new TabAdapter(getChildFragmentManager(), fragmentList, tabNames);
        OnTransitionTextListener onTransitionTextListener = new OnTransitionTextListener() {
            @Override
            public TextView getTextView(View tabitemView, int position) {
                return tabitemView.findViewById(R.id.tv_indicator);
            }
        };

        // The transition scales tab text between sizes 20 and 15 as pages change.
        indicatorView.setOnTransitionListener(
                onTransitionTextListener.setColor(mSelectTabColor,mUnSelectTabColor)
                        .setSize(20f, 15f));
        // Each page change restyles all built tabs for the new current item; preItem is not used.
        indicatorViewPager.setOnIndicatorPageChangeListener((preItem, currentItem) -> onPageIndicatorChanged(tabAdapter, preItem, currentItem));
        // The adapter is set before the posted first styling, which runs on a later pass of the UI
        // thread with page 0 as the selected tab.
        indicatorViewPager.setAdapter(tabAdapter);

        // 首次进入页面时设置Tab样式
        indicatorView.post(() -> refreshTabStyles(tabAdapter));
    }


    @Override
    public void onFragmentCreate(Bundle savedInstanceState) {
        super.onFragmentCreate(savedInstanceState);
        bindViews();
        initData();
    }

    @Override
    public Object getParams() {
        return null;
    }

    class TabAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {
        private String[] titles;
        private List<Fragment> fragments;
        /**
         * Tab views keyed by index; each getViewForTab call replaces the entry, so the map holds
         * the latest view for each tab.
         */
        private HashMap<Integer, View> tabViews;

        public TabAdapter(FragmentManager fragmentManager, List<Fragment> fragments, String[] titles) {
            super(fragmentManager);
            this.fragments = fragments;
            this.titles = titles;
            tabViews = new HashMap<>();
        }

        @Override
        public int getCount() {
            // A null page list gives zero pages.
            return fragments == null ? 0 : fragments.size();
        }

        @Override
        public Fragment getFragmentForPage(int i) {
            return fragments.get(i);
        }

        @Override
        public View getViewForTab(int index, View view, ViewGroup viewGroup) {
            // A recycled view is reused, and only a null one is inflated from
            // layout_ts_server_tab.
            if (view == null) {
                view = LayoutInflater.from(_mActivity).inflate(R.layout.layout_ts_server_tab, viewGroup, false);
            }
            TextView layoutTextView = view.findViewById(R.id.tv_indicator);
            layoutTextView.setText(titles[index]);
            // A minimum width of 42 scaled by density keeps short titles such as "BT" from
            // narrowing the tab.
            layoutTextView.setMinWidth((int) (density * 42));
            layoutTextView.setGravity(Gravity.CENTER);
            tabViews.put(index, view);
            return view;
        }

        public HashMap<Integer, View> getTabViews() {
            return tabViews;
        }
    }
}
