package com.quavizo.app.core.view.user.provincecard;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quavizo.app.base.BaseFragment;
import com.quavizo.app.base.BaseRecyclerAdapter;
import com.quavizo.app.core.data.model.user.SuperVipMemberInfoVo;
import com.quavizo.app.core.inner.OnBaseCallback;
import com.quavizo.app.core.view.user.provincecard.holder.NewProvinceItemHolder;
import com.quavizo.app.core.vm.user.VipMemberViewModel;
import com.tsyuleqeq.btgame.R;

/** The saving card: the card types on sale; a tap picks one. */
public class NewProvinceCardFragment extends BaseFragment<VipMemberViewModel> {

    private BaseRecyclerAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_new_province_card;
    }

    @Override
    public int getContentLayoutId() {
        return R.id.ll_content_layout;
    }

    @Override
    protected String getTitle() {
        return "省钱卡";
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        initActionBar();
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(_mActivity));
        adapter = new BaseRecyclerAdapter.Builder<>()
                .register(SuperVipMemberInfoVo.DataBean.CardType.class, new NewProvinceItemHolder(_mActivity, false))
                .build()
                .putExtra(R.id.tag_fragment, this);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((view, position, data) -> {
            for (Object item : adapter.getItems()) {
                ((SuperVipMemberInfoVo.DataBean.CardType) item).setSelected(item == data);
            }
            adapter.notifyDataSetChanged();
        });
        mViewModel.getProvinceCardInfo(new OnBaseCallback<SuperVipMemberInfoVo>() {
            @Override
            public void onFinish() {
                showSuccess();
            }

            @Override
            public void onSuccess(SuperVipMemberInfoVo vo) {
                if (vo != null && vo.isStateOK() && vo.getData() != null && vo.getData().getCard_type() != null) {
                    adapter.setItems(vo.getData().getCard_type());
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }
}
