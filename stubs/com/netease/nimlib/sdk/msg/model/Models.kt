// Stand-in for the NIM SDK (v9-era API, not served): conversation models.
package com.netease.nimlib.sdk.msg.model

import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum

enum class QueryDirectionEnum { QUERY_OLD, QUERY_NEW }

/** A conversation as the server last saw it: its newest message and the unread count. */
interface RecentContact {
    val contactId: String
    val sessionType: SessionTypeEnum
    val time: Long
    val unreadCount: Int
    val content: String?
    val fromAccount: String?
}

data class StickTopSessionInfo(
    val sessionId: String,
    val sessionType: SessionTypeEnum,
    val ext: String? = null,
    val updateTime: Long = 0
)
