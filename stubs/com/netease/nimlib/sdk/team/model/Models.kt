// Stand-in for the NIM SDK (v9-era API, not served): team models.
package com.netease.nimlib.sdk.team.model

import com.netease.nimlib.sdk.team.constant.TeamMemberType
import com.netease.nimlib.sdk.team.constant.TeamMessageNotifyTypeEnum
import com.netease.nimlib.sdk.team.constant.TeamTypeEnum
import java.io.Serializable

/** A team as the signed-in account sees it: isMyTeam and messageNotifyType are that account's. */
data class Team(
    val id: String = "",
    val name: String? = null,
    val icon: String? = null,
    val type: TeamTypeEnum = TeamTypeEnum.Advanced,
    val isAllMute: Boolean = false,
    var isMyTeam: Boolean = false,
    var messageNotifyType: TeamMessageNotifyTypeEnum = TeamMessageNotifyTypeEnum.All
) : Serializable

data class TeamMember(
    val tid: String = "",
    val account: String = "",
    val type: TeamMemberType = TeamMemberType.Normal
) : Serializable

class CreateTeamResult

class TeamInfoResult
