package com.quavizo.app.core.view.main.new_game;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quavizo.app.base.BaseListFragment;
import com.quavizo.app.base.BaseRecyclerAdapter;
import com.quavizo.app.core.data.model.BaseVo;
import com.quavizo.app.core.data.model.game.GameInfoVo;
import com.quavizo.app.core.data.model.game.GameListVo;
import com.quavizo.app.core.data.model.game.coupon.GameCouponsListVo;
import com.quavizo.app.core.data.model.new_game.NewGameMoreVo;
import com.quavizo.app.core.data.model.new_game.NewGameStartingHeaderVo;
import com.quavizo.app.core.data.model.new_game.NewGameTitleVo;
import com.quavizo.app.core.inner.OnBaseCallback;
import com.quavizo.app.core.tool.ToastT;
import com.quavizo.app.core.view.main.new_game.holder.NewGameMoreItemHolder;
import com.quavizo.app.core.view.main.new_game.holder.NewGameStartingHeaderItemHolder;
import com.quavizo.app.core.view.main.new_game.holder.NewGameStartingItemHolder;
import com.quavizo.app.core.view.main.new_game.holder.NewGameStartingTitleItemHolder;
import com.quavizo.app.core.vm.game.GameViewModel;
import com.tsyuleqeq.btgame.R;

import java.util.List;

/**
 * New games ("新游首发"): the new games with coupons to draw at the head, then the week's new games and
 * a row leading to more games.
 */
public class NewGameStartingFragment extends BaseListFragment<GameViewModel> {

    @Override
    public void onFragmentCreated(Bundle savedInstanceState) {
        super.onFragmentCreated(savedInstanceState);
        enableLoadMore(false);
    }

    @Override
    protected void onLazyLoad() {
        super.onLazyLoad();
        initData();
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        initData();
    }

    private void initData() {
        viewModel.getNewGameCouponList(new OnBaseCallback<GameCouponsListVo>() {
            @Override
            public void onSuccess(GameCouponsListVo data) {
                loadGames(data.isStateOK() ? data.getData() : null);
            }

            @Override
            public void onFailure(String msg) {
                finishRefreshAndLoad();
                showErrorView();
            }
        });
    }

    private void loadGames(List<GameCouponsListVo.DataBean> coupons) {
        viewModel.getNewGameTopList(new OnBaseCallback<GameListVo>() {
            @Override
            public void onSuccess(GameListVo data) {
                clearAdapterData();
                if (coupons != null && !coupons.isEmpty()) {
                    addItem(new NewGameStartingHeaderVo(coupons));
                }
                if (data.isStateOK() && data.getData() != null && !data.getData().isEmpty()) {
                    NewGameTitleVo title = new NewGameTitleVo();
                    title.setTitle("新游首发");
                    addItem(title);
                    appendItems(data.getData());
                }
                addItem(new NewGameMoreVo());
                notifyAdapterDataChanged();
            }

            @Override
            public void onFailure(String msg) {
                showErrorView();
            }

            @Override
            public void onFinish() {
                finishRefreshAndLoad();
            }
        });
    }

    /** Draws a coupon of a new game for the signed-in user; the head then shows it drawn. */
    public void drawCoupon(int couponId, int gameId) {
        if (!checkLogin()) {
            return;
        }
        viewModel.drawCoupon(couponId, gameId, new OnBaseCallback<BaseVo>() {
            @Override
            public void onSuccess(BaseVo data) {
                if (data.isStateOK()) {
                    ToastT.showSuccess(_mActivity, "领取成功");
                    initData();
                } else {
                    ToastT.showError(_mActivity, data.getMsg());
                }
            }
        });
    }

    @Override
    protected BaseRecyclerAdapter createAdapter() {
        return new BaseRecyclerAdapter.Builder()
                .register(NewGameStartingHeaderVo.class, new NewGameStartingHeaderItemHolder(_mActivity))
                .register(NewGameTitleVo.class, new NewGameStartingTitleItemHolder(_mActivity))
                .register(GameInfoVo.class, new NewGameStartingItemHolder(_mActivity))
                .register(NewGameMoreVo.class, new NewGameMoreItemHolder(_mActivity))
                .build()
                .putExtra(R.id.tag_fragment, this)
                .putExtra(R.id.tag_sub_fragment, this);
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(_mActivity);
    }
}
