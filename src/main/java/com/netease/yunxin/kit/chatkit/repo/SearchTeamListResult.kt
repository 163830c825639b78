/*
 * Identity mapping that returns the team search result object as given, without transforming it.
 */
package com.netease.yunxin.kit.chatkit.repo

import com.netease.nimlib.sdk.team.model.TeamInfoResult

internal val searchTeamListResult: ChatRepoFetch<TeamInfoResult, TeamInfoResult> = {
  it
}
