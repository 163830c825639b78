/*
 * Completes a user-info fetch so the list handed on has an entry for each account still in
 * fetchList. Returned users are appended, their accounts are struck from fetchList, and each
 * remaining account gets a placeholder. Every outcome is relayed to the wrapped callback on the
 * main dispatcher. Both lists are changed in place, so the caller sees the edits.
 */
package com.netease.yunxin.kit.chatkit.repo

import com.netease.yunxin.kit.alog.ALog
import com.netease.yunxin.kit.corekit.im.model.UserInfo
import com.netease.yunxin.kit.corekit.im.provider.FetchCallback
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class GetUserInfoResultCallback(
  private val fetchList: MutableList<String>,
  private val userInfoList: MutableList<UserInfo>,
  private val callback: FetchCallback<List<UserInfo>>,
) : FetchCallback<List<UserInfo>> {

  override fun onSuccess(param: List<UserInfo>?) {
    ALog.d("ContactKit", "ContactRepo", "getUserInfo,onSuccess:${param?.size}")
    param?.let {
      userInfoList.addAll(param)

      for (userInfo in it) {
        // remove drops only the first match, so with fetchList [a, b] and only a returned, just b
        // gets a placeholder.
        fetchList.remove(userInfo.account)
      }
    }
    // accounts not returned by the fetch get a placeholder entry
    for (account in fetchList) {
      userInfoList.add(UserInfo(account, account, null))
    }

    // Switches to the main thread before reporting the merged list.
    CoroutineScope(Dispatchers.Main).launch { callback.onSuccess(userInfoList) }
  }

  override fun onFailed(code: Int) {
    ALog.d("ContactKit", "ContactRepo", "getUserInfo,onFailed:$code")
    CoroutineScope(Dispatchers.Main).launch { callback.onFailed(code) }
  }

  override fun onException(exception: Throwable?) {
    ALog.d("ContactKit", "ContactRepo", "getUserInfo,onException")
    CoroutineScope(Dispatchers.Main).launch { callback.onException(exception) }
  }
}
