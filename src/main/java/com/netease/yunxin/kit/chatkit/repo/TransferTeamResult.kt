/*
 * Identity mapping that returns the member list unchanged. Nullable entries are kept as they are.
 */
package com.netease.yunxin.kit.chatkit.repo

import com.netease.nimlib.sdk.team.model.TeamMember

internal val transferTeamResult: ChatRepoFetch<List<TeamMember?>, List<TeamMember?>> =
  { it }
