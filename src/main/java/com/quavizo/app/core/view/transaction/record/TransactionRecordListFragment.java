package com.quavizo.app.core.view.transaction.record;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.quavizo.app.base.BaseFragment;
import com.quavizo.app.base.BaseRecyclerAdapter;
import com.quavizo.app.core.data.model.nodata.EmptyDataVo;
import com.quavizo.app.core.data.model.transaction.TradeGoodInfoVo;
import com.quavizo.app.core.data.model.transaction.TradeGoodListVo;
import com.quavizo.app.core.inner.OnBaseCallback;
import com.quavizo.app.core.view.transaction.holder.TradeRecordItemHolder;
import com.quavizo.app.core.view.user.welfare.holder.EmptyItemHolder;
import com.quavizo.app.core.vm.transaction.TransactionViewModel;
import com.tsyuleqeq.btgame.R;

import java.util.Map;
import java.util.TreeMap;

/**
 * The user's goods and trades, each row with its state's actions (TradeRecordItemHolder); the rows reach
 * this list through their sub-fragment tag to reload it, and the record page through their fragment tag.
 */
public class TransactionRecordListFragment extends BaseFragment<TransactionViewModel> {

    private XRecyclerView recyclerView;
    private BaseRecyclerAdapter adapter;
    private int page = 1;

    @Override
    public int getContentViewId() {
        return R.id.ll_content_layout;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_transaction_goods_list;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setTitleBarHidden(true);
        recyclerView = findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(_mActivity));
        adapter = new BaseRecyclerAdapter.Builder<>()
                .register(EmptyDataVo.class, new EmptyItemHolder(_mActivity))
                .register(TradeGoodInfoVo.class, new TradeRecordItemHolder(_mActivity))
                .build();
        adapter.putExtra(R.id.tag_fragment, getParentFragment());
        adapter.putExtra(R.id.tag_sub_fragment, this);
        recyclerView.setAdapter(adapter);
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                refreshList();
            }

            @Override
            public void onLoadMore() {
                if (page > 0) {
                    page++;
                    loadRecords();
                }
            }
        });
        showLoading();
        refreshList();
    }

    /** Loads the first page again. */
    public void refreshList() {
        page = 1;
        loadRecords();
    }

    private void loadRecords() {
        Map<String, String> params = new TreeMap<>();
        params.put("page", String.valueOf(page));
        params.put("pagecount", "12");
        mViewModel.listGoods(params, new OnBaseCallback<TradeGoodListVo>() {
            @Override
            public void onAfter() {
                recyclerView.refreshComplete();
                recyclerView.loadMoreComplete();
            }

            @Override
            public void onSuccess(TradeGoodListVo vo) {
                showSuccess();
                if (page == 1) {
                    adapter.clear();
                }
                if (vo.getData() != null) {
                    adapter.addAll(vo.getData());
                } else if (page == 1) {
                    adapter.add(new EmptyDataVo(R.mipmap.img_empty_data_2));
                } else {
                    page = -1;
                    recyclerView.setNoMore(true);
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(String msg) {
                showErrorView();
            }
        });
    }

    @Override
    protected void onReload() {
        refreshList();
    }
}
