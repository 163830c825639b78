/*
 * Fetches the weekly top new games and shows them as a linear list of GameInfoVo rows, or a single
 * EmptyDataVo row when the server returns none. Each game is stamped with its zero-based position
 * in the returned order before display. Lazy load, resume and refresh all run the same initData,
 * and load-more is off, so the list is a single page.
 */
package com.quavizo.app.core.view.main.new_game;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tsyuleqeq.btgame.R;
import com.quavizo.app.base.BaseListFragment;
import com.quavizo.app.base.BaseRecyclerAdapter;
import com.quavizo.app.core.data.model.game.GameInfoVo;
import com.quavizo.app.core.data.model.game.GameListVo;
import com.quavizo.app.core.data.model.nodata.EmptyDataVo;
import com.quavizo.app.core.inner.OnBaseCallback;
import com.quavizo.app.core.tool.ToastT;
import com.quavizo.app.core.view.main.new_game.holder.NewGameTopItemHolder;
import com.quavizo.app.core.view.user.welfare.holder.EmptyItemHolder;
import com.quavizo.app.core.vm.game.GameViewModel;

public class NewGameTopListFragment extends BaseListFragment<GameViewModel> {


    @Override
    public void onRefresh() {
        super.onRefresh();
        initData();
    }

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
    protected void onResumeLoad() {
        super.onResumeLoad();
        initData();
    }

    private void initData() {
        // Without a view model nothing is requested and the current rows stay.
        if (viewModel != null) {
            viewModel.getNewGameTopList(new OnBaseCallback<GameListVo>() {


                @Override
                public void onFinish() {
                    super.onFinish();
                    // Stops the loading view and the base refresh/load state once the request
                    // finishes.
                    hideLoading();
                    finishRefreshAndLoad();
                }

                @Override
                public void onSuccess(GameListVo data) {
                    if (data != null) {
                        if (data.isStateOK()) {
                            if (data.getData() != null && !data.getData().isEmpty()) {
                                // Positions follow the server order from 0, so of ten games the
                                // first gets 0 and the last gets 9.
                                int position = 0;
                                for (GameInfoVo gameInfoVo : data.getData()) {
                                    gameInfoVo.setIndexPosition(position);
                                    position++;
                                }
                                // Clearing first stops a reload from duplicating rows.
                                clearAdapterData();
                                appendItems(data.getData());
                            } else {
                                // A null or empty list clears the old rows and leaves only the
                                // EmptyDataVo placeholder.
                                clearAdapterData();
                                addItem(new EmptyDataVo());
                            }
                            // A single notification covers both the filled and the empty outcome.
                            notifyAdapterDataChanged();

                        } else {
                            // A rejected response leaves the shown rows unchanged and only
                            // displays the server message.
                            ToastT.showError(_mActivity, data.getMsg());
                        }
                    }

                }
            });
        }
    }

    @Override
    protected BaseRecyclerAdapter createAdapter() {
        // The tag_fragment extra holds the parent fragment, not this one; getParentFragment
        // returns null when this fragment is not nested inside another.
        return new BaseRecyclerAdapter.Builder()
                .register(EmptyDataVo.class, new EmptyItemHolder(_mActivity))
                .register(GameInfoVo.class, new NewGameTopItemHolder(_mActivity,true))
                .build()
                .putExtra(R.id.tag_fragment, this.getParentFragment());
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(_mActivity);
    }

    @Override
    protected String getTitle() {
        return "一周新游Top10";
    }

    @Override
    public Object getHeaderView() {
        return null;
    }

}
