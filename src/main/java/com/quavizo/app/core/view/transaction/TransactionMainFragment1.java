package com.quavizo.app.core.view.transaction;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.quavizo.app.base.BaseFragment;
import com.quavizo.app.base.BaseRecyclerAdapter;
import com.quavizo.app.base.holder.AbsHolder;
import com.quavizo.app.base.holder.AbsItemHolder;
import com.quavizo.app.core.data.model.nodata.EmptyDataVo;
import com.quavizo.app.core.data.model.transaction.TradeGoodInfoVo;
import com.quavizo.app.core.data.model.transaction.TradeGoodListVo;
import com.quavizo.app.core.inner.OnBaseCallback;
import com.quavizo.app.core.view.transaction.buy.TransactionBuyFragment;
import com.quavizo.app.core.view.user.welfare.holder.EmptyItemHolder;
import com.quavizo.app.core.vm.transaction.TransactionViewModel;
import com.tsyuleqeq.btgame.R;

import java.util.Map;
import java.util.TreeMap;

/** The goods on sale ("账号交易"), a page at a time; a good opens its buy page. */
public class TransactionMainFragment1 extends BaseFragment<TransactionViewModel> {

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

    protected String getPageTitle() {
        return "账号交易";
    }

    /** The goods' type asked for; none for all goods on sale. */
    protected String getGoodsType() {
        return null;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setTitleText(getPageTitle());
        recyclerView = findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(_mActivity));
        adapter = new BaseRecyclerAdapter.Builder<>()
                .register(EmptyDataVo.class, new EmptyItemHolder(_mActivity))
                .register(TradeGoodInfoVo.class, new GoodItemHolder(_mActivity))
                .build();
        adapter.setOnItemClickListener((view, position, item) -> {
            if (item instanceof TradeGoodInfoVo) {
                TradeGoodInfoVo good = (TradeGoodInfoVo) item;
                start(TransactionBuyFragment.newInstance(good.getGid(), good.getGamename(), good.getGame_suffix(), good.getGameicon(), good.getGenre_str(),
                        good.getPlay_count(), good.getXh_showname(), good.getServer_info(), good.getProfit_rate(), good.getGoods_price(),
                        good.getGameid(), good.getGame_type(), 0, good.getGoods_type()));
            }
        });
        recyclerView.setAdapter(adapter);
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                page = 1;
                loadGoods();
            }

            @Override
            public void onLoadMore() {
                if (page > 0) {
                    page++;
                    loadGoods();
                }
            }
        });
        showLoading();
        loadGoods();
    }

    private void loadGoods() {
        Map<String, String> params = new TreeMap<>();
        params.put("page", String.valueOf(page));
        params.put("pagecount", "12");
        if (getGoodsType() != null) {
            params.put("goods_type", getGoodsType());
        }
        mViewModel.searchGoods(params, new OnBaseCallback<TradeGoodListVo>() {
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
                if (vo.getData() != null && !vo.getData().isEmpty()) {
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
        page = 1;
        loadGoods();
    }

    /** One good on sale: its title, game, account's server and price. */
    static class GoodItemHolder extends AbsItemHolder<TradeGoodInfoVo, GoodItemHolder.ViewHolder> {

        GoodItemHolder(Context context) {
            super(context);
        }

        class ViewHolder extends AbsHolder {
            private final TextView titleText;
            private final TextView gameNameText;
            private final TextView serverInfoText;
            private final TextView priceText;

            ViewHolder(View itemView) {
                super(itemView);
                titleText = findView(R.id.tv_transaction_title);
                gameNameText = findView(R.id.tv_transaction_game_name);
                serverInfoText = findView(R.id.tv_server_info);
                priceText = findView(R.id.tv_transaction_price);
            }
        }

        @Override
        public ViewHolder createViewHolder(View view) {
            return new ViewHolder(view);
        }

        @Override
        protected void bindItem(@NonNull ViewHolder holder, @NonNull TradeGoodInfoVo data) {
            holder.titleText.setText(data.getGoods_title());
            holder.gameNameText.setText(data.getGamename());
            holder.serverInfoText.setText("区服: " + data.getServer_info());
            holder.priceText.setText("￥" + data.getGoods_price());
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_transaction_good;
        }
    }
}
