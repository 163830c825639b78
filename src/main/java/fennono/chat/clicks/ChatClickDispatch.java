/*
 * Static hooks for chat item click and long-click; both ignore their arguments and return false,
 * so any caller that reads the result sees the event as not handled.
 */
package fennono.chat.clicks;

import android.view.View;

import com.netease.yunxin.kit.chatkit.ui.interfaces.IChatClickListener;
import com.netease.yunxin.kit.chatkit.ui.model.ChatMessageBean;

/** 聊天消息点击回调桥接。 */
public final class ChatClickDispatch {

    public static boolean onChatItemClick(IChatClickListener listener, View v, int position, ChatMessageBean data) {
        return false;
    }

    public static boolean onChatItemLongClick(IChatClickListener listener, View v, int position, ChatMessageBean data) {
        return false;
    }
}
