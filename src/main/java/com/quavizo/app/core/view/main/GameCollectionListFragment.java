/*
 * Shows one game collection as a vertical list: a header card with the collection's image, title
 * and description, followed by its games, or a single empty-data placeholder. The container id
 * arrives through the fragment arguments and serves both as the container key and as the request
 * parameter. First load, reload and pull-to-refresh all call loadCollection, which asks the view
 * model for the collection, rebuilds the adapter rows from a non-null response and ends the
 * refresh state in onFinish.
 */
package com.quavizo.app.core.view.main;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tsyuleqeq.btgame.R;
import com.quavizo.app.base.BaseListFragment;
import com.quavizo.app.base.BaseRecyclerAdapter;
import com.quavizo.app.config.Constants;
import com.quavizo.app.core.data.model.game.GameCollectionHeader2Vo;
import com.quavizo.app.core.data.model.game.GameCollectionHeaderVo;
import com.quavizo.app.core.data.model.game.GameCollectionVo;
import com.quavizo.app.core.data.model.game.GameInfoVo;
import com.quavizo.app.core.data.model.nodata.EmptyDataVo;
import com.quavizo.app.core.inner.OnBaseCallback;
import com.quavizo.app.core.view.game.holder.GameCollectionHeader2ItemHolder;
import com.quavizo.app.core.view.game.holder.GameCollectionHeaderItemHolder;
import com.quavizo.app.core.view.main.holder.GameNormalItemHolder;
import com.quavizo.app.core.view.user.welfare.holder.EmptyItemHolder;
import com.quavizo.app.core.vm.game.GameViewModel;

public class GameCollectionListFragment extends BaseListFragment<GameViewModel> {
    /**
     * Stays 0 unless onInit finds a "container_id" argument.
     */
    int containerId;

    /**
     * Stores the id under "container_id", the same key onInit reads back.
     */
    public static GameCollectionListFragment newInstance(int containerId) {
        GameCollectionListFragment fragment = new GameCollectionListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("container_id", containerId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public Object getPageType() {
        return Constants.PAGE_TAG_GAME_COLLECTION;
    }

    @Override
    protected String getContainerKey() {
        // For example, id 12 gives the key "12", so each collection gets its own key.
        return String.valueOf(containerId);
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        loadCollection();
    }

    @Override
    public void onInit(Bundle savedInstanceState) {
        if (getArguments() != null) {
            containerId = getArguments().getInt("container_id");
        }
        // The id is read before super.onInit so it is already set during the base setup. Load-more
        // is then turned off because the whole collection comes from one request with no paging.
        super.onInit(savedInstanceState);
        enableLoadMore(false);
    }

    @Override
    protected void onLoadFirst() {
        super.onLoadFirst();
        loadCollection();
    }

    @Override
    protected void onReload() {
        super.onReload();
        loadCollection();
    }

    @Override
    protected BaseRecyclerAdapter createAdapter() {
        // Each item class is mapped to a holder, so the adapter picks a row layout by the class of
        // each added item. The fragment is attached under tag_fragment.
        return new BaseRecyclerAdapter.Builder()
                .register(GameInfoVo.class, new GameNormalItemHolder(_mActivity))
                .register(EmptyDataVo.class, new EmptyItemHolder(_mActivity))
                .register(GameCollectionHeaderVo.class, new GameCollectionHeaderItemHolder(_mActivity))
                .register(GameCollectionHeader2Vo.class, new GameCollectionHeader2ItemHolder(_mActivity))
                .build()
                .putExtra(R.id.tag_fragment,this);
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(_mActivity);
    }

    @Override
    protected boolean isStatusBarEnabled() {
        return false;
    }

    @Override
    protected String getTitle2() {
        return "合集详情页";
    }


    private void loadCollection() {
        // With no view model, nothing is requested and finishRefreshAndLoad is not reached.
        if (viewModel != null) {
            viewModel.getGameCollection(containerId, new OnBaseCallback<GameCollectionVo>() {
                @Override
                public void onSuccess(GameCollectionVo gameCollectionVo) {
                    if (gameCollectionVo != null) {
                        // Rows are cleared only when a response object exists, so a null response
                        // leaves the old rows in place. Clearing before adding keeps a refresh
                        // from duplicating rows.
                        clearAdapterData();
                        if (gameCollectionVo.isStateOK()) {
                            if (gameCollectionVo.getData() != null) {
                                if (gameCollectionVo.getData().getList() != null) {
                                    // this header is built but never added to the list
                                    GameCollectionHeaderVo headerVo = new GameCollectionHeaderVo();
                                    headerVo.setDescription(gameCollectionVo.getData().getDescription());

                                     GameCollectionHeader2Vo header2Vo=new GameCollectionHeader2Vo();
                                     header2Vo.setImage(gameCollectionVo.getData().getPic());
                                     header2Vo.setTitle(gameCollectionVo.getData().getTitle());
                                     header2Vo.setDescription(gameCollectionVo.getData().getDescription());
                                     // Added before the games so the header card sits at the top.
                                     addItem(header2Vo);

                                    // For example, a list of 5 games gives 6 rows. A non-null but
                                    // empty list still shows the header alone, with no
                                    // placeholder.
                                    appendItems(gameCollectionVo.getData().getList());
                                } else {
                                    // The failed state, missing data and missing list all end in
                                    // this same placeholder row.
                                    addItem(new EmptyDataVo(R.mipmap.img_empty_data_2));
                                }
                            } else {
                                addItem(new EmptyDataVo(R.mipmap.img_empty_data_2));
                            }
                        } else {
                            addItem(new EmptyDataVo(R.mipmap.img_empty_data_2));
                        }
                    }
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    // Ends the refresh and loading indicators once the request completes.
                    finishRefreshAndLoad();
                }
            });
        }
    }
}
