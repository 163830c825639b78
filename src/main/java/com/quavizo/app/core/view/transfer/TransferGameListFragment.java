package com.quavizo.app.core.view.transfer;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quavizo.app.base.BaseListFragment;
import com.quavizo.app.base.BaseRecyclerAdapter;
import com.quavizo.app.core.data.model.BaseVo;
import com.quavizo.app.core.data.model.nodata.EmptyDataVo;
import com.quavizo.app.core.data.model.transfer.TransferCountVo;
import com.quavizo.app.core.data.model.transfer.TransferGameItemVo;
import com.quavizo.app.core.inner.OnBaseCallback;
import com.quavizo.app.core.tool.ToastT;
import com.quavizo.app.core.view.transfer.holder.TransferCountHolder;
import com.quavizo.app.core.view.transfer.holder.TransferItemHolder;
import com.quavizo.app.core.view.user.welfare.holder.EmptyItemHolder;
import com.quavizo.app.core.vm.transfer.TransferViewModel;
import com.tsyuleqeq.btgame.R;

/** A game's transfer rewards, each applied for here, under the count of the user's applications. */
public class TransferGameListFragment extends BaseListFragment<TransferViewModel> {

    private int gameid;

    public static TransferGameListFragment newInstance(int gameid) {
        TransferGameListFragment fragment = new TransferGameListFragment();
        Bundle args = new Bundle();
        args.putInt("gameid", gameid);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        if (getArguments() != null) {
            gameid = getArguments().getInt("gameid");
        }
        super.initView(savedInstanceState);
        setTitleText("转游申请");
        enableLoadMore(false);
        loadRewards();
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        loadRewards();
    }

    private void loadRewards() {
        mViewModel.getTransferRewardList(gameid, new OnBaseCallback<TransferGameItemVo>() {
            @Override
            public void onFinish() {
                finishRefreshAndLoad();
            }

            @Override
            public void onSuccess(TransferGameItemVo vo) {
                if (vo == null || !vo.isStateOK()) {
                    ToastT.showError(_mActivity, vo == null ? null : vo.getMsg());
                    return;
                }
                clearAdapterData();
                addItem(new TransferCountVo(vo.getData().getTransfer_count()));
                if (vo.getData().getList() == null || vo.getData().getList().isEmpty()) {
                    addItemAndRefresh(new EmptyDataVo(R.mipmap.img_empty_data_1));
                } else {
                    appendItems(vo.getData().getList());
                }
            }
        });
    }

    /** Applies for the reward; the list then shows the new count. */
    public void startTransferAction(TransferGameItemVo.TransferRewardVo reward) {
        mViewModel.applyTransfer(reward.getId(), new OnBaseCallback<BaseVo>() {
            @Override
            public void onSuccess(BaseVo vo) {
                if (vo != null && vo.isStateOK()) {
                    ToastT.showSuccess(_mActivity, "申请已提交");
                    loadRewards();
                } else {
                    ToastT.showError(_mActivity, vo == null ? null : vo.getMsg());
                }
            }
        });
    }

    @Override
    protected BaseRecyclerAdapter createAdapter() {
        return new BaseRecyclerAdapter.Builder<>()
                .register(TransferCountVo.class, new TransferCountHolder(_mActivity))
                .register(TransferGameItemVo.TransferRewardVo.class, new TransferItemHolder(_mActivity))
                .register(EmptyDataVo.class, new EmptyItemHolder(_mActivity))
                .build()
                .putExtra(R.id.tag_fragment, this);
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(_mActivity);
    }
}
