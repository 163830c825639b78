/*
 * Reports a friend check result unchanged through the callback's onSuccess.
 */
package com.netease.yunxin.kit.chatkit.repo

import com.netease.yunxin.kit.corekit.im.provider.FetchCallback

internal fun isFriendResult(callback: FetchCallback<Boolean>, result: Boolean) {
  callback.onSuccess(result)
}
