/*
 * Shows a paged list of point records for one record type, which is passed in through the "type"
 * argument. newInstance stores the type, onFragmentCreated reads it back into integralType and
 * adds a three-column header. Lazy load, refresh and retry all reset pageNum to 1 and request
 * again, while load-more increments pageNum first. Each request sends the type, page and page size
 * to the view model, and the callback either replaces, appends or empties the list. pageNum is the
 * only state shared between these paths, so the page-1 checks in the callback decide whether old
 * rows are cleared.
 */
package com.quavizo.app.core.view.community.integral;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tsyuleqeq.btgame.R;
import com.quavizo.app.base.BaseListFragment;
import com.quavizo.app.base.BaseRecyclerAdapter;
import com.quavizo.app.core.data.model.community.integral.IntegralDetailListVo;
import com.quavizo.app.core.data.model.nodata.EmptyDataVo;
import com.quavizo.app.core.inner.OnBaseCallback;
import com.quavizo.app.core.tool.ToastT;
import com.quavizo.app.core.view.community.integral.holder.IntegralListItemHolder;
import com.quavizo.app.core.view.user.welfare.holder.EmptyItemHolder;
import com.quavizo.app.core.vm.community.CommunityViewModel;

public class IntegralListFragment extends BaseListFragment<CommunityViewModel> {
    /**
     * Page 1 marks a fresh load: the success handler clears the adapter only when this is 1, so
     * later pages append.
     */
    private int pageNum = 1;
    /**
     * The same value is sent as the request size and returned from getPageSize, so both stay at
     * 12.
     */
    private int pageSize5 = 12;

    /**
     * Stays 0 when the fragment has no arguments, since it is read only in onFragmentCreated.
     */
    private int integralType;

    @Override
    public Object getHeaderData() {
        return null;
    }

    /**
     * 列表表头：时间 / 积分 / 备注
     */
    private void initHeaderView() {
        // Inflated with a null parent, so the layout's own root params are not applied; the
        // explicit MATCH_PARENT/WRAP_CONTENT params below make the header span the list width.
        View headerView = LayoutInflater.from(_mActivity).inflate(R.layout.layout_currency_header_view, null);
        TextView tv_tab_1 = headerView.findViewById(R.id.tv_tab_1);
        TextView tv_tab_2 = headerView.findViewById(R.id.tv_tab_2);
        TextView tv_tab_3 = headerView.findViewById(R.id.tv_tab_3);
        tv_tab_1.setText("时间");
        tv_tab_2.setText("积分");
        tv_tab_3.setText("备注");
        headerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        addHeaderView(headerView);
    }

    private void requestIntegralList() {
        // With no view model, nothing is requested and no callback runs.
        if (viewModel != null) {
            viewModel.loadCommunityFollowers(integralType, pageNum, pageSize5, new OnBaseCallback<IntegralDetailListVo>() {
                @Override
                public void onFinish() {
                    // Hides the loading view and stops the refresh or load-more indicator once the
                    // request finishes.
                    super.onFinish();
                    hideLoading();
                    finishRefreshAndLoad();
                }

                @Override
                public void onSuccess(IntegralDetailListVo vo) {
                    // A null response leaves the list as it is.
                    if (vo != null) {
                        if (vo.isStateOK()) {
                            if (vo.getData() != null) {
                                // For example, a refresh (page 1) returning 12 rows clears the old
                                // rows and shows those 12; a load-more on page 2 keeps them and
                                // adds the next batch.
                                if (pageNum == 1) {
                                    clearAdapterData();
                                }
                                appendItems(vo.getData());
                            } else {
                                // A null list is treated as the end of data: on page 1 the list is
                                // replaced by one empty-state row, on later pages the rows already
                                // shown stay and only the no-more flag is set.
                                if (pageNum == 1) {
                                    clearAdapterData();
                                    addItem(new EmptyDataVo(R.mipmap.img_empty_data_1));
                                }
                                setNoMore(true);
                                notifyAdapterDataChanged();
                            }
                        } else {
                            // A response whose state is not OK shows its message and leaves the
                            // list unchanged.
                            ToastT.showError(_mActivity, vo.getMsg());
                        }
                    }
                }
            });
        }
    }


    /**
     * The type travels in the arguments bundle under "type", which onFragmentCreated reads back.
     */
    public static IntegralListFragment newInstance(int type) {
        IntegralListFragment fragment = new IntegralListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    private void initData() {
        // Restarting from page 1 makes the response replace, not append to, the current rows.
        pageNum = 1;
        requestIntegralList();
    }

    @Override
    public void onLoadMore() {
        super.onLoadMore();
        // The page is advanced before the request, so the response is handled as a later page and
        // appended.
        pageNum++;
        requestIntegralList();
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        initData();
    }

    @Override
    public void onFragmentCreated(Bundle savedInstanceState) {
        // integralType is assigned before the base setup and header creation run.
        if (getArguments() != null) {
            integralType = getArguments().getInt("type");
        }
        super.onFragmentCreated(savedInstanceState);
        initHeaderView();
    }

    @Override
    protected void onLazyLoad() {
        super.onLazyLoad();
        initData();
    }

    @Override
    protected void onRetry() {
        super.onRetry();
        initData();
    }

    @Override
    protected BaseRecyclerAdapter createAdapter() {
        // Empty-state rows and point records are drawn by different holders; the fragment is
        // attached as an extra under tag_fragment.
        return new BaseRecyclerAdapter.Builder<>()
                .register(EmptyDataVo.class, new EmptyItemHolder(_mActivity))
                .register(IntegralDetailListVo.DataBean.class, new IntegralListItemHolder(_mActivity))

                .build()
                .putExtra(R.id.tag_fragment, this);
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(_mActivity);
    }

    @Override
    public int getPageSize() {
        return pageSize5;
    }
}
