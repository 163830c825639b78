package com.quavizo.app.core.view.recycle_new;

import android.app.AlertDialog;
import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quavizo.app.base.BaseFragment;
import com.quavizo.app.base.BaseRecyclerAdapter;
import com.quavizo.app.core.data.model.BaseVo;
import com.quavizo.app.core.data.model.recycle.XhGameNewRecycleListVo;
import com.quavizo.app.core.data.model.recycle.XhRecycleCardListVo;
import com.quavizo.app.core.inner.OnBaseCallback;
import com.quavizo.app.core.tool.ToastT;
import com.quavizo.app.core.vm.recycle.RecycleViewModel;
import com.tsyuleqeq.btgame.R;

/** One alt account to recycle: the vouchers it gives, and recycling it (the list page then drops it). */
public class XhNewRecycleDetailFragment extends BaseFragment<RecycleViewModel> {

    private XhGameNewRecycleListVo.DataBean account;
    private BaseRecyclerAdapter adapter;

    public static XhNewRecycleDetailFragment newInstance(XhGameNewRecycleListVo.DataBean data) {
        XhNewRecycleDetailFragment fragment = new XhNewRecycleDetailFragment();
        Bundle args = new Bundle();
        args.putSerializable("data", data);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_xh_recycle_detail;
    }

    @Override
    public int getContentLayoutId() {
        return R.id.ll_content_layout;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        account = (XhGameNewRecycleListVo.DataBean) getArguments().getSerializable("data");
        initActionBar("回收详情");
        ((TextView) findViewById(R.id.tv_game_name)).setText(account.getGamename());
        ((TextView) findViewById(R.id.tv_xh_account)).setText("小号：" + account.getXh_showname());
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(_mActivity));
        adapter = new BaseRecyclerAdapter.Builder<>()
                .register(XhRecycleCardListVo.DataBean.class, new XhCardDataItemHolder(_mActivity))
                .build()
                .putExtra(R.id.tag_fragment, this);
        recyclerView.setAdapter(adapter);
        findViewById(R.id.tv_action).setOnClickListener(v -> recycle());
        mViewModel.getRecycleCards(account.getId(), new OnBaseCallback<XhRecycleCardListVo>() {
            @Override
            public void onFinish() {
                showSuccess();
            }

            @Override
            public void onSuccess(XhRecycleCardListVo vo) {
                if (vo != null && vo.isStateOK() && vo.getData() != null) {
                    adapter.setItems(vo.getData());
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    /** How the vouchers are used. */
    public void showCardTips() {
        new AlertDialog.Builder(_mActivity)
                .setTitle("代金券说明")
                .setMessage("回收后代金券即时发放到账户，可在有效期内用于游戏充值抵扣。")
                .setPositiveButton("知道了", null)
                .show();
    }

    private void recycle() {
        mViewModel.recycle(account.getId(), new OnBaseCallback<BaseVo>() {
            @Override
            public void onSuccess(BaseVo vo) {
                if (vo != null && vo.isStateOK()) {
                    ToastT.showSuccess(_mActivity, "回收成功");
                    setFragmentResult(android.app.Activity.RESULT_OK, new Bundle());
                    pop();
                } else {
                    ToastT.showError(_mActivity, vo == null ? null : vo.getMsg());
                }
            }
        });
    }
}
