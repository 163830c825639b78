/*
 * Enriches friend entries with fetched user details and collects them into a list supplied by the
 * caller, which the same call then returns.
 */
package com.netease.yunxin.kit.chatkit.repo

import com.netease.yunxin.kit.corekit.im.model.FriendInfo
import com.netease.yunxin.kit.corekit.im.model.UserInfo

internal class ContactListMerger(friendInfoList: MutableList<FriendInfo>, friendInfoMap: Map<String, FriendInfo>) {

    private val friendInfoList = friendInfoList

    private val friendInfoMap = friendInfoMap

    suspend fun invoke(list: List<UserInfo>?): List<FriendInfo> {
        list?.let {
            for (userInfo in it) {
                // Users whose account has no entry in the map are skipped; a null list leaves the
                // result unchanged, and a repeated user adds that friend again.
                friendInfoMap[userInfo.account]?.apply {
                    setUserInfo(userInfo)
                    friendInfoList.add(this)
                }
            }
        }
        return friendInfoList
    }
}
