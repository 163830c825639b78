// Stand-in for the kit's chatkit-ui library (not served): the name a chat shows for a message's sender.
package com.netease.yunxin.kit.chatkit.ui.common;

import com.netease.yunxin.kit.chatkit.repo.ContactRepo;
import com.netease.yunxin.kit.corekit.im.model.FriendInfo;
import com.netease.yunxin.kit.corekit.im.model.UserInfo;
import com.netease.yunxin.kit.corekit.im.provider.UserInfoProvider;

public final class MessageHelper {
    /** The sender's profile as stored on this device, or null. */
    public static UserInfo getChatMessageUserInfo(String account) {
        return UserInfoProvider.getUserInfo(account);
    }

    /** The friend alias, else the profile name, else the account. */
    public static String getChatMessageUserNameByAccount(String account) {
        FriendInfo friend = ContactRepo.getFriend(account);
        if (friend != null && friend.getAlias() != null && !friend.getAlias().isEmpty()) {
            return friend.getAlias();
        }
        UserInfo user = getChatMessageUserInfo(account);
        return user != null && user.getName() != null && !user.getName().isEmpty() ? user.getName() : account;
    }
}
