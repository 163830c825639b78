/*
 * Binds a game row with icon, name, play time and an action label, and turns taps into navigation
 * or an app launch. bindData fills the views and attaches four listeners. The card, icon and name
 * open the game detail, while the action label launches the installed app or opens the detail with
 * download. Every handler first checks the fragment and whether the game is online, and shows a
 * toast instead when the game is offline.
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
import com.quavizo.app.core.data.model.game.GameInfoVo;
import com.quavizo.app.core.tool.AppUtil;
import com.quavizo.app.core.tool.ScreenUtil;
import com.quavizo.app.core.tool.ToastT;
import com.quavizo.app.glide.GlideUtils;

public class CommunityGameItemHolder extends AbsItemHolder<GameInfoVo, CommunityGameItemHolder.ViewHolder> {

    private float screenWidth;
      BaseFragment fragment4;

    public CommunityGameItemHolder(Context context) {
        super(context);
        screenWidth = ScreenUtil.getScreenWidth(context);
    }

    @Override
    protected void initFragment(View container) {
        super.initFragment(container);
        fragment4 = (BaseFragment) container.getTag(R.id.tag_sub_fragment);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_community_game;
    }

    @Override
    public ViewHolder createViewHolder(View root) {
        return new ViewHolder(root);
    }

    @Override
    public void bindData(@NonNull ViewHolder holder, @NonNull GameInfoVo data) {
        GlideUtils.loadRoundImage(context, data.getGameicon(), holder.iconView);
        holder.nameView.setText(data.getGamename());

        // Hours are shown with a suffix; for example, 12 becomes "12小时". Zero or a negative value
        // shows "-".
        if (data.getPlay_duration() > 0) {
            holder.durationView.setText(data.getPlay_duration() + "小时");
        } else {
            holder.durationView.setText("-");
        }

        // The label reflects installation at bind time only. onPlayClick checks again when tapped,
        // so the action matches the device state even if the label is stale.
        if (AppUtil.isPackageInstalled(context, data.getClient_package_name())) {
            holder.actionView.setText("开始");
        } else {
            holder.actionView.setText("下载");
        }
        // Each listener captures this item's data, so rebinding replaces them with ones for the
        // new game.
        holder.rootLayout.setOnClickListener(view->onCardClick(data,view));
        holder.iconView.setOnClickListener(view -> onIconClick(data, view));
        holder.nameView.setOnClickListener(view -> onTitleClick(data, view));
        holder.actionView.setOnClickListener(view -> onPlayClick(data, view));
    }

    private void onPlayClick(GameInfoVo data, View view) {
        // Does nothing while fragment is null. An offline game only gets a toast. An installed
        // package is launched directly; otherwise the detail is opened through
        // goGameDetailAndDownload with true.
        if (fragment != null) {
            if (!data.isGameOnline()) {
                ToastT.showNormalWithAppContext("该游戏已退出江湖");
            } else {
                if (AppUtil.isPackageInstalled(context, data.getClient_package_name())) {
                    AppUtil.launchApp(context, data.getClient_package_name());
                } else {
                    fragment.goGameDetailAndDownload(data.getGameid(), data.getGame_type(), true);
                }
            }
        }
    }

    /**
     * Card, icon and name taps follow the same rule: offline shows a toast, and online opens the
     * game detail by id and type.
     */
    private void onCardClick(GameInfoVo data, View view) {
        if (fragment != null) {
            if (!data.isGameOnline()) {
                ToastT.showNormalWithAppContext("该游戏已退出江湖");
            } else {
                fragment.goGameDetail(data.getGameid(), data.getGame_type());
            }
        }
    }

    private void onIconClick(GameInfoVo data, View view) {
        if (fragment != null) {
            if (!data.isGameOnline()) {
                ToastT.showNormalWithAppContext("该游戏已退出江湖");
            } else {
                fragment.goGameDetail(data.getGameid(), data.getGame_type());
            }
        }
    }

    private void onTitleClick(GameInfoVo data, View view) {
        if (fragment != null) {
            if (!data.isGameOnline()) {
                ToastT.showNormalWithAppContext("该游戏已退出江湖");
            } else {
                fragment.goGameDetail(data.getGameid(), data.getGame_type());
            }
        }
    }

    /**
     * Public fields let bindData set text and listeners directly. All five views come from the row
     * layout by id.
     */
    public class ViewHolder extends AbsHolder {
        //region member value
        public LinearLayout rootLayout;
        public ImageView iconView;
        public TextView nameView;
        public TextView durationView;
        public TextView actionView;
        //endregion

        public ViewHolder(View itemView) {
            super(itemView);
            // Bind ID
            rootLayout = (LinearLayout) findView(R.id.ll_rootView);
            iconView = (ImageView) findView(R.id.gameIconIV);
            nameView = (TextView) findView(R.id.tv_gamename);
            durationView = (TextView) findView(R.id.tv_hour);
            actionView = (TextView) findView(R.id.tv_play);
        }
    }
}
