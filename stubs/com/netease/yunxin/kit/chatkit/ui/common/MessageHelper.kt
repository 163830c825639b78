// Stand-in for the kit's chatkit-ui library (not served): the name a chat shows for a message's sender.
package com.netease.yunxin.kit.chatkit.ui.common

import com.netease.yunxin.kit.chatkit.repo.ContactRepo
import com.netease.yunxin.kit.corekit.im.model.UserInfo
import com.netease.yunxin.kit.corekit.im.provider.UserInfoProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object MessageHelper {
    /** The sender's profile as stored on this device; when it isn't, null, and it is fetched for later. */
    @JvmStatic
    fun getChatMessageUserInfo(account: String): UserInfo? =
        UserInfoProvider.getUserInfo(account) ?: null.also {
            CoroutineScope(Dispatchers.IO).launch { UserInfoProvider.fetchUserInfoCoroutine(listOf(account)) }
        }

    /** The friend alias, else the stored profile's name; empty when neither is known. */
    @JvmStatic
    fun getChatMessageUserNameByAccount(account: String): String =
        ContactRepo.getFriend(account)?.alias?.takeIf { it.isNotEmpty() }
            ?: UserInfoProvider.getUserInfo(account)?.name.orEmpty()
}
