// Stand-in for the NIM SDK (v9-era API, not served): the message service, served by ImServer.
package com.netease.nimlib.sdk.msg

import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.netease.nimlib.sdk.msg.model.RecentContact

interface MsgService {
    fun clearAllUnreadCount()

    fun queryRecentContact(contactId: String, sessionType: SessionTypeEnum): RecentContact?
}
