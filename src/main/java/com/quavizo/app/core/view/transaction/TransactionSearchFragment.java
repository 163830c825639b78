/*
 * Lets the user search games by keyword and pick one, then hands the chosen game's name and id
 * back to whoever opened the screen. Typing is debounced through a Handler: each edit cancels the
 * pending search, a non-empty box schedules a new one 500 ms later, and an empty box shows the
 * history panel instead. Every search goes through XRecyclerView's refresh or load-more callbacks
 * into searchGames, which asks the view model for pages of 12. Page 1 replaces the list, later
 * pages append, and a page value of -1 marks the end. History records live in a local database,
 * are read and written on plain background threads, and each write reloads the top entries into a
 * flexbox of chips on the UI thread.
 */
package com.quavizo.app.core.view.transaction;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.flexbox.FlexboxLayout;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.tsyuleqeq.btgame.R;
import com.quavizo.app.base.BaseFragment;
import com.quavizo.app.base.BaseRecyclerAdapter;
import com.quavizo.app.core.data.model.game.GameInfoVo;
import com.quavizo.app.core.data.model.game.GameListVo;
import com.quavizo.app.core.inner.OnBaseCallback;
import com.quavizo.app.core.tool.ScreenUtil;
import com.quavizo.app.core.tool.ToastT;
import com.quavizo.app.core.tool.utilcode.KeyboardUtils;
import com.quavizo.app.core.view.transaction.holder.SearchGameItemHolder;
import com.quavizo.app.core.vm.transaction.TransactionViewModel;
import com.quavizo.app.db.table.search.SearchGameDbInstance;
import com.quavizo.app.db.table.search.SearchGameVo;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class TransactionSearchFragment extends BaseFragment<TransactionViewModel> {

    //搜索结果
    private BaseRecyclerAdapter resultAdapter;

    private ImageView backIcon;

    //搜索框
    private LinearLayout searchLayout;
    private EditText searchEdit;
    private TextView searchButton;

    //搜索记录
    private LinearLayout historyLayout;
    private XRecyclerView recyclerView;

    //搜索历史
    private FlexboxLayout historyFlexBox;

    //搜索时忽略 搜索框变化
    private boolean ignoreTextChange = false;

    /**
     * Created with the fragment, so its callbacks run on that thread's looper; it only ever holds
     * searchRunnable, which each edit removes before rescheduling.
     */
    private Handler handler = new Handler();

    //搜索延迟
    long searchDelay = 500;

    /**
     * Calls refreshList rather than searchGames directly, so a debounced search takes the same
     * onRefresh path as pull-to-refresh and shows the refresh header.
     */
    Runnable searchRunnable = this::refreshList;

    /**
     * 搜索记录类型
     */
    private int searchType = 3;

    /*页数*/
    private int page = 1;
    //默认 每页 12
    private int pageSize = 12;

    /**
     * Created lazily as a TreeMap in resetSearch, and refilled with kw, page and pagecount for
     * every request.
     */
    private Map<String, String> searchParams;

    @Override
    public void onInitView(Bundle savedInstanceState) {
        super.onInitView(savedInstanceState);
        setStatusBarColor("");
        showSuccess();
        // bindView must run before initRecyclerView, because the latter uses recyclerView and the
        // history views that bindView looks up.
        bindView();
        initRecyclerView();
    }

    @Override
    public Object getRightView() {
        return null;
    }

    @Override
    public int getContentLayoutId() {
        return R.id.ll_content_layout;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_transaction_search;
    }




    /*
     *初始化
     * **/
    private void initRecyclerView() {
        //初始加载搜索记录
        loadHistoryAsync();
        //初始化列表
        LinearLayoutManager layoutManager = new LinearLayoutManager(_mActivity);
        recyclerView.setLayoutManager(layoutManager);
        resultAdapter = new BaseRecyclerAdapter.Builder<>()
                .register(GameInfoVo.class, new SearchGameItemHolder(_mActivity))
                .build();
        recyclerView.setAdapter(resultAdapter);
        recyclerView.setRefreshProgressStyle(3);
        recyclerView.setArrowImageView(R.drawable.ic_pulltorefresh_arrow);

        resultAdapter.setOnItemClickListener((view, position, item) ->
                onResultItemClick(view, position, item));

        // Refresh always restarts at page 1, while load-more advances page; handleSearchResult
        // sets page to -1 once a later page returns no data.
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                refreshSearch();
            }

            @Override
            public void onLoadMore() {
                // The -1 sentinel stops further requests, e.g. after page 3 comes back empty,
                // later scrolls to the bottom do nothing until a refresh resets page to 1.
                if (page < 0) {
                    return;
                }
                page += 1;
                searchGames();
            }
        });
    }


    /**
     * 异步加载搜索记录
     */
    private void loadHistoryAsync() {
        Runnable runnable = this::loadHistory;
        // The database read stays off the main thread; loadHistory posts the result back to the UI
        // thread itself.
        new Thread(runnable).start();
    }

    private void bindListeners() {
        backIcon.setOnClickListener(this::onBackClick);
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // When the flag is set, exactly one text change is skipped and the flag clears
                // itself.
                if (ignoreTextChange) {
                    ignoreTextChange = false;
                } else {
                    // Cancelling first keeps only the last edit within the delay; typing "a" then
                    // "b" quickly produces one search, 500 ms after "b".
                    handler.removeCallbacks(searchRunnable);
                    if (TextUtils.isEmpty(searchEdit.getText().toString().trim())) {
                        //显示搜索记录列表
                        recyclerView.setVisibility(View.GONE);
                        showHistoryLayout();
                    } else {
                        handler.postDelayed(searchRunnable, searchDelay);
                    }
                }
            }
        });

        recyclerView.setOnTouchListener(this::onListTouch);
        searchEdit.setOnEditorActionListener(this::onSearchEditorAction);
        searchButton.setOnClickListener(this::onSearchClick);
        searchEdit.postDelayed(this::showKeyboard, 200);
    }

    /**
     * 展示键盘
     */
    private void showKeyboard() {
        showSoftInput(searchEdit);
    }

    /**
     * 隐藏搜索记录列表
     */
    private void hideHistoryLayout() {
        historyLayout.setVisibility(View.GONE);
    }

    /**
     * 点击搜索
     */
    private void onSearchClick(View view) {
        // Uses refresh so a button search resets paging and the no-more state just like
        // pull-to-refresh.
        recyclerView.refresh();
    }

    private boolean onSearchEditorAction(TextView v, int actionId, KeyEvent event) {
        // Fires on the IME send action or an Enter key event; returning false leaves the event
        // unconsumed, so the editor's default handling still runs.
        if (actionId == EditorInfo.IME_ACTION_SEND
                || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
            //键盘点击搜索
            KeyboardUtils.hideSoftInput(_mActivity, searchEdit);
            //搜索
            recyclerView.refresh();
        }
        return false;
    }

    /**
     * 隐藏键盘
     */
    private boolean onListTouch(View v, MotionEvent event) {
        KeyboardUtils.hideSoftInput(_mActivity, searchEdit);
        // Returning false does not consume the touch, so the list still scrolls while the keyboard
        // is dismissed.
        return false;
    }

    private void onBackClick(View view) {
        pop();
    }

    /*
     * 刷新列表
     * **/
    private void refreshList() {
        // Null-guarded because it runs later from the Handler rather than directly from a view
        // callback.
        if (recyclerView != null) {
            recyclerView.refresh();
        }
    }

    private void resetSearch() {
        if (searchParams == null) {
            searchParams = new TreeMap<>();
        }
        // Resetting to page 1 makes handleSearchResult clear the adapter instead of appending.
        page = 1;
        searchGames();
    }

    private void refreshSearch() {
        if (searchEdit != null && recyclerView != null) {
            // Clears any earlier end-of-list state so load-more works again for the new search.
            recyclerView.setNoMore(false);
            resetSearch();
        }

    }

    /*
     * 搜索游戏
     * **/
    private void searchGames() {
        String kw = searchEdit.getText().toString().trim();
        // With no keyword, the hint text is shown as a warning and no request is sent; on page 1
        // the refresh indicator is stopped here, since no onFinish will arrive to stop it.
        if (TextUtils.isEmpty(kw)) {
            ToastT.showWarningWithAppContext(searchEdit.getHint());
            if (page == 1) {
                recyclerView.refreshComplete();
            }
            return;
        }
        searchParams.clear();
        if (searchParams == null) {
            searchParams = new TreeMap<>();
        }
        // For keyword "abc" on page 2 the map holds kw=abc, page=2 and pagecount=12, kept in key
        // order by the TreeMap.
        searchParams.put("kw", kw);
        searchParams.put("page", String.valueOf(page));
        searchParams.put("pagecount", String.valueOf(pageSize));

        if (page == 1) {
            // 加载第一页：加载中
            recyclerView.setNoMore(false);
        }

        // A request is only made when a view model is attached.
        if (mViewModel != null) {
            mViewModel.searchGame(searchParams, new OnBaseCallback<GameListVo>() {
                @Override
                public void onSuccess(GameListVo vo) {
                    // The list is made visible before results are applied; handleSearchResult may
                    // hide it again when page 1 is empty.
                    recyclerView.setVisibility(View.VISIBLE);
                    handleSearchResult(vo);
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    // Ends whichever indicator matches the request, using the current page value:
                    // refresh plus scroll to top for page 1, load-more otherwise.
                    if (page == 1) {
                        recyclerView.refreshComplete();
                        //滑动到列表顶部
                        recyclerView.scrollToPosition(0);
                    } else {
                        recyclerView.loadMoreComplete();
                    }
                    // Any finished search hides the history panel, whether it succeeded or failed.
                    hideHistoryLayout();
                }
            });
        }
    }

    /**
     * 处理搜索结果
     */
    private void handleSearchResult(GameListVo vo) {
        // A response whose state is not OK only shows its message and leaves the list as it was.
        if (vo.isStateOK()) {
            if (vo.getData() != null) {
                if (page == 1) {
                    resultAdapter.clear();
                }
                resultAdapter.addAll(vo.getData());
                resultAdapter.notifyDataSetChanged();
            } else {
                // Null data means no results. On page 1 the list is emptied and hidden; on a later
                // page it marks the end of the results.
                if (page == 1) {
                    resultAdapter.clear();
                    resultAdapter.notifyDataSetChanged();
                    recyclerView.setVisibility(View.GONE);
                    ToastT.showWarningWithAppContext("没有搜索到您想要的游戏");
                } else {
                    // 加载更多，数据为空：加载结束
                    page = -1;
                    recyclerView.setNoMore(true);
                }
            }
        } else {
            ToastT.showErrorWithAppContext(vo.getMsg());
        }
    }

    /**
     * 显示搜索记录列表
     */
    private void showHistoryLayout() {
        historyLayout.setVisibility(View.VISIBLE);
    }

    /**
     * 加载本地搜索记录
     */
    private void loadHistory() {
        // Runs on a background thread; searchType 3 selects which records are read, and the same
        // value is written by saveGameHistory.
        List<SearchGameVo> top10 = SearchGameDbInstance.getInstance().getTop10ByType(searchType);
        _mActivity.runOnUiThread(() -> showHistory(top10));
    }

    private void showHistory(List<SearchGameVo> details) {
        if (details != null) {
            // The chips are rebuilt from scratch each time, so deleted or updated records never
            // stay on screen.
            historyFlexBox.removeAllViews();
            for (int i = 0; i < details.size(); i++) {
                View view = createHistoryItemView(details.get(i));
                historyFlexBox.addView(view);
            }
            // An empty history hides the panel. A non-empty one is shown only while the search box
            // is empty, so it does not cover results.
            if (details.size() == 0) {
                hideHistoryLayout();
            } else {
                if (TextUtils.isEmpty(searchEdit.getText().toString().trim())) {
                    showHistoryLayout();
                }
            }
        } else {
            hideHistoryLayout();
        }
    }

    private void onResultItemClick(View view, int position, Object item) {
        // The instanceof test also rejects null.
        if (item != null && item instanceof GameInfoVo) {
            //收起键盘
            KeyboardUtils.hideSoftInput(_mActivity, searchEdit);
            //保存数据
            GameInfoVo vo = (GameInfoVo) item;
            // The history write runs in the background and is not awaited; the result is returned
            // and the fragment popped right away.
            saveGameHistoryAsync(vo);
            //返回结果
            returnResult(vo.getGamename(), String.valueOf(vo.getGameid()));
        }
    }

    private void returnResult(String gamename, String gameid) {
        // With no previous fragment the result goes to the host activity as intent extras;
        // otherwise it goes back as a fragment result. In both cases gameid is sent as a string.
        if (getPreFragment() == null) {
            Intent intent = new Intent();
            intent.putExtra("gamename", gamename);
            intent.putExtra("gameid", gameid);
            _mActivity.setResult(Activity.RESULT_OK, intent);
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("gamename", gamename);
            bundle.putString("gameid", gameid);
            setFragmentResult(Activity.RESULT_OK, bundle);
        }
        pop();
    }

    /**
     * 异步更新历史记录时间
     * (更新结束后)重新加载历史记录
     *
     * @param vo 游戏历史实体
     */
    private void updateHistoryAsync(SearchGameVo vo) {
        Runnable runnable = () -> updateHistoryTime(vo);
        new Thread(runnable).start();
    }

    private void updateHistoryTime(SearchGameVo vo) {
        // The existing record is stamped with the current time and saved again, then the history
        // is reloaded.
        vo.setAdd_time(System.currentTimeMillis());
        SearchGameDbInstance.getInstance().saveSearchGame(vo);
        loadHistoryAsync();
    }


    private void saveGameHistoryAsync(GameInfoVo vo) {
        Runnable runnable = () -> saveGameHistory(vo);
        new Thread(runnable).start();
    }

    /**
     * Builds a new record from the chosen game, tagged with this screen's searchType so it appears
     * in this screen's history.
     */
    private void saveGameHistory(GameInfoVo vo) {
        SearchGameVo searchGameVo = new SearchGameVo();
        searchGameVo.setGameid(vo.getGameid());
        searchGameVo.setGame_type(vo.getGame_type());
        searchGameVo.setGamename(vo.getGamename());
        searchGameVo.setAdd_time(System.currentTimeMillis());
        searchGameVo.setSearch_type(searchType);
        SearchGameDbInstance.getInstance().saveSearchGame(searchGameVo);
        loadHistoryAsync();
    }

    private void bindView() {
        backIcon = (ImageView) findViewById(R.id.ic_actionbar_back);
        searchLayout = (LinearLayout) findViewById(R.id.ll_search);
        searchEdit = (EditText) findViewById(R.id.et_search);
        searchButton = (TextView) findViewById(R.id.tv_search);

        historyLayout = (LinearLayout) findViewById(R.id.ll_search_history);
        recyclerView = (XRecyclerView) findViewById(R.id.xRecyclerView);

        historyFlexBox = (FlexboxLayout) findViewById(R.id.flex_box_layout);

        // Listeners are attached only after every view field has been found.
        bindListeners();
    }

    /*
     * 创建FlexBox Item
     * **/
    private View createHistoryItemView(SearchGameVo vo) {
        // Inflated without a parent, so the layout params set below are the only ones the chip
        // carries.
        View itemView = LayoutInflater.from(_mActivity).inflate(R.layout.item_search_history_transaction, null);
        LinearLayout rootView = itemView.findViewById(R.id.rootView);
        TextView gameNameTextView = itemView.findViewById(R.id.tv_game_name);
        ImageView deleteImageView = itemView.findViewById(com.lzf.easyfloat.R.id.iv_delete);

        GradientDrawable drawable = new GradientDrawable();
        // Gives the chip a white rounded background: a 4-unit corner radius and a 1-unit gray
        // stroke, both scaled by mDensity.
        drawable.setCornerRadius(mDensity * 4);
        int colorWhite = ContextCompat.getColor(_mActivity, com.quavizo.app.core.R.color.white);
        drawable.setColor(colorWhite);
        int colorGrayBg = ContextCompat.getColor(_mActivity, R.color.color_dddddd);
        drawable.setStroke((int) (1 * mDensity), colorGrayBg);
        rootView.setBackground(drawable);
        deleteImageView.setOnClickListener(v -> onHistoryDeleteClick(vo, v));
        rootView.setOnClickListener(v -> onHistoryItemClick(vo, v));
        //设置数据
        gameNameTextView.setText(vo.gamename);

        float padding = ScreenUtil.getScreenDensity(_mActivity);
        // Half of the screen width after removing 28 density units. For example, a 1080 px screen
        // at density 3 gives (1080 - 84) / 2 = 498 px, which fits two chips per row.
        int itemWidth = (int) ((ScreenUtil.getScreenWidth(_mActivity) - padding * 28f) / 2f);

        FlexboxLayout.LayoutParams params = new FlexboxLayout.LayoutParams(itemWidth, FlexboxLayout.LayoutParams.WRAP_CONTENT);
        itemView.setLayoutParams(params);
        return itemView;
    }

    private void onHistoryItemClick(SearchGameVo vo, View v) {
        // The timestamp update runs in the background while the result is returned immediately.
        updateHistoryAsync(vo);
        returnResult(vo.getGamename(), String.valueOf(vo.getGameid()));
    }

    private void onHistoryDeleteClick(SearchGameVo vo, View v) {
        deleteHistoryAsync(vo);
    }

    private void deleteHistoryAsync(SearchGameVo vo) {
        Runnable runnable = () -> deleteHistory(vo);
        new Thread(runnable).start();
    }

    private void deleteHistory(SearchGameVo vo) {
        // The record is removed, then the history is reloaded, which hides the panel if nothing
        // remains.
        SearchGameDbInstance.getInstance().delete(vo);
        loadHistoryAsync();
    }
}
