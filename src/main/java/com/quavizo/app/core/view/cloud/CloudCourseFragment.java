/*
 * Shows a help list of cloud courses with one customer-service row after them, loaded through the
 * view model. bindView builds the list and its click handlers before initData fills it, since the
 * load callback writes into the adapter. Tapping a course expands it and collapses the rest, and
 * tapping the service row opens customer service. Other buttons open the feedback screen or pop
 * back.
 */
package com.quavizo.app.core.view.cloud;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tsyuleqeq.btgame.R;
import com.quavizo.app.base.BaseFragment;
import com.quavizo.app.base.BaseRecyclerAdapter;
import com.quavizo.app.core.data.model.cloud.CloudCourseVo;
import com.quavizo.app.core.data.model.nodata.EmptyDataVo;
import com.quavizo.app.core.inner.OnBaseCallback;
import com.quavizo.app.core.view.cloud.holder.CloudCourseItemHolder;
import com.quavizo.app.core.view.cloud.holder.ServiceItemHolder;
import com.quavizo.app.core.vm.cloud.CloudViewModel;

/**
 * @Description: 云挂机-课程帮助
 *
 */
public class CloudCourseFragment extends BaseFragment<CloudViewModel> {
    /**
     * Once loaded, holds the course items followed by exactly one EmptyDataVo as the last item.
     */
    private BaseRecyclerAdapter adapter;
    private RecyclerView recyclerView;

    public static CloudCourseFragment newInstance() {
        Bundle args = new Bundle();
        CloudCourseFragment fragment = new CloudCourseFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onInitView(Bundle bundle) {
        super.onInitView(bundle);

        showSuccess();
        // Must run before initData, which uses the adapter in its callback.
        bindView();
        initData();
    }

    @Override
    protected String getTitle() {
        return "云挂机";
    }

    @Override
    public int getStateLayoutId() {
        return R.id.ll_content_layout;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_cloud_course;
    }

    @Override
    public Object getHeaderView() {
        return null;
    }

    private void bindView() {
        findViewById(R.id.iv_back)
                .setOnClickListener(this::onBackClick);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(_mActivity));

        // Rows are matched to holders by item class, so the trailing EmptyDataVo is drawn by
        // ServiceItemHolder.
        adapter = new BaseRecyclerAdapter.Builder<>()
                .register(CloudCourseVo.DataBean.class, new CloudCourseItemHolder(_mActivity))
                .register(EmptyDataVo.class, new ServiceItemHolder(_mActivity))
                .build()
                .putExtra(R.id.tag_fragment, _mActivity)
                .putExtra(R.id.tag_fragment, this);

        recyclerView.setAdapter(adapter);

        findViewById(R.id.tv_feedback)
                .setOnClickListener(this::onFeedbackClick);

        adapter.setOnItemClickListener((view, position, data) -> this.onItemClick(view, position, data));
    }

    private void initData() {
        // Without a view model nothing is requested and the list stays empty.
        if (mViewModel != null) {
            mViewModel.getCourseData(new OnBaseCallback<CloudCourseVo>() {
                @Override
                public void onSuccess(CloudCourseVo data) {
                    if (data != null && data.isStateOK()) {
                        // Only a successful, non-empty response replaces the items; otherwise the
                        // adapter is left as it was and no service row is added.
                        if (data != null && data.getData() != null &&  data.getData().size() > 0) {

                            adapter.setItems(data.getData());
                            // Added after the courses so it is always last. With 3 courses the
                            // list has 4 items and the service row sits at index 3.
                            adapter.add(new EmptyDataVo());
                            adapter.notifyDataSetChanged();
                        }
                    }
                }
            });
        }
    }

    private void onItemClick(View view, int position, Object vo) {
        // Accordion behaviour: all courses are collapsed first, then only the tapped one is
        // expanded, so at most one is open.
        if (vo instanceof CloudCourseVo.DataBean) {
            // the last item is the service entry, not a course
            for (int i = 0; i < adapter.getItems().size()-1; i++) {
                // With 4 items this loop covers indices 0 to 2, so the cast never reaches the
                // service row.
                CloudCourseVo.DataBean data  = (CloudCourseVo.DataBean) adapter.getItems().get(i);
                data.setUpfold(false);
            }
            ((CloudCourseVo.DataBean)vo).setUpfold(true);
            adapter.notifyDataSetChanged();
        }else if(vo instanceof EmptyDataVo) {
            openCustomerService();
        }

    }

    private void onFeedbackClick(View view) {
        // Pushes the feedback screen on top of this one.
        startFragment(CloudFeedbackFragment.newInstance());
    }

    private void onBackClick(View view) {
        pop();
    }
}
