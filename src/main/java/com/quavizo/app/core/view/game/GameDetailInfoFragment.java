package com.quavizo.app.core.view.game;

import android.os.Bundle;

import com.mvvm.base.AbsViewModel;
import com.quavizo.app.base.BaseFragment;

/**
 * A game's detail page, opened with the game's id and type (the game-detail screens fill it).
 */
public class GameDetailInfoFragment extends BaseFragment<AbsViewModel> {

    public static GameDetailInfoFragment newInstance(int gameid, int gameType) {
        GameDetailInfoFragment fragment = new GameDetailInfoFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("gameid", gameid);
        bundle.putInt("game_type", gameType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        initActionBar("游戏详情");
        showSuccess();
    }
}
