// Stand-in for the kit's corekit-im library (not served): recent conversations, unread counts and stick-top.
package com.netease.yunxin.kit.corekit.im.provider

import com.netease.nimlib.sdk.ImServer
import com.netease.nimlib.sdk.Observer
import com.netease.nimlib.sdk.msg.constant.DeleteTypeEnum
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum
import com.netease.nimlib.sdk.msg.model.RecentContact
import com.netease.nimlib.sdk.msg.model.StickTopSessionInfo
import com.netease.yunxin.kit.corekit.im.model.ResultInfo

object MessageProvider {
    @JvmStatic
    fun getStickSessionList(): List<StickTopSessionInfo> = ImServer.stickList()

    @JvmStatic
    fun isStickSession(sessionId: String, type: SessionTypeEnum): Boolean = ImServer.stick(sessionId, type) != null

    suspend fun addStickTop(sessionId: String, type: SessionTypeEnum, ext: String?): ResultInfo<StickTopSessionInfo> =
        ResultInfo(ImServer.addStick(sessionId, type, ext))

    suspend fun removeStickTop(sessionId: String, type: SessionTypeEnum, ext: String?): ResultInfo<Void> =
        ResultInfo.of(ImServer.removeStick(sessionId, type))

    /** Tells the stick observers a conversation's current state: updated when stuck, else removed. */
    @JvmStatic
    fun notifyConversationStick(sessionId: String, type: SessionTypeEnum) {
        val info = ImServer.stick(sessionId, type)
        if (info != null) ImServer.fire("updateStick", info)
        else ImServer.fire("removeStick", StickTopSessionInfo(sessionId, type))
    }

    /** Deletes a conversation; LOCAL alone keeps it on the server, so it comes back with the next query. */
    suspend fun deleteConversation(
        sessionId: String, type: SessionTypeEnum, deleteType: DeleteTypeEnum, sendAck: Boolean
    ): ResultInfo<Void> = if (deleteType == DeleteTypeEnum.LOCAL) ResultInfo()
        else ResultInfo.of(ImServer.deleteSession(sessionId, type))

    suspend fun queryAllRecentConversationList(): ResultInfo<List<RecentContact>> = ResultInfo(ImServer.recentContacts())

    suspend fun queryRecentConversationList(limit: Int): ResultInfo<List<RecentContact>> =
        ResultInfo(ImServer.recentContacts().take(limit))

    suspend fun queryRecentConversationList(
        anchor: RecentContact?, direction: QueryDirectionEnum, limit: Int
    ): ResultInfo<List<RecentContact>> = ResultInfo(ImServer.recentContacts(anchor, direction, limit))

    @JvmStatic
    fun getMsgUnreadCount(): Int = ImServer.unreadCount()

    @JvmStatic
    fun clearAllUnreadCount() = ImServer.clearAllUnreadCount()
}

object MessageObserverProvider {
    @JvmStatic
    fun registerConversationAddStick(observer: Observer<StickTopSessionInfo>, register: Boolean) =
        ImServer.observe("addStick", observer, register)

    @JvmStatic
    fun registerConversationUpdateStick(observer: Observer<StickTopSessionInfo>, register: Boolean) =
        ImServer.observe("updateStick", observer, register)

    @JvmStatic
    fun registerConversationRemoveStick(observer: Observer<StickTopSessionInfo>, register: Boolean) =
        ImServer.observe("removeStick", observer, register)

    @JvmStatic
    fun registerConversationSyncStick(observer: Observer<MutableList<StickTopSessionInfo>>, register: Boolean) =
        ImServer.observe("syncStick", observer, register)

    @JvmStatic
    fun registerConversationChange(observer: Observer<MutableList<RecentContact>>, register: Boolean) =
        ImServer.observe("conversationChange", observer, register)

    @JvmStatic
    fun registerConversationDelete(observer: Observer<RecentContact>, register: Boolean) =
        ImServer.observe("conversationDelete", observer, register)
}
