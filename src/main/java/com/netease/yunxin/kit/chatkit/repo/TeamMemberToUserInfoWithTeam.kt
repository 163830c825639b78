/*
 * Wraps a TeamMember as a UserInfoWithTeam with only teamInfo set; user and friend info are
 * assigned afterwards.
 */
package com.netease.yunxin.kit.chatkit.repo

import com.netease.nimlib.sdk.team.model.TeamMember
import com.netease.yunxin.kit.chatkit.model.UserInfoWithTeam

internal object TeamMemberToUserInfoWithTeam {
  operator fun invoke(it: TeamMember): UserInfoWithTeam {
    return UserInfoWithTeam(teamInfo = it)
  }
}
