package com.quavizo.app.core.view.recycle;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quavizo.app.base.BaseListFragment;
import com.quavizo.app.base.BaseRecyclerAdapter;
import com.quavizo.app.core.data.model.BaseVo;
import com.quavizo.app.core.data.model.nodata.EmptyDataVo;
import com.quavizo.app.core.data.model.recycle.XhRecycleRecordListVo;
import com.quavizo.app.core.data.model.recycle.XhRecycleRecordVo;
import com.quavizo.app.core.inner.OnBaseCallback;
import com.quavizo.app.core.tool.ToastT;
import com.quavizo.app.core.view.recycle_new.XhNewDataItemHolder1;
import com.quavizo.app.core.view.user.welfare.holder.EmptyItemHolder;
import com.quavizo.app.core.vm.recycle.RecycleViewModel;
import com.tsyuleqeq.btgame.R;

/** The user's recycled alt accounts; one still within its time can be bought back (ransom). */
public class XhRecycleRecordListFragment extends BaseListFragment<RecycleViewModel> {

    private int page = 1;

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setTitleText("回收记录");
        loadPage(1);
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        loadPage(1);
    }

    @Override
    public void onLoadMore() {
        super.onLoadMore();
        loadPage(page + 1);
    }

    private void loadPage(int newPage) {
        page = newPage;
        mViewModel.getRecordList(page, getPageSize(), new OnBaseCallback<XhRecycleRecordListVo>() {
            @Override
            public void onFinish() {
                finishRefreshAndLoad();
            }

            @Override
            public void onSuccess(XhRecycleRecordListVo vo) {
                if (vo == null || !vo.isStateOK()) {
                    // The page steps back so the next load-more asks for it again.
                    if (page > 1) {
                        page--;
                    }
                    return;
                }
                if (page == 1) {
                    clearAdapterData();
                }
                if (vo.getData() != null && !vo.getData().isEmpty()) {
                    appendItems(vo.getData());
                } else {
                    if (page == 1) {
                        addItemAndRefresh(new EmptyDataVo(R.mipmap.img_empty_data_1));
                    }
                    setNoMore(true);
                }
            }

            @Override
            public void onFailure(String msg) {
                super.onFailure(msg);
                if (page > 1) {
                    page--;
                }
            }
        });
    }

    /** Buys the account back; the record then shows it bought back. */
    public void ransom(XhRecycleRecordVo data) {
        mViewModel.ransom(data.getId(), new OnBaseCallback<BaseVo>() {
            @Override
            public void onSuccess(BaseVo vo) {
                if (vo != null && vo.isStateOK()) {
                    ToastT.showSuccess(_mActivity, "赎回成功");
                    loadPage(1);
                } else {
                    ToastT.showError(_mActivity, vo == null ? null : vo.getMsg());
                }
            }
        });
    }

    @Override
    protected BaseRecyclerAdapter createAdapter() {
        return new BaseRecyclerAdapter.Builder<>()
                .register(XhRecycleRecordVo.class, new XhNewDataItemHolder1(_mActivity))
                .register(EmptyDataVo.class, new EmptyItemHolder(_mActivity))
                .build()
                .putExtra(R.id.tag_fragment, this);
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(_mActivity);
    }
}
