package com.quavizo.app.core.view.tryplay;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quavizo.app.base.BaseFragment;
import com.quavizo.app.core.data.model.tryplay.TryGameTaskVo;
import com.quavizo.app.core.inner.OnBaseCallback;
import com.quavizo.app.core.vm.game.GameViewModel;
import com.tsyuleqeq.btgame.R;

/** A try-play trial's tasks: its game and, for each task, what it asks and what it earns. */
public class TryGameTaskFragment extends BaseFragment<GameViewModel> {

    public static TryGameTaskFragment newInstance(int tid) {
        TryGameTaskFragment fragment = new TryGameTaskFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("tid", tid);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_try_game_task;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        initActionBar("试玩任务");
        showLoading();
    }

    @Override
    protected void onLazyLoad() {
        mViewModel.getTryGameTask(getArguments().getInt("tid"), new OnBaseCallback<TryGameTaskVo>() {
            @Override
            public void onSuccess(TryGameTaskVo vo) {
                if (vo == null || !vo.isStateOK() || vo.getData() == null) {
                    showErrorView();
                    return;
                }
                ((TextView) findViewById(R.id.tv_game_name)).setText(vo.getData().getGamename());
                LinearLayout tasks = findViewById(R.id.ll_tasks);
                tasks.removeAllViews();
                if (vo.getData().getTask_list() != null) {
                    for (TryGameTaskVo.TaskBean task : vo.getData().getTask_list()) {
                        TextView row = new TextView(_mActivity);
                        row.setText(task.getTitle() + "  +" + task.getReward());
                        row.setPadding(0, (int) (8 * density), 0, (int) (8 * density));
                        tasks.addView(row);
                    }
                }
                showSuccess();
            }
        });
    }
}
