/*
 * Lists one user's forum posts in a two-column staggered grid, twelve per page. Reload,
 * pull-to-refresh, lazy load and event 50005 all go through initData, which resets page to 1 and
 * calls loadForumList; load-more increments page first. The callback replaces the items on page 1
 * and appends on later pages. page also carries state: it becomes -1 after an empty later page to
 * stop load-more, and drops back by one after a failed or rejected later page so the next attempt
 * asks for the same page.
 */
package com.quavizo.app.core.view.community.user;

import android.graphics.Color;
import android.os.Bundle;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.tsyuleqeq.btgame.R;
import com.quavizo.app.base.BaseFragment;
import com.quavizo.app.base.BaseListFragment;
import com.quavizo.app.base.BaseRecyclerAdapter;
import com.quavizo.app.core.data.model.forum.ForumListVo;
import com.quavizo.app.core.data.model.nodata.EmptyDataVo;
import com.quavizo.app.core.data.model.nodata.NoMoreDataVo;
import com.quavizo.app.core.inner.OnBaseCallback;
import com.quavizo.app.core.tool.ScreenUtil;
import com.quavizo.app.core.tool.ToastT;
import com.quavizo.app.core.ui.eventbus.EventCenter;
import com.quavizo.app.core.view.community.user.holder.CommunityForumItemHolder;
import com.quavizo.app.core.view.user.welfare.holder.EmptyItemHolder;
import com.quavizo.app.core.view.main.holder.GameNoMoreItemHolder;
import com.quavizo.app.core.vm.community.CommunityViewModel;

import java.util.Map;
import java.util.TreeMap;

public class CommunityUserForumListFragment extends BaseListFragment<CommunityViewModel> {

    /**
     * User whose posts are listed, read from the "uid" argument.
     */
    private int userId;

    /**
     * Page to request, 1-based; -1 marks that the end was reached, and load-more is ignored until
     * initData resets it.
     */
    private int page = 1;
    /**
     * Page size sent with each request and returned from getPageSize; a reply shorter than this
     * marks the end.
     */
    private int pageSize8 = 12;

    @Override
    public Object createViewModel() {
        return null;
    }

    @Override
    protected boolean isLazyLoadEnabled() {
        return false;
    }

    @Override
    protected BaseRecyclerAdapter createAdapter() {
        BaseFragment parentFragment = this;
        if (getParentFragment() != null) {
            parentFragment = (BaseFragment) getParentFragment();
        }

        return new BaseRecyclerAdapter.Builder()
                .register(ForumListVo.DataBean.class, new CommunityForumItemHolder(_mActivity,false))
                .register(EmptyDataVo.class, new EmptyItemHolder(_mActivity))
                .register(NoMoreDataVo.class, new GameNoMoreItemHolder(_mActivity))
                .build()
                .putExtra(R.id.tag_fragment, parentFragment)
                .putExtra(R.id.tag_sub_fragment, this);
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
    }

    @Override
    protected void onReload() {
        super.onReload();
        initData();
    }

    @Override
    public int getPageSize() {
        return pageSize8;
    }

    public static CommunityUserForumListFragment newInstance(int userId) {

        CommunityUserForumListFragment articleListFragment = new CommunityUserForumListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("uid", userId);
        articleListFragment.setArguments(bundle);
        return articleListFragment;
    }

    @Override
    public void onFragmentCreated(Bundle savedInstanceState) {
        if (getArguments() != null) {
            userId = getArguments().getInt("uid");
        }
        super.onFragmentCreated(savedInstanceState);
        setContentBackgroundColor(Color.parseColor("#F5F5F5"));
        // Casts to LinearLayout.LayoutParams, so the list must sit in a LinearLayout in the base
        // layout; adds 3dp side margins to the grid.
        LinearLayout.LayoutParams layoutParams= (LinearLayout.LayoutParams) recyclerView.getLayoutParams();
        layoutParams.setMargins(ScreenUtil.dp2px(_mActivity,3),0,ScreenUtil.dp2px(_mActivity,3),0);
        recyclerView.setLayoutParams(layoutParams);
    }

    @Override
    protected void onLazyLoad() {
        super.onLazyLoad();
        initData();
    }

    private void initData() {
        page = 1;
        loadForumList();
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        initData();
    }

    @Override
    public void onLoadMore() {
        super.onLoadMore();
        // A page of -1 means a later page already came back empty, so no further request is made.
        if (page < 0) {
            return;
        }
        loadNextPage();
    }

    private void loadNextPage() {
        page++;
        loadForumList();
    }

    private void loadForumList() {
        Map<String, String> params = new TreeMap<>();
        params.clear();
        params.put("page", String.valueOf(page));
        params.put("pagecount", String.valueOf(pageSize8));

        if (mViewModel != null) {
            mViewModel.getUserForumList(userId,page,pageSize8, new OnBaseCallback<ForumListVo>() {

                @Override
                public void onFinish() {
                    super.onFinish();
                    // Ends the refresh and load-more indicators after success and failure alike.
                    refreshAndLoadMoreComplete();
                }

                @Override
                public void onSuccess(ForumListVo data) {
                    showSuccess();
                    if (data != null) {
                        if (data.isStateOK()) {
                            if (data.getData() != null && !data.getData().isEmpty()) {
                                if (page == 1) {
                                    adapter.setItems(data.getData());
                                } else {
                                    adapter.addAll(data.getData());
                                }
                                // Example with 12 per page: a second page of 5 items is appended
                                // and no-more is set, but page stays 2, unlike the empty-page
                                // case.
                                if (data.getData().size() < pageSize8) {
                                    recyclerView.setNoMore(true);
                                }
                            } else {
                                // Empty result: on page 1 the list is replaced by one empty-state
                                // item; on a later page, page becomes -1 and a no-more footer is
                                // appended. Either way no-more is set.
                                if (page == 1) {
                                    adapter.clear();
                                    adapter.add(new EmptyDataVo(R.mipmap.img_empty_data_2));
                                } else {
                                    page = -1;
                                    adapter.add(new NoMoreDataVo());
                                }
                                recyclerView.setNoMore(true);
                            }
                            adapter.notifyDataSetChanged();
                        } else {
                            ToastT.show(_mActivity, data.getMsg());
                            // A rejected later page rolls page back so the next load-more retries
                            // it; page 1 stays 1. Example: load-more from 2 requests 3, and a
                            // rejection returns page to 2.
                            if (page > 1) {
                                page--;
                            }
                        }
                    }
                }

                @Override
                public void onFailure(String msg) {
                    super.onFailure(msg);
                    showSuccess();
                    // A failed later page is rolled back the same way, so the next load-more
                    // repeats the request.
                    if (page > 1) {
                        page--;
                    }
                }
            });
        }
    }

    /**
     * Event code 50005 reloads from the first page; other codes only reach the base handler.
     */
    @Override
    public void onEvent(EventCenter eventCenter) {
        super.onEvent(eventCenter);
        int code = eventCenter.getCode();
        if (code == 50005) {
            initData();
        }
    }
}
