/*
 * Loads one paged server list into the base list screen, with the game type and dt taken from the
 * arguments set by newInstance. Lazy load, refresh and both retries reset pageNo to 1, while
 * load-more increments it. requestServerList passes the game type, dataType, pageNo and page size
 * to the ServerViewModel. Its callback replaces the list, appends to it or marks its end,
 * depending on the page and on whether data came back.
 */
package com.quavizo.app.core.view.server;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tsyuleqeq.btgame.R;
import com.quavizo.app.base.BaseListFragment;
import com.quavizo.app.base.BaseRecyclerAdapter;
import com.quavizo.app.config.Constants;
import com.quavizo.app.core.data.model.game.ServerListVo;
import com.quavizo.app.core.data.model.nodata.EmptyDataVo;
import com.quavizo.app.core.inner.OnBaseCallback;
import com.quavizo.app.core.tool.ToastT;
import com.quavizo.app.core.view.server.holder.ServerListHolder;
import com.quavizo.app.core.view.user.welfare.holder.EmptyItemHolder;
import com.quavizo.app.core.vm.server.ServerViewModel;

import java.util.TreeMap;

/**
 * @Description : 开服页列表
 */
public class ServerListFragment extends BaseListFragment<ServerViewModel> {

    /**
     * Filled from the arguments in onFragmentCreate; these stay 0 and null if no arguments were
     * set.
     */
    int gameType;
    String dataType;

    public static ServerListFragment newInstance(int game_type, String dt) {
        ServerListFragment fragment = new ServerListFragment();
        Bundle args = new Bundle();
        args.putInt("game_type", game_type);
        args.putString("dt", dt);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Object getParams() {
        return Constants.SERVER_LIST_PARAMS;
    }

    @Override
    protected String getCacheKey() {
        // Keeps cached data separate per game type and data type, e.g. 2 and "today" give
        // "2&today".
        return gameType + "&" + dataType;
    }

    @Override
    public void onFragmentCreate(Bundle savedInstanceState) {
        // Read before super.onFragmentCreate, so the fields are set for anything the base class
        // does during creation.
        if (getArguments() != null) {
            gameType = getArguments().getInt("game_type");
            dataType = getArguments().getString("dt");
        }
        super.onFragmentCreate(savedInstanceState);
    }

    @Override
    protected void onLazyLoad() {
        super.onLazyLoad();
        reloadFirstPage();
    }

    @Override
    protected void onErrorRetry() {
        super.onErrorRetry();
        reloadFirstPage();
    }

    @Override
    protected void onEmptyRetry() {
        super.onEmptyRetry();
        reloadFirstPage();
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        reloadFirstPage();
    }

    @Override
    public void onLoadMore() {
        super.onLoadMore();
        loadNextPage();
    }

    @Override
    protected BaseRecyclerAdapter createAdapter() {
        // AdapterPool.createServerListAdapter's registrations, until AdapterPool's other holders are in the build.
        return new BaseRecyclerAdapter.Builder<>()
                .register(ServerListVo.DataBean.class, new ServerListHolder(_mActivity))
                .register(EmptyDataVo.class, new EmptyItemHolder(_mActivity))
                .build().putExtra(R.id.tag_fragment, this);
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(_mActivity);
    }

    @Override
    protected int getPageSize() {
        return pageSize13;
    }

    private int pageNo = 1;
    /**
     * Twelve rows per request, and getPageSize reports the same value to the base list.
     */
    private final int pageSize13 = 12;

    private void loadNextPage() {
        // Without a view model no request is made and pageNo stays as it was.
        if (viewModel != null) {
            pageNo++;
            requestServerList();
        }
    }

    private void reloadFirstPage() {
        if (viewModel != null) {
            pageNo = 1;
            requestServerList();
        }
    }

    private void requestServerList() {
        // The game type is the one extra parameter. Paging comes only from pageNo and pageSize13.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("game_type", String.valueOf(gameType));
        viewModel.loadServerList(params, dataType, pageNo, pageSize13, new OnBaseCallback<ServerListVo>() {
            @Override
            public void onFinish() {
                super.onFinish();
                // Ends the base list's refresh and load-more state once the request finishes.
                finishRefreshAndLoad();
            }

            @Override
            public void onSuccess(ServerListVo data) {
                if (data != null) {
                    if (data.isStateOK()) {
                        if (data.getData() != null && !data.getData().isEmpty()) {
                            // On page 1 the old rows are cleared first, so a refresh replaces the
                            // list, while later pages append.
                            if (pageNo == 1) {
                                clearAdapterData();
                            }
                            appendItems(data.getData());
                        } else {
                            if (pageNo == 1) {
                                clearAdapterData();
                                // An empty first page shows a single placeholder row with the
                                // empty-data image.
                                addItemAndRefresh(new EmptyDataVo(R.mipmap.img_empty_data_2));
                            } else {
                                // An empty later page ends paging: pageNo becomes -1 and the base
                                // list is told there is no more.
                                pageNo = -1;
                                setNoMore(true);
                            }
                            notifyAdapterDataChanged();
                        }
                    } else {
                        // A response that is not in the OK state only shows its message and leaves
                        // the list unchanged; a null response is ignored.
                        ToastT.showError(_mActivity, data.getMsg());
                    }
                }
            }
        });
    }
}
