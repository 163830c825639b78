package com.quavizo.app.core.view.community.comment;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quavizo.app.base.BaseFragment;
import com.quavizo.app.base.BaseRecyclerAdapter;
import com.quavizo.app.core.data.model.BaseVo;
import com.quavizo.app.core.data.model.community.comment.CommentInfoVo;
import com.quavizo.app.core.data.model.community.comment.CommentReplyListVo;
import com.quavizo.app.core.inner.OnBaseCallback;
import com.quavizo.app.core.tool.ToastT;
import com.quavizo.app.core.view.community.comment.holder.CommentDetailReplyHolder;
import com.quavizo.app.core.vm.community.comment.CommentViewModel;
import com.tsyuleqeq.btgame.R;

/**
 * A game comment with its replies: a reply is liked once; the box below replies to the comment, or,
 * after a tap on a reply, to its author.
 */
public class CommentDetailFragment extends BaseFragment<CommentViewModel> {

    private BaseRecyclerAdapter adapter;
    private int toUid;

    public static CommentDetailFragment newInstance(int cid) {
        CommentDetailFragment fragment = new CommentDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("cid", cid);
        fragment.setArguments(bundle);
        return fragment;
    }

    private int cid() {
        return getArguments() == null ? 0 : getArguments().getInt("cid");
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_comment_detail;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        initActionBar("点评详情");
        RecyclerView replies = findViewById(R.id.recycler_view_reply);
        replies.setLayoutManager(new LinearLayoutManager(_mActivity));
        adapter = new BaseRecyclerAdapter.Builder<>()
                .register(CommentInfoVo.ReplyInfoVo.class, new CommentDetailReplyHolder(_mActivity))
                .build().putExtra(R.id.tag_fragment, this);
        replies.setAdapter(adapter);
        findViewById(R.id.tv_send).setOnClickListener(v -> send());
        showLoading();
    }

    @Override
    protected void onLazyLoad() {
        load();
    }

    @Override
    protected void onReload() {
        load();
    }

    private void load() {
        mViewModel.getCommentReplies(cid(), new OnBaseCallback<CommentReplyListVo>() {
            @Override
            public void onSuccess(CommentReplyListVo vo) {
                if (vo == null || !vo.isStateOK() || vo.getData() == null) {
                    showErrorView();
                    return;
                }
                ((TextView) findViewById(R.id.tv_game_name)).setText(vo.getData().getComment().getGamename());
                ((TextView) findViewById(R.id.tv_comment_content)).setText(vo.getData().getComment().getContent());
                adapter.clear();
                if (vo.getData().getReply_list() != null) {
                    for (CommentInfoVo.ReplyInfoVo reply : vo.getData().getReply_list()) {
                        adapter.add(reply);
                    }
                }
                adapter.notifyDataSetChanged();
                showSuccess();
            }
        });
    }

    /** Makes the box answer the reply's author. */
    public void replyToReply(CommentInfoVo.ReplyInfoVo reply) {
        toUid = reply.getCommunity_info() == null ? 0 : reply.getCommunity_info().getUser_id();
        ((EditText) findViewById(R.id.et_reply)).setHint(reply.getCommunity_info() == null ? "" : "回复@" + reply.getCommunity_info().getUser_nickname());
    }

    public void likeReply(int rid) {
        if (checkLogin()) {
            mViewModel.likeReply(rid, new Reload());
        }
    }

    private void send() {
        EditText input = findViewById(R.id.et_reply);
        String content = input.getText().toString().trim();
        if (content.isEmpty()) {
            ToastT.warning("请输入回复内容");
        } else if (checkLogin()) {
            input.setText("");
            mViewModel.replyComment(cid(), toUid, content, new Reload());
        }
    }

    /** After a like or a reply: the page anew, or the server's message. */
    private class Reload extends OnBaseCallback<BaseVo> {
        @Override
        public void onSuccess(BaseVo vo) {
            if (vo != null && vo.isStateOK()) {
                load();
            } else if (vo != null) {
                ToastT.showError(_mActivity, vo.getMsg());
            }
        }
    }
}
