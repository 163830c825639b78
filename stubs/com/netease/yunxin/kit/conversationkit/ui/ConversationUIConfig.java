// Stand-in for the kit's conversationkit-ui library (not served): how the conversation list looks.
package com.netease.yunxin.kit.conversationkit.ui;

public class ConversationUIConfig {
    public boolean showTitleBar = true;
    public IConversationFactory conversationFactory;
}
