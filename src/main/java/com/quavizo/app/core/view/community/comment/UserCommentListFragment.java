/*
 * Shows a paged list of one user's comments and lets a comment be liked in place. initViews,
 * onLazyLoad and onRefresh all reset to page 1 and fetch, while onLoadMore moves to the next page.
 * The response callback reads the shared page field: page 1 clears the adapter first, and a null
 * list either shows an empty placeholder (on page 1) or sets page to -1, which stops further
 * load-more calls until a refresh. The adapter carries the parent fragment and this fragment as
 * extras, so item holders can reach both.
 */
package com.quavizo.app.core.view.community.comment;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tsyuleqeq.btgame.R;
import com.quavizo.app.base.BaseListFragment;
import com.quavizo.app.base.BaseRecyclerAdapter;
import com.quavizo.app.core.data.model.BaseVo;
import com.quavizo.app.core.data.model.community.comment.CommentInfoVo;
import com.quavizo.app.core.data.model.community.comment.UserCommentInfoVo;
import com.quavizo.app.core.data.model.nodata.EmptyDataVo;
import com.quavizo.app.core.inner.OnBaseCallback;
import com.quavizo.app.core.tool.ToastT;
import com.quavizo.app.core.view.community.comment.holder.CommentCenterItemHolder;
import com.quavizo.app.core.view.user.welfare.holder.EmptyItemHolder;
import com.quavizo.app.core.vm.community.comment.CommentViewModel;
import com.quavizo.app.model.UserInfoModel;

import java.util.List;

/**
 * 用户评论列表
 */
public class UserCommentListFragment extends BaseListFragment<CommentViewModel> {

    private int userId;

    /**
     * One-based page number; -1 means the end was reached and blocks onLoadMore until a refresh
     * resets it to 1.
     */
    private int page = 1;
    /**
     * Used both as the request size and, through getPageSize, by the base list class.
     */
    private int pageSize3 = 12;

    public static UserCommentListFragment newInstance(int userId) {
        UserCommentListFragment fragment = new UserCommentListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("user_id", userId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        if (getArguments() != null){
            userId = getArguments().getInt("user_id");
        }
        super.initViews(savedInstanceState);
        initData();
    }

    @Override
    protected void onLazyLoad() {
        super.onLazyLoad();
        initData();
    }

    private void initData() {
        // Starting from page 1 makes the callback clear the adapter, so results replace old items
        // rather than append to them.
        page = 1;
        loadComments();
    }

    @Override
    protected BaseRecyclerAdapter createAdapter() {
        // Each item class is mapped to its holder: EmptyDataVo to the empty holder, and comment
        // DataBean to the comment holder.
        return new BaseRecyclerAdapter.Builder()
                .register(EmptyDataVo.class, new EmptyItemHolder(_mActivity))
                .register(CommentInfoVo.DataBean.class, new CommentCenterItemHolder(_mActivity))
                .build()
                .putExtra(R.id.tag_fragment, getParentFragment())
                .putExtra(R.id.tag_sub_fragment, this);
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(_mActivity);
    }

    @Override
    public int getPageSize() {
        return pageSize3;
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        initData();
    }

    @Override
    public void onLoadMore() {
        super.onLoadMore();

        // For example, if page 3 returns a null list, page becomes -1 and every later load-more
        // returns here until onRefresh sets it back to 1.
        if (page < 0) {
            return;
        }

        page++;
        loadComments();
    }

    private void loadComments() {
        if (mViewModel != null) {
            // The callback reads page when the response arrives, not when the request was sent.
            mViewModel.getUserComments(userId, page, pageSize3, new OnBaseCallback<UserCommentInfoVo>() {
                @Override
                public void onAfter() {
                    super.onAfter();
                    showSuccess();
                    // Ends both the refresh and load-more indicators whatever the outcome.
                    finishRefreshAndLoad();
                }

                @Override
                public void onSuccess(UserCommentInfoVo data) {
                    if (data != null) {
                        if (data.isStateOK()) {
                            if (data.getData() != null) {
                                if (data.getData().getList() != null) {
                                    if (page == 1) {
                                        clearAdapterData();
                                    }
                                    // A list that is non-null but empty appends nothing and does
                                    // not set the no-more flag.
                                    appendItems(data.getData().getList());
                                } else {
                                    if (page == 1) {
                                        clearAdapterData();
                                        // The top padding is 24dp converted to pixels; with
                                        // density 3 this gives 72px.
                                        addItem(new EmptyDataVo(R.mipmap.img_empty_data_1).setLayout(2).setPaddingTop((int) (density * 24)));
                                    } else {
                                        page = -1;
                                    }
                                    setNoMore(true);
                                    notifyAdapterDataChanged();
                                }
                            }
                        } else {
                            // A non-OK state shows the server's message as an error toast and
                            // leaves the list as it is.
                            ToastT.showError(_mActivity, data.getMsg());
                        }

                    }
                }
            });
        }
    }

    /**
     * Public so other components can trigger a like; the item is updated only after the server
     * returns an OK state.
     */
    public void likeComment(int commentId) {
        if (mViewModel != null) {
            mViewModel.setCommentLike(commentId, new OnBaseCallback() {
                @Override
                public void onSuccess(BaseVo data) {
                    if (data != null) {
                        if (data.isStateOK()) {
                            updateLikeState(commentId, 1);
                        } else {
                            ToastT.showError(_mActivity, data.getMsg());
                        }
                    }
                }
            });
        }
    }

    /**
     * Changes nothing unless the user is logged in; the first item whose cid matches has me_like
     * set, its like_count raised by one (7 becomes 8), and only its position refreshed.
     */
    private void updateLikeState(int commentId, int likeState) {
        if (adapter != null) {
            if (UserInfoModel.getInstance().isLogined()) {
                try {
                    List items = adapter.getItems();
                    int index = 0;
                    for (CommentInfoVo.DataBean item : (List<CommentInfoVo.DataBean>) items) {
                        if (item.getCid() == commentId) {
                            item.setMe_like(likeState);
                            item.setLike_count(item.getLike_count() + 1);
                            adapter.notifyItemChanged(index);
                            break;
                        }
                        index++;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public Object getExtraData() {
        return null;
    }
}
