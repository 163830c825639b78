/*
 * Shows a paged list of activity entries whose kind comes from the "type" argument. Types 1 and 3
 * load through loadActivityList, type 2 through loadActivityDetail, and any other type issues no
 * request. Refresh, retry and lazy load reset the page to 1, while load-more advances it. Each
 * response goes to handleListResult, which replaces or appends adapter rows and marks the end of
 * the list. Tapping an entry opens its URL in the in-app browser.
 */
package com.quavizo.app.core.view.activity;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tsyuleqeq.btgame.R;
import com.quavizo.app.base.BaseListFragment;
import com.quavizo.app.base.BaseRecyclerAdapter;
import com.quavizo.app.base.holder.AbsItemHolder;
import com.quavizo.app.config.Constants;
import com.quavizo.app.core.data.model.activity.ActivityInfoListVo;
import com.quavizo.app.core.data.model.nodata.EmptyDataVo;
import com.quavizo.app.core.inner.OnBaseCallback;
import com.quavizo.app.core.tool.ToastT;
import com.quavizo.app.core.view.activity.holder.ActivityListItemHolder;
import com.quavizo.app.core.view.activity.holder.ActivityNewListItemHolder;
import com.quavizo.app.core.view.activity.holder.AnnouncementListItemHolder;
import com.quavizo.app.core.view.browser.BrowserActivity;
import com.quavizo.app.core.view.user.welfare.holder.EmptyItemHolder;
import com.quavizo.app.core.vm.activity.ActivityViewModel;

public class ActivityListFragment extends BaseListFragment<ActivityViewModel> {

    /**
     * One-based page index; a failed request rolls it back, and an empty later page sets it to -1.
     */
    private int page = 1;
    private int pageSize2 = 12;

    /**
     * Selects the request method, the item holder and the typeId; it stays 0 when no arguments are
     * set.
     */
    private int type;

    private void requestTypeOneList() {

        viewModel.loadActivityList(type, page, pageSize2, new OnBaseCallback<ActivityInfoListVo>() {
            private boolean succeeded;

            @Override
            public void onFinish() {
                super.onFinish();
                // If the response was not OK by the time the request finishes, the page increment
                // is undone. For example, a failed page 3 leaves page at 2, so the next load-more
                // asks for page 3 again. Page 1 is never decremented.
                if (!succeeded && page > 1) {
                    page--;
                }
                finishRefreshAndLoad();
            }

            @Override
            public void onSuccess(ActivityInfoListVo data) {
                // The flag stays false for null or non-OK data and on any failure path, which
                // triggers the rollback in onFinish.
                succeeded = data != null && data.isStateOK();
                handleListResult(data);
            }
        });

    }

    private void requestTypeTwoList() {
        viewModel.loadActivityDetail(type, page, pageSize2, new OnBaseCallback<ActivityInfoListVo>() {
            private boolean succeeded;

            @Override
            public void onFinish() {
                super.onFinish();
                if (!succeeded && page > 1) {
                    page--;
                }
                finishRefreshAndLoad();
            }

            @Override
            public void onSuccess(ActivityInfoListVo data) {
                succeeded = data != null && data.isStateOK();
                handleListResult(data);
            }
        });
    }

    /**
     * The page is incremented before the request, and the callbacks read it live. With type 4, for
     * example, page still rises but nothing is fetched.
     */
    private void loadNextPage() {
        if (viewModel != null) {
            page++;
            if (type == 1 || type == 3) {
                requestTypeOneList();
            } else if (type == 2) {
                requestTypeTwoList();
            }
        }
    }

    private void refreshList() {
        if (viewModel != null) {
            page = 1;
            if (type == 1 || type == 3) {
                requestTypeOneList();
            } else if (type == 2) {
                requestTypeTwoList();
            }
        }
    }

    @Override
    public Object getPageKey() {
        return Constants.PAGE_KEY_ACTIVITY_LIST;
    }

    @Override
    protected String getTypeId() {
        return String.valueOf(type);
    }

    @Override
    public int getPageSize() {
        return pageSize2;
    }

    private void onItemClick(View view, int position, Object data) {
        if (data == null) {
            return;
        }
        if (data instanceof ActivityInfoListVo.DataBean) {
            ActivityInfoListVo.DataBean dataBean = (ActivityInfoListVo.DataBean) data;

            BrowserActivity.launch(_mActivity, dataBean.getUrl());
        }
    }

    public static ActivityListFragment newInstance(int type) {
        ActivityListFragment fragment = new ActivityListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onLoadMore() {
        super.onLoadMore();
        loadNextPage();
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        refreshList();
    }

    @Override
    public void onFragmentCreated(Bundle savedInstanceState) {
        // The type is read before the base setup runs, so it is already set for anything that
        // setup calls.
        if (getArguments() != null) {
            type = getArguments().getInt("type");
        }
        super.onFragmentCreated(savedInstanceState);
        setOnItemClickListener((view, position, data) -> {
            onItemClick(view, position, data);
        });
    }

    @Override
    protected void onLazyLoad() {
        super.onLazyLoad();
        refreshList();
    }

    private void handleListResult(ActivityInfoListVo listVo) {
        if (listVo != null) {
            if (listVo.isStateOK()) {
                if (listVo.getData() != null && !listVo.getData().isEmpty()) {
                    // Only the first page clears old rows, so a refresh replaces the list while
                    // later pages append to it.
                    if (page == 1) {
                        clearAdapterData();
                    }
                    appendItems(listVo.getData());
                } else {
                    // An empty first page shows a single placeholder row. In both empty cases,
                    // load-more is turned off.
                    if (page == 1) {
                        clearAdapterData();
                        addItemAndRefresh(new EmptyDataVo(R.mipmap.img_empty_data_1));
                    } else {
                        page = -1;
                    }
                    setNoMore(true);
                }
            } else {
                // Non-OK responses keep the current rows and only show the server message.
                ToastT.showError(_mActivity, listVo.getMsg());
            }
        }
    }


    @Override
    protected void onRetry() {
        super.onRetry();
        refreshList();
    }

    @Override
    protected BaseRecyclerAdapter createAdapter() {
        AbsItemHolder holder;
        // Type 3 and any unknown type fall to ActivityNewListItemHolder, although type 3 shares
        // the request path of type 1.
        if (type == 1) {
            holder = new ActivityListItemHolder(_mActivity);
        } else if (type == 2) {
            holder = new AnnouncementListItemHolder(_mActivity);
        } else {
            holder = new ActivityNewListItemHolder(_mActivity);
        }

        // Rows are matched to holders by their class, so DataBean entries and the EmptyDataVo
        // placeholder render differently. The fragment itself is attached under tag_fragment for
        // the holders.
        return new BaseRecyclerAdapter.Builder<>()
                .register(ActivityInfoListVo.DataBean.class, holder)
                .register(EmptyDataVo.class, new EmptyItemHolder(_mActivity))
                .build()
                .putExtra(R.id.tag_fragment, this);
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(_mActivity);
    }

    @Override
    protected void onFragmentRelease() {
        super.onFragmentRelease();

    }
}
