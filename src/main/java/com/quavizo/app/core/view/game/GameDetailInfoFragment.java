package com.quavizo.app.core.view.game;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quavizo.app.base.BaseFragment;
import com.quavizo.app.base.BaseRecyclerAdapter;
import com.quavizo.app.core.data.model.game.GameDataVo;
import com.quavizo.app.core.data.model.game.GameInfoVo;
import com.quavizo.app.core.data.model.game.detail.CardCodeVo;
import com.quavizo.app.core.data.model.game.detail.GameCardListVo;
import com.quavizo.app.core.inner.OnBaseCallback;
import com.quavizo.app.core.tool.ToastT;
import com.quavizo.app.core.view.game.holder.GameCardItemHolder;
import com.quavizo.app.core.vm.game.GameViewModel;
import com.quavizo.app.glide.GlideUtils;
import com.tsyuleqeq.btgame.R;

/**
 * A game's detail page, opened with the game's id and type: the game from GameViewModel.getGameInfo,
 * its gift cards (received or taken here) and the way to its activity centre.
 */
public class GameDetailInfoFragment extends BaseFragment<GameViewModel> {

    private int gameid;
    private GameInfoVo gameInfo;
    private BaseRecyclerAdapter cardAdapter;

    public static GameDetailInfoFragment newInstance(int gameid, int gameType) {
        GameDetailInfoFragment fragment = new GameDetailInfoFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("gameid", gameid);
        bundle.putInt("game_type", gameType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_game_detail_info;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        gameid = getArguments() == null ? 0 : getArguments().getInt("gameid");
        initActionBar("游戏详情");
        RecyclerView cards = findViewById(R.id.recyclerView_card);
        cards.setLayoutManager(new LinearLayoutManager(_mActivity));
        cardAdapter = new BaseRecyclerAdapter.Builder<>()
                .register(GameCardListVo.class, new GameCardItemHolder(_mActivity))
                .build().putExtra(R.id.tag_fragment, this);
        cards.setAdapter(cardAdapter);
        findViewById(R.id.tv_game_activity).setOnClickListener(v -> {
            if (gameInfo != null) {
                start(GameDetaiActivityFragment.newInstance(gameInfo.getGamename(), gameid));
            }
        });
        showLoading();
    }

    @Override
    protected void onLazyLoad() {
        loadGameInfo();
    }

    @Override
    protected void onReload() {
        loadGameInfo();
    }

    private void loadGameInfo() {
        mViewModel.getGameInfo(gameid, new OnBaseCallback<GameDataVo>() {
            @Override
            public void onSuccess(GameDataVo vo) {
                if (vo != null && vo.isStateOK() && vo.getData() != null) {
                    showGame(vo.getData());
                } else {
                    showErrorView();
                    ToastT.showError(_mActivity, vo == null ? null : vo.getMsg());
                }
            }

            @Override
            public void onFailure(String msg) {
                showErrorView();
            }
        });
    }

    private void showGame(GameInfoVo game) {
        gameInfo = game;
        GlideUtils.loadRoundImageDefault(_mActivity, game.getGameicon(), (ImageView) findViewById(R.id.iv_game_icon));
        ((TextView) findViewById(R.id.tv_game_name)).setText(game.getGamename());
        ((TextView) findViewById(R.id.tv_game_genre)).setText(game.getGenre_str());
        ((TextView) findViewById(R.id.tv_game_summary)).setText(game.getGame_summary());
        cardAdapter.clear();
        cardAdapter.add(new GameCardListVo(game.getCardlist()));
        cardAdapter.notifyDataSetChanged();
        showSuccess();
    }

    /** Receives the gift card for the user: its code shows, and the card's stock with it. */
    public void receiveCard(int cardid) {
        mViewModel.receiveCard(cardid, new CardCallback());
    }

    /** Takes a card already given out (淘号), when none is left to receive. */
    public void taoCard(int cardid) {
        mViewModel.taoCard(cardid, new CardCallback());
    }

    private class CardCallback extends OnBaseCallback<CardCodeVo> {
        @Override
        public void onSuccess(CardCodeVo vo) {
            if (vo != null && vo.isStateOK() && vo.getData() != null) {
                ToastT.showSuccess(_mActivity, "礼包码：" + vo.getData().getCard());
                loadGameInfo();
            } else if (vo != null) {
                ToastT.showError(_mActivity, vo.getMsg());
            }
        }
    }
}
