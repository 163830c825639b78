/*
 * Reports the friend held in a shared reference cell to an optional callback; the cell is read
 * only when invoke runs, so a value stored after construction is still delivered.
 */
package com.netease.yunxin.kit.chatkit.repo

import com.netease.yunxin.kit.corekit.im.model.FriendInfo
import com.netease.yunxin.kit.corekit.im.provider.FetchCallback
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope

internal class FriendInfoNotifier(callback: FetchCallback<FriendInfo>?, result: Ref.ObjectRef<FriendInfo?>) {

    private val callback = callback

    private val result = result

    suspend fun invoke(scope: CoroutineScope) {
        // Without a callback nothing happens; an empty cell is reported as null.
        callback?.onSuccess(result.element)
    }
}
