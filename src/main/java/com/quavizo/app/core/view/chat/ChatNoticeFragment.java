/*
 * Shows a paged list of one team's notices in an XRecyclerView. The team comes in through the
 * arguments set by newInstance and is read in initView. Its id and the current page number drive
 * each view-model request in loadNotices. pageNo is the shared paging state: refresh resets it to
 * 1, load-more increments it, and the callback sets it to -1 once a short or empty page arrives.
 * Each notice item, or an EmptyDataVo placeholder when the first page is empty, is drawn by the
 * holder registered for its class.
 */
package com.quavizo.app.core.view.chat;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.netease.nimlib.sdk.team.model.Team;
import com.tsyuleqeq.btgame.R;
import com.quavizo.app.base.BaseFragment;
import com.quavizo.app.base.BaseRecyclerAdapter;
import com.quavizo.app.core.data.model.chat.ChatTeamNoticeListVo;
import com.quavizo.app.core.data.model.nodata.EmptyDataVo;
import com.quavizo.app.core.inner.OnBaseCallback;
import com.quavizo.app.core.view.chat.holder.ChatNoticeItemHolder;
import com.quavizo.app.core.view.user.welfare.holder.EmptyItemHolder;
import com.quavizo.app.core.vm.chat.ChatViewModel;

public class ChatNoticeFragment extends BaseFragment<ChatViewModel> {

    /**
     * Stores the team as a Serializable under the "teamInfo" key, which initView reads back, so
     * team is set only when the fragment is created here.
     */
    public static ChatNoticeFragment newInstance(Team team) {
        ChatNoticeFragment fragment = new ChatNoticeFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("teamInfo", team);
        fragment.setArguments(bundle);
        return fragment;
    }

    private Team team;
    private XRecyclerView recyclerView;
    private BaseRecyclerAdapter adapter;
    /**
     * The next page to request, starting at 1; -1 once the last page has been received.
     */
    private int pageNo = 1;
    /**
     * A page with fewer items than this is treated as the last one.
     */
    private int pageSize = 12;

    @Override
    public void initView(Bundle savedInstanceState) {

        if (getArguments() != null) {
            team = (Team) getArguments().getSerializable("teamInfo");
        }

        super.initView(savedInstanceState);

        showSuccess();

        findViewById(R.id.iv_back).setOnClickListener(view -> pop());
        recyclerView = (XRecyclerView) findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(_mActivity));

        // The adapter picks a holder by the item's class, and the fragment is attached to it under
        // tag_fragment.
        adapter = new BaseRecyclerAdapter.Builder<>()
                .register(ChatTeamNoticeListVo.DataBean.class, new ChatNoticeItemHolder(_mActivity))
                .register(EmptyDataVo.class, new EmptyItemHolder(_mActivity))
                .build().putExtra(R.id.tag_fragment, this);

        recyclerView.setAdapter(adapter);

        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onLoadMore() {
                pageNo++;
                loadNotices();
            }

            @Override
            public void onRefresh() {
                pageNo = 1;
                loadNotices();
            }
        });
        loadNotices();
    }

    private void loadNotices() {
        if (mViewModel != null) {
            // Only the team id and the page number, as a string, are sent with the request.
            mViewModel.submitChatReport(team.getId(), String.valueOf(pageNo), new OnBaseCallback<ChatTeamNoticeListVo>() {
                @Override
                public void onSuccess(ChatTeamNoticeListVo vo) {
                    // Both completion calls run on every success callback, whichever gesture
                    // started the load, so the loading indicator stops even when the response is
                    // not OK.
                    recyclerView.refreshComplete();
                    recyclerView.loadMoreComplete();
                    if (vo != null && vo.isStateOK()) {
                        if (vo.getData() != null && vo.getData().size() > 0) {
                            // Page 1 replaces the list, while later pages append to it.
                            if (pageNo == 1) {
                                adapter.clear();
                            }
                            adapter.addAll(vo.getData());
                            // With pageSize 12, a page of 7 items is the last one, so paging stops
                            // at this point.
                            if (vo.getData().size() < pageSize) {
                                // -1 marks that there are no further pages
                                pageNo = -1;
                                recyclerView.setNoMore(true);
                            }
                            adapter.notifyDataSetChanged();
                        } else {
                            // An empty first page shows a placeholder, while an empty later page
                            // keeps the items already shown and only ends paging.
                            if (pageNo == 1) {
                                adapter.clear();
                                adapter.add(new EmptyDataVo().setLayout(1)
                                        .setEmptyWord("暂无公告")
                                        .setEmptyWordColor(R.color.color_9b9b9b));
                            }
                            pageNo = -1;
                            recyclerView.setNoMore(true);
                            adapter.notifyDataSetChanged();
                        }
                    }
                }
            });
        }
    }

    @Override
    public Object getTitleView() {
        return null;
    }

    @Override
    public int getContentLayoutId() {
        // The content container is identified by a view id, not a layout resource.
        return R.id.ll_content_layout;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_chat_notice;
    }
}
