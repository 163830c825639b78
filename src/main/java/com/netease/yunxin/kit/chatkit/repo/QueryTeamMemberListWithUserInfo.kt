/*
 * Turns a team member list into UserInfoWithTeam entries, filling each with user info fetched from
 * TeamRepo in batches of at most maxCount accounts and with friend info looked up in the given
 * map.
 */
package com.netease.yunxin.kit.chatkit.repo

import com.netease.nimlib.sdk.team.model.TeamMember
import com.netease.yunxin.kit.chatkit.model.UserInfoWithTeam
import com.netease.yunxin.kit.corekit.im.model.FriendInfo

internal class QueryTeamMemberListWithUserInfo(
  private val maxCount: Int,
  private val friendInfoMap: Map<String, FriendInfo>
) {

  suspend operator fun invoke(r: List<TeamMember>?): List<UserInfoWithTeam>? {
    val result = r ?: return null
    val users = result.asSequence().map { TeamMemberToUserInfoWithTeam(it) }.toList()
    val accounts = users.map {
      it.teamInfo.account
    }

    val size = accounts.size
    var end = minOf(size, maxCount)
    var start = 0
    // An empty list, or a maxCount of zero or less, returns the wrappers without any user info.
    if (start >= end) {
      return users
    }

    // fetch user info in batches of at most maxCount accounts
    var firstBatch = TeamRepo.getUserInfoMap(accounts.subList(start, end))
    while (true) {
      users.subList(start, end).forEach {
        it.userInfo = firstBatch[it.teamInfo.account]
        it.friendInfo = friendInfoMap[it.teamInfo.account]
      }
      if (end >= size) {
        break
      }

      start = end
      // With 5 accounts and maxCount 2, the batches are [0,2), [2,4), then [4,5) after clamping.
      end += maxCount
      if (end > size) {
        end = size
      }

      firstBatch = TeamRepo.getUserInfoMap(accounts.subList(start, end))
    }
    return users
  }
}
