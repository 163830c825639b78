package com.quavizo.app.core.view.user.newvip;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quavizo.app.base.BaseFragment;
import com.quavizo.app.base.BaseRecyclerAdapter;
import com.quavizo.app.core.data.model.BaseVo;
import com.quavizo.app.core.data.model.user.newvip.DayRrewardListInfoVo;
import com.quavizo.app.core.data.model.user.newvip.SuperUserInfoVo;
import com.quavizo.app.core.inner.OnBaseCallback;
import com.quavizo.app.core.tool.ToastT;
import com.quavizo.app.core.view.user.newvip.holder.DayRewardItemHolder;
import com.quavizo.app.core.view.user.newvip.holder.SuperVipItemHolder;
import com.quavizo.app.core.view.user.newvip.holder.VipCouponItemHolder;
import com.quavizo.app.core.vm.user.UserViewModel;
import com.tsyuleqeq.btgame.R;

import java.util.ArrayList;
import java.util.List;

/** The VIP page: the card types on sale (a tap picks one), the VIP coupons to claim, the seven-day rewards. */
public class NewUserVipFragment extends BaseFragment<UserViewModel> {

    private BaseRecyclerAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_new_user_vip;
    }

    @Override
    public int getContentLayoutId() {
        return R.id.ll_content_layout;
    }

    @Override
    protected String getTitle() {
        return "会员中心";
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        initActionBar();
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(_mActivity));
        adapter = new BaseRecyclerAdapter.Builder<>()
                .register(SuperUserInfoVo.CardTypeVo.class, new SuperVipItemHolder(_mActivity))
                .register(SuperUserInfoVo.CouponVo.class, new VipCouponItemHolder(_mActivity))
                .register(DayRrewardListInfoVo.RewardVo.class, new DayRewardItemHolder(_mActivity))
                .build()
                .putExtra(R.id.tag_fragment, this);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((view, position, data) -> onItemClick(data));
        loadData();
    }

    private void loadData() {
        mViewModel.getSuperUserInfo(new OnBaseCallback<SuperUserInfoVo>() {
            @Override
            public void onFinish() {
                showSuccess();
            }

            @Override
            public void onSuccess(SuperUserInfoVo vo) {
                if (vo == null || !vo.isStateOK() || vo.getData() == null) {
                    return;
                }
                List<Object> items = new ArrayList<>();
                if (vo.getData().getCard_type() != null) {
                    items.addAll(vo.getData().getCard_type());
                }
                if (vo.getData().getCoupon_list() != null) {
                    items.addAll(vo.getData().getCoupon_list());
                }
                adapter.setItems(items);
                adapter.notifyDataSetChanged();
                loadDayRewards();
            }
        });
    }

    private void loadDayRewards() {
        mViewModel.getSuperDayRewardList(new OnBaseCallback<DayRrewardListInfoVo>() {
            @Override
            public void onSuccess(DayRrewardListInfoVo vo) {
                if (vo != null && vo.isStateOK() && vo.getData() != null && vo.getData().getList() != null) {
                    adapter.addAll(vo.getData().getList());
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    private void onItemClick(Object data) {
        if (data instanceof SuperUserInfoVo.CardTypeVo) {
            for (Object item : adapter.getItems()) {
                if (item instanceof SuperUserInfoVo.CardTypeVo) {
                    ((SuperUserInfoVo.CardTypeVo) item).setSelected(item == data);
                }
            }
            adapter.notifyDataSetChanged();
        }
    }

    /** Claims the coupon; the page then shows it claimed. */
    public void getCoupon(int couponId) {
        mViewModel.getCoupon(couponId, new OnBaseCallback<BaseVo>() {
            @Override
            public void onSuccess(BaseVo vo) {
                if (vo != null && vo.isStateOK()) {
                    ToastT.showSuccess(_mActivity, "领取成功");
                    loadData();
                } else {
                    ToastT.showError(_mActivity, vo == null ? null : vo.getMsg());
                }
            }
        });
    }
}
