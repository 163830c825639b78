package com.netease.yunxin.kit.chatkit.repo

import com.netease.yunxin.kit.corekit.im.model.FriendInfo
import com.netease.yunxin.kit.corekit.im.provider.FriendProvider

/**
 * Contact repository
 */
object ContactRepo {
    /** The friend entry of an account, or null when it is not a friend. */
    @JvmStatic
    fun getFriend(account: String): FriendInfo? = FriendProvider.getFriendList().find { it.account == account }
}
