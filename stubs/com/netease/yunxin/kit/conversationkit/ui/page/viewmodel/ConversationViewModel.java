// Stand-in for the kit's conversationkit-ui library (not served): loads the conversation list through the chat
// kit's ConversationRepo (stuck first, then newest; teams the user has left are dropped and deleted).
package com.netease.yunxin.kit.conversationkit.ui.page.viewmodel;

import androidx.annotation.Nullable;
import androidx.lifecycle.MutableLiveData;

import com.netease.yunxin.kit.chatkit.model.ConversationInfo;
import com.netease.yunxin.kit.chatkit.repo.ConversationRepo;
import com.netease.yunxin.kit.chatkit.repo.SessionListComparator;
import com.netease.yunxin.kit.corekit.im.provider.FetchCallback;

import java.util.ArrayList;
import java.util.List;

public class ConversationViewModel {
    private final MutableLiveData<List<ConversationInfo>> conversations = new MutableLiveData<>();

    public MutableLiveData<List<ConversationInfo>> getConversations() {
        return conversations;
    }

    public void fetchConversation() {
        ConversationRepo.getAllSessionList(new SessionListComparator(), new FetchCallback<List<ConversationInfo>>() {
            @Override
            public void onSuccess(@Nullable List<ConversationInfo> param) {
                conversations.setValue(param == null ? new ArrayList<>() : ConversationRepo.INSTANCE.clearDismissTeamSession(param));
            }

            @Override
            public void onFailed(int code) {
            }

            @Override
            public void onException(@Nullable Throwable exception) {
            }
        });
    }
}
