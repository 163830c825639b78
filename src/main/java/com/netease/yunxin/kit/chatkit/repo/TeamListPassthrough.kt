/*
 * Returns the team list it receives unchanged, including null.
 */
package com.netease.yunxin.kit.chatkit.repo

import com.netease.nimlib.sdk.team.model.Team

internal class TeamListPassthrough() {

    suspend fun invoke(list: List<Team>?): List<Team>? {
        return list
    }
}
