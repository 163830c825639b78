/*
 * Shows, in a three-column grid, the games a user has played, fetched page by page through the
 * view model's loadCommunityRanking call for that user. Setup, lazy load and pull-to-refresh all
 * go through initData, which resets to page 1. loadMore advances the page before the next request.
 * The shared pageIndex is lowered again in onFinish when a request brings no state-OK reply. Page
 * 1 results replace the list, later pages are appended, and a reply with no data marks the end of
 * paging.
 */
package com.quavizo.app.core.view.community.qa;

import android.os.Bundle;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tsyuleqeq.btgame.R;
import com.quavizo.app.base.BaseListFragment;
import com.quavizo.app.base.BaseRecyclerAdapter;
import com.quavizo.app.core.data.model.game.GameInfoVo;
import com.quavizo.app.core.data.model.game.GameListVo;
import com.quavizo.app.core.data.model.nodata.EmptyDataVo;
import com.quavizo.app.core.inner.OnBaseCallback;
import com.quavizo.app.core.tool.ToastT;
import com.quavizo.app.core.view.community.qa.holder.UserPlayGameItemHolder;
import com.quavizo.app.core.view.user.welfare.holder.EmptyItemHolder;
import com.quavizo.app.core.vm.community.CommunityViewModel;

public class UserPlayGameListFragment extends BaseListFragment<CommunityViewModel> {


    /**
     * One-based page number sent with each request; only page 1 clears the adapter.
     */
    private int pageIndex = 1;
    /**
     * Twelve items per request, also reported to the base list through getPageSize.
     */
    private int pageSize6 = 12;

    private int userId;

    private void loadGames() {
        if (mViewModel != null) {
            mViewModel
                    .loadCommunityRanking(userId, pageIndex, pageSize6, new OnBaseCallback<GameListVo>() {
                        // Set only when a state-OK reply arrives, so onFinish can tell whether the
                        // page advance should stand.
                        private boolean loaded;

                        @Override
                        public void onFinish() {
                            super.onFinish();
                            // For example, loadMore raises pageIndex from 2 to 3; if the reply is
                            // null or not OK, it drops back to 2 so the next loadMore asks for
                            // page 3 again. Page 1 is never lowered.
                            if (!loaded && pageIndex > 1) {
                                pageIndex--;
                            }
                            dismissLoading();
                            finishRefreshAndLoad();
                        }

                        @Override
                        public void onSuccess(GameListVo vo) {
                            // A null reply changes nothing here, and loaded stays false.
                            if (vo != null) {
                                if (vo.isStateOK()) {
                                    loaded = true;
                                    if (vo.getData() != null) {
                                        // the first page replaces whatever is shown
                                        if (pageIndex == 1) {
                                            clearAdapterData();
                                        }
                                        appendItems(vo.getData());
                                    } else {
                                        // An empty first page shows the placeholder item; on any
                                        // page a missing data list stops further paging.
                                        if (pageIndex == 1) {
                                            clearAdapterData();
                                            addItem(new EmptyDataVo(R.mipmap.img_empty_data_1));
                                        }
                                        setNoMore(true);
                                        notifyAdapterDataChanged();
                                    }
                                } else {
                                    // A non-OK reply leaves the list as it is and only shows the
                                    // server message.
                                    ToastT.showErrorWithAppContext(vo.getMsg());
                                }
                            }
                        }
                    });
        }
    }


    /**
     * The user id travels in the arguments under "user_id" and is read back in setupViews.
     */
    public static UserPlayGameListFragment newInstance(int userId) {
        UserPlayGameListFragment fragment = new UserPlayGameListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("user_id", userId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected boolean isStatusBarEnabled() {
        return true;
    }

    private void initData() {
        pageIndex = 1;
        loadGames();
    }

    @Override
    public Object getExtra() {
        return null;
    }

    @Override
    public int getPageSize() {
        return pageSize6;
    }

    @Override
    public void loadMore() {
        super.loadMore();
        pageIndex++;
        loadGames();
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        initData();
    }

    @Override
    public void setupViews(Bundle savedInstanceState) {

        // Read before initData runs, so the first request uses it; with no arguments userId stays
        // 0.
        if (getArguments() != null) {
            userId = getArguments().getInt("user_id");
        }
        super.setupViews(savedInstanceState);

        setTitle("我玩过的游戏");

        recyclerView.setBackgroundColor(ContextCompat.getColor(_mActivity, R.color.color_f5f5f5));

        initData();

    }

    @Override
    protected void onLazyLoad() {
        super.onLazyLoad();
        // Reloads page 1 again; since page 1 clears the adapter first, repeated loads replace the
        // list rather than duplicate it.
        initData();
    }

    @Override
    protected BaseRecyclerAdapter createAdapter() {

        // Empty-data items and game items each get their own holder, and the fragment is attached
        // under tag_fragment for the holders.
        return new BaseRecyclerAdapter.Builder<>()
                .register(EmptyDataVo.class, new EmptyItemHolder(_mActivity))
                .register(GameInfoVo.class, new UserPlayGameItemHolder(_mActivity))
                .build()
                .putExtra(R.id.tag_fragment, this);
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        // Three columns, so a full page of twelve fills four rows.
        return new GridLayoutManager(_mActivity, 3);
    }

}
