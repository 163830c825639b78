// Stand-in for the kit's corekit-im library (not served): the signed-in user's teams and their members.
package com.netease.yunxin.kit.corekit.im.provider

import com.netease.nimlib.sdk.ImServer
import com.netease.nimlib.sdk.Observer
import com.netease.nimlib.sdk.team.constant.TeamMessageNotifyTypeEnum
import com.netease.nimlib.sdk.team.constant.TeamTypeEnum
import com.netease.nimlib.sdk.team.model.Team
import com.netease.nimlib.sdk.team.model.TeamMember
import com.netease.yunxin.kit.corekit.im.model.ResultInfo

object TeamProvider {
    /** The teams with these ids that exist; unknown ids are left out. */
    suspend fun queryTeamListById(teamIds: List<String>): ResultInfo<List<Team>> =
        ResultInfo(teamIds.mapNotNull { ImServer.team(it) })

    suspend fun queryTeam(teamId: String): ResultInfo<Team> =
        ImServer.team(teamId)?.let { ResultInfo(it) } ?: ResultInfo.of(ImServer.CODE_TEAM_NOT_EXIST)

    suspend fun muteTeam(teamId: String, type: TeamMessageNotifyTypeEnum): ResultInfo<Void> =
        ResultInfo.of(ImServer.muteTeam(teamId, type))

    @JvmStatic
    fun getTeamById(teamId: String): Team? = ImServer.team(teamId)

    @JvmStatic
    fun getMyTeamListByType(type: TeamTypeEnum): List<Team>? = ImServer.myTeams(type)

    suspend fun queryTeamMember(teamId: String, account: String): ResultInfo<TeamMember> {
        val list = ImServer.members(teamId) ?: return ResultInfo.of(ImServer.CODE_TEAM_NOT_EXIST)
        return list.find { it.account == account }?.let { ResultInfo(it) } ?: ResultInfo.of(ImServer.CODE_NOT_IN_TEAM)
    }

    suspend fun queryMemberList(teamId: String): ResultInfo<List<TeamMember>> =
        ImServer.members(teamId)?.let { ResultInfo(it) } ?: ResultInfo.of(ImServer.CODE_TEAM_NOT_EXIST)
}

object TeamObserverProvider {
    @JvmStatic
    fun registerTeamUpdateObserver(observer: Observer<MutableList<Team>>, register: Boolean) =
        ImServer.observe("teamUpdate", observer, register)

    @JvmStatic
    fun registerTeamRemoveObserver(observer: Observer<Team>, register: Boolean) =
        ImServer.observe("teamRemove", observer, register)

    @JvmStatic
    fun registerMemberUpdateObserver(observer: Observer<MutableList<TeamMember>>, register: Boolean) =
        ImServer.observe("memberUpdate", observer, register)

    @JvmStatic
    fun registerMemberRemoveObserver(observer: Observer<MutableList<TeamMember>>, register: Boolean) =
        ImServer.observe("memberRemove", observer, register)
}
