/*
 * Shows a paged list of growth-value detail entries, fetched twelve at a time through the view
 * model's loadGrowthValueList. onFragmentCreated and onRefresh request page 1, onLoadMore requests
 * the next page, and all three go through initData, whose callback fills the shared adapter. The
 * pageIndex field is the shared state: 1 restarts the list, a positive value is the page being
 * requested, and -1 marks the end so later load-more calls do nothing.
 */
package com.quavizo.app.core.view.user.vip;

import android.os.Bundle;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tsyuleqeq.btgame.R;
import com.quavizo.app.base.BaseListFragment;
import com.quavizo.app.base.BaseRecyclerAdapter;
import com.quavizo.app.core.data.model.nodata.EmptyDataVo;
import com.quavizo.app.core.data.model.nodata.NoMoreDataVo;
import com.quavizo.app.core.data.model.user.UserVipCountListVo;
import com.quavizo.app.core.inner.OnBaseCallback;
import com.quavizo.app.core.tool.ScreenUtil;
import com.quavizo.app.core.tool.ToastT;
import com.quavizo.app.core.view.user.vip.holder.GrowthNoMoreValueItemHolder;
import com.quavizo.app.core.view.user.vip.holder.GrowthValueItemHolder;
import com.quavizo.app.core.view.user.welfare.holder.EmptyItemHolder;
import com.quavizo.app.core.vm.user.UserViewModel;
import com.quavizo.app.widget.decoration.TopItemDecoration;

public class UserGrowthValueDetailFragment extends BaseListFragment<UserViewModel> {

    /**
     * Page being requested; the callback sets it to -1 once a short or empty page shows there is
     * no more data.
     */
    private int pageIndex = 1;
    /**
     * Also returned by getPageSize, which the callback compares against to detect the last page.
     */
    private int pageSize = 12;

    private void initData() {
        if (viewModel != null) {
            viewModel.loadGrowthValueList(pageIndex, pageSize, new OnBaseCallback<UserVipCountListVo>() {
                @Override
                public void onFinish() {
                    super.onFinish();
                    hideLoading();
                    finishRefreshAndLoad();
                }

                @Override
                public void onSuccess(UserVipCountListVo data) {
                    // A null result adds nothing; only onFinish's cleanup takes effect.
                    if (data != null) {
                        if (data.isStateOK()) {
                            if (data.getData() != null && !data.getData().isEmpty()) {
                                // Only a first page replaces the old rows; later pages are added
                                // after the existing ones.
                                if (pageIndex == 1) {
                                    clearAdapterData();
                                }
                                appendItems(data.getData());
                                // A page with fewer rows than requested is the last one: for
                                // example, 7 rows on page 2 with a size of 12 appends the 7, adds
                                // a no-more footer and stops paging.
                                if (data.getData().size() < getPageSize()) {
                                    pageIndex = -1;
                                    addItemAndRefresh(new NoMoreDataVo());
                                }
                            } else {
                                // An empty first page means there is no data at all, so an
                                // empty-state row is shown instead of a footer.
                                if (pageIndex == 1) {
                                    addItem(new EmptyDataVo(R.mipmap.img_empty_data_1));
                                } else {
                                    pageIndex = -1;
                                    addItem(new NoMoreDataVo());
                                }
                                setNoMore(true);
                                notifyAdapterDataChanged();
                            }
                        } else {
                            // A non-OK state only shows the message; the adapter and pageIndex
                            // stay as they were.
                            ToastT.showErrorWithAppContext(data.getMsg());
                        }
                    }
                }
            });
        }
    }

    @Override
    public void onLoadMore() {
        super.onLoadMore();
        // A negative index means an earlier empty or short page ended the list; incrementing it
        // would make -1 become page 0.
        if (pageIndex < 0) {
            return;
        }
        pageIndex++;
        initData();
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // Resets paging, including the -1 end marker, so a pull-to-refresh reloads from the start.
        pageIndex = 1;
        initData();
    }


    @Override
    public void onFragmentCreated(Bundle savedInstanceState) {
        super.onFragmentCreated(savedInstanceState);
        setTitle("成长值明细");
        recyclerView.addItemDecoration(new TopItemDecoration(ScreenUtil.dp2px(_mActivity, 14.0F)));
        setStateViewType(8);
        setContentBackgroundColor(ContextCompat.getColor(_mActivity, R.color.color_f2f2f2));
        initData();
    }

    @Override
    protected void onLazyLoad() {
        super.onLazyLoad();
        // Reloads from page 1 each time lazy loading fires.
        onRefresh();
    }

    @Override
    protected boolean isStatusBarEnabled() {
        return true;
    }

    @Override
    protected BaseRecyclerAdapter createAdapter() {
        // Maps each row class to its holder, so the entries, empty marker and no-more footer that
        // the callback adds each render with their own layout.
        return new BaseRecyclerAdapter.Builder<>()
                .register(EmptyDataVo.class, new EmptyItemHolder(_mActivity))
                .register(UserVipCountListVo.DataBean.class, new GrowthValueItemHolder(_mActivity))
                .register(NoMoreDataVo.class, new GrowthNoMoreValueItemHolder(_mActivity))
                .build()
                .putExtra(R.id.tag_fragment, this);
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(_mActivity);
    }

    @Override
    public int getPageSize() {
        return pageSize;
    }

    @Override
    public Object getExtraData() {
        return null;
    }
}
