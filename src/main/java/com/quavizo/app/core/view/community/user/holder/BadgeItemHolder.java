/*
 * Shows one badge as a round icon with its name and routes icon taps through the list fragment
 * found on the container view. initFragment reads that fragment from the container's tag, bindData
 * fills the row and sets the click listener, and onBadgeClick chooses between opening the badge
 * detail, asking the list fragment to load a description, or showing an error toast.
 */
package com.quavizo.app.core.view.community.user.holder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.tsyuleqeq.btgame.R;
import com.quavizo.app.base.BaseFragment;
import com.quavizo.app.base.holder.AbsHolder;
import com.quavizo.app.base.holder.AbsItemHolder;
import com.quavizo.app.core.data.model.community.BadgeVo;
import com.quavizo.app.core.tool.ScreenUtil;
import com.quavizo.app.core.tool.ToastT;
import com.quavizo.app.core.view.community.user.BadgeDetailFragment;
import com.quavizo.app.core.view.community.user.BadgeListFragment;
import com.quavizo.app.glide.GlideUtils;

public class BadgeItemHolder extends AbsItemHolder<BadgeVo, BadgeItemHolder.ViewHolder> {

    private float screenWidth;
     /**
      * Stays null until initFragment runs, and taps are ignored while it is null.
      */
     BaseFragment fragment2;

    public BadgeItemHolder(Context context) {
        super(context);
        screenWidth = ScreenUtil.getScreenWidth(context);
    }

    @Override
    protected void initFragment(View container) {
        super.initFragment(container);
        fragment2 = (BaseFragment) container.getTag(R.id.tag_sub_fragment);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_badge_classification_item;
    }

    @Override
    public ViewHolder createViewHolder(View root) {
        return new ViewHolder(root);
    }

    @Override
    public void bindData(@NonNull ViewHolder holder, @NonNull BadgeVo data) {
        GlideUtils.loadRoundImage(context, data.getPic(), holder.iconView);
        holder.titleView.setText(data.getName());
        // The lambda captures this item's data, so each rebind replaces the listener with one for
        // the new badge.
        holder.iconView.setOnClickListener(view -> onBadgeClick(data, view));
    }

    private void onBadgeClick(BadgeVo data, View view) {
        // The cast assumes the tagged fragment is a BadgeListFragment. When logged in, the detail
        // opens with the id and badge type. Otherwise an id above 0 loads the description, and an
        // id of 0 or less shows the error toast; for example, not logged in with id 0 gives the
        // toast.
        if (fragment2 != null) {
            if (((BadgeListFragment)fragment2).isLogined) {
                fragment2.startFragment(BadgeDetailFragment.newInstance(data.getId(),data.getBadge_type()));
            }else if (data.getId()>0) {
                ((BadgeListFragment)fragment2).loadBadgeDesc(data.getId());
            }else {
                ToastT.showErrorWithAppContext("ta未获得此徽章");
            }
        }
    }

    public class ViewHolder extends AbsHolder {
        //region member value
        public LinearLayout rootLayout;
        public ImageView iconView;
        public TextView titleView;
        //endregion

        public ViewHolder(View itemView) {
            super(itemView);
            // Bind ID
            rootLayout = (LinearLayout) findView(R.id.ll_rootView);
            iconView = (ImageView) findView(R.id.iv_icon);
            titleView = (TextView) findView(com.quavizo.app.core.R.id.tv_title);
        }
    }
}
