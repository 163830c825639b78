// Stand-in for the kit's corekit-im library (not served): the signed-in user's friends and whom they muted.
package com.netease.yunxin.kit.corekit.im.provider

import com.netease.nimlib.sdk.ImServer
import com.netease.nimlib.sdk.Observer
import com.netease.nimlib.sdk.friend.model.MuteListChangedNotify
import com.netease.yunxin.kit.corekit.im.model.FriendInfo
import com.netease.yunxin.kit.corekit.im.model.ResultInfo

/** Told of the accounts whose friend entry changed. */
fun interface FriendObserver : Observer<List<String>>

object FriendProvider {
    /** Accounts whose P2P messages are muted. */
    @JvmStatic
    fun getMuteList(): List<String>? = ImServer.mutedFriends()

    /** The friends, each a new entry without its profile. */
    @JvmStatic
    fun getFriendList(): List<FriendInfo> = ImServer.friends().map { FriendInfo(it.account, it.alias) }

    @JvmStatic
    fun getMyFriendAccounts(): List<String> = ImServer.friends().map { it.account }

    suspend fun setNotify(account: String, notify: Boolean): ResultInfo<Void> =
        ResultInfo.of(ImServer.setFriendMute(account, !notify))

    @JvmStatic
    fun isNotify(account: String): Boolean = account !in ImServer.mutedFriends()

    @JvmStatic
    fun registerFriendObserver(observer: FriendObserver) = ImServer.observe("friendChange", observer, true)

    @JvmStatic
    fun unregisterFriendObserver(observer: FriendObserver) = ImServer.observe("friendChange", observer, false)
}

object FriendObserverProvider {
    @JvmStatic
    fun registerMuteChangedObserver(observer: Observer<MuteListChangedNotify>, register: Boolean) =
        ImServer.observe("muteChanged", observer, register)
}
