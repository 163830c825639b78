package com.netease.yunxin.kit.chatkit.model

import com.netease.nimlib.sdk.team.model.Team
import com.netease.yunxin.kit.corekit.im.model.FriendInfo

/** Which field of a search result matched. */
enum class HitType { Alias, UserName, Account, TeamName }

/** A friend that a search found; hitInfo is the matched range of the hit field. */
class FriendSearchInfo(val friendInfo: FriendInfo) {
    var hitInfo: IntRange? = null
    var hitType: HitType? = null
}

/** A team that a search found; hitInfo is the matched range of its name. */
class TeamSearchInfo(val teamInfo: Team) {
    var hitInfo: IntRange? = null
    var hitType: HitType? = null
}
