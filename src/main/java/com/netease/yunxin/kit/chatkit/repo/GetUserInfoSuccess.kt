/*
 * Hands a ready user-info list straight to the callback's onSuccess, on the caller's thread,
 * without filling in missing accounts.
 */
package com.netease.yunxin.kit.chatkit.repo

import com.netease.yunxin.kit.corekit.im.model.UserInfo
import com.netease.yunxin.kit.corekit.im.provider.FetchCallback

internal fun getUserInfoSuccess(
  callback: FetchCallback<List<UserInfo>>,
  userInfoList: List<UserInfo>
) {
  callback.onSuccess(userInfoList)
}
