// Stand-in for the kit's corekit-im library (not served): a friend, with the alias given and the user's profile.
package com.netease.yunxin.kit.corekit.im.model;

public class FriendInfo {
    private final String account;
    private final String alias;
    private UserInfo userInfo;

    public FriendInfo(String account, String alias) {
        this.account = account;
        this.alias = alias;
    }

    public String getAccount() {
        return account;
    }

    public String getAlias() {
        return alias;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }
}
