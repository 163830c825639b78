package com.quavizo.app.core.view.game.forum;

import android.os.Bundle;
import android.text.Html;
import android.widget.TextView;

import com.quavizo.app.base.BaseFragment;
import com.quavizo.app.core.data.model.forum.ForumDetailVo;
import com.quavizo.app.core.data.model.forum.ForumReplyTopLikeVo;
import com.quavizo.app.core.inner.OnBaseCallback;
import com.quavizo.app.core.tool.ToastT;
import com.quavizo.app.core.vm.game.ForumViewModel;
import com.tsyuleqeq.btgame.R;

import java.util.Map;
import java.util.TreeMap;

/** A post: its title, body and likes; a tap on the likes likes it or takes the like back. */
public class ForumDetailFragment extends BaseFragment<ForumViewModel> {

    public static ForumDetailFragment newInstance(String tid) {
        return withTid(new ForumDetailFragment(), tid);
    }

    static <F extends ForumDetailFragment> F withTid(F fragment, String tid) {
        Bundle bundle = new Bundle();
        bundle.putString("tid", tid);
        fragment.setArguments(bundle);
        return fragment;
    }

    protected String getPageTitle() {
        return "帖子详情";
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_forum_detail;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        initActionBar(getPageTitle());
        findViewById(R.id.tv_forum_like).setOnClickListener(v -> like());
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

    private Map<String, String> params() {
        Map<String, String> params = new TreeMap<>();
        params.put("tid", getArguments().getString("tid"));
        return params;
    }

    private void load() {
        mViewModel.getForumDetail(params(), new OnBaseCallback<ForumDetailVo>() {
            @Override
            public void onSuccess(ForumDetailVo vo) {
                if (vo == null || !vo.isStateOK() || vo.getData() == null) {
                    showErrorView();
                    return;
                }
                ForumDetailVo post = vo.getData();
                ((TextView) findViewById(R.id.tv_forum_title)).setText(post.getTitle());
                ((TextView) findViewById(R.id.tv_forum_content)).setText(Html.fromHtml(post.getContent() == null ? "" : post.getContent()));
                ((TextView) findViewById(R.id.tv_forum_like)).setText(String.valueOf(post.getLike_count()));
                showSuccess();
            }
        });
    }

    private void like() {
        if (!checkLogin()) {
            return;
        }
        mViewModel.likePost(params(), new OnBaseCallback<ForumReplyTopLikeVo>() {
            @Override
            public void onSuccess(ForumReplyTopLikeVo vo) {
                if (vo != null && vo.isStateOK() && vo.getData() != null) {
                    ToastT.showSuccess(_mActivity, "cancel".equals(vo.getData().getOperation()) ? "已取消点赞" : "点赞成功");
                    load();
                } else if (vo != null) {
                    ToastT.showError(_mActivity, vo.getMsg());
                }
            }
        });
    }
}
