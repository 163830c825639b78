/*
 * Passes the finished list of user-with-team entries as the same object to the callback's
 * onSuccess, and returns whatever onSuccess returns.
 */
package com.netease.yunxin.kit.chatkit.repo

import com.netease.yunxin.kit.chatkit.model.UserInfoWithTeam
import com.netease.yunxin.kit.corekit.im.provider.FetchCallback

import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.fillTeamMemberListDone(
  callback: FetchCallback<List<UserInfoWithTeam>>,
  list: List<UserInfoWithTeam>
) = callback.onSuccess(list)
