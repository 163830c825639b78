/*
 * Hands a prepared user list to the callback as a success when invoke runs; the scope argument
 * plays no part in what is delivered.
 */
package com.netease.yunxin.kit.chatkit.repo

import com.netease.yunxin.kit.corekit.im.model.UserInfo
import com.netease.yunxin.kit.corekit.im.provider.FetchCallback
import kotlinx.coroutines.CoroutineScope

internal class UserInfoNotifier(callback: FetchCallback<List<UserInfo>>, userInfoList: List<UserInfo>) {

    private val callback = callback

    private val userInfoList = userInfoList

    suspend fun invoke(scope: CoroutineScope) {
        callback.onSuccess(userInfoList)
    }
}
