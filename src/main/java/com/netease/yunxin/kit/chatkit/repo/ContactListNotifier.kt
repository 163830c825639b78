/*
 * Delivers a prepared friend list to the callback as a success when invoke runs; the list given at
 * construction is passed on as is.
 */
package com.netease.yunxin.kit.chatkit.repo

import com.netease.yunxin.kit.corekit.im.model.FriendInfo
import com.netease.yunxin.kit.corekit.im.provider.FetchCallback
import kotlinx.coroutines.CoroutineScope

internal class ContactListNotifier(callback: FetchCallback<List<FriendInfo>>, friendInfoList: List<FriendInfo>) {

    private val callback = callback

    private val friendInfoList = friendInfoList

    suspend fun invoke(scope: CoroutineScope) {
        callback.onSuccess(friendInfoList)
    }
}
