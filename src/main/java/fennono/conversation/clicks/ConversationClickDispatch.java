/*
 * Static hooks for conversation list gestures, each taking an ItemClickListener, a Context, the
 * ConversationBean and its position. Every method returns false at once; the context and bean may
 * be null without error because neither is dereferenced.
 */
package fennono.conversation.clicks;

import android.content.Context;

import com.netease.yunxin.kit.conversationkit.ui.ItemClickListener;
import com.netease.yunxin.kit.conversationkit.ui.model.ConversationBean;

/** 会话列表回调桥接。 */
public final class ConversationClickDispatch {

    public static boolean onConversationClick(ItemClickListener listener, Context context, ConversationBean bean, int position) {
        return false;
    }

    public static boolean onConversationLongClick(ItemClickListener listener, Context context, ConversationBean bean, int position) {
        return false;
    }

    public static boolean onConversationTopClick(ItemClickListener listener, Context context, ConversationBean bean, int position) {
        return false;
    }

    public static boolean onConversationDeleteClick(ItemClickListener listener, Context context, ConversationBean bean, int position) {
        return false;
    }
}
