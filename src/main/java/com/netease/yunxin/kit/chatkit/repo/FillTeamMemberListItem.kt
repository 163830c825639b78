/*
 * Wraps one team member in a UserInfoWithTeam, passing null as the first argument.
 */
package com.netease.yunxin.kit.chatkit.repo

import com.netease.nimlib.sdk.team.model.TeamMember
import com.netease.yunxin.kit.chatkit.model.UserInfoWithTeam

internal fun fillTeamMemberListItem(item: TeamMember) = UserInfoWithTeam(null, item)
