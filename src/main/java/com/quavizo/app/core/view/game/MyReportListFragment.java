/*
 * Shows the user's reports in a vertical list with paging turned off, built on the base list
 * fragment's adapter, refresh and retry hooks. View setup, lazy load, pull-to-refresh and retry
 * all call the same loader. The loader asks the game view model for reports and, on an OK result,
 * replaces the list contents. The adapter renders report entries and the empty placeholder each
 * with its own holder.
 */
package com.quavizo.app.core.view.game;

import android.os.Bundle;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tsyuleqeq.btgame.R;
import com.quavizo.app.base.BaseListFragment;
import com.quavizo.app.base.BaseRecyclerAdapter;
import com.quavizo.app.config.Constants;
import com.quavizo.app.core.data.model.game.ReportItemVo;
import com.quavizo.app.core.data.model.nodata.EmptyDataVo;
import com.quavizo.app.core.inner.OnBaseCallback;
import com.quavizo.app.core.tool.ToastT;
import com.quavizo.app.core.view.game.holder.MyReportItemHolder;
import com.quavizo.app.core.view.user.welfare.holder.EmptyItemHolder;
import com.quavizo.app.core.vm.game.GameViewModel;

public class MyReportListFragment extends BaseListFragment<GameViewModel> {

    /**
     * Requests the user's reports and fills the list, or shows the empty view when there is no data.
     */
    private void loadReportList() {
        // Without a view model no request is made, so none of the callback below runs.
        if (null != mViewModel) {
            ((GameViewModel) mViewModel).reportList(new OnBaseCallback<ReportItemVo>() {
                @Override
                public void onComplete() {
                    // The loading view and refresh animation are cleared here rather than in
                    // onSuccess, so resetting them does not depend on how onSuccess handles the
                    // result.
                    super.onComplete();
                    hideLoading();
                    finishRefresh();
                }

                @Override
                public void onSuccess(ReportItemVo vo) {
                    if (vo != null) {
                        if (vo.isStateOK()) {
                            // Old rows are removed only for an OK result. A non-OK result keeps
                            // the previous rows and only shows the message, and a null result
                            // changes nothing.
                            clearData();
                            if (vo.getData() != null) {
                                addAllData(vo.getData());
                            } else {
                                // Only a null data list produces the single empty placeholder row.
                                // An empty but non-null list adds no rows, so the list stays
                                // blank.
                                addData(new EmptyDataVo(R.mipmap.img_empty_data_2));
                            }
                        } else {
                            ToastT.showError(_mActivity, vo.getMsg());
                        }
                    }
                }
            });
        }
    }


    public static MyReportListFragment newInstance() {
        MyReportListFragment fragment = new MyReportListFragment();
        // The fragment is given an empty argument bundle.
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void onLazyLoad() {
        super.onLazyLoad();
        loadReportList();
    }

    @Override
    public Object getPageType() {
        return Constants.PAGE_MY_REPORT;
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        loadReportList();
    }

    @Override
    public void initView(Bundle state) {
        super.initView(state);
        setPageTitle("我的举报");
        // Each load replaces the whole list, so there is no next page to request.
        enableLoadMore(false);
        setContentBackgroundColor(ContextCompat.getColor(_mActivity, R.color.color_f2f2f2));
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(_mActivity, DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(getResources().getDrawable(R.drawable.main_pager_item_decoration));
        recyclerView.addItemDecoration(dividerItemDecoration);
        // The list is also requested from onLazyLoad, so both paths lead to the same loader.
        loadReportList();
    }

    @Override
    protected String getSubtitle() {
        return null;
    }

    @Override
    protected void onRetry() {
        super.onRetry();
        loadReportList();
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(_mActivity);
    }

    @Override
    protected BaseRecyclerAdapter createAdapter() {
        // Report entries and the empty placeholder are registered with their own holders, and the
        // fragment is attached to the adapter under tag_fragment.
        return new BaseRecyclerAdapter.Builder<>()
                .register(ReportItemVo.DataBean.class, new MyReportItemHolder(_mActivity))
                .register(EmptyDataVo.class, new EmptyItemHolder(_mActivity))
                .build().putExtra(R.id.tag_fragment, this);
    }

    @Override
    protected boolean isStatusBarEnabled() {
        return true;
    }
}
