// Stand-in for the kit's conversationkit-ui library (not served): makes the conversation list's items and rows.
package com.netease.yunxin.kit.conversationkit.ui;

import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.netease.yunxin.kit.chatkit.model.ConversationInfo;
import com.netease.yunxin.kit.common.ui.viewholder.BaseViewHolder;
import com.netease.yunxin.kit.conversationkit.ui.model.ConversationBean;

public interface IConversationFactory {
    ConversationBean CreateBean(ConversationInfo conversationInfo);

    BaseViewHolder<ConversationBean> createViewHolder(@NonNull ViewGroup parent, int viewType);

    int getItemViewType(ConversationBean bean);
}
