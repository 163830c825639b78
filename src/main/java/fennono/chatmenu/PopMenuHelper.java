/*
 * Menu-display helpers that leave the chat pop-up menu unchanged: showing is always allowed, and
 * the default item list passes through as is.
 */
package fennono.chatmenu;

import androidx.annotation.NonNull;

import com.netease.yunxin.kit.chatkit.ui.model.ChatMessageBean;
import com.netease.yunxin.kit.chatkit.ui.view.popmenu.IChatPopMenu;

import java.util.List;

public final class PopMenuHelper {

    public static boolean canShowMenu(IChatPopMenu menuPopup) {
        return true;
    }

    @NonNull
    public static List filterMenuItems(IChatPopMenu menuPopup,
                                       List defaultActionList,
                                       ChatMessageBean messageBean) {
        // Returns the same list instance it receives, so any change the caller makes to the result
        // also reaches defaultActionList.
        return defaultActionList;
    }
}
