/*
 * Adds navigation to item holders by passing a jump bean to AppJumpAction with the owning
 * fragment's activity. Both methods do nothing when no fragment tag was found during
 * onCreateViewHolder.
 */
package com.quavizo.app.base.holder;

import android.content.Context;

import com.quavizo.app.base.BaseActivity;
import com.quavizo.app.core.AppJumpAction;
import com.quavizo.app.core.data.model.jump.AppBaseJumpInfoBean;
import com.quavizo.app.core.data.model.jump.AppJumpInfoBean;

public abstract class BaseItemHolder<T, VH extends AbsHolder> extends AbsItemHolder<T, VH>  {

    public BaseItemHolder(Context context) {
        super(context);
    }

    protected void jumpTo(AppBaseJumpInfoBean jumpInfoBean) {
        if (fragment != null) {
            // getActivity returns null once the fragment is detached, and the cast needs the host
            // to be a BaseActivity.
            BaseActivity activity = (BaseActivity) fragment.getActivity();
            new AppJumpAction(activity).doJump(jumpInfoBean);
        }
    }

    protected void jumpWithParam(String url, AppBaseJumpInfoBean.ParamBean paramBean) {
        // The bean is built before the fragment check, so with no fragment it is made and dropped.
        AppJumpInfoBean appJumpInfoBean = new AppJumpInfoBean(url, paramBean);
        if (fragment != null) {
            BaseActivity activity = (BaseActivity) fragment.getActivity();
            new AppJumpAction(activity).doJump(appJumpInfoBean);
        }
    }

}
