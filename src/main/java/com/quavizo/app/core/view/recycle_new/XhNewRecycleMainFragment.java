package com.quavizo.app.core.view.recycle_new;

import android.app.Activity;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quavizo.app.base.BaseListFragment;
import com.quavizo.app.base.BaseRecyclerAdapter;
import com.quavizo.app.core.data.model.recycle.NoXhDataVo;
import com.quavizo.app.core.data.model.recycle.XhGameNewRecycleListVo;
import com.quavizo.app.core.inner.OnBaseCallback;
import com.quavizo.app.core.vm.recycle.RecycleViewModel;
import com.tsyuleqeq.btgame.R;

/** The alt accounts the user can recycle; a recycled one leaves the list when its detail page returns. */
public class XhNewRecycleMainFragment extends BaseListFragment<RecycleViewModel> {

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setTitleText("养号回收");
        enableLoadMore(false);
        loadAccounts();
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        loadAccounts();
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);
        if (requestCode == XhNewDataItemHolder.REQUEST_CODE_DETAIL && resultCode == Activity.RESULT_OK) {
            loadAccounts();
        }
    }

    private void loadAccounts() {
        mViewModel.getRecycleList(true, new OnBaseCallback<XhGameNewRecycleListVo>() {
            @Override
            public void onFinish() {
                finishRefreshAndLoad();
            }

            @Override
            public void onSuccess(XhGameNewRecycleListVo vo) {
                if (vo != null && vo.isStateOK()) {
                    clearAdapterData();
                    if (vo.getData() != null) {
                        appendItems(vo.getData());
                    }
                    addItemAndRefresh(new NoXhDataVo());
                }
            }
        });
    }

    @Override
    protected BaseRecyclerAdapter createAdapter() {
        return new BaseRecyclerAdapter.Builder<>()
                .register(XhGameNewRecycleListVo.DataBean.class, new XhNewDataItemHolder(_mActivity))
                .register(NoXhDataVo.class, new NoXhDataItemHolder(_mActivity))
                .build()
                .putExtra(R.id.tag_fragment, this);
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(_mActivity);
    }
}
