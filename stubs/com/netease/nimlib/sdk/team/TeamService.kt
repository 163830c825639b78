// Stand-in for the NIM SDK (v9-era API, not served): the team service, served by ImServer.
package com.netease.nimlib.sdk.team

import com.netease.nimlib.sdk.team.model.Team

interface TeamService {
    fun queryTeamBlock(teamId: String): Team?
}
