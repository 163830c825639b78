package com.quavizo.app.core.view.community.qa;

import android.os.Bundle;

import com.quavizo.app.base.BaseFragment;
import com.quavizo.app.core.data.model.game.GameDataVo;
import com.quavizo.app.core.inner.OnBaseCallback;
import com.quavizo.app.core.tool.ToastT;
import com.quavizo.app.core.view.community.qa.list.GameQaChildListFragment;
import com.quavizo.app.core.vm.game.GameViewModel;
import com.tsyuleqeq.btgame.R;

/**
 * A game's questions: the list (GameQaChildListFragment) asks this page for each page of them, and
 * is refreshed when a question's page, opened from it, answered.
 */
public class GameQaCollListFragment extends BaseFragment<GameViewModel> {

    private GameQaChildListFragment list;

    public static GameQaCollListFragment newInstance(int gameid) {
        GameQaCollListFragment fragment = new GameQaCollListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("gameid", gameid);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_game_qa_coll;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        initActionBar("游戏问答");
        showSuccess();
        list = new GameQaChildListFragment();
        loadRootFragment(R.id.fl_qa_list, list);
    }

    /** Loads a page of the questions into the list. */
    public void loadQuestionPage(int page, int pageSize) {
        mViewModel.getGameQuestions(getArguments() == null ? 0 : getArguments().getInt("gameid"), page, pageSize, new OnBaseCallback<GameDataVo>() {
            @Override
            public void onSuccess(GameDataVo vo) {
                if (vo != null && vo.isStateOK() && vo.getData() != null) {
                    list.onQuestionsLoaded(vo.getData());
                } else if (vo != null) {
                    ToastT.showError(_mActivity, vo.getMsg());
                }
            }
        });
    }

    /** Loads the first page anew. */
    public void refreshQuestions(int pageSize) {
        loadQuestionPage(1, pageSize);
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);
        if (requestCode == GameQaChildListFragment.REQUEST_DETAIL && resultCode == android.app.Activity.RESULT_OK) {
            list.initData();
        }
    }
}
