/*
 * Passes chat requests from the UI to the inherited repository, one method per request. Each
 * method forwards its arguments in the same order and returns nothing. Every method first checks
 * that the repository exists. When it does not, the request is skipped without error and the
 * listener is never called, so any loading state the caller shows must be cleared some other way.
 */
package com.quavizo.app.core.vm.chat;

import android.app.Application;

import androidx.annotation.NonNull;

import com.quavizo.app.core.data.repository.chat.ChatRepository;
import com.quavizo.app.core.inner.OnNetWorkListener;
import com.quavizo.app.core.vm.BaseViewModel;

import java.util.Map;

public class ChatViewModel extends BaseViewModel<ChatRepository> {
    public ChatViewModel(@NonNull Application application) {
        super(application);
    }


    // 聊天相关方法
    public void chatRuleTxt(OnNetWorkListener listener) {
        if (mRepository != null) {
            mRepository.chatRuleTxt(listener);
        }
    }

    public void loadChatHistory(String token, OnNetWorkListener listener) {
        if (mRepository != null) {
            mRepository.loadChatHistory(token, listener);
        }
    }

    public void loadChatUserInfo(String chatUserId, OnNetWorkListener listener) {
        if (mRepository != null) {
            mRepository.loadChatUserInfo(chatUserId, listener);
        }
    }

    public void loadChatGroupInfo(String groupId, OnNetWorkListener listener) {
        if (mRepository != null) {
            mRepository.loadChatGroupInfo(groupId, listener);
        }
    }

    /**
     * Unlike loadChatHistory, this forwards a long lastId along with the token, and both values
     * reach the repository as given.
     */
    public void loadChatMessagesSince(String token, long lastId, OnNetWorkListener listener) {
        if (mRepository != null) {
            mRepository.loadChatMessagesSince(token, lastId, listener);
        }
    }

    public void getChatRecommend(OnNetWorkListener listener) {
        if (mRepository != null) {
            mRepository.getChatRecommend(listener);
        }
    }

    public void loadChatFriendInfo(String token, OnNetWorkListener listener) {
        if (mRepository != null) {
            mRepository.loadChatFriendInfo(token, listener);
        }
    }

    public void submitChatReport(String remark, String objectId, OnNetWorkListener listener) {
        if (mRepository != null) {
            mRepository.submitChatReport(remark, objectId, listener);
        }
    }

    /**
     * The settings map goes to the repository as received, with no keys checked or added here, so
     * the caller must supply every entry the request needs.
     */
    public void submitChatSettings(Map<String, String> params, OnNetWorkListener listener) {
        if (mRepository != null) {
            mRepository.submitChatSettings(params, listener);
        }
    }

    public void deleteChatMessage(String token, OnNetWorkListener listener) {
        if (mRepository != null) {
            mRepository.deleteChatMessage(token, listener);
        }
    }

    public void updateChatNickname(String token, String name, OnNetWorkListener listener) {
        if (mRepository != null) {
            mRepository.updateChatNickname(token, name, listener);
        }
    }

    /**
     * The image travels as a base64 string, not as a file or bytes, so the caller must encode it
     * before calling.
     */
    public void uploadChatImage(String token, String base64, OnNetWorkListener listener) {
        if (mRepository != null) {
            mRepository.uploadChatImage(token, base64, listener);
        }
    }

    public void clearChatHistory(String token, OnNetWorkListener listener) {
        if (mRepository != null) {
            mRepository.clearChatHistory(token, listener);
        }
    }

}
