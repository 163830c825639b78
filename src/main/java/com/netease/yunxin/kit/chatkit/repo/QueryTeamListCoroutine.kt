package com.netease.yunxin.kit.chatkit.repo

import com.netease.nimlib.sdk.team.model.Team

/***
 * query team info list with suspend fun of coroutine
 */
internal class QueryTeamListCoroutine {

  /**
   * Returns the same list reference unchanged, null included, with no filtering.
   */
  suspend operator fun invoke(r: List<Team>?): List<Team>? {
    return r
  }
}
