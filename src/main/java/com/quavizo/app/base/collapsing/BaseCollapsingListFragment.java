/*
 * Builds a page in which a collapsing app bar holds subclass content and a toolbar, a
 * swipe-refresh layout wraps it, and a list fills the body. initViews finds the views, adds the
 * subclass's toolbar and collapsing views, and fills the body either with a child list fragment or
 * with a plain view, as useListFragment chooses. An offset listener on the app bar turns refresh
 * on only while the bar is fully expanded. The same listener turns the collapse amount into a
 * white toolbar colour whose alpha rises from 0 to 255. Subclasses receive that colour and the
 * bar's state changes through overridable hooks.
 */
package com.quavizo.app.base.collapsing;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.mvvm.base.AbsViewModel;
import com.tsyuleqeq.btgame.R;
import com.quavizo.app.base.BaseFragment;
import com.quavizo.app.base.BaseListFragment;
import com.quavizo.app.widget.listener.MyAppBarStateChangeListener;

public abstract class BaseCollapsingListFragment<T extends AbsViewModel> extends BaseFragment<T> {


    private SwipeRefreshLayout swipeRefreshLayout;

    protected FrameLayout listTopLayout;

    protected FrameLayout listBottomLayout;

    protected AppBarLayout appBarLayout;

    protected FrameLayout appBarContainer;

    protected CollapsingToolbarLayout collapsingLayout;

    protected FrameLayout collapsingContainer;

    protected Toolbar toolbar;

    protected FrameLayout listContainer;




    /**
     * Runs from initViews after the base class has set the layout up, so findView can reach these
     * ids; every later call that touches swipeRefreshLayout depends on it.
     */
    private void initCollapsingViews() {
        swipeRefreshLayout = findView(R.id.swipe_refresh_layout);
        // Scales the spinner in and moves it from 20 px above the top to 100 px down; the values
        // are raw pixels.
        swipeRefreshLayout.setProgressViewOffset(true, -20, 100);
        swipeRefreshLayout.setColorSchemeResources(
                R.color.color_ff8f19,
                android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
        // Sets the enabled state from isRefreshEnabled with no listener; a subclass passes its own
        // listener by calling setSwipeRefresh again.
        setSwipeRefresh(null);


        listTopLayout = findView(R.id.fl_list_top);
        listBottomLayout = findView(R.id.fl_list_bottom);

        appBarLayout = findView(R.id.appBarLayout);
        collapsingLayout = findView(R.id.collapsing);
        collapsingContainer = findView(R.id.fl_collapsing_layout);
        toolbar = findView(R.id.toolbar);

        appBarContainer = findView(R.id.fl_appbar_layout);
        listContainer = findView(R.id.fl_list);

        appBarLayout.addOnOffsetChangedListener(new MyAppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                BaseCollapsingListFragment.this.onAppBarStateChanged(state);
            }

            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
                // An offset of 0 means the bar is fully expanded; once it collapses at all,
                // pull-to-refresh is turned off so a downward drag expands the bar instead of
                // refreshing.
                if (offset >= 0) {
                    swipeRefreshLayout.setEnabled(isRefreshEnabled());
                } else {
                    swipeRefreshLayout.setEnabled(false);
                }


                final float maxAlphaRange = appBarLayout.getTotalScrollRange();
                // Alpha grows with the collapsed fraction: with a range of 200 and an offset of
                // -100, f is 127.5, rounds to 128 and gives hex "80".
                float f = (Math.abs(offset) / maxAlphaRange) * 255;
                String alphaHex = Integer.toHexString(Math.round(f)).toUpperCase();
                if (alphaHex.length() == 1) {
                    // Pads single digits so the alpha is always two hex characters, e.g. an offset
                    // of -5 of 200 gives 6, which becomes "06".
                    alphaHex = "0" + alphaHex;
                }
                // Builds an ARGB string with white RGB, such as "#80FFFFFF" at half collapse.
                String alphaColorHexString = "#" + alphaHex + "FFFFFF";
                try {
                    int alpahColor = Color.parseColor(alphaColorHexString);
                    BaseCollapsingListFragment.this.onToolbarAlphaChanged(offset, alpahColor);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Passes the offset on so the parent listener's own offset handling still runs
                // after this override's work.
                super.onOffsetChanged(appBarLayout, offset);
            }
        });

        View toolbarView = getToolbarView();
        // A null toolbar or collapsing view leaves its container empty rather than failing.
        if (toolbarView != null) {
            toolbar.addView(toolbarView);
        }

        View collapsingContentView = getCollapsingContent();
        if (collapsingContentView != null) {
            collapsingContainer.addView(collapsingContentView);
        }

        initListContent();
    }

    private void initListContent() {
        // Chooses the body: a child list fragment added to fl_list, which is the listContainer
        // frame, or a plain view added to that frame.
        if (useListFragment()) {
            if (getListFragment() != null) {
                // commit schedules the transaction, so the list fragment is attached later and not
                // at the moment initViews returns.
                getChildFragmentManager().beginTransaction().add(R.id.fl_list, getListFragment()).commit();
            }
        } else {
            View listContent = getListContentView();
            if (listContent != null) {
                listContainer.addView(listContent);
            }
        }
    }

    /**
     * The null check allows calls before initViews has found the toolbar.
     */
    protected void setToolbarVisibility(int visibility) {
        if (toolbar != null) {
            toolbar.setVisibility(visibility);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_collapsing_list;
    }

    @Override
    public int getContentId() {
        return R.id.ll_content_layout;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        initCollapsingViews();
    }


    /**
     * Needs swipeRefreshLayout, so it may only be called once initViews has run; the enabled state
     * comes from isRefreshEnabled here, and again on each app bar offset change.
     */
    protected void setSwipeRefresh(SwipeRefreshLayout.OnRefreshListener onRefreshListener) {
        swipeRefreshLayout.setEnabled(isRefreshEnabled());
        swipeRefreshLayout.setOnRefreshListener(onRefreshListener);
    }

    protected void setRefreshing(boolean refreshing) {
        swipeRefreshLayout.setRefreshing(refreshing);
    }

    /**
     * Defaults to false, so refresh stays off unless a subclass overrides this, even while the bar
     * is expanded.
     */
    protected boolean isRefreshEnabled() {
        return false;
    }


    /**
     * alpahColor is white with an alpha from 0x00 when expanded to 0xFF when fully collapsed.
     */
    protected void onToolbarAlphaChanged(int offset, int alpahColor) {

    }

    protected void onAppBarStateChanged(MyAppBarStateChangeListener.State state) {
    }

    /**
     * Defaults to true, which selects getListFragment; returning false selects getListContentView
     * instead.
     */
    protected boolean useListFragment() {
        return true;
    }

    @NonNull
    protected abstract View getToolbarView();

    @NonNull
    protected abstract View getCollapsingContent();

    @NonNull
    protected abstract BaseListFragment getListFragment();

    protected abstract View getListContentView();
}
