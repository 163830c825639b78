/*
 * Maps a friend to a pair keyed by its account, a shape suited to building an account-to-friend
 * map.
 */
package com.netease.yunxin.kit.chatkit.repo

import com.netease.yunxin.kit.corekit.im.model.FriendInfo

internal object FriendAccountPair : (FriendInfo) -> Pair<String, FriendInfo> {

    override fun invoke(it: FriendInfo): Pair<String, FriendInfo> {
        return it.account to it
    }
}
