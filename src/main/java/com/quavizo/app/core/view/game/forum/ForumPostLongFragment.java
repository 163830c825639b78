package com.quavizo.app.core.view.game.forum;

import android.os.Bundle;
import android.text.Html;
import android.widget.EditText;
import android.widget.TextView;

import com.quavizo.app.base.BaseFragment;
import com.quavizo.app.core.data.model.BaseVo;
import com.quavizo.app.core.inner.OnBaseCallback;
import com.quavizo.app.core.tool.ToastT;
import com.quavizo.app.core.ui.eventbus.EventCenter;
import com.quavizo.app.core.vm.game.ForumViewModel;
import com.tsyuleqeq.btgame.R;

import org.greenrobot.eventbus.EventBus;

import java.util.Map;
import java.util.TreeMap;

/** Writes a long post (feature 2) for a game: a title of at most 40 characters, a body of 4 to 1000. */
public class ForumPostLongFragment extends BaseFragment<ForumViewModel> {

    public static ForumPostLongFragment newInstance(String gameId, String gameIcon, String gameName) {
        ForumPostLongFragment fragment = new ForumPostLongFragment();
        Bundle bundle = new Bundle();
        bundle.putString("gameId", gameId);
        bundle.putString("gameIcon", gameIcon);
        bundle.putString("gameName", gameName);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_forum_post_long;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        initActionBar("发布长文");
        ((TextView) findViewById(R.id.tv_game_name)).setText(getArguments().getString("gameName"));
        findViewById(R.id.tv_push).setOnClickListener(v -> publish());
        showSuccess();
    }

    private void publish() {
        String title = ((EditText) findViewById(R.id.et_title)).getText().toString().trim();
        String content = ((EditText) findViewById(R.id.et_long)).getText().toString();
        if (title.isEmpty()) {
            ToastT.warning("请输入标题");
        } else if (title.length() > 40) {
            ToastT.warning("标题字数最多40字");
        } else if (content.length() < 4) {
            ToastT.warning("正文字数至少4字");
        } else if (content.length() > 1000) {
            ToastT.warning("正文字数最多1000字");
        } else if (checkLogin()) {
            Map<String, String> params = new TreeMap<>();
            params.put("gameid", getArguments().getString("gameId"));
            params.put("title", title);
            params.put("content", "<p>" + Html.escapeHtml(content) + "</p>");
            params.put("feature", "2");
            mViewModel.releasePost(params, new OnBaseCallback<BaseVo>() {
                @Override
                public void onSuccess(BaseVo vo) {
                    if (vo != null && vo.isStateOK()) {
                        ToastT.success("发布成功，审核通过后显示!");
                        EventBus.getDefault().post(new EventCenter<>(50005));
                        pop();
                    } else if (vo != null) {
                        ToastT.error(vo.getMsg());
                    }
                }
            });
        }
    }
}
