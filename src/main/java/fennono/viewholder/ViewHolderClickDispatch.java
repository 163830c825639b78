/*
 * Static hooks for clicks and long clicks on a list row or on one of its children, each taking the
 * ViewHolderClickListener, the view, the BaseBean and the position. All four return false without
 * reading their inputs, so null beans or out-of-range positions change nothing.
 */
package fennono.viewholder;

import android.view.View;

import com.netease.yunxin.kit.common.ui.viewholder.BaseBean;
import com.netease.yunxin.kit.common.ui.viewholder.ViewHolderClickListener;

/** 列表项点击回调桥接。 */
public final class ViewHolderClickDispatch {

    public static boolean onItemClick(ViewHolderClickListener listener, View v, BaseBean bean, int position) {
        return false;
    }

    public static boolean onItemLongClick(ViewHolderClickListener listener, View v, BaseBean bean, int position) {
        return false;
    }

    public static boolean onItemChildClick(ViewHolderClickListener listener, View v, BaseBean bean, int position) {
        return false;
    }

    public static boolean onItemChildLongClick(ViewHolderClickListener listener, View v, BaseBean bean, int position) {
        return false;
    }
}
