/*
 * Shows a user's game footprints as a vertical list under its own title bar, loaded twelve at a
 * time through CommunityViewModel for the "uid" argument. Unlike the lazy community lists, the
 * first page is fetched as soon as the fragment is created. Refresh restarts from page 1, while
 * load-more increments the page and fetches again. The response callback clears the list on page 1
 * and hands the items to the base class's appendItems, which handles how later pages are added.
 */
package com.quavizo.app.core.view.community.user;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tsyuleqeq.btgame.R;
import com.quavizo.app.base.BaseListFragment;
import com.quavizo.app.base.BaseRecyclerAdapter;
import com.quavizo.app.core.data.model.game.GameInfoVo;
import com.quavizo.app.core.data.model.game.GameListVo;
import com.quavizo.app.core.data.model.nodata.EmptyDataVo;
import com.quavizo.app.core.inner.OnBaseCallback;
import com.quavizo.app.core.tool.ToastT;
import com.quavizo.app.core.view.community.user.holder.GameFootPrintItemHolder;
import com.quavizo.app.core.view.user.welfare.holder.EmptyItemHolder;
import com.quavizo.app.core.vm.community.CommunityViewModel;

public class GameFootPrintFragment extends BaseListFragment<CommunityViewModel> {

    private int page = 1;
    private int pageCount = 12;
    private int userId;

    private void loadFootPrints() {
        if (viewModel != null) {
            viewModel.getUserGameFootPrint(userId, page, pageCount, new OnBaseCallback<GameListVo>() {
                @Override
                public void onFinish() {
                    super.onFinish();
                    // hideLoading sits in onFinish, so it runs whenever the callback finishes
                    // rather than only on success.
                    hideLoading();
                    finishRefreshAndLoad();
                }

                @Override
                public void onSuccess(GameListVo data) {
                    if (null != data) {
                        if (data.isStateOK()) {
                            // Only a null list counts as no data. An empty list takes this branch,
                            // so page 1 is cleared and nothing is appended.
                            if (null != data.getData()) {
                                if (page == 1) {
                                    clearAdapterData();
                                }
                                appendItems(data.getData());

                            } else {
                                // With no list, page 1 is cleared and given the empty placeholder;
                                // a later page just turns load-more off.
                                if (page == 1) {
                                    clearAdapterData();
                                    addItemAndRefresh(new EmptyDataVo(R.mipmap.img_empty_data_1));
                                } else {
                                    setNoMore(true);
                                }
                                notifyAdapterDataChanged();
                            }
                        } else {
                            // A state that isn't OK only shows the server message; the page number
                            // stays as it is.
                            ToastT.showError(_mActivity, data.getMsg());
                        }
                    }
                }
            });
        }
    }


    public static GameFootPrintFragment newInstance(int userId) {
        GameFootPrintFragment fragment = new GameFootPrintFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("uid", userId);
        fragment.setArguments(bundle);
        return fragment;
    }

    private void initData() {
        page = 1;
        loadFootPrints();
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
        if (page < 0) {
            return;
        }

        page++;
        loadFootPrints();
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        initData();
    }

    @Override
    public void onFragmentCreated(Bundle savedInstanceState) {
        if (null != getArguments()) {
            userId = getArguments().getInt("uid");
        }
        // userId is read before the super call, and the first page is requested only after it,
        // with the id already set.
        super.onFragmentCreated(savedInstanceState);

        setTitle("游戏足迹");

        initData();
    }

    @Override
    protected BaseRecyclerAdapter createAdapter() {
        // Only this fragment is passed to holders, under tag_fragment; no sub-fragment tag is set
        // here.
        return new BaseRecyclerAdapter.Builder()
                .register(EmptyDataVo.class, new EmptyItemHolder(_mActivity))
                .register(GameInfoVo.class, new GameFootPrintItemHolder(_mActivity))
                .build()
                .putExtra(R.id.tag_fragment, this);
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(_mActivity);
    }

    @Override
    protected boolean isStatusBarEnabled() {
        return true;
    }
}
