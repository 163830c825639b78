/*
 * Shows a vertical list of games in one of two modes: a paged game list requested through the view
 * model with the caller's filter params, or a one-shot hall layout made of a recommended strip and
 * collection rows. Each load reports start and end to a LoadingListener, refreshes the adapter,
 * and then posts a check of whether the content fills the screen. That fill result, together with
 * the scroll direction tracked from touch events, decides when stopping at the bottom asks the
 * OnChangeListener to move on to the next page. The fields pageIndex, isHallMode, isScrollingUp
 * and isContentFillScreen hold the state shared by these paths.
 */
package com.quavizo.app.core.view.main;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tsyuleqeq.btgame.R;
import com.quavizo.app.base.BaseListFragment;
import com.quavizo.app.base.BaseRecyclerAdapter;
import com.quavizo.app.core.data.model.game.GameHallJxHomeVo;
import com.quavizo.app.core.data.model.game.GameInfoVo;
import com.quavizo.app.core.data.model.game.GameListVo;
import com.quavizo.app.core.data.model.nodata.EmptyDataVo;
import com.quavizo.app.core.data.model.nodata.NextTabDataVo;
import com.quavizo.app.core.data.model.nodata.NoMoreDataVo;
import com.quavizo.app.core.inner.OnBaseCallback;
import com.quavizo.app.core.tool.ToastT;
import com.quavizo.app.core.view.main.holder.GameCollectionItemHolder;
import com.quavizo.app.core.view.main.holder.GameNextTabItemHolder;
import com.quavizo.app.core.view.main.holder.GameNoMoreItemHolder;
import com.quavizo.app.core.view.main.holder.GameReCommonedItemHolder;
import com.quavizo.app.core.view.main.holder.NewGameNormalItemHolder;
import com.quavizo.app.core.view.user.welfare.holder.EmptyItemHolder;
import com.quavizo.app.core.vm.game.SearchViewModel;
import com.quavizo.app.utils.RecyclerViewUtil;

import java.util.Map;
import java.util.TreeMap;

public class MainGameChildListFragment extends BaseListFragment<SearchViewModel> {
    private OnChangeListener onChangeListener;
    /**
     * Set by the touch listener from finger movement rather than from onScrolled deltas, and read
     * only when scrolling comes to rest.
     */
    private boolean isScrollingUp = false;

    /**
     * One-based page number sent with each list request; -1 marks that the last page has arrived,
     * which makes onLoadMore do nothing.
     */
    private int pageIndex = 1;
    /**
     * Despite the name this is 12; it is sent as pagecount, and a page shorter than it ends
     * paging.
     */
    private int pageSize10 = 12;

    private boolean isHallMode = false;
    private boolean isContentFillScreen = false;

    /**
     * Builds the request from the stored params plus paging keys, then fills the adapter in
     * onSuccess and hands off to the shared finish steps.
     */
    private void loadGameList(final LoadingListener loadingListener) {
        if (viewModel == null) {
            return;
        }
        // Copies params into a fresh sorted map, so the paging keys written below replace any keys
        // of the same name in params.
        Map<String, String> map = new TreeMap<>();
        if (params != null) {
            for (String key : params.keySet()) {
                String value = params.get(key);
                map.put(key,value);
            }
        }
        map.put("page", String.valueOf(pageIndex));
        map.put("pagecount", String.valueOf(pageSize10));
        map.put("list_type", "game_list");
        viewModel.getGameList(map, new OnBaseCallback<GameListVo>() {
            @Override
            public void onStart() {
                super.onStart();
                // Only the first page swaps the list for the loading state; later pages keep the
                // existing rows on screen.
                if (pageIndex == 1) {
                    showLoading();
                }
                if (loadingListener != null) {
                    loadingListener.onLoadStarted();
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                if (loadingListener != null) {
                    loadingListener.onLoadFinished();
                }
                showSuccess();
                finishRefreshAndLoad();
                // Posted rather than run directly so the measurement sees the rows that were just
                // added.
                postFullScreenCheck();
            }

            @Override
            public void onSuccess(GameListVo data) {
                if (data != null) {
                    if (data.isStateOK()) {
                        if (data.getData() != null && !data.getData().isEmpty()) {
                            // A first page replaces whatever the list held and jumps back to the
                            // top.
                            if (pageIndex == 1) {
                                clearAdapterData();
                                recyclerView.scrollToPosition(0);
                            }
                            // Once paging has ended, a response that still arrives is dropped
                            // rather than appended.
                            if (pageIndex < 0) {
                                return;
                            }
                            appendItems(data.getData());
                            // For example, with 12 requested and 7 returned, the 7 rows are
                            // appended, pageIndex becomes -1, and a next-tab footer row closes the
                            // list.
                            if (data.getData().size() < pageSize10) {
                                pageIndex = -1;
                                addItem(new NextTabDataVo());
                                setNoMore(true);
                            }
                            notifyAdapterDataChanged();
                        } else {
                            // An empty page clears the list only when it is the first page and
                            // adds no footer; on later pages the rows already shown stay.
                            if (pageIndex == 1) {
                                clearAdapterData();
                            }
                            pageIndex = -1;
                            setNoMore(true);
                            notifyAdapterDataChanged();
                        }

                    } else {
                        // A failed state only shows the server message; the list and pageIndex are
                        // left as they were.
                        ToastT.showError(_mActivity, data.getMsg());
                    }
                }
            }

        });
    }

    /**
     * Loads the hall view in a single request with an empty parameter map, so the stored params
     * are not sent.
     */
    private void loadHallData(final LoadingListener loadingListener) {
        if (viewModel == null) {
            return;
        }
        TreeMap<String, String> map = new TreeMap<>();
        viewModel.getGameHallData(map, new OnBaseCallback<GameHallJxHomeVo>() {
            @Override
            public void onStart() {
                super.onStart();
                // Unlike the paged list, the hall view always shows the loading state, because
                // each call rebuilds the whole list.
                showLoading();
                if (loadingListener != null) {
                    loadingListener.onLoadStarted();
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                if (loadingListener != null) {
                    loadingListener.onLoadFinished();
                }
                showSuccess();
                finishRefreshAndLoad();
                postFullScreenCheck();
            }

            @Override
            public void onSuccess(GameHallJxHomeVo gameHallDataVo) {
                if (gameHallDataVo != null) {
                    if (gameHallDataVo.isStateOK()) {
                        if (gameHallDataVo.getData() != null) {
                            clearAdapterData();
                            // The recommended games are wrapped in one GameListVo, so they render
                            // as a single row through its registered holder rather than as one row
                            // per game.
                            if (gameHallDataVo.getData().getGame_recommend_list() != null && gameHallDataVo.getData().getGame_recommend_list().size() > 0) {
                                GameListVo gameListVo = new GameListVo();
                                gameListVo.setData(gameHallDataVo.getData().getGame_recommend_list());
                                addItem(gameListVo);
                            }
                            // Each collection becomes its own row, in the order the response
                            // gives.
                            if (gameHallDataVo.getData().getCollection_list() != null && gameHallDataVo.getData().getCollection_list().size() > 0) {
                                for (int i = 0; i < gameHallDataVo.getData().getCollection_list().size(); i++) {
                                    addItem(gameHallDataVo.getData().getCollection_list().get(i));
                                }
                            }
                        } else {
                            // With no data object, a single empty-state row takes the place of the
                            // content.
                            clearAdapterData();
                            addItem(new EmptyDataVo(R.mipmap.img_empty_data_1));
                        }

                        // Both branches end with the next-tab footer and mark the list as
                        // finished, since hall mode never pages.
                        addItem(new NextTabDataVo());
                        setNoMore(true);
                        notifyAdapterDataChanged();
                        recyclerView.scrollToPosition(0);
                    } else {
                        ToastT.showError(_mActivity, gameHallDataVo.getMsg());
                    }
                }
            }
        });
    }

    /**
     * Asked to move to the next page once the user stops at the last item while scrolling toward
     * the end.
     */
    public interface OnChangeListener {
        void onLoadNextPage();
    }

    private LoadingListener loadingListener;

    Map<String, String> params;

    /**
     * Lets the host track request progress alongside the fragment's own loading views.
     */
    public interface LoadingListener {
        /**
         * 加载开始
         */
        void onLoadStarted();

        /**
         * 加载结束
         */
        void onLoadFinished();
    }

    /**
     * The change listener can only be set here, through the private setter.
     */
    public static MainGameChildListFragment newInstance(OnChangeListener onChangeListener) {
        MainGameChildListFragment childListFragment = new MainGameChildListFragment();
        childListFragment.setOnChangeListener(onChangeListener);
        return childListFragment;
    }

    private void setOnChangeListener(OnChangeListener onChangeListener) {
        this.onChangeListener = onChangeListener;
    }

    /**
     * Starts paged mode over from page 1 and turns load-more back on, which a hall load had
     * switched off.
     */
    public void reloadGameList(Map<String, String> params, final LoadingListener loadingListener) {
        this.params = params;
        this.loadingListener = loadingListener;
        pageIndex = 1;
        isHallMode = false;
        enableLoadMore(true);

        loadGameList(loadingListener);
    }

    /**
     * Switches to hall mode and turns load-more off; pageIndex is left unchanged, and the next
     * reloadGameList resets it.
     */
    public void reloadHallData(Map<String, String> params, final LoadingListener loadingListener) {
        this.params = params;
        this.loadingListener = loadingListener;
        isHallMode = true;
        enableLoadMore(false);

        loadHallData(loadingListener);
    }

    @Override
    public void onLoadMore() {
        super.onLoadMore();
        // A pageIndex of -1 means the last page was already received, so no request is made.
        if (pageIndex < 0) {
            return;
        }
        // The page number is raised before the request, so loadGameList asks for the next page.
        pageIndex++;
        if (!isHallMode) {
            loadGameList(loadingListener);
        }

    }

    @Override
    public void onFragmentCreated(Bundle savedInstanceState) {
        super.onFragmentCreated(savedInstanceState);
        showSuccess();
        setContentBackgroundColor(Color.parseColor("#FFFFFF"));
        LinearLayout mLlContent = (LinearLayout) findViewById(R.id.content_layout);
        enablePullRefresh(false);
        enableLoadMore(true);

        if (recyclerView != null) {
            DividerItemDecoration decor = new DividerItemDecoration(_mActivity, DividerItemDecoration.VERTICAL);
            final Drawable drawable = _mActivity.getResources().getDrawable(R.drawable.main_pager_item_decoration_15);
            decor.setDrawable(drawable);
            // Reacts to scrolling: it forwards each delta, and when scrolling stops at the bottom
            // it decides whether to ask for the next page.
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                // Kept per listener instance, so it carries over from one stop to the next until a
                // switch fires.
                private boolean pendingScrollLoad = false;

                @Override
                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    // The bottom check runs only once scrolling has fully stopped, not while the
                    // list is still moving.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        // This counts only fully visible rows, so a footer that is partly cut off
                        // does not yet count as reaching the end. With an empty adapter both this
                        // position and itemCount - 1 are -1, so the two compare equal.
                        int lastVisibleItemPosition = layoutManager.findLastCompletelyVisibleItemPosition();
                        int itemCount = layoutManager.getItemCount();

                        // Both conditions are needed: load-more must be on, which hall mode turns
                        // off, and the last finger movement must have been upward.
                        if (MainGameChildListFragment.this.recyclerView.loadingMoreEnabled &&
                                isScrollingUp) {
                            // When the list scrolls, the first stop on the last row only arms
                            // pendingScrollLoad, and a second upward stop there triggers
                            // onLoadNextPage and disarms it. A list that does not fill the screen
                            // cannot scroll, so one stop at the bottom is enough.
                            if (isContentFillScreen) {
                                // 内容充满一屏时，需在底部再次停下才切换下一页
                                if (lastVisibleItemPosition == itemCount - 1) {
                                    if (pendingScrollLoad) {
                                        if (onChangeListener != null) {
                                            onChangeListener.onLoadNextPage();
                                            pendingScrollLoad = false;
                                        }
                                    } else {
                                        pendingScrollLoad = true;
                                    }
                                }
                            } else {
                                if (lastVisibleItemPosition == itemCount - 1) {
                                    if (onChangeListener != null) {
                                        onChangeListener.onLoadNextPage();
                                    }
                                }
                            }
                        }
                    }
                }

                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    onRecyclerScrolled(recyclerView, dx, dy);
                    // A positive dy means the content moved toward the end of the list, and a
                    // negative dy toward the start.
                    if (dy > 0) {
                        onScrolledDown();
                    }

                    if (dy < 0) {
                        onScrolledUp();
                    }
                }
            });
            // Records the swipe direction without consuming any events, so scrolling and clicks
            // behave as usual.
            recyclerView.setOnTouchListener(new View.OnTouchListener() {
                private float lastTouchY;

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            lastTouchY = event.getY();
                            break;
                        case MotionEvent.ACTION_MOVE:
                            float currentTouchY = event.getY();
                            float deltaY = currentTouchY - lastTouchY;
                            // The baseline moves only after a move of more than 10 px. For
                            // example, a touch down at 500, then moves to 495 and 488: the first
                            // move is ignored, and the second gives -12, marking upward with 488
                            // as the new baseline.
                            if (Math.abs(deltaY) > 10) { // 设置一个阈值
                                if (deltaY < 0) {
                                    // 向上滑动
                                    Log.d("ScrollDir", "上滑");
                                    isScrollingUp = true;
                                } else {
                                    // 向下滑动
                                    Log.d("ScrollDir", "下滑");
                                    isScrollingUp = false;
                                }
                                lastTouchY = currentTouchY;
                            }
                            break;
                    }
                    return false; // 返回 false，不消耗事件
                }
            });
        }

    }

    /**
     * 提交布局完成后的检查任务
     */
    private void postFullScreenCheck() {
        // Queued on the view, so the check runs after the pending layout pass has placed the new
        // rows.
        recyclerView.post(this::checkContentFullScreen);
    }

    /**
     * Stores the measured result that the idle handler reads to choose between one stop and two
     * stops at the bottom.
     */
    private void onFullScreenResult(boolean isFullScreen) {
        if (isFullScreen) {
            // RecyclerView内容已充满一屏，可以滚动
            Log.d("isFullScreen", "RecyclerView内容已充满一屏（可以滚动）");
            isContentFillScreen = true;
        } else {
            // RecyclerView内容未充满一屏，不能滚动
            Log.d("isFullScreen", "RecyclerView内容未充满一屏（不能滚动）");
            isContentFillScreen = false;
        }
    }

    /**
     * 判断 RecyclerView 的内容是否充满一屏
     */
    private void checkContentFullScreen() {
        // The utility reports its measurement back through onFullScreenResult.
        RecyclerViewUtil.checkFullScreen(recyclerView, this::onFullScreenResult);
    }

    @Override
    protected BaseRecyclerAdapter createAdapter() {
        // Maps each item class that the load methods add to its row holder, and passes the parent
        // fragment and this fragment to the holders under the two tag ids.
        return new BaseRecyclerAdapter.Builder<>()
                .register(GameInfoVo.class, new NewGameNormalItemHolder(_mActivity, 95))
                .register(GameListVo.class, new GameReCommonedItemHolder(_mActivity, 95))
                .register(GameHallJxHomeVo.CollectionListBean.class, new GameCollectionItemHolder(_mActivity))
                .register(NextTabDataVo.class, new GameNextTabItemHolder(_mActivity))
                .register(NoMoreDataVo.class, new GameNoMoreItemHolder(_mActivity))
                .register(EmptyDataVo.class, new EmptyItemHolder(_mActivity))
                .build()
                .putExtra(R.id.tag_fragment, getParentFragment())
                .putExtra(R.id.tag_sub_fragment, this);
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(_mActivity);
    }

    /**
     * Kept equal to the pagecount value sent with list requests.
     */
    @Override
    public int getPageSize() {
        return pageSize10;
    }

    @Override
    public Object getEventKey() {
        return null;
    }
}
