/*
 * Turns the collapsing page into a tabbed one by returning a ViewPager as the body view and
 * placing an indicator strip in the app bar container. The chain runs as follows: super.initViews
 * builds the collapsing page, which creates the pager through getListContentView because
 * useListFragment is false. This class's initViews then adds the indicator and creates the lists.
 * A subclass calls initViewPager after that, which builds the adapter from getTitles and
 * getFragments and binds the pager and the indicator to it.
 */
package com.quavizo.app.base.collapsing;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.kcrason.dynamicpagerindicatorlibrary.DynamicPagerIndicator;
import com.mvvm.base.AbsViewModel;
import com.tsyuleqeq.btgame.R;
import com.quavizo.app.adapter.DynamicFragmentPagerAdapter;
import com.quavizo.app.base.BaseFragment;
import com.quavizo.app.base.BaseListFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public abstract class BaseCollapsingViewPagerFragment <T extends AbsViewModel> extends BaseCollapsingListFragment<T>{

    protected DynamicPagerIndicator headerIndicator;
    protected FrameLayout indicatorLayout;

    protected ViewPager viewPager;
    protected DynamicFragmentPagerAdapter pagerAdapter;

    protected DynamicPagerIndicator indicator;
    protected List<BaseFragment> fragments;
    protected List<String> titles;

    /**
     * Built in code with MATCH_PARENT size to fill the list frame; the fixed id lets the pager be
     * found and identified as a view container.
     */
    private ViewPager createViewPager(){
        viewPager = new ViewPager(_mActivity);
        viewPager.setId(R.id.mViewPager);
        viewPager.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        return viewPager;
    }

    protected DynamicPagerIndicator getHeaderIndicator() {
        return headerIndicator;
    }

    /**
     * Differs from BaseViewPagerFragment's version by drawing a bottom divider over the indicator
     * frame and storing the indicator as headerIndicator.
     */
    protected  View createIndicatorView() {
        View indicatorLayout = LayoutInflater.from(_mActivity).inflate(R.layout.layout_indicator_common, null);
        this.indicatorLayout = indicatorLayout.findViewById(R.id.fl_indicator_layout);

        View lineView = new View(_mActivity);
        lineView.setBackgroundColor(ContextCompat.getColor(_mActivity, R.color.line_color));
        // The divider's height is 1 times density, truncated to whole pixels.
        FrameLayout.LayoutParams flp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, (int) (1 * density));
        flp.gravity = Gravity.BOTTOM;
        lineView.setLayoutParams(flp);

        this.indicatorLayout.addView(lineView);

        headerIndicator = indicatorLayout.findViewById(R.id.dynamic_pager_indicator);
        return indicatorLayout;
    }

    /**
     * Must run after initViews, where titles is created and indicator assigned; each call appends
     * the titles again.
     */
    protected void initViewPager() {
        titles.addAll(Arrays.asList(getTitles()));
        pagerAdapter = new DynamicFragmentPagerAdapter(getChildFragmentManager(), getFragments(), getTitles());

        viewPager.setAdapter(pagerAdapter);
        // Keeps every tab's page alive, e.g. 3 titles give a limit of 3.
        viewPager.setOffscreenPageLimit(titles.size());
        indicator.setViewPager(viewPager);
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);

        // By this point super.initViews has already created viewPager through getListContentView,
        // so only the indicator is still missing.
        appBarContainer.addView(createIndicatorView());

        indicator = getHeaderIndicator();
        titles = new ArrayList<>();
        fragments = new ArrayList<>();
    }

    @Override
    protected boolean useListFragment() {
        return false;
    }

    @NonNull
    @Override
    protected BaseListFragment getListFragment() {
        // Never consulted, because useListFragment returns false and initListContent then takes
        // the view path.
        return null;
    }

    @Override
    protected View getListContentView() {
        return createViewPager();
    }

    protected abstract String[] getTitles();

    protected abstract List<Fragment> getFragments();
}
