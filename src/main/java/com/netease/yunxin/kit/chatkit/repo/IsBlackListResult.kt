/*
 * Reports a blacklist check result unchanged through the callback's onSuccess.
 */
package com.netease.yunxin.kit.chatkit.repo

import com.netease.yunxin.kit.corekit.im.provider.FetchCallback

internal fun isBlackListResult(callback: FetchCallback<Boolean>, result: Boolean) {
  callback.onSuccess(result)
}
