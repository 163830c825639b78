/*
 * Passes a prepared friend list to an optional callback as a success; with a null callback, invoke
 * does nothing.
 */
package com.netease.yunxin.kit.chatkit.repo

import com.netease.yunxin.kit.corekit.im.model.FriendInfo
import com.netease.yunxin.kit.corekit.im.provider.FetchCallback
import kotlinx.coroutines.CoroutineScope

internal class FriendListNotifier(callback: FetchCallback<List<FriendInfo>>?, result: List<FriendInfo>) {

    private val callback = callback

    private val result = result

    suspend fun invoke(scope: CoroutineScope) {
        callback?.onSuccess(result)
    }
}
