/*
 * Shows a paged, three-column list of 活力值 records fetched through CommunityViewModel. Creation,
 * refresh and lazy loading all reset pageIndex to 1 before requesting, while load-more advances it
 * first. The callback then either replaces the rows (page 1) or appends to them. The adapter maps
 * each record, or the empty placeholder, to its own holder.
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
import com.quavizo.app.core.data.model.community.integral.ActValueListVo;
import com.quavizo.app.core.data.model.nodata.EmptyDataVo;
import com.quavizo.app.core.inner.OnBaseCallback;
import com.quavizo.app.core.tool.ToastT;
import com.quavizo.app.core.view.community.integral.holder.ActValueItemHolder;
import com.quavizo.app.core.view.user.welfare.holder.EmptyItemHolder;
import com.quavizo.app.core.vm.community.CommunityViewModel;

/**
 * 活力值明细
 */

public class ActValueListFragment extends BaseListFragment<CommunityViewModel> {

    /**
     * 1-based page number sent with each request; page 1 is the only page whose response clears
     * the existing rows.
     */
    private int pageIndex = 1;
    /**
     * Page size of 12, both sent with each request and returned from getPageSize, so the two
     * values stay equal.
     */
    private int pageSize4 = 12;

    /**
     * 初始化头部
     */
    private void initHeaderView() {
        View headerView = LayoutInflater.from(_mActivity).inflate(R.layout.layout_currency_header_view, null);
        TextView tab1 = headerView.findViewById(R.id.tv_tab_1);
        TextView tab2 = headerView.findViewById(R.id.tv_tab_2);
        TextView tab3 = headerView.findViewById(R.id.tv_tab_3);
        tab1.setText("时间");
        tab2.setText("活力值");
        tab3.setText("备注");
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the header spans the list width and is
        // only as tall as its text.
        headerView.setLayoutParams(new ViewGroup.LayoutParams(-1, -2));
        addHeaderView(headerView);
    }

    private void loadData() {
        if (null != viewModel) {
            viewModel.getActValueListData(pageIndex, pageSize4, new OnBaseCallback<ActValueListVo>() {
                @Override
                public void onFinish() {
                    super.onFinish();
                    // Placed in onFinish rather than onSuccess, so switching to the content state
                    // and stopping the refresh and load-more indicators do not depend on which
                    // success branch ran.
                    showSuccess();
                    finishRefreshAndLoad();
                }

                @Override
                public void onSuccess(ActValueListVo data) {
                    if (null != data) {
                        if (data.isStateOK()) {
                            if (null != data.getData()) {
                                // Clearing only on page 1 lets a refresh replace the old rows,
                                // while later pages are appended to them.
                                if (pageIndex == 1) {
                                    clearAdapterData();
                                }
                                appendItems(data.getData());
                            } else {
                                // A null list ends paging. For example, a null page 1 shows only
                                // the empty placeholder, while a null page 3 keeps the rows of
                                // pages 1 and 2 and only marks that there is no more data.
                                if (pageIndex == 1) {
                                    clearAdapterData();
                                    addItem(new EmptyDataVo(R.mipmap.img_empty_data_1));
                                }
                                setNoMore(true);
                                notifyAdapterDataChanged();
                            }
                        } else {
                            // A non-OK state only shows the server message and leaves the current
                            // rows unchanged.
                            ToastT.showError(_mActivity, data.getMsg());
                        }
                    }
                }
            });
        }
    }

    private void initData() {
        pageIndex = 1;
        loadData();
    }

    @Override
    public void onLoadMore() {
        super.onLoadMore();
        // Advanced before the request so that loadData asks for the next page, for example going
        // from 1 to 2.
        pageIndex++;
        loadData();
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        initData();
    }

    @Override
    public void onFragmentCreated(Bundle savedInstanceState) {
        super.onFragmentCreated(savedInstanceState);
        setTitleBar("活力值明细");
        initHeaderView();
        initData();
    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        // Lazy loading restarts from page 1, the same way a refresh does.
        initData();
    }

    @Override
    protected BaseRecyclerAdapter createAdapter() {
        // Each item's class picks its holder: EmptyDataVo uses the placeholder holder and DataBean
        // uses the record holder. The fragment itself is attached to the adapter under
        // tag_fragment.
        return new BaseRecyclerAdapter.Builder<>()
                .register(EmptyDataVo.class, new EmptyItemHolder(_mActivity))
                .register(ActValueListVo.DataBean.class, new ActValueItemHolder(_mActivity))
                .build()
                .putExtra(R.id.tag_fragment, this);
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(_mActivity);
    }

    @Override
    public int getPageSize() {
        return pageSize4;
    }

    @Override
    public Object getExtraData() {
        return null;
    }

    @Override
    protected boolean isStatusBarEnabled() {
        return true;
    }
}
