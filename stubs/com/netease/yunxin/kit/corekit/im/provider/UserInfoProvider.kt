// Stand-in for the kit's corekit-im library (not served): user profiles, from the device's store or the IM server.
package com.netease.yunxin.kit.corekit.im.provider

import com.netease.nimlib.sdk.ImServer
import com.netease.nimlib.sdk.Observer
import com.netease.yunxin.kit.corekit.im.model.ResultInfo
import com.netease.yunxin.kit.corekit.im.model.UserInfo

/** Told of profiles newly stored on this device. */
fun interface UserInfoObserver {
    fun onUserInfoChanged(userList: List<UserInfo>)
}

object UserInfoProvider {
    private val wrappers = HashMap<UserInfoObserver, Observer<List<ImServer.User>>>()

    internal fun ImServer.User.toUserInfo() = UserInfo(account, name, avatar)

    /** The profile stored on this device, or null when it must be fetched. */
    @JvmStatic
    fun getUserInfo(account: String): UserInfo? = ImServer.localUser(account)?.toUserInfo()

    /** The stored profiles of the given accounts, in their order; accounts not stored are left out. */
    @JvmStatic
    fun getUserInfo(accounts: List<String>): List<UserInfo> = accounts.mapNotNull { getUserInfo(it) }

    suspend fun fetchUserInfoCoroutine(accounts: List<String>): ResultInfo<MutableList<UserInfo>> =
        ResultInfo(ImServer.fetchUsers(accounts).map { it.toUserInfo() }.toMutableList())

    @JvmStatic
    fun registerUserInfoObserver(observer: UserInfoObserver, register: Boolean) {
        val wrapper = synchronized(wrappers) {
            if (register) wrappers.getOrPut(observer) { Observer { list -> observer.onUserInfoChanged(list.map { it.toUserInfo() }) } }
            else wrappers.remove(observer)
        }
        ImServer.observe("userInfo", wrapper, register)
    }
}
