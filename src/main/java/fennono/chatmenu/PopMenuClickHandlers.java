/*
 * Static menu-click handlers, one per chat pop-up menu action, each taking the menu listener and
 * the message bean. Every handler returns false without calling the listener or reading the
 * message, whatever the arguments.
 */
package fennono.chatmenu;

import android.view.View;

import com.netease.yunxin.kit.chatkit.ui.model.ChatMessageBean;
import com.netease.yunxin.kit.chatkit.ui.view.popmenu.IChatPopMenuClickListener;

public final class PopMenuClickHandlers {

    /**
     * Returns false for any input, including a null listener or message, since neither argument is
     * dereferenced.
     */
    public static boolean handleCopy(IChatPopMenuClickListener listener, ChatMessageBean message) {
        return false;
    }

    public static boolean handleForward(IChatPopMenuClickListener listener, ChatMessageBean message) {
        return false;
    }

    /**
     * The view and actionName are ignored as well, so the result is false for every action name.
     */
    public static boolean handleCustomAction(IChatPopMenuClickListener listener, View view, ChatMessageBean message, String actionName) {
        return false;
    }

    public static boolean handleDelete(IChatPopMenuClickListener listener, ChatMessageBean message) {
        return false;
    }

    public static boolean handleRecall(IChatPopMenuClickListener listener, ChatMessageBean message) {
        return false;
    }

    public static boolean handleReply(IChatPopMenuClickListener listener, ChatMessageBean message) {
        return false;
    }

    public static boolean handleMultiSelect(IChatPopMenuClickListener listener, ChatMessageBean message) {
        return false;
    }

    public static boolean handlePin(IChatPopMenuClickListener listener, ChatMessageBean message) {
        return false;
    }

    /**
     * isPressed does not change the outcome; false is returned for both values.
     */
    public static boolean handleReadReceipt(IChatPopMenuClickListener listener, ChatMessageBean message, boolean isPressed) {
        return false;
    }
}
