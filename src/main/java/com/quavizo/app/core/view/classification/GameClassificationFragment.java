package com.quavizo.app.core.view.classification;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quavizo.app.base.BaseListFragment;
import com.quavizo.app.base.BaseRecyclerAdapter;
import com.quavizo.app.core.data.model.game.GameInfoVo;
import com.quavizo.app.core.data.model.game.GameListVo;
import com.quavizo.app.core.data.model.nodata.EmptyDataVo;
import com.quavizo.app.core.inner.OnBaseCallback;
import com.quavizo.app.core.view.main.holder.GameNormalItemHolder;
import com.quavizo.app.core.view.user.welfare.holder.EmptyItemHolder;
import com.quavizo.app.core.vm.game.SearchViewModel;
import com.tsyuleqeq.btgame.R;

import java.util.HashMap;
import java.util.Map;

/**
 * The type tab: the games of a game type, optionally of one genre, page by page. Opened from a holder
 * (from 1) it has a title bar with a back button.
 */
public class GameClassificationFragment extends BaseListFragment<SearchViewModel> {

    private int page = 1;

    public static GameClassificationFragment newInstance(String gameType, int from) {
        GameClassificationFragment fragment = new GameClassificationFragment();
        Bundle bundle = new Bundle();
        bundle.putString("game_type", gameType);
        bundle.putInt("from", from);
        fragment.setArguments(bundle);
        return fragment;
    }

    public static GameClassificationFragment newInstanceWithGenre(String gameType, String genreId) {
        GameClassificationFragment fragment = newInstance(gameType, 1);
        fragment.getArguments().putString("genre_id", genreId);
        return fragment;
    }

    @Override
    public void onFragmentCreated(Bundle savedInstanceState) {
        super.onFragmentCreated(savedInstanceState);
        initActionBar("分类", getArguments() != null && getArguments().getInt("from") == 1);
    }

    @Override
    protected void onLazyLoad() {
        super.onLazyLoad();
        loadGames();
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        page = 1;
        loadGames();
    }

    @Override
    public void onLoadMore() {
        super.onLoadMore();
        page++;
        loadGames();
    }

    private void loadGames() {
        Map<String, String> params = new HashMap<>();
        if (getArguments() != null) {
            params.put("game_type", getArguments().getString("game_type", "1"));
            if (getArguments().getString("genre_id") != null) {
                params.put("genre_id", getArguments().getString("genre_id"));
            }
        }
        params.put("page", String.valueOf(page));
        params.put("pagecount", String.valueOf(getPageSize()));
        params.put("list_type", "game_list");
        mViewModel.getGameList(params, new OnBaseCallback<GameListVo>() {
            @Override
            public void onSuccess(GameListVo data) {
                showSuccess();
                if (page == 1) {
                    clearAdapterData();
                }
                if (data.isStateOK() && data.getData() != null && !data.getData().isEmpty()) {
                    appendItems(data.getData());
                } else if (page == 1) {
                    addItem(new EmptyDataVo(R.mipmap.img_empty_data_2));
                    notifyAdapterDataChanged();
                    setNoMore(true);
                } else {
                    setNoMore(true);
                }
            }

            @Override
            public void onFailure(String msg) {
                if (page == 1) {
                    showErrorView();
                } else {
                    // The page steps back so the next load-more asks for it again.
                    page--;
                }
            }

            @Override
            public void onFinish() {
                finishRefreshAndLoad();
            }
        });
    }

    @Override
    protected BaseRecyclerAdapter createAdapter() {
        return new BaseRecyclerAdapter.Builder()
                .register(EmptyDataVo.class, new EmptyItemHolder(_mActivity))
                .register(GameInfoVo.class, new GameNormalItemHolder(_mActivity))
                .build()
                .putExtra(R.id.tag_fragment, this);
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(_mActivity);
    }
}
