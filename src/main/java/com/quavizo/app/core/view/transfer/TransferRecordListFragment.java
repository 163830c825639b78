/*
 * Shows a paged list of transfer records under a header, with a placeholder item when there are
 * none. The shared page counter drives every request. Refresh, state refresh, re-login and first
 * display reset it to 1, and load-more advances it. Each response either replaces the list (page
 * 1) or appends to it. An empty later page sets the counter to -1, which blocks further load-more
 * until the next reset.
 */
package com.quavizo.app.core.view.transfer;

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
import com.quavizo.app.core.data.model.transfer.TransferRecordListVo;
import com.quavizo.app.core.inner.OnBaseCallback;
import com.quavizo.app.core.tool.ToastT;
import com.quavizo.app.core.view.transfer.holder.TransferRecordItemHolder;
import com.quavizo.app.core.view.user.welfare.holder.EmptyItemHolder;
import com.quavizo.app.core.vm.transfer.TransferViewModel;

public class TransferRecordListFragment extends BaseListFragment<TransferViewModel> {

    /**
     * Holds the page being requested, from 1 upward, or -1 after an empty later page to mean
     * nothing more to load.
     */
    private int page = 1;
    /**
     * The value 12 is what goes to the server as the page size on every request.
     */
    private int pageSize15 = 12;

    private void initHeaderView() {
        View mHeadView = LayoutInflater.from(_mActivity).inflate(R.layout.layout_transfer_record_list_header, null);
        mHeadView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        addHeaderView(mHeadView);
    }


    @Override
    public Object getStateEventKey() {
        return Constants.EVENT_KEY_TRANSFER_RECORD_LIST;
    }

    @Override
    public void onLoadMore() {
        super.onLoadMore();
        // The -1 sentinel stops load-more here; only loadFirstPage sets it back to 1.
        if (page < 0) {
            return;
        }
        loadNextPage();
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        loadFirstPage();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setTitleText("点数明细");
        loadFirstPage();

        initHeaderView();
    }

    @Override
    protected void onStateRefresh() {
        super.onStateRefresh();
        loadFirstPage();
    }

    @Override
    protected void onUserReLogin() {
        super.onUserReLogin();
        loadFirstPage();
    }


    @Override
    protected boolean isStatusBarEnabled() {
        return true;
    }

    @Override
    protected BaseRecyclerAdapter createAdapter() {
        // The adapter maps EmptyDataVo items to the empty placeholder holder and record beans to
        // the record holder. It also attaches this fragment under tag_fragment.
        return new BaseRecyclerAdapter.Builder<>()
                .register(EmptyDataVo.class, new EmptyItemHolder(_mActivity))
                .register(TransferRecordListVo.DataBean.class, new TransferRecordItemHolder(_mActivity))
                .build()
                .putExtra(R.id.tag_fragment, this);
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(_mActivity);
    }

    private void loadNextPage() {
        if (null != mViewModel) {
            // The page is advanced before the request, so the failure paths below step it back. If
            // page 3 fails, the counter returns to 2, and the next load-more asks for 3 again.
            page++;
            requestRecords();
        }
    }

    private void loadFirstPage() {
        if (null != mViewModel) {
            page = 1;
            requestRecords();
        }
    }

    private void requestRecords() {
        mViewModel.getTransferRecordList(page, pageSize15, new OnBaseCallback<TransferRecordListVo>() {
            @Override
            public void onAfter() {
                super.onAfter();
                // The refresh and load-more indicators are stopped in onAfter rather than in
                // onSuccess or onFailure.
                finishRefreshAndLoad();
            }

            @Override
            public void onSuccess(TransferRecordListVo vo) {
                if (null != vo) {
                    if (vo.isStateOK()) {
                        if (vo.getData() != null && !vo.getData().isEmpty()) {
                            // Clearing on page 1 before appending makes a refresh replace the list
                            // instead of adding duplicates.
                            if (page == 1) {
                                clearAdapterData();
                            }
                            appendItems(vo.getData());
                        } else {
                            // An empty first page clears the list and shows the placeholder image.
                            // An empty later page keeps the loaded items and sets the sentinel.
                            // Both cases mark the list as having no more items.
                            if (page == 1) {
                                clearAdapterData();
                                addItemAndRefresh(new EmptyDataVo(R.mipmap.img_empty_data_1));
                            } else {
                                /* 没有更多数据 */
                                page = -1;
                            }
                            setNoMore(true);
                        }
                    } else {
                        // On a failed state the existing list is left as it is, and the page
                        // steps back so the next load-more asks for it again.
                        ToastT.error(_mActivity, vo.getMsg());
                        if (page > 1) {
                            page--;
                        }
                    }
                }
            }

            @Override
            public void onFailure(String msg) {
                super.onFailure(msg);
                // A transport failure rolls the page back the same way as a failed state. Page 1
                // is never decremented, so the counter stays at 1 or above here.
                if (page > 1) {
                    page--;
                }
            }
        });
    }
}
