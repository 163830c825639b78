/*
 * Shows the currency records of one type in a refreshable list, with a header view above the rows.
 * The type arrives in the arguments bundle and is read in initView. It is then passed to
 * UserViewModel.getCurrencyList on lazy load, on reload and on refresh. A successful response
 * replaces the whole adapter contents, either with the records or with a single empty-data
 * placeholder. Load-more is switched off, so each request fetches the full list.
 */
package com.quavizo.app.core.view.currency;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tsyuleqeq.btgame.R;
import com.quavizo.app.base.BaseListFragment;
import com.quavizo.app.base.BaseRecyclerAdapter;
import com.quavizo.app.config.Constants;
import com.quavizo.app.core.data.model.nodata.EmptyDataVo;
import com.quavizo.app.core.data.model.user.CurrencyListVo;
import com.quavizo.app.core.inner.OnBaseCallback;
import com.quavizo.app.core.tool.ToastT;
import com.quavizo.app.core.view.currency.holder.CurrencyItemHolder;
import com.quavizo.app.core.view.user.welfare.holder.EmptyItemHolder;
import com.quavizo.app.core.vm.user.UserViewModel;

public class CurrencyListFragment extends BaseListFragment<UserViewModel> {

    /**
     * Filled from the "type" argument; stays 0 when the fragment has no arguments. It is used as
     * both the request parameter and the type string.
     */
    private int currencyType;

    private void initHeaderView() {
        // Inflating with a null parent drops the layout's root size attributes, so the next line
        // sets full width and wrap-content height explicitly.
        View headerView = LayoutInflater.from(_mActivity).inflate(R.layout.layout_currency_header_view, null);
        headerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        addHeaderView(headerView);
    }

    public static CurrencyListFragment newInstance(int type) {
        CurrencyListFragment fragment = new CurrencyListFragment();
        Bundle bundle = new Bundle();
        // The key must match the one read in initView, or currencyType silently stays 0.
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public Object getPageTag() {
        return Constants.CURRENCY_PAGE_TAG;
    }

    @Override
    protected String getTypeString() {
        // For example, type 2 gives "2".
        return String.valueOf(currencyType);
    }


    public void loadCurrencyList() {
        // Without a view model no request is sent and none of the callbacks run.
        if (null != mViewModel) {
            mViewModel.getCurrencyList(currencyType, new OnBaseCallback<CurrencyListVo>() {

                @Override
                public void onFinish() {
                    super.onFinish();
                    // Runs from onFinish rather than onSuccess, so the refresh indicator is also
                    // stopped when a response is not OK or is null.
                    finishRefreshAndLoad();
                }

                @Override
                public void onSuccess(CurrencyListVo data) {
                    // A null response or a non-OK state leaves the rows already shown untouched.
                    if (null != data) {
                        if (data.isStateOK()) {
                            //数据加载
                            clearAdapterData();
                            // A null or empty record list shows the empty placeholder, so the page
                            // never ends up blank after a successful load.
                            if (data.getData() != null && !data.getData().isEmpty()) {
                                appendItems(data.getData());
                            } else {
                                addItemAndRefresh(new EmptyDataVo(R.mipmap.img_empty_data_1));
                            }
                        } else {
                            ToastT.showError(_mActivity, data.getMsg());
                        }
                    }
                }
            });
        }
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        //刷新数据
        loadCurrencyList();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        if (getArguments() != null) {
            // Read before super.initView so the type is in place before the base setup runs.
            currencyType = getArguments().getInt("type");
        }
        super.initView(savedInstanceState);
        // No page parameter is sent, so loading more pages would only repeat the same data.
        enableLoadMore(false);
        initHeaderView();
    }


    @Override
    protected void onLazyLoad() {
        super.onLazyLoad();
        loadCurrencyList();
    }

    @Override
    protected void onReload() {
        super.onReload();
        loadCurrencyList();
    }

    @Override
    protected BaseRecyclerAdapter createAdapter() {
        // Registers one holder per item class that the list can contain: record rows and the empty
        // placeholder. The fragment is stored under tag_fragment so that holders can call back
        // into it.
        return new BaseRecyclerAdapter.Builder<>()
                .register(CurrencyListVo.DataBean.class, new CurrencyItemHolder(_mActivity))
                .register(EmptyDataVo.class, new EmptyItemHolder(_mActivity))
                .build()
                .putExtra(R.id.tag_fragment, this);
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(_mActivity);
    }
}
