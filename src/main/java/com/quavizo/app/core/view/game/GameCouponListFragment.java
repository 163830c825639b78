package com.quavizo.app.core.view.game;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quavizo.app.base.BaseListFragment;
import com.quavizo.app.base.BaseRecyclerAdapter;
import com.quavizo.app.base.holder.AbsHolder;
import com.quavizo.app.base.holder.AbsItemHolder;
import com.quavizo.app.core.data.model.game.detail.GameCouponListVo;
import com.quavizo.app.core.data.model.nodata.EmptyDataVo;
import com.quavizo.app.core.inner.OnBaseCallback;
import com.quavizo.app.core.tool.ToastT;
import com.quavizo.app.core.view.user.welfare.holder.EmptyItemHolder;
import com.quavizo.app.core.vm.game.GameViewModel;
import com.tsyuleqeq.btgame.R;

/** A game's coupons, opened from its activity centre's menu. */
public class GameCouponListFragment extends BaseListFragment<GameViewModel> {

    private int gameid;

    public static GameCouponListFragment newInstance(int gameid) {
        GameCouponListFragment fragment = new GameCouponListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("gameid", gameid);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        gameid = getArguments() == null ? 0 : getArguments().getInt("gameid");
        setTitle("游戏代金券");
        enableLoadMore(false);
    }

    @Override
    protected void onLazyLoad() {
        super.onLazyLoad();
        mViewModel.getGameCouponList(gameid, new OnBaseCallback<GameCouponListVo>() {
            @Override
            public void onSuccess(GameCouponListVo vo) {
                showSuccess();
                if (vo == null || !vo.isStateOK()) {
                    ToastT.showError(_mActivity, vo == null ? null : vo.getMsg());
                    return;
                }
                clearData();
                if (vo.getData() == null || vo.getData().isEmpty()) {
                    addData(new EmptyDataVo(R.mipmap.img_empty_data_2));
                } else {
                    addAllData(vo.getData());
                }
            }
        });
    }

    @Override
    protected BaseRecyclerAdapter createAdapter() {
        return new BaseRecyclerAdapter.Builder<>()
                .register(GameCouponListVo.DataBean.class, new CouponItemHolder(_mActivity))
                .register(EmptyDataVo.class, new EmptyItemHolder(_mActivity))
                .build().putExtra(R.id.tag_fragment, this);
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(_mActivity);
    }

    /** One coupon: its name, amount and the spending it needs. */
    static class CouponItemHolder extends AbsItemHolder<GameCouponListVo.DataBean, CouponItemHolder.ViewHolder> {
        CouponItemHolder(Context context) {
            super(context);
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_game_coupon;
        }

        @Override
        public ViewHolder createViewHolder(View view) {
            return new ViewHolder(view);
        }

        @Override
        protected void bindItem(@NonNull ViewHolder holder, @NonNull GameCouponListVo.DataBean item) {
            holder.name.setText(item.getCoupon_name());
            holder.amount.setText("¥" + item.getAmount());
            holder.condition.setText(item.getUse_cdt());
        }

        static class ViewHolder extends AbsHolder {
            final TextView name;
            final TextView amount;
            final TextView condition;

            ViewHolder(View view) {
                super(view);
                name = findView(R.id.tv_coupon_name);
                amount = findView(R.id.tv_coupon_amount);
                condition = findView(R.id.tv_coupon_condition);
            }
        }
    }
}
