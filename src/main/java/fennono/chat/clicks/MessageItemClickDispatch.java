/*
 * Static hooks for the actions on a single chat message row, from taps and long presses to message
 * commands. Each takes the IMessageItemClickListener first, then the view, the list position and
 * the message data, and returns false without reading any of them. No fields exist, so calls are
 * independent and their order does not matter.
 */
package fennono.chat.clicks;

import android.view.View;

import com.netease.yunxin.kit.chatkit.model.IMMessageInfo;
import com.netease.yunxin.kit.chatkit.ui.interfaces.IMessageItemClickListener;
import com.netease.yunxin.kit.chatkit.ui.model.ChatMessageBean;

/** 聊天消息项点击回调桥接。 */
public final class MessageItemClickDispatch {

    public static boolean onMessageClick(IMessageItemClickListener listener, View v, int position, ChatMessageBean messageBean) {
        return false;
    }

    public static boolean onMessageLongClick(IMessageItemClickListener listener, View v, int position, ChatMessageBean messageBean) {
        return false;
    }

    public static boolean onAvatarClick(IMessageItemClickListener listener, View v, int position, ChatMessageBean data) {
        return false;
    }
    /**
     * The allRead flag is the one extra input in this family; true and false both give the same
     * false result.
     */
    public static boolean onMessageReadClick(IMessageItemClickListener listener, View v, int position, ChatMessageBean data, boolean allRead) {
        return false;
    }

    public static boolean onReplyClick(IMessageItemClickListener listener, View v, int position, ChatMessageBean data) {
        return false;
    }

    /**
     * Unlike its siblings this receives an IMMessageInfo rather than a ChatMessageBean, yet
     * returns false the same way.
     */
    public static boolean onMessageInfoClick(IMessageItemClickListener listener, View v, int position, IMMessageInfo data) {
        return false;
    }

    /**
     * Position is not bounds-checked, so -1 or a stale index still yields false rather than an
     * exception.
     */
    public static boolean onMessageAvatarLongClick(IMessageItemClickListener listener,View view, int position, ChatMessageBean data) {
        return false;
    }

    public static boolean onMessageQuoteClick(IMessageItemClickListener listener, View v, int position, ChatMessageBean data) {
        return false;
    }

    public static boolean onMessageRecallClick(IMessageItemClickListener listener, View v, int position, ChatMessageBean data) {
        return false;
    }

    public static boolean onMessageDeleteClick(IMessageItemClickListener listener, View v, int position, ChatMessageBean data) {
        return false;
    }

    public static boolean onMessageForwardClick(IMessageItemClickListener listener, View v, int position, ChatMessageBean data) {
        return false;
    }

    public static boolean onMessageSelectClick(IMessageItemClickListener listener, View v, int position, ChatMessageBean data) {
        return false;
    }


}
