/*
 * Appends each received batch of users to one list held from construction and returns that same
 * list, so repeated calls keep accumulating entries.
 */
package com.netease.yunxin.kit.chatkit.repo

import com.netease.yunxin.kit.corekit.im.model.UserInfo

internal class BlackListAppender(private val blackInfoList: MutableList<UserInfo>) :
  (List<UserInfo>) -> List<UserInfo> {

  override fun invoke(it: List<UserInfo>): List<UserInfo> {
    blackInfoList.addAll(it)
    return blackInfoList
  }
}
