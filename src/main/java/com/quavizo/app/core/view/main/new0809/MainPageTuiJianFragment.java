/*
 * Builds a home page tab from data requested through the view model. Views are bound and listeners
 * attached in initView, which initFragment runs before showing the loading state, so they exist
 * before any load. The first lazy load, each later visibility and each pull-to-refresh all go
 * through loadTjData. That method scrolls back to the top and hands the response to the creator,
 * which builds views into the main content container.
 */
package com.quavizo.app.core.view.main.new0809;

import android.os.Bundle;
import android.widget.LinearLayout;

import com.tsyuleqeq.btgame.R;
import com.quavizo.app.base.BaseActivity;
import com.quavizo.app.base.BaseFragment;
import com.quavizo.app.core.data.model.game.new0809.MainCommonDataVo;
import com.quavizo.app.core.inner.OnBaseCallback;
import com.quavizo.app.core.view.main.new0809.creator.MainPageTuiJianCreator;
import com.quavizo.app.core.vm.main.BtGameViewModel;
import com.quavizo.app.widget.VerticalSwipeRefreshLayout;
import com.quavizo.app.widget.recycleview.RecyclerScrollView;

public class MainPageTuiJianFragment extends BaseFragment<BtGameViewModel> {

    private MainPageTuiJianCreator pageCreator;
    private LinearLayout mainContent;
    private VerticalSwipeRefreshLayout swipeRefreshLayout;
    private RecyclerScrollView contentScrollView;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_newtype;
    }

    @Override
    public Object getHeaderView() {
        return null;
    }

    @Override
    public int getContentLayoutId() {
        return R.id.ll_content_layout;
    }

    @Override
    protected String getTitle() {
        return "\u9996\u9875-\u63a8\u8350";
    }

    @Override
    public void initFragment(Bundle savedInstanceState) {
        super.initFragment(savedInstanceState);
        this.initView();
        showLoading();
    }

    private void initView() {
        // The creator gets this fragment and the host activity; showData later passes it
        // mainContent to fill.
        pageCreator = new MainPageTuiJianCreator(this, (BaseActivity) mActivity);
        mainContent = (LinearLayout) findView(R.id.main_content);
        swipeRefreshLayout = (VerticalSwipeRefreshLayout) findView(R.id.swipe_refresh_layout);

        contentScrollView = (RecyclerScrollView) findView(R.id.main_content_area);
        swipeRefreshLayout.setScrollUpChild(contentScrollView);
        swipeRefreshLayout.setOnRefreshListener(this::onRefresh);
        contentScrollView.setOnScrollListener(this::onContentScrolled);
    }


    @Override
    protected void onLazyLoad() {
        super.onLazyLoad();
        loadTjData();
    }

    @Override
    protected void onFragmentVisible() {
        super.onFragmentVisible();
        // This also reloads each time the tab becomes visible, not only the first time.
        loadTjData();
    }

    private void showData(MainCommonDataVo.DataBean data) {
        pageCreator.createViews(mainContent, data);
    }

    private void loadTjData() {
        // Resetting the scroll first means a refresh or a revisit starts at the top.
        contentScrollView.smoothScrollTo(0, 0);
        // With no view model, no request is made and the loading state is not cleared.
        if (this.mViewModel != null) {
            ((BtGameViewModel) this.mViewModel).getTjHomePageData(new OnBaseCallback<MainCommonDataVo>() {
                @Override
                public void onSuccess(final MainCommonDataVo data) {
                    showData(data.data);
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    // Loading and the refresh spinner are cleared in onFinish rather than
                    // onSuccess.
                    showSuccess();
                    swipeRefreshLayout.setRefreshing(false);
                }
            });
        }
    }

    @Override
    protected void onRefresh() {
        loadTjData();
    }

    private void onContentScrolled(int y, int oldY) {
        // Only the new vertical offset reaches the base class handleScroll, with a null view and
        // 0; oldY is dropped.
        handleScroll(null, 0, y);
    }

    public void scrollToTop() {
        contentScrollView.scrollTo(0, 0);
        contentScrollView.smoothScrollTo(0, 0);
    }
}
