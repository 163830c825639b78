/*
 * Binds a UserInfoWithTeam team member to a row. bindData sets the avatar, shows the user's name
 * or account, shows the label only for managers, and attaches click handlers to the name and the
 * avatar. Both click paths check the account before routing through XKitRouter. An empty account,
 * or one without the "1_" prefix, only gets a short toast. The signed-in user's own account opens
 * the mine profile page. Any other account opens the contact profile page. Both routes pass the
 * account as contact_accountId.
 */
package com.quavizo.app.core.view.chat.holder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.netease.nimlib.sdk.team.constant.TeamMemberType;
import com.netease.yunxin.kit.chatkit.model.UserInfoWithTeam;
import com.netease.yunxin.kit.common.ui.widgets.ContactAvatarView;
import com.netease.yunxin.kit.corekit.im.IMKitClient;
import com.netease.yunxin.kit.corekit.im.model.UserInfo;
import com.netease.yunxin.kit.corekit.route.XKitRouter;
import com.netease.yunxin.kit.teamkit.ui.utils.ColorUtils;
import com.tsyuleqeq.btgame.R;
import com.quavizo.app.base.holder.AbsHolder;
import com.quavizo.app.base.holder.AbsItemHolder;

public class ChatMemberItemHolder extends AbsItemHolder<UserInfoWithTeam, ChatMemberItemHolder.ViewHolder> {

    public ChatMemberItemHolder(Context context) {
        super(context);
    }

    @Override
    public ViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_chat_member;
    }

    @Override
    protected void bindData(@NonNull ViewHolder holder, @NonNull UserInfoWithTeam userInfoWithTeam) {

        final UserInfo userInfo = userInfoWithTeam.getUserInfo();
        // The avatar's text comes from the team-level name on userInfoWithTeam, while the name
        // view below uses the user's own name, so the two can differ.
        holder.avatar.setData(userInfo.getAvatar(),userInfoWithTeam.getName(), ColorUtils.avatarColor(userInfo.getAccount()));
        // TextUtils.isEmpty treats null and "" alike, so an empty name with account "1_abc" shows
        // "1_abc".
        holder.name.setText(TextUtils.isEmpty(userInfo.getName()) ? userInfo.getAccount() : userInfo.getName());

        // 管理员显示标记
        TeamMemberType userType = userInfoWithTeam.getTeamInfo().getType();
        // Both branches set visibility so that a view bound earlier to a manager does not keep its
        // label when it is bound to a regular member.
        if (TeamMemberType.Manager == userType) {
            holder.label.setVisibility(View.VISIBLE);
        } else {
            holder.label.setVisibility(View.GONE);
        }

        // The listeners are set again on each bind and capture this item's userInfo, so a tap
        // always opens the member currently shown.
        holder.name.setOnClickListener(v -> {
            openUserProfileFromName(userInfo, v);
        });

        holder.avatar.setOnClickListener(v -> {
            openUserProfileFromAvatar(userInfo, v);
        });
    }

    private void openUserProfileFromName(UserInfo userInfo, View view) {
        // The empty check runs first, so startsWith is never called on a null account; for example
        // "2_x" gets the toast and "1_x" goes on to routing.
        if (TextUtils.isEmpty(userInfo.getAccount()) || !userInfo.getAccount().startsWith("1_")) {
            Toast.makeText(context, "ta很神秘", Toast.LENGTH_SHORT).show();
            return;
        }

        // TextUtils.equals accepts null on either side; only an exact match with
        // IMKitClient.account() picks the own-profile route.
        if (TextUtils.equals(userInfo.getAccount(), IMKitClient.account())) {
            XKitRouter.withKey("imkit://mine/userInfo.page")
                    .withContext(context)
                    .withParam("contact_accountId", userInfo.getAccount())
                    .navigate();
        } else {
            XKitRouter.withKey("imkit://contact/userInfo.page")
                    .withContext(context)
                    .withParam("contact_accountId", userInfo.getAccount())
                    .navigate();
        }
    }

    private void openUserProfileFromAvatar(UserInfo userInfo, View view) {
        // Applies the same account rules and routes as openUserProfileFromName, so any change to
        // who can be opened must be made in both methods.
        if (TextUtils.isEmpty(userInfo.getAccount()) || !userInfo.getAccount().startsWith("1_")) {
            Toast.makeText(context, "ta很神秘", Toast.LENGTH_SHORT).show();
            return;
        }

        if (TextUtils.equals(userInfo.getAccount(), IMKitClient.account())) {
            XKitRouter.withKey("imkit://mine/userInfo.page")
                    .withContext(context)
                    .withParam("contact_accountId", userInfo.getAccount())
                    .navigate();
        } else {
            XKitRouter.withKey("imkit://contact/userInfo.page")
                    .withContext(context)
                    .withParam("contact_accountId", userInfo.getAccount())
                    .navigate();
        }
    }

    public class ViewHolder extends AbsHolder {
        private LinearLayout root;
        private ContactAvatarView avatar;
        private TextView name;
        private TextView label;

        public ViewHolder(View view) {
            super(view);
            root = view.findViewById(R.id.ll_root);
            avatar = view.findViewById(R.id.cavUserIcon);
            name = view.findViewById(R.id.tv_name);
            label = view.findViewById(R.id.cavUserIconLable);
        }
    }
}
