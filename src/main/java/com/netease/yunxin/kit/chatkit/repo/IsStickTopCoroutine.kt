/*
 * Checks whether a team session is pinned and passes the result to a FetchCallback; the lookup
 * runs on the caller's dispatcher and the callback runs on the main one.
 */
package com.netease.yunxin.kit.chatkit.repo

import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.netease.yunxin.kit.alog.ALog
import com.netease.yunxin.kit.corekit.im.provider.FetchCallback
import com.netease.yunxin.kit.corekit.im.provider.MessageProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class IsStickTopCoroutine(
  private val sessionId: String,
  private val callback: FetchCallback<Boolean>
) {

  suspend operator fun invoke() {
    // The session type is fixed to Team, so sessionId must be a team id.
    val isTop = MessageProvider.isStickSession(sessionId, SessionTypeEnum.Team)
    ALog.d("TeamKit", "TeamRepo", "isStickTop:" + isTop)
    // deliver the result on the main thread
    withContext(Dispatchers.Main) {
      callback.onSuccess(isTop)
    }
  }
}
