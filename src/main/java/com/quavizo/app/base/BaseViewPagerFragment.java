/*
 * Hosts a tabbed pager under an indicator strip inflated into a container at the top of the page.
 * onFragmentCreated finds the views, shows the loading state, optionally inserts a status bar view
 * and creates the empty title and page lists. A subclass then calls initAdapter, which fills the
 * titles from getTitles, builds the adapter from getFragments and binds both the pager and the
 * indicator to it. The indicator field is set only by createIndicatorView, so an override of that
 * method must set it too or initAdapter will fail.
 */
package com.quavizo.app.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.kcrason.dynamicpagerindicatorlibrary.DynamicPagerIndicator;
import com.mvvm.base.AbsViewModel;
import com.mvvm.stateview.LoadingState;
import com.tsyuleqeq.btgame.R;
import com.quavizo.app.adapter.DynamicFragmentPagerAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Base for a fragment whose content is a ViewPager with a DynamicPagerIndicator above it.
 * Subclasses supply titles and pages, then call initAdapter after onFragmentCreated.
 */
public abstract class BaseViewPagerFragment<T extends AbsViewModel> extends BaseFragment<T> {

    /**
     * Holds the indicator view returned by createIndicatorView, added in onFragmentCreated.
     */
    protected FrameLayout indicatorContainer;
    private LinearLayout topLayout;
    protected View indicatorLine;

    protected DynamicPagerIndicator indicator;
    protected FrameLayout indicatorLayout;

    protected ViewPager viewPager;
    protected DynamicFragmentPagerAdapter pagerAdapter;
    /**
     * Created empty in onFragmentCreated; nothing in this class fills it, since the adapter takes
     * its pages from getFragments.
     */
    protected List<BaseFragment> fragments;
    /**
     * Filled by initAdapter; its size sets the pager's offscreen page limit.
     */
    protected List<String> titleList;
    protected String[] titleArray;

    protected DynamicPagerIndicator getIndicator() {
        return indicator;
    }

    private LinearLayout rootLayout;

    @Override
    public int getContentId() {
        return R.id.content_layout;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_viewpager;
    }

    /** The first hook of the page, so subclasses may call initAdapter from their own init hook. */
    @Override
    public void onFragmentCreated(Bundle savedInstanceState) {
        super.onFragmentCreated(savedInstanceState);
        // The loading state view is shown here, and nothing in this class replaces it, so a
        // subclass must switch the state once its content is ready.
        loadManager.showStateView(LoadingState.class);

        indicatorContainer = findView(R.id.ll_dynamic_pager);
        indicatorLine = findView(R.id.indicator_line);
        topLayout = findView(R.id.layout_top);
        // Must run before initAdapter, because creating the indicator view is also what assigns
        // the indicator field.
        View indicatorView = createIndicatorView();
        indicatorContainer.addView(indicatorView);

        getIndicator();

        // The pager and root layout are looked up with findViewInRoot, while the indicator views
        // above use findView.
        viewPager = findViewInRoot(R.id.view_pager);
        rootLayout = findViewInRoot(R.id.ll_rootview);

        if (hasStatusBar()) {
            View statusBarLayout = LayoutInflater.from(_mActivity).inflate(R.layout.layout_status_bar, null);
            // Index 0 puts the status bar view above every existing child of the root layout.
            rootLayout.addView(statusBarLayout, 0);
            if (canSetStatusBar()) {
                setStatusBarMode(true);
            }
        }

        // The lists are only created here, so initAdapter must run after onFragmentCreated.
        titleList = new ArrayList<>();
        fragments = new ArrayList<>();
    }

    /**
     * Defaults to false, so no status bar view is inserted unless a subclass overrides this.
     */
    protected boolean hasStatusBar() {
        return false;
    }

    protected View createIndicatorView() {
        View indicatorLayout = LayoutInflater.from(_mActivity).inflate(R.layout.layout_indicator_common, null);
        // Here the local variable is the inflated root and this.indicatorLayout is the inner frame
        // found inside it.
        this.indicatorLayout = indicatorLayout.findViewById(R.id.fl_indicator_layout);

        indicator = indicatorLayout.findViewById(R.id.dynamic_pager_indicator);
        return indicatorLayout;
    }

    protected LinearLayout getTopLayout() {
        return topLayout;
    }

    /**
     * Appends to titleList on every call, so a second call would double the titles and raise the
     * offscreen limit with them.
     */
    protected void initAdapter() {
        titleList.addAll(Arrays.asList(getTitles()));
        pagerAdapter = new DynamicFragmentPagerAdapter(getChildFragmentManager(), getFragments(), getTitles());
        viewPager.setAdapter(pagerAdapter);
        // The limit equals the tab count, so with 4 titles every created page stays alive and is
        // not rebuilt when swiping back.
        viewPager.setOffscreenPageLimit(titleList.size());
        indicator.setViewPager(viewPager);
    }

    /**
     * Called twice per initAdapter, once for titleList and once for the adapter, so it should
     * return the same titles each time.
     */
    protected abstract String[] getTitles();

    protected abstract List<Fragment> getFragments();


    /**
     * The null check allows calls before onFragmentCreated or with a layout that has no indicator_line.
     */
    protected void setIndicatorLineVisibility(int visibility) {
        if (indicatorLine != null) {
            indicatorLine.setVisibility(visibility);
        }
    }
}
