/*
 * Shows the forum posts a user has liked in a two-column staggered grid, twelve per page, loaded
 * through CommunityViewModel for the "uid" argument. Paging follows the same scheme as the user
 * game list: initData resets to page 1, load-more increments, page 1 replaces the items, later
 * pages append, and -1 marks the end. cancelLike sends a like request for one post and removes
 * that post from the grid when the server reports the like was cancelled. Creation also gives the
 * content a #F5F5F5 background and small side margins around the grid.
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
import com.quavizo.app.core.data.model.forum.ForumReplyTopLikeVo;
import com.quavizo.app.core.data.model.nodata.EmptyDataVo;
import com.quavizo.app.core.data.model.nodata.NoMoreDataVo;
import com.quavizo.app.core.inner.OnBaseCallback;
import com.quavizo.app.core.inner.OnNetWorkListener;
import com.quavizo.app.core.tool.ScreenUtil;
import com.quavizo.app.core.tool.ToastT;
import com.quavizo.app.core.view.community.user.holder.CommunityForumItemHolder;
import com.quavizo.app.core.view.user.welfare.holder.EmptyItemHolder;
import com.quavizo.app.core.view.main.holder.GameNoMoreItemHolder;
import com.quavizo.app.core.vm.community.CommunityViewModel;

import java.util.Map;
import java.util.TreeMap;

public class CommunityUserLikeListFragment extends BaseListFragment<CommunityViewModel> {

    /**
     * Page to fetch next. It is -1 after an empty later page, which stops onLoadMore until
     * initData resets it to 1.
     */
    private int page = 1;
    private int pageCount = 12;
    private int userId;

    private void initData() {
        page = 1;
        loadLikeList();
    }

    private void loadNextPage() {
        page++;
        loadLikeList();
    }

    private void loadLikeList() {

        Map<String, String> params = new TreeMap<>();
        params.clear();
        params.put("page", String.valueOf(page));
        params.put("pagecount", String.valueOf(pageCount));

        if (viewModel != null) {
            viewModel.getCommunityUserLikeList(userId, page, pageCount, new OnBaseCallback<ForumListVo>() {
                @Override
                public void onFinish() {
                    super.onFinish();
                    // Ends the base list's refresh and load-more state when the request finishes.
                    finishRefreshAndLoad();
                }

                @Override
                public void onSuccess(ForumListVo data) {
                    hideLoading();
                    if (null != data) {
                        if (data.isStateOK()) {
                            if (null != data.getData() && !data.getData().isEmpty()) {
                                // Page 1 replaces the grid contents; later pages are added after
                                // the posts already shown.
                                if (page == 1) {
                                    adapter.setItems(data.getData());
                                } else {
                                    adapter.addAll(data.getData());
                                }
                                // Fewer than 12 posts means this was the last page, so load-more
                                // is switched off right away.
                                if (data.getData().size() < pageCount) {
                                    recyclerView.setNoMore(true);
                                }
                            } else {
                                // On an empty reply for page 1, the grid is cleared and the empty
                                // placeholder is shown. On a later page, for example page 4 after
                                // three full pages, page becomes -1 and a no-more row is appended.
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
                            // A response whose state isn't OK toasts its message and steps the
                            // page back. A null response is ignored.
                            ToastT.showError(_mActivity, data.getMsg());
                            if (page > 1) {
                                page--;
                            }
                        }
                    }
                }

                @Override
                public void onFailure(String msg) {
                    super.onFailure(msg);
                    hideLoading();
                    // Steps back from the failed page so a later load-more asks for it again; page
                    // 1 and -1 stay.
                    if (page > 1) {
                        page--;
                    }
                }
            });
        }

    }


    public static CommunityUserLikeListFragment newInstance(int userId) {
        CommunityUserLikeListFragment fragment = new CommunityUserLikeListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("uid", userId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getPageSize() {
        return pageCount;
    }

    @Override
    public Object getExtraData() {
        return null;
    }


    @Override
    public void onLoadMore() {
        super.onLoadMore();
        // Page -1 means the end was already reached, so no request is sent.
        if (page < 0) {
            return;
        }
        loadNextPage();
    }

    /**
     * Sends the post's tid through submitCommunityPost. The post is dropped from the grid only
     * when the reply's operation is "cancel"; any other operation leaves it listed. A state that
     * isn't OK shows the server message, and a network failure shows nothing and leaves the grid
     * unchanged.
     */
    public void cancelLike(final ForumListVo.DataBean dataBean) {
        if (null != viewModel) {
            Map<String, String> params = new TreeMap<>();
            params.put("tid", String.valueOf(dataBean.getTid()));
            viewModel.submitCommunityPost(params, new OnNetWorkListener<ForumReplyTopLikeVo>() {
                @Override
                public void onStart() {

                }

                @Override
                public void onFinish() {

                }

                @Override
                public void onSuccess(ForumReplyTopLikeVo data) {
                    if (data.isStateOK() && null != data.getData()) {
                        if ("cancel".equals(data.getData().getOperation())) {//取消
                            // Removes the bean that was passed in, then redraws the grid.
                            adapter.remove(dataBean);
                            adapter.notifyDataSetChanged();
                        }
                    } else {
                        ToastT.showError(_mActivity, data.getMsg());
                    }
                }

                @Override
                public void onFailure(String msg) {

                }
            });
        }
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        initData();
    }

    @Override
    public void onFragmentCreated(Bundle savedInstanceState) {
        // userId is read before the base creation runs, so it is set for any load started there;
        // it stays 0 when no argument is given.
        if (null != getArguments()) {
            userId = getArguments().getInt("uid");
        }
        super.onFragmentCreated(savedInstanceState);
        setContentBackgroundColor(Color.parseColor("#F5F5F5"));

        // Adds 3dp left and right margins to the grid. The cast expects the list's layout params
        // to be LinearLayout ones and throws otherwise.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) recyclerView.getLayoutParams();
        layoutParams.setMargins(ScreenUtil.dp2px(_mActivity, 3f), 0, ScreenUtil.dp2px(_mActivity, 3f), 0);
        recyclerView.setLayoutParams(layoutParams);
    }

    @Override
    protected void onLazyLoad() {
        super.onLazyLoad();
        initData();
    }

    @Override
    protected void onLazyRefresh() {
        super.onLazyRefresh();
        initData();
    }

    @Override
    protected boolean isSwipeRefreshEnabled() {
        return false;
    }

    @Override
    protected BaseRecyclerAdapter createAdapter() {
        // Holders see the parent fragment under tag_fragment when this list is nested, otherwise
        // this one, and they always see this list under tag_sub_fragment. A parent that is not a
        // BaseFragment fails the cast.
        final BaseFragment fragment = null == getParentFragment() ? this : (BaseFragment) getParentFragment();
        return new BaseRecyclerAdapter.Builder()
                .register(ForumListVo.DataBean.class, new CommunityForumItemHolder(_mActivity, true))
                .register(EmptyDataVo.class, new EmptyItemHolder(_mActivity))
                .register(NoMoreDataVo.class, new GameNoMoreItemHolder(_mActivity))
                .build()
                .putExtra(R.id.tag_fragment, fragment)
                .putExtra(R.id.tag_sub_fragment, this);
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        // Two columns filled vertically, so posts of different heights stack without lining up in
        // rows.
        return new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
    }
}
