package com.quavizo.app.core.view.server;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quavizo.app.base.BaseListFragment;
import com.quavizo.app.base.BaseRecyclerAdapter;
import com.quavizo.app.core.data.model.game.ServerListVo;
import com.quavizo.app.core.data.model.nodata.EmptyDataVo;
import com.quavizo.app.core.inner.OnBaseCallback;
import com.quavizo.app.core.tool.ToastT;
import com.quavizo.app.core.view.server.holder.ServerListHolder;
import com.quavizo.app.core.view.user.welfare.holder.EmptyItemHolder;
import com.quavizo.app.core.vm.server.ServerViewModel;
import com.tsyuleqeq.btgame.R;

import java.util.Map;
import java.util.TreeMap;

/**
 * One tab of the server page (TsServerFragment): today's server openings of one game type
 * (1 BT, 2 discount, 3 H5), a page at a time.
 */
public class TsServerListFragment extends BaseListFragment<ServerViewModel> {
    private static final int PAGE_SIZE = 12;
    private int gameType;
    private int page = 1;

    public static TsServerListFragment newInstance(int gameType) {
        TsServerListFragment fragment = new TsServerListFragment();
        Bundle args = new Bundle();
        args.putInt("game_type", gameType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onFragmentCreated(Bundle savedInstanceState) {
        if (getArguments() != null) {
            gameType = getArguments().getInt("game_type");
        }
        super.onFragmentCreated(savedInstanceState);
    }

    @Override
    protected BaseRecyclerAdapter createAdapter() {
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
        return PAGE_SIZE;
    }

    @Override
    protected void onLazyLoad() {
        super.onLazyLoad();
        load(1);
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        load(1);
    }

    @Override
    public void onLoadMore() {
        super.onLoadMore();
        load(page + 1);
    }

    private void load(final int pageNo) {
        Map<String, String> params = new TreeMap<>();
        params.put("game_type", String.valueOf(gameType));
        viewModel.loadServerList(params, "today", pageNo, PAGE_SIZE, new OnBaseCallback<ServerListVo>() {
            @Override
            public void onFinish() {
                finishRefreshAndLoad();
            }

            @Override
            public void onSuccess(ServerListVo vo) {
                if (!vo.isStateOK()) {
                    ToastT.showError(_mActivity, vo.getMsg());
                    return;
                }
                page = pageNo;
                if (pageNo == 1) {
                    clearAdapterData();
                }
                if (vo.getData() != null && !vo.getData().isEmpty()) {
                    appendItems(vo.getData());
                } else if (pageNo == 1) {
                    addItemAndRefresh(new EmptyDataVo(R.mipmap.img_empty_data_2));
                    setNoMore(true);
                } else {
                    setNoMore(true);
                }
            }
        });
    }
}
