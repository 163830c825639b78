package com.quavizo.app.core.view.tryplay;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quavizo.app.base.BaseFragment;
import com.quavizo.app.core.data.model.tryplay.TryGameItemVo;
import com.quavizo.app.core.data.model.tryplay.TryGameListVo;
import com.quavizo.app.core.inner.OnBaseCallback;
import com.quavizo.app.core.vm.game.GameViewModel;
import com.tsyuleqeq.btgame.R;

/** The try-play trials: each game with the points its tasks give; a tap opens the trial's tasks. */
public class TryGamePlayListFragment extends BaseFragment<GameViewModel> {

    public static TryGamePlayListFragment newInstance() {
        return new TryGamePlayListFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_try_game_play_list;
    }

    @Override
    protected void onLazyLoad() {
        initActionBar("试玩赚积分", true);
        showLoading();
        mViewModel.getTryGameList(new OnBaseCallback<TryGameListVo>() {
            @Override
            public void onSuccess(TryGameListVo vo) {
                if (!vo.isStateOK() || vo.getData() == null || vo.getData().isEmpty()) {
                    showEmptyView();
                    return;
                }
                showSuccess();
                LinearLayout games = findViewById(R.id.ll_games);
                games.removeAllViews();
                for (TryGameItemVo.DataBean game : vo.getData()) {
                    View row = LayoutInflater.from(_mActivity).inflate(R.layout.item_layout_main_page_try_game, games, false);
                    ((TextView) row.findViewById(R.id.tv_game_name)).setText(game.getGamename());
                    ((TextView) row.findViewById(R.id.tv_try_game_info)).setText("送" + game.getTotal_reward() + "积分");
                    row.setOnClickListener(v -> start(TryGameTaskFragment.newInstance(game.getTid())));
                    games.addView(row);
                }
            }

            @Override
            public void onFailure(String msg) {
                showErrorView();
            }
        });
    }
}
