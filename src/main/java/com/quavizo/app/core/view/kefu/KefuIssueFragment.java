/*
 * Shows the support questions for one question id as a list whose items expand or collapse on tap.
 * newInstance packs the id and title into arguments, onCreateFragment reads them back, bindView
 * builds the list, and initData asks the view model for the questions, which fill the shared
 * adapter. Item taps flip the tapped item's fold flag and redraw the list.
 */
package com.quavizo.app.core.view.kefu;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tsyuleqeq.btgame.R;
import com.quavizo.app.base.BaseFragment;
import com.quavizo.app.base.BaseRecyclerAdapter;
import com.quavizo.app.core.data.model.kefu.QuestionListVo;
import com.quavizo.app.core.inner.OnBaseCallback;
import com.quavizo.app.core.view.kefu.holder.KefuIssueItemHolder;
import com.quavizo.app.core.vm.kefu.KefuViewModel;

public class KefuIssueFragment extends BaseFragment<KefuViewModel> {

    private int questionId;
    private String questionTitle;

    private RecyclerView recyclerView;

    private BaseRecyclerAdapter adapter;

    private void bindView() {
        findViewById(R.id.iv_back).setOnClickListener(v -> onBackClicked(v));
        if (!TextUtils.isEmpty(questionTitle)) {
            ((TextView) findViewById(com.quavizo.app.core.R.id.tv_title)).setText(questionTitle);
        }
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(_mActivity));
        // Items of type QuestionListVo.DataBean are drawn by KefuIssueItemHolder. The adapter is
        // kept in a field because the request callback and the tap handler both reach it.
        adapter = this.adapter = new BaseRecyclerAdapter.Builder()
                .register(QuestionListVo.DataBean.class, new KefuIssueItemHolder(_mActivity))
                .build()
                .putExtra(R.id.tag_fragment, _mActivity)
                .putExtra(R.id.tag_fragment, this);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((view1, position, data) -> onItemClicked(view1, position, data));
    }

    private void initData() {
        //请求数据
        if (null != mViewModel) {
            mViewModel.getQuestionList(questionId, new OnBaseCallback<QuestionListVo>() {
                @Override
                public void onSuccess(QuestionListVo questionListVo) {
                    // Only a non-null, OK-state response with at least one item replaces the list.
                    // Any other response leaves the current items as they were.
                    if (questionListVo != null && questionListVo.isStateOK()) {
                        if (questionListVo.getData() != null && questionListVo.getData().size() > 0) {
                            adapter.setItems(questionListVo.getData());
                            adapter.notifyDataSetChanged();
                        }
                    }
                }
            });
        }
    }

    private void onBackClicked(View view) {
        pop();
    }

    private void onItemClicked(View view, int position, Object data) {
        if (data instanceof QuestionListVo.DataBean) {
            // Every item is cast to DataBean, so the list must hold only that type. Only the
            // tapped item flips, so several items can be open at once. For example, tapping
            // position 2 while its flag is false sets it to true and leaves the others alone.
            for (int i = 0; i < adapter.getItems().size(); i++) {
                QuestionListVo.DataBean dataBean = (QuestionListVo.DataBean) adapter.getItems().get(i);
                if (position == i) {
                    if (dataBean.isUpfold()) {
                        dataBean.setUpfold(false);
                    } else {
                        dataBean.setUpfold(true);
                    }
                }
            }
            adapter.notifyDataSetChanged();
        }
    }

    public static KefuIssueFragment newInstance(int questionId, String questionTitle) {
        KefuIssueFragment fragment = new KefuIssueFragment();
        Bundle bundle = new Bundle();
        // These keys must match the ones read in onCreateFragment.
        bundle.putInt("questionId", questionId);
        bundle.putString("questionTitle", questionTitle);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected String getTitle() {
        return "客服问题";
    }

    @Override
    public Object getExtraObject() {
        return null;
    }

    @Override
    public int getLoadingLayoutId() {
        return R.id.ll_content_layout;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_kefu_issue;
    }


    @Override
    public void onCreateFragment(Bundle savedInstanceState) {
        // Arguments are read first because bindView uses the title and initData uses the id.
        // Without arguments the id stays 0 and the title view is left unchanged.
        if (getArguments() != null) {
            questionId = getArguments().getInt("questionId", 0);
            questionTitle = getArguments().getString("questionTitle");
        }

        super.onCreateFragment(savedInstanceState);
        initActionBar();
        // The adapter must exist before the request, since its callback writes into it.
        bindView();
        initData();
    }
}
