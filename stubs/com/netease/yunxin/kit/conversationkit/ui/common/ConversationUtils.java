// Stand-in for the kit's conversationkit-ui library (not served): the text a conversation row shows.
package com.netease.yunxin.kit.conversationkit.ui.common;

import android.content.Context;

import com.netease.yunxin.kit.chatkit.model.ConversationInfo;

public final class ConversationUtils {
    /** The conversation's newest message as text; empty when it has none. */
    public static String getConversationText(Context context, ConversationInfo info) {
        return info == null || info.getContent() == null ? "" : info.getContent();
    }
}
