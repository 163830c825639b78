/*
 * Shows one user's games as a vertical list, twelve per page, fetched through CommunityViewModel
 * for the user id passed in the "uid" argument. Lazy load, lazy refresh and refresh all go through
 * initData, which resets the page to 1. Load-more increments the page and fetches again. The
 * shared page field decides each case in the response callback: page 1 replaces the list, later
 * pages append, and -1 marks the end so load-more stops. A failed or rejected request steps the
 * page back, so the next load-more fetches that same page again.
 */
package com.quavizo.app.core.view.community.user;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tsyuleqeq.btgame.R;
import com.quavizo.app.base.BaseFragment;
import com.quavizo.app.base.BaseListFragment;
import com.quavizo.app.base.BaseRecyclerAdapter;
import com.quavizo.app.core.data.model.game.GameInfoVo;
import com.quavizo.app.core.data.model.nodata.EmptyDataVo;
import com.quavizo.app.core.data.model.nodata.NoMoreDataVo;
import com.quavizo.app.core.data.model.welfare.MyFavouriteGameListVo;
import com.quavizo.app.core.inner.OnBaseCallback;
import com.quavizo.app.core.tool.ToastT;
import com.quavizo.app.core.view.community.user.holder.CommunityGameItemHolder;
import com.quavizo.app.core.view.user.welfare.holder.EmptyItemHolder;
import com.quavizo.app.core.view.main.holder.GameNoMoreItemHolder;
import com.quavizo.app.core.vm.community.CommunityViewModel;

import java.util.Map;
import java.util.TreeMap;

public class CommunityUserGameListFragment extends BaseListFragment<CommunityViewModel> {

    /**
     * Page to fetch next, starting at 1. It is set to -1 once a later page comes back empty, which
     * onLoadMore treats as the end; only initData brings it back to 1.
     */
    private int page = 1;
    private int pageCount = 12;
    private int userId;

    private void initData() {
        page = 1;
        loadGameList();
    }

    private void loadGameList() {
        Map<String, String> params = new TreeMap<>();
        params.clear();
        params.put("page", String.valueOf(page));
        params.put("pagecount", String.valueOf(pageCount));

        if (viewModel != null) {
            viewModel.getCommunityUserGameList(userId, page, pageCount, new OnBaseCallback<MyFavouriteGameListVo>() {
                @Override
                public void onFinish() {
                    super.onFinish();
                    // Clears the base list's refresh and load-more state once the request has
                    // finished.
                    finishRefreshAndLoad();
                }

                @Override
                public void onSuccess(MyFavouriteGameListVo data) {
                    hideLoading();
                    if (null != data) {
                        if (data.isStateOK()) {
                            if (null != data.getData() && !data.getData().isEmpty()) {
                                // Page 1 replaces whatever was shown, including an earlier empty
                                // placeholder; later pages are added after the existing items.
                                if (page == 1) {
                                    adapter.setItems(data.getData());
                                } else {
                                    adapter.addAll(data.getData());
                                }
                                // A short page is taken as the last one. With 12 per page, a reply
                                // of 5 items turns load-more off at once.
                                if (data.getData().size() < pageCount) {
                                    recyclerView.setNoMore(true);
                                }
                            } else {
                                // On an empty first page, stale items are cleared and the
                                // empty-data placeholder is shown. On an empty later page, for
                                // example page 3 after two full pages of 12, page becomes -1 and a
                                // no-more row is appended.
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
                            // A state that isn't OK shows a toast and steps the page back. A null
                            // response changes nothing.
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
                    // Undoes the increment from loadNextPage, so the next load-more retries the
                    // failed page; page 1 and -1 stay as they are.
                    if (page > 1) {
                        page--;
                    }
                }
            });
        }

    }

    private void loadNextPage() {
        page++;
        loadGameList();
    }

    public static CommunityUserGameListFragment newInstance(int userId) {
        CommunityUserGameListFragment fragment = new CommunityUserGameListFragment();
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
        // Page -1 means an empty page was already seen, so no request is sent.
        if (page < 0) {
            return;
        }
        loadNextPage();
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        initData();
    }

    @Override
    public void onFragmentCreated(Bundle savedInstanceState) {
        // userId is read before the base class's creation runs, so it is already set for any load
        // started from there; without the argument it stays 0.
        if (null != getArguments()) {
            userId = getArguments().getInt("uid");
        }

        super.onFragmentCreated(savedInstanceState);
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
        // When this list is nested, holders get the parent fragment under tag_fragment; otherwise
        // they get this one. They get this list under tag_sub_fragment. A parent that is not a
        // BaseFragment makes the cast throw.
        final BaseFragment fragment = null == getParentFragment() ? this : (BaseFragment) getParentFragment();
        return new BaseRecyclerAdapter.Builder()
                .register(GameInfoVo.class, new CommunityGameItemHolder(_mActivity))
                .register(EmptyDataVo.class, new EmptyItemHolder(_mActivity))
                .register(NoMoreDataVo.class, new GameNoMoreItemHolder(_mActivity))
                .build()
                .putExtra(R.id.tag_fragment, fragment)
                .putExtra(R.id.tag_sub_fragment, this);
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(_mActivity);
    }
}
