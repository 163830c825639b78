/*
 * Shows a three-tab game ranking list whose tab row is inflated into the base list fragment's
 * fixed top container. A tab click, refresh, lazy load or reload resets the page and calls
 * loadRanking, which asks the GameViewModel for the ranking of the current rankType. On the first
 * page the top three games are grouped into one header item and the rest are appended as normal
 * rows. Shared state is rankType and pageIndex, which the select methods set before each load.
 */
package com.quavizo.app.core.view.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tsyuleqeq.btgame.R;
import com.quavizo.app.base.BaseListFragment;
import com.quavizo.app.base.BaseRecyclerAdapter;
import com.quavizo.app.core.data.model.game.GameInfoVo;
import com.quavizo.app.core.data.model.game.GameListVo;
import com.quavizo.app.core.data.model.mainpage.TopGameListVo;
import com.quavizo.app.core.data.model.nodata.EmptyDataVo;
import com.quavizo.app.core.inner.OnBaseCallback;
import com.quavizo.app.core.tool.ToastT;
import com.quavizo.app.core.view.main.holder.GameNormalItemHolder;
import com.quavizo.app.core.view.main.holder.MainRankingItemHolder;
import com.quavizo.app.core.view.user.welfare.holder.EmptyItemHolder;
import com.quavizo.app.core.vm.game.GameViewModel;

import java.util.ArrayList;
import java.util.List;

public class MainRankingFragment extends BaseListFragment<GameViewModel> {

    /**
     * Each tab has a container, a name label and an indicator dot; resetTabStyles and the select
     * methods use these views, so they depend on initTabView having bound them.
     */
    private RelativeLayout btTabContainer;
    private TextView btTabName;
    private View btTabDot;

    private RelativeLayout discountTabContainer;
    private TextView discountTabName;
    private View discountTabDot;

    private RelativeLayout h5TabContainer;
    private TextView h5TabName;
    private View h5TabDot;

    /**
     * 榜单类型
     * 1：BT榜单
     * 2：折扣榜单
     * 3：H5榜单
     */
    private int rankType = 1;

    /**
     * The select methods, onRefresh, onLazyLoad and onReload set this to 1; it becomes -1 once a
     * response carries no data.
     */
    private int pageIndex = 1;
    /**
     * Passed as the request page size and returned from getPageSize, so the base list and the
     * request use the same value of 12.
     */
    private int pageSize11 = 12;

    //初始化tab栏
    private void initTabView() {
        // Without the top container there is nowhere to place the tab row, so no tab views are
        // bound.
        if (null == fixTopContainer) return;
        View tabView = LayoutInflater.from(_mActivity).inflate(R.layout.layout_ts_main_ranking, null);

        btTabContainer = tabView.findViewById(R.id.fl_tab_bt);
        btTabName = tabView.findViewById(R.id.tv_tab_bt_name);
        btTabDot = tabView.findViewById(R.id.tv_tab_bt_dot);

        discountTabContainer = tabView.findViewById(R.id.fl_tab_discount);
        discountTabName = tabView.findViewById(R.id.tv_tab_discount_name);
        discountTabDot = tabView.findViewById(R.id.tv_tab_discount_dot);

        h5TabContainer = tabView.findViewById(R.id.fl_tab_h5);
        h5TabName = tabView.findViewById(R.id.tv_tab_h5_name);
        h5TabDot = tabView.findViewById(R.id.tv_tab_h5_dot);

        btTabContainer.setOnClickListener(v -> {
            onBtTabClick(v);
        });

        discountTabContainer.setOnClickListener(v -> {
            onDiscountTabClick(v);
        });

        h5TabContainer.setOnClickListener(v -> {
            onH5TabClick(v);
        });

        fixTopContainer.addView(tabView);
    }

    /**
     * Puts all three tabs in the unselected look (grey, not bold, dot hidden), so a select method
     * only needs to highlight one tab.
     */
    private void resetTabStyles() {
        btTabName.setTextColor(ContextCompat.getColor(_mActivity, R.color.color_7d7d7d));
        btTabName.getPaint().setFakeBoldText(false);
        btTabDot.setVisibility(View.INVISIBLE);

        discountTabName.setTextColor(ContextCompat.getColor(_mActivity, R.color.color_7d7d7d));
        discountTabName.getPaint().setFakeBoldText(false);
        discountTabDot.setVisibility(View.INVISIBLE);

        h5TabName.setTextColor(ContextCompat.getColor(_mActivity, R.color.color_7d7d7d));
        h5TabName.getPaint().setFakeBoldText(false);
        h5TabDot.setVisibility(View.INVISIBLE);
    }

    //选择BT榜单
    private void selectBtTab() {
        resetTabStyles();

        btTabName.setTextColor(ContextCompat.getColor(_mActivity, R.color.color_232323));
        btTabName.getPaint().setFakeBoldText(true);
        btTabDot.setVisibility(View.VISIBLE);

        // Switching tabs restarts from the first page, so the next response replaces the list
        // instead of appending to it.
        pageIndex = 1;
        rankType = 1;
    }

    //选择折扣榜单
    private void selectDiscountTab() {
        resetTabStyles();

        discountTabName.setTextColor(ContextCompat.getColor(_mActivity, R.color.color_232323));
        discountTabName.getPaint().setFakeBoldText(true);
        discountTabDot.setVisibility(View.VISIBLE);

        pageIndex = 1;
        rankType = 2;
    }

    //选择h5榜单
    private void selectH5Tab() {
        resetTabStyles();

        h5TabName.setTextColor(ContextCompat.getColor(_mActivity, R.color.color_232323));
        h5TabName.getPaint().setFakeBoldText(true);
        h5TabDot.setVisibility(View.VISIBLE);

        pageIndex = 1;
        rankType = 3;
    }


    //获取游戏排行榜列表数据
    private void loadRanking() {
        if (null != mViewModel) {
            // Captures the tab at request time so that a response arriving after the user has
            // switched tabs can be recognised.
            final int requestRankType = rankType;
            mViewModel.getGameRankingList(rankType, pageIndex, pageSize11, new OnBaseCallback<GameListVo>() {

                @Override
                public void onFinish() {
                    // This path has no rank-type check, so the refresh and load indicators end and
                    // the success state shows for every response, stale ones included.
                    super.onFinish();
                    finishRefreshAndLoad();
                    showSuccess();
                }

                @Override
                public void onSuccess(GameListVo data) {
                    // A response for a tab that is no longer selected is dropped, so it cannot
                    // overwrite the list of the current tab.
                    if (requestRankType != rankType) return;
                    if (null != data) {
                        if (data.isStateOK()) {
                            if (null != data.getData()) {
                                // For example, 12 games on page 1 give one header holding games 0
                                // to 2 and nine normal rows for games 3 to 11.
                                if (pageIndex == 1) {
                                    clearAdapterData();

                                    TopGameListVo topGameListVo = new TopGameListVo();
                                    List<GameInfoVo> gameInfoVoList = new ArrayList<>();

                                    // Each game gets its 0-based position in the response, which
                                    // is also its place in the ranking on the first page.
                                    for (int i = 0; i < data.getData().size(); i++) {
                                        GameInfoVo gameInfoVo = data.getData().get(i);
                                        gameInfoVo.setIndexPosition(i);

                                        if(i < 3){
                                            topGameListVo.addGameInfoVo(gameInfoVo);
                                        }else {
                                            gameInfoVoList.add(gameInfoVo);
                                        }
                                    }

                                    // The header goes in first so the top three sit above the
                                    // remaining rows.
                                    addItem(topGameListVo);
                                    appendItems(gameInfoVoList);

                                } else {
                                    appendItems(data.getData());
                                }
                            } else {
                                // An empty result on the first page replaces the list with one
                                // empty-state item; on a later page the rows already shown stay.
                                if (pageIndex == 1) {
                                    clearAdapterData();
                                    addItem(new EmptyDataVo(R.mipmap.img_empty_data_1));
                                }
                                // Marks the ranking as exhausted and tells the base list there is
                                // nothing more to load.
                                pageIndex = -1;
                                setNoMore(true);
                                notifyAdapterDataChanged();
                            }
                        } else {
                            ToastT.showError(_mActivity, data.getMsg());
                        }
                    }
                }
            });
        }
    }


    /**
     * Each tab click restyles the tabs and resets the page before it loads, so loadRanking reads
     * the new rankType.
     */
    private void onBtTabClick(View view) {
        selectBtTab();
        loadRanking();
    }

    private void onDiscountTabClick(View view) {
        selectDiscountTab();
        loadRanking();
    }

    private void onH5TabClick(View view) {
        selectH5Tab();
        loadRanking();
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // A pull-to-refresh reloads the tab that is already selected, from the first page.
        pageIndex = 1;
        loadRanking();
    }

    @Override
    public void onFragmentCreated(Bundle savedInstanceState) {
        super.onFragmentCreated(savedInstanceState);

        // Forwards every scroll to onListScrolled and, by the sign of dy, to onScrollDown or
        // onScrollUp; a dy of 0 calls neither.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                onListScrolled(recyclerView, dx, dy);

                if (dy > 0) {
                    onScrollDown();
                }
                if (dy < 0) {
                    onScrollUp();
                }
            }
        });


        // Load-more is turned off, so this fragment only ever requests page 1 itself.
        enableLoadMore(false);

        // The tab views must exist before selectBtTab styles them; the BT tab is selected by
        // default without loading, and the first load is left to onLazyLoad.
        initTabView();
        selectBtTab();

    }

    @Override
    protected void onLazyLoad() {
        super.onLazyLoad();
        // Loads the selected tab from the first page the first time the fragment becomes visible.
        pageIndex = 1;
        loadRanking();
    }

    @Override
    protected void onReload() {
        super.onReload();
        // Retries the current tab from the first page, for example after the error state.
        pageIndex = 1;
        loadRanking();
    }

    @Override
    protected BaseRecyclerAdapter createAdapter() {
        // Maps each item class to its holder: GameInfoVo to a normal row, TopGameListVo to the
        // top-three header and EmptyDataVo to the empty state; the fragment is attached under two
        // tags for the holders to reach.
        return new BaseRecyclerAdapter.Builder()
                .register(GameInfoVo.class, new GameNormalItemHolder(_mActivity))
                .register(TopGameListVo.class, new MainRankingItemHolder(_mActivity))
                .register(EmptyDataVo.class, new EmptyItemHolder(_mActivity))
                .build().putExtra(R.id.tag_fragment, this)
                .putExtra(R.id.tag_sub_fragment, this);
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(_mActivity);
    }

    @Override
    public int getPageSize() {
        return pageSize11;
    }

    @Override
    public Object getStateTag() {
        // No state tag is supplied for this list.
        return null;
    }


}
