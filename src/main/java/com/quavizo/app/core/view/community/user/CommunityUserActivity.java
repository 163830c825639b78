/*
 * Hosts a community user page in a single fragment container. With a non-empty "contact_accountId"
 * extra it first asks MainViewModel for that chat account's user info and opens the page for the
 * id in the reply. Without one it opens the page for the logged-in user straight away.
 */
package com.quavizo.app.core.view.community.user;

import android.os.Bundle;
import android.text.TextUtils;

import com.quavizo.app.base.BaseActivity;
import com.quavizo.app.core.R;
import com.quavizo.app.core.data.model.chat.ChatUserVo;
import com.quavizo.app.core.inner.OnBaseCallback;
import com.quavizo.app.core.vm.main.MainViewModel;
import com.quavizo.app.model.UserInfoModel;

public class CommunityUserActivity extends BaseActivity<MainViewModel> {
    @Override
    protected Object createViewModel() {
        return null;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        super.initData(savedInstanceState);
        final String accountId = getIntent().getStringExtra("contact_accountId");

        if (!TextUtils.isEmpty(accountId)) {
            loadContactUser(accountId);
        } else {
            showSuccess();
            loadRootFragment(R.id.content, NewCommunityUserFragment.newInstance(UserInfoModel.getInstance().getUserId()));
        }

    }

    /**
     * The reply's data is a user id as text, parsed with Integer.parseInt; an empty or null value
     * leaves the container empty. showSuccess runs in onFinish so the loading state ends whether
     * or not a page was opened.
     */
    private void loadContactUser(final String accountId) {
        if(mViewModel!=null){
            mViewModel.getChatUserInfo(accountId, new OnBaseCallback<ChatUserVo>() {
                @Override
                public void onFinish() {
                    super.onFinish();
                    showSuccess();
                }

                @Override
                public void onSuccess(ChatUserVo data) {
                    if(data!=null){
                        if(!TextUtils.isEmpty(data.getData())){
                            loadRootFragment(R.id.content, NewCommunityUserFragment.newInstance(Integer.parseInt(data.getData())));
                        }
                    }
                }
            });
        }
    }

    @Override
    public int getLayoutId() {
        return com.tsyuleqeq.btgame.R.layout.activity_fragment_holder;
    }
}
