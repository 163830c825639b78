package com.quavizo.app.core.view.recycle_new;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quavizo.app.base.BaseListFragment;
import com.quavizo.app.base.BaseRecyclerAdapter;
import com.quavizo.app.core.data.model.nodata.EmptyDataVo;
import com.quavizo.app.core.data.model.recycle.XhGameNewRecycleListVo;
import com.quavizo.app.core.inner.OnBaseCallback;
import com.quavizo.app.core.view.user.welfare.holder.EmptyItemHolder;
import com.quavizo.app.core.vm.recycle.RecycleViewModel;
import com.tsyuleqeq.btgame.R;

/** The user's alt accounts that can't be recycled (their game is off the shelf), each with the time left. */
public class XhUnRecoverableListFragment extends BaseListFragment<RecycleViewModel> {

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setTitleText("不可回收小号");
        enableLoadMore(false);
        loadAccounts();
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        loadAccounts();
    }

    private void loadAccounts() {
        mViewModel.getRecycleList(false, new OnBaseCallback<XhGameNewRecycleListVo>() {
            @Override
            public void onFinish() {
                finishRefreshAndLoad();
            }

            @Override
            public void onSuccess(XhGameNewRecycleListVo vo) {
                if (vo != null && vo.isStateOK()) {
                    clearAdapterData();
                    if (vo.getData() != null && !vo.getData().isEmpty()) {
                        appendItems(vo.getData());
                    } else {
                        addItemAndRefresh(new EmptyDataVo(R.mipmap.img_empty_data_1));
                    }
                }
            }
        });
    }

    @Override
    protected BaseRecyclerAdapter createAdapter() {
        return new BaseRecyclerAdapter.Builder<>()
                .register(XhGameNewRecycleListVo.DataBean.class, new XhNewDataItemHolder(_mActivity))
                .register(EmptyDataVo.class, new EmptyItemHolder(_mActivity))
                .build()
                .putExtra(R.id.tag_fragment, this);
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(_mActivity);
    }
}
