/*
 * Base class for list screens built on XRecyclerView. onFragmentCreated finds the layout's views,
 * adds an optional status bar and an optional title-right view, creates the two ItemData buffers,
 * and then wires in the adapter from createAdapter, the layout manager and this fragment as the
 * loading listener. onRefresh and onLoadMore set isFirstLoad, and handleLoadedData reads that flag
 * to either append a loaded page to allData or replace the list with it. After replaceListData the
 * adapter's list is allData itself, so later appends to allData reach the screen through that
 * shared list. A page shorter than getPageSize marks the list as having no more data.
 */
package com.quavizo.app.base;

import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.ColorInt;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.mvvm.base.AbsViewModel;
import com.dalviro.adapter.ItemData;
import com.tsyuleqeq.btgame.R;
import com.quavizo.app.core.data.model.game.appointment.GameAppointmentVo;
import com.quavizo.app.core.tool.MResource;
import com.quavizo.app.core.tool.ToastT;
import com.quavizo.app.core.tool.ScreenUtil;

import java.util.List;

public abstract class BaseListFragment<T extends AbsViewModel>
        extends BaseFragment<T> implements XRecyclerView.LoadingListener {

    protected LinearLayout rootLayout;
    protected SwipeRefreshLayout swipeRefreshLayout;
    protected XRecyclerView recyclerView;
    /**
     * Used as a raw type, so add and addAll accept any Object or list without casts.
     */
    protected BaseRecyclerAdapter adapter;

    private FrameLayout titleRightContainer;
    protected FrameLayout listBottomContainer;
    protected FrameLayout fixTopContainer;

    private FrameLayout contentLayout;

    /**
     * 是否是第一次加载
     */
    protected boolean isFirstLoad = true;
    /**
     * 是否可以加载更多
     */
    protected boolean canLoadMore = true;
    /**
     * 是否正在刷新
     */
    protected boolean isRefreshing = false;
    /**
     * 每页数据显示数量
     */
    protected int pageSize = 20;


    /**
     * 获取到分页条数
     *
     * @return 分页数据量
     */
    protected int getPageSize() {
        return pageSize;
    }

    /**
     * 获取到内容布局的id
     *
     * @return 布局id
     */
    @Override
    public int getContentLayoutId() {
        return R.id.content_layout;
    }

    /**
     * 刷新
     */
    public void startRefresh() {
        if (null != recyclerView) {
            recyclerView.refresh();
        }
    }

    /**
     * These five methods only forward to the methods they call.
     */
    public void finishRefresh() { finishRefreshAndLoad(); }
    public void refreshAndLoadMoreComplete() { finishRefreshAndLoad(); }
    protected void clearData() { clearAdapterData(); }
    protected void addData(Object item) { addItemAndRefresh(item); }
    protected void addAllData(List<?> items) { appendItems(items); }

    /**
     * 完成加载更多
     */
    public void finishRefreshAndLoad() {
        if (null != recyclerView) {
            // Ends both the pull-refresh indicator and the load-more indicator, whichever one is
            // showing.
            recyclerView.refreshComplete();
            recyclerView.loadMoreComplete();
        }
    }

    /**
     * 给适配器添加item
     *
     * @param object object
     */
    protected void addItem(Object object) {
        if (null != object) {
            // Needs adapter to be set, which initRecyclerView does when the recycler view exists;
            // add itself already notifies one insert.
            adapter.add(object);
        }
    }

    /**
     * 更新ItemView
     *
     * @param position 更新Item的位置
     */
    protected void notifyItemChangedAt(int position) {
        if (null != adapter) {
            adapter.notifyItemChanged(position);
        }
    }

    /**
     * 更新数据
     */
    protected void notifyAdapterDataChanged() {
        if (null != adapter) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 给适配器添加item
     *
     * @param object object
     */
    protected void addItemAndRefresh(Object object) {
        if (null != object) {
            adapter.add(object);
            // After add's own single-insert notice, this redraws every row.
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 把需要添加的Object对象存储起来，但是不更新到UI
     */
    protected ItemData newData;
    /**
     * 全量的Object数据集合
     */
    private ItemData allData;

    /**
     * 给适配器添加数据集
     *
     * @param items items
     */
    protected void appendItems(List<?> items) {
        if (null != items) {
            // Appends to the adapter's current list, which is whatever list setItems last gave it.
            adapter.addAll(items);
            adapter.notifyDataSetChanged();
            // With pageSize 20, a list of 12 sets noMore true, while exactly 20 leaves loading
            // more open.
            setNoMore(items.size() < getPageSize());
        }
    }

    protected void addStatusBar() {
        // Off unless a subclass overrides isStatusBarEnabled.
        if (isStatusBarEnabled()) {
            View statusView = LayoutInflater.from(_mActivity).inflate(R.layout.layout_status_bar, null);
            if (null != rootLayout) {
                // Index 0 puts the status bar above the other children of rootLayout.
                rootLayout.addView(statusView, 0);
            }

            if (isStatusBarColorModeEnabled()) {
                setStatusBarColorMode(true);
            }
        }
    }

    /**
     * 列表更新数据集
     *
     * @param items 加载到的数据，为null时不做任何操作
     */
    protected void handleLoadedData(List<?> items) {
        if (items == null) {
            return;
        }

        // After onLoadMore the flag is true and the page is appended; after onRefresh or
        // onLazyLoad it is false and the page replaces the list.
        if (isFirstLoad) {// 追加到列表，否则替换整个列表
            appendData(items);
        } else {
            addPendingData(items);
        }
    }

    protected void applyPendingData() {
        // allData ends up holding only newData's contents; when the adapter holds allData as its
        // list, this changes what it shows before replaceListData notifies.
        allData.clear();
        allData.addAll(newData);
        // The size is checked here, before newData is emptied at the end.
        if (newData.size() < getPageSize()) {
            replaceListData(allData, true);
        } else {
            replaceListData(allData, false);
        }
        isRefreshing = false;
        newData.clear();
    }

    protected void addPendingData(List<?> pendingData) {
        // Each path that fills newData empties it again, so allData becomes just this page.
        newData.addAll(pendingData);
        allData.clear();
        allData.addAll(newData);
        if (pendingData.size() < getPageSize()) {
            replaceListData(allData, true);
        } else {
            replaceListData(allData, false);
        }
        // Emptied only after its elements were added to allData.
        newData.clear();
        isRefreshing = false;
    }

    protected void appendData(List<?> newData) {
        canLoadMore = true;
        // Set false so that the next page arriving without another onLoadMore replaces the list
        // instead of appending.
        isFirstLoad = false;
        // Only allData grows here; the rows appear when the adapter's list is allData, as
        // replaceListData makes it.
        allData.addAll(newData);
        if (newData.size() < getPageSize()) {
            updateLoadState(newData, true);
        } else {
            updateLoadState(newData, false);
        }
        this.newData.clear();
    }

    private void replaceListData(List<Object> allData, boolean isLoadAll) {
        // Data that arrives before the views exist is dropped without touching the adapter.
        if (null == recyclerView) {
            return;
        }
        // Ends a pull-refresh spinner started through onRefresh.
        recyclerView.refreshComplete();
        // The adapter now holds allData itself, so later changes to allData show on the next
        // notify.
        adapter.setItems(allData);
        adapter.notifyDataSetChanged();
        setNoMore(isLoadAll);
    }

    private void notifyNoMoreData() {
        notifyLoadedData(null);
    }

    /**
     * 刷新列表，newData为null时标记为没有更多数据
     *
     * @param newData 新加载的数据
     */
    private void notifyLoadedData(List<?> newData) {
        // isLoadAll stays true only for a null list; a non-null list leaves loading more open.
        boolean isLoadAll = true;
        if (newData == null) {
            // With no new data the range starts at the last row: 30 rows give start 29 and count
            // 30.
            adapter.notifyItemRangeChanged(adapter.getRawItems().size() - 1, adapter.getRawItems().size());
        } else {
            // With 20 new rows out of 40 the range starts at 19 with count 40; the full
            // notifyDataSetChanged that follows redraws every row anyway.
            adapter.notifyItemRangeChanged(adapter.getRawItems().size() - newData.size() - 1, adapter.getRawItems().size());
            isLoadAll = false;
        }
        adapter.notifyDataSetChanged();
        canLoadMore = false;
        setNoMore(isLoadAll);
    }

    private void updateLoadState(List<?> newData, boolean isLoadAll) {
        // Uses the same ranges as notifyLoadedData, but here isLoadAll comes from the caller.
        if (newData == null) {
            adapter.notifyItemRangeChanged(adapter.getRawItems().size() - 1, adapter.getRawItems().size());
        } else {
            adapter.notifyItemRangeChanged(adapter.getRawItems().size() - newData.size() - 1, adapter.getRawItems().size());
        }
        adapter.notifyDataSetChanged();
        canLoadMore = false;
        setNoMore(isLoadAll);
    }


    /**
     * 是否到达数据底部
     *
     * @param isLoadAll state
     */
    protected void setNoMore(boolean isLoadAll) {
        // true marks the list as having no more pages to load.
        recyclerView.setNoMore(isLoadAll);
    }

    /**
     * 清空数据
     */
    protected void clearAdapterData() {
        if (null != adapter) {
            // clear does not notify by itself, so this redraw is what shows the emptied list.
            adapter.clear();
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 滚动到顶部
     */
    public void scrollToTop() {
        if (null != recyclerView) {
            recyclerView.smoothScrollToPosition(0);
        }
    }

    protected void removeItemAt(int position) {
        if (null != adapter) {
            adapter.removeAt(position);
        }
    }

    @Override
    public void onFragmentCreated(Bundle savedInstanceState) {
        super.onFragmentCreated(savedInstanceState);
        // Views are found first because addStatusBar, addTitleRightView and initRecyclerView all
        // use the fields that initViews sets.
        initViews();

        addStatusBar();

        addTitleRightView();

        // Created here, so handleLoadedData and its helpers need onFragmentCreated to have run
        // first.
        allData = new ItemData();
        newData = new ItemData();

        initRecyclerView();
    }

    protected boolean isStatusBarEnabled() {// 列表状态栏默认不开启
        return false;
    }

    protected void addTitleRightView() {
        View view = createTitleRightView();
        // The view is added only when a subclass's createTitleRightView returns one and the layout
        // contains fl_title_right.
        if (null != view && null != titleRightContainer) {
            titleRightContainer.addView(view);
        }
    }

    protected View createTitleRightView() {
        return null;
    }


    protected void initRecyclerView() {
        if (null != recyclerView) {
            adapter = createAdapter();
            // The adapter and the layout manager both come from subclass methods.
            recyclerView.setAdapter(adapter);

            RecyclerView.LayoutManager layoutManager = createLayoutManager();
            recyclerView.setLayoutManager(layoutManager);

            //设置下拉刷新回调函数
            recyclerView.setLoadingListener(this);
            recyclerView.setRefreshTimeVisible(true);

            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                }
            });
        }
    }

    protected abstract BaseRecyclerAdapter createAdapter();

    protected abstract RecyclerView.LayoutManager createLayoutManager();

    @Override
    protected void onLazyLoad() {
        super.onLazyLoad();
        // Makes the first load replace the list, so its page goes through addPendingData.
        isFirstLoad = false;
    }

    protected void initViews() {

        rootLayout = (LinearLayout) findViewById(R.id.ll_rootview);//根布局用于添加状态栏

        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_layout);
        swipeRefreshLayout.setEnabled(false);//禁用下拉刷新

        recyclerView = (XRecyclerView) findViewById(R.id.recycler_view);
        titleRightContainer = (FrameLayout) findViewById(R.id.fl_title_right);
        listBottomContainer = (FrameLayout) findViewById(R.id.fl_list_bottom);
        fixTopContainer = (FrameLayout) findViewById(R.id.fl_list_fix_top);
        contentLayout = (FrameLayout) findViewById(R.id.fl_content_layout);
    }

    public void setContentBackgroundColor(@ColorInt int color){
        if (null!=contentLayout){
            contentLayout.setBackgroundColor(color);
        }
    }

    /**
     * 设置状态栏占位的高度
     *
     * @param rootView
     */
    protected void initStatusBarPadding(View rootView) {
        if (null == rootView) {
            return;
        }
        // The status bar view is found by its resource name through MResource.
        FrameLayout statusBar = rootView.findViewById(MResource.getResourceIdentifier(_mActivity, "id", "fl_status_bar"));
        if (null == statusBar) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // New LinearLayout params replace the view's own params: full width, with the height
            // set to the device's status bar height.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.height = ScreenUtil.getStatusBarHeight(_mActivity);
            statusBar.setLayoutParams(layoutParams);
        }
    }

    /**
     * 启用加载更多
     */
    protected void enableLoadMore(boolean enabled) {
        if (null != recyclerView) {
            recyclerView.setLoadingMoreEnabled(enabled);
        }
    }

    /**
     * 启用下拉刷新
     */
    protected void enablePullRefresh(boolean enabled) {
        if (null != recyclerView) {
            recyclerView.setPullRefreshEnabled(enabled);

        }
    }

    protected void addHeaderView(View headerView) {
        if (null != recyclerView) {
            recyclerView.addHeaderView(headerView);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_list;
    }

    @Override
    public void onRefresh() {
        // The next loaded page replaces the list.
        isRefreshing = true;
        isFirstLoad = false;
    }

    @Override
    public void onLoadMore() {
        // The next loaded page is appended to the list.
        isFirstLoad = true;
    }

    /**
     * 设置item点击事件
     *
     * @param itemClickListener
     */
    protected void setOnItemClickListener(BaseRecyclerAdapter.OnItemClickListener itemClickListener) {
        if (null != adapter) {
            adapter.setOnItemClickListener(itemClickListener);
        }
    }

    /**
     * 设置item长按事件
     *
     * @param itemLongClickListener
     */
    protected void setOnItemLongClickListener(BaseRecyclerAdapter.OnItemLongClickListener itemLongClickListener) {
        if (null != adapter) {
            adapter.setOnItemLongClickListener(itemLongClickListener);
        }
    }

    private int layoutType;

    /** The list's layout type, as the screen names it. */
    protected void setLayoutType(int layoutType) {
        this.layoutType = layoutType;
    }

    /** A row's game was reserved: the row shows it, the message tells it. */
    protected void reserveAppointment(GameAppointmentVo appointmentVo, String msg) {
        // Game status 1 marks the game as reserved and 0 as not reserved; the row's data object
        // changes in place, and the hook redraws the list.
        appointmentVo.setGame_status(1);
        onAppointmentSuccess(appointmentVo, msg);
    }

    /** A row's reservation was cancelled: the row shows it. */
    protected void cancelAppointment(GameAppointmentVo appointmentVo) {
        appointmentVo.setGame_status(0);
        onAppointmentCancelled(appointmentVo);
    }

    /**
     * Subclasses can override these hooks; by default a success toast shows msg and every row is
     * redrawn.
     */
    protected void onAppointmentSuccess(GameAppointmentVo appointmentVo, String msg) {
        ToastT.showSuccess(_mActivity, msg);
        notifyAdapterDataChanged();
    }

    protected void onAppointmentCancelled(GameAppointmentVo appointmentVo) {
        notifyAdapterDataChanged();
    }
}
