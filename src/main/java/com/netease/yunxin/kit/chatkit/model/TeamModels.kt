package com.netease.yunxin.kit.chatkit.model

import com.netease.nimlib.sdk.team.model.Team
import com.netease.nimlib.sdk.team.model.TeamMember
import com.netease.yunxin.kit.corekit.im.model.FriendInfo
import com.netease.yunxin.kit.corekit.im.model.UserInfo

/** A team with the signed-in user's membership in it, and whether its conversation is stuck to the top. */
class TeamWithCurrentMember(val team: Team, val teamMember: TeamMember?, val isStickTop: Boolean)

/** A team member with the member's profile and, for a friend, the friend entry. */
class UserInfoWithTeam(var userInfo: UserInfo? = null, val teamInfo: TeamMember) {
    var friendInfo: FriendInfo? = null

    /** The name to show: the friend alias, else the profile name, else the account. */
    fun getName(): String =
        friendInfo?.alias?.takeIf { it.isNotEmpty() } ?: userInfo?.name?.takeIf { it.isNotEmpty() } ?: teamInfo.account
}
