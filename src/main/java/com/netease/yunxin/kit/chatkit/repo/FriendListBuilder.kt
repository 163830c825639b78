/*
 * Looks up each given user in ContactRepo, attaches the user's details to any matching friend, and
 * reports the matches to the callback on the main dispatcher.
 */
package com.netease.yunxin.kit.chatkit.repo

import com.netease.yunxin.kit.corekit.im.model.FriendInfo
import com.netease.yunxin.kit.corekit.im.model.UserInfo
import com.netease.yunxin.kit.corekit.im.provider.FetchCallback
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class FriendListBuilder(param: List<UserInfo>?, callback: FetchCallback<List<FriendInfo>>) {

  private val param = param

  private val callback = callback

  suspend fun invoke(scope: CoroutineScope) {
    val result = mutableListOf<FriendInfo>()
    // A null input list still produces a callback, with an empty result.
    param?.forEach {
      // Users with no friend entry are left out, so the result can be shorter than the input.
      val friendInfo = ContactRepo.getFriend(it.account)
      friendInfo?.setUserInfo(it)
      friendInfo?.let { it1 -> result.add(it1) }
    }
    // The callback runs only after every lookup has finished, on the main dispatcher.
    withContext(Dispatchers.Main) { callback.onSuccess(result) }
  }
}
