/*
 * Combines a fetched team with the member record for accId and the given pin flag; a null team
 * yields null without querying the member.
 */
package com.netease.yunxin.kit.chatkit.repo

import com.netease.nimlib.sdk.team.model.Team
import com.netease.yunxin.kit.chatkit.model.TeamWithCurrentMember
import com.netease.yunxin.kit.corekit.im.provider.TeamProvider

internal class QueryTeamWithMember(
  private val teamId: String,
  private val accId: String,
  private val stick: Boolean
) {
  suspend operator fun invoke(r: Team?): TeamWithCurrentMember? {
    val team = r ?: return null
    val teamMember = TeamProvider.queryTeamMember(teamId, accId).value
    return TeamWithCurrentMember(team, teamMember, stick)
  }
}
