package com.netease.yunxin.kit.chatkit.model

import com.netease.nimlib.sdk.msg.model.RecentContact
import com.netease.nimlib.sdk.team.model.Team
import com.netease.yunxin.kit.corekit.im.model.FriendInfo
import com.netease.yunxin.kit.corekit.im.model.UserInfo

/**
 * A recent conversation with what the list shows of it: the team, or the user and friend entry.
 */
class ConversationInfo(val recentContact: RecentContact) : RecentContact by recentContact {
    var isStickTop: Boolean = false
    var isMute: Boolean = false
    var teamInfo: Team? = null
    var userInfo: UserInfo? = null
    var friendInfo: FriendInfo? = null
}
