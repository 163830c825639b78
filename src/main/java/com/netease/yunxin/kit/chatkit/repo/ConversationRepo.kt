package com.netease.yunxin.kit.chatkit.repo

import com.netease.nimlib.sdk.Observer
import com.netease.nimlib.sdk.friend.model.MuteListChangedNotify
import com.netease.nimlib.sdk.msg.constant.DeleteTypeEnum
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum
import com.netease.nimlib.sdk.msg.model.RecentContact
import com.netease.nimlib.sdk.msg.model.StickTopSessionInfo
import com.netease.nimlib.sdk.team.constant.TeamMessageNotifyTypeEnum
import com.netease.nimlib.sdk.team.model.Team
import com.netease.yunxin.kit.alog.ALog
import com.netease.yunxin.kit.chatkit.ChatKitConfig
import com.netease.yunxin.kit.chatkit.model.ConversationInfo
import com.netease.yunxin.kit.corekit.im.model.EventObserver
import com.netease.yunxin.kit.corekit.im.model.FriendInfo
import com.netease.yunxin.kit.corekit.im.model.UserInfo
import com.netease.yunxin.kit.corekit.im.provider.FetchCallback
import com.netease.yunxin.kit.corekit.im.provider.FriendObserver
import com.netease.yunxin.kit.corekit.im.provider.FriendObserverProvider
import com.netease.yunxin.kit.corekit.im.provider.FriendProvider
import com.netease.yunxin.kit.corekit.im.provider.MessageObserverProvider
import com.netease.yunxin.kit.corekit.im.provider.MessageProvider
import com.netease.yunxin.kit.corekit.im.provider.TeamObserverProvider
import com.netease.yunxin.kit.corekit.im.provider.TeamProvider
import com.netease.yunxin.kit.corekit.im.provider.UserInfoObserver
import com.netease.yunxin.kit.corekit.im.provider.UserInfoProvider
import com.netease.yunxin.kit.corekit.im.utils.toDispatchInform
import com.netease.yunxin.kit.corekit.im.utils.toInform
import kotlin.jvm.JvmStatic
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 会话仓库
 */
object ConversationRepo {

    private const val TAG = "ConversationRepo"

    private const val LIB_TAG = "ConversationKit"

    /**
     * 过滤会话列表
     * 不在群内的群会话会被移除
     */
    fun clearDismissTeamSession(conversationList: MutableList<ConversationInfo>): MutableList<ConversationInfo> {
        ALog.d(LIB_TAG, TAG, "filterSession:${conversationList.size}")
        val filterList = mutableListOf<ConversationInfo>()
        conversationList.forEach {
            if (it.sessionType == SessionTypeEnum.Team) {
                // A team conversation is kept only when teamInfo is present and isMyTeam is true.
                // A null teamInfo also leads to deletion, so this filter must run after team info
                // has been filled. The deletes are launched on their own coroutines, and this
                // method returns without waiting for them.
                if (it.teamInfo?.isMyTeam == true) {
                    filterList.add(it)
                } else {
                    //同时从本地和服务器删除该会话
                    deleteSession(
                        it.contactId,
                        it.sessionType,
                        DeleteTypeEnum.LOCAL_AND_REMOTE,
                        sendAck = true,
                        callback = null
                    )
                }
            } else {
                filterList.add(it)
            }
        }
        return filterList
    }

    /**
     * 将会话按最新消息、置顶顺序排列
     */
    fun sortSessionList(conversationList: MutableList<ConversationInfo>): List<ConversationInfo> {
        // sortedWith returns a new list. With one or zero items, the same list instance is
        // returned unsorted.
        return if (conversationList.size > 1) {
            conversationList.sortedWith(object : Comparator<ConversationInfo> {
                override fun compare(o1: ConversationInfo, o2: ConversationInfo): Int {
                    // Stuck conversations come first, then newer time before older. For example,
                    // A(stuck, 5), B(not stuck, 9) and C(stuck, 7) sort to C, A, B.
                    if (o1.isStickTop != o2.isStickTop) {
                        return if (o1.isStickTop) -1 else 1
                    }
                    return o2.time.compareTo(o1.time)
                }
            })
        } else {
            conversationList
        }
    }

    /**
     * 数据结构转换
     */
    @JvmStatic
    suspend fun convertToConversationInfo(infoList: List<RecentContact>?): MutableList<ConversationInfo> {
        ALog.d(LIB_TAG, TAG, "fillSessionInfo:${infoList?.size}")
        val conversationList = mutableListOf<ConversationInfo>()
        val notifyTeamList = mutableListOf<ConversationInfo>()
        val notifyUserList = mutableListOf<ConversationInfo>()

        //一次获取sdk id=》mute 映射
        val accId = FriendProvider.getMuteList()
        // A HashSet makes the per-contact mute check constant time. A null mute list means no P2P
        // session is marked mute.
        val muteAccIdSet = accId?.toHashSet()

        //一次获取sdk id=>stick 映射
        val isStickTopMap: Map<String, Boolean>? =
            if (infoList != null && infoList.size > 1) {
                HashMap<String, Boolean>().apply {
                    MessageProvider.getStickSessionList().forEach {
                        this[it.sessionId] = true
                    }
                }
            } else {
                // With zero or one contact, a per-contact lookup is used instead of loading the
                // whole stick list. A null infoList leaves the map null, so no contact is marked
                // stuck.
                infoList?.associate {
                    it.contactId to MessageProvider.isStickSession(it.contactId, it.sessionType)
                }
            }
        infoList?.forEach { recentContact ->
            val conversationInfo = ConversationInfo(recentContact)
            // Only P2P and Team sessions go into the returned list. Other types are converted but
            // dropped.
            when (recentContact.sessionType) {
                SessionTypeEnum.P2P -> {
                    if (muteAccIdSet != null) {
                        if (muteAccIdSet.contains(conversationInfo.contactId)) {
                            conversationInfo.isMute = true
                        }
                    }
                    conversationList.add(conversationInfo)
                    notifyUserList.add(conversationInfo)
                }
                SessionTypeEnum.Team -> {
                    conversationList.add(conversationInfo)
                    notifyTeamList.add(conversationInfo)
                }
                else -> {
                    //skip
                }
            }
            ALog.d(
                LIB_TAG,
                TAG,
                "fillSessionInfo,isUseStickTop:${ChatKitConfig.getInstance().isUseStickTop}"
            )
            val conversationChatKitConfig = ChatKitConfig.getInstance()
            if (conversationChatKitConfig.isUseStickTop) {
                // The stick flag is written only when stick-top is enabled. Otherwise it keeps
                // whatever ConversationInfo(recentContact) set.
                conversationInfo.isStickTop = isStickTopMap?.get(conversationInfo.contactId) == true
            }
        }

        // fillUserInfo and fillTeamInfo change the same ConversationInfo objects already held in
        // conversationList, so the list being returned carries their results.
        if (notifyUserList.size > 0) {
            fillUserInfo(notifyUserList)
        }
        if (notifyTeamList.size > 0) {
            fillTeamInfo(notifyTeamList)
        }
        return conversationList
    }

    /**
     * 补充群信息
     */
    @JvmStatic
    suspend fun fillTeamInfo(conversationList: MutableList<ConversationInfo>) {
        ALog.d(LIB_TAG, TAG, "fillTeamInfo:${conversationList.size}")

        // If a contactId appears more than once, the map keeps only the last item. The set removes
        // duplicate ids, so each team is queried once and only that last item gets filled.
        val teamInfoMap = mutableMapOf<String, ConversationInfo>()
        val teamIdList = mutableSetOf<String>()
        for (conversationInfo in conversationList) {
            teamIdList.add(conversationInfo.contactId)
            teamInfoMap[conversationInfo.contactId] = conversationInfo
        }

        val fetchCallback = object : FetchCallback<List<Team>> {
            override fun onSuccess(param: List<Team>?) {
                param?.forEach {
                    teamInfoMap[it.id]?.teamInfo = it
                    // isMute is true only for the Mute notify type; every other type gives false.
                    // On failure or exception, teamInfo and isMute stay as they were.
                    teamInfoMap[it.id]?.isMute =
                        it.messageNotifyType == TeamMessageNotifyTypeEnum.Mute
                }
                ALog.d(
                    LIB_TAG,
                    TAG,
                    "fillTeamConversationInfo,queryTeamListById,onSuccess:${param?.size}"
                )
            }

            override fun onFailed(code: Int) {
                ALog.d(
                    LIB_TAG,
                    TAG,
                    "fillTeamConversationInfo,queryTeamListById,onFailed:${code}"
                )
            }

            override fun onException(exception: Throwable?) {
                ALog.d(LIB_TAG, TAG, "fillTeamConversationInfo,queryTeamListById,onException")
            }
        }
        TeamProvider.queryTeamListById(teamIdList.toList())
            .toInform(fetchCallback) {
                it
            }
    }

    /**
     * 补充用户信息信息
     */
    @JvmStatic
    suspend fun fillUserInfo(conversationList: MutableList<ConversationInfo>) {

        val userInfoMap = mutableMapOf<String, ConversationInfo>()
        val userIdList = mutableSetOf<String>()

        val friendMap = HashMap<String, FriendInfo>()
        FriendProvider.getFriendList().forEach {
            friendMap[it.account] = it
        }

        // friendInfo is always overwritten, so a non-friend contact gets null here.
        conversationList.forEach { item: ConversationInfo ->
            item.friendInfo = friendMap[item.contactId]
            // A user found locally is used at once. Otherwise the id is queued for a single
            // batched remote fetch.
            val userInfoData = UserInfoProvider.getUserInfo(item.contactId)
            if (userInfoData != null) {
                item.userInfo = userInfoData
            } else {
                userIdList.add(item.contactId)
                userInfoMap[item.contactId] = item
            }
        }

        //所有用户信息均已在本地获取
        if (userIdList.isEmpty()) {
            // Nothing is queued, so the remote fetch is skipped.
            return
        }

        // 查找用户快照
        val fetchCallback = object : FetchCallback<MutableList<UserInfo>> {
            override fun onSuccess(param: MutableList<UserInfo>?) {
                param?.forEach {
                    userInfoMap[it.account]?.userInfo = it
                }
                // Users the fetch did not return get a placeholder built from the account alone,
                // so userInfo is never null after a successful fetch. On failure or exception no
                // placeholder is set, and userInfo stays null.
                userInfoMap.forEach {
                    if (it.value.userInfo == null) {
                        it.value.userInfo = UserInfo(it.key, it.key, null)
                    }
                }
            }

            override fun onFailed(code: Int) {
                ALog.d(LIB_TAG, TAG, "fillUserInfo,fetchUserInfoCoroutine,onFailed:${code}")
            }

            override fun onException(exception: Throwable?) {
                ALog.d(LIB_TAG, TAG, "fillUserInfo,fetchUserInfoCoroutine:onException")
            }
        }
        UserInfoProvider.fetchUserInfoCoroutine(userIdList.toList())
            .toInform(fetchCallback) {
                it
            }
    }

    //添加置顶
    @JvmStatic
    fun addStickTop(
        sessionId: String,
        typeEnum: SessionTypeEnum,
        ext: String? = "",
        callback: FetchCallback<StickTopSessionInfo>
    ) {
        ALog.d(LIB_TAG, TAG, "addStickTop:$sessionId")
        // Each call creates a fresh CoroutineScope that is not tied to any lifecycle. The work
        // cannot be cancelled by the caller and runs on after the caller is gone. The result goes
        // back through toDispatchInform.
        CoroutineScope(Dispatchers.IO).launch {
            MessageProvider.addStickTop(sessionId, typeEnum, ext)
                .toDispatchInform(callback) { it }
        }
    }

    //移除置顶
    @JvmStatic
    fun removeStickTop(
        sessionId: String,
        typeEnum: SessionTypeEnum,
        ext: String? = "",
        callback: FetchCallback<Void>?
    ) {
        ALog.d(LIB_TAG, TAG, "removeStickTop:$sessionId")
        CoroutineScope(Dispatchers.IO).launch {
            MessageProvider.removeStickTop(sessionId, typeEnum, ext)
                .toDispatchInform(callback) { it }
        }
    }

    fun isStickTop(
        sessionId: String,
        typeEnum: SessionTypeEnum,
        callback: FetchCallback<Boolean>
    ) {
        CoroutineScope(Dispatchers.IO).launch {
            // This callback is invoked on the IO dispatcher, not switched to Main as isNotify
            // does.
            callback.onSuccess(MessageProvider.isStickSession(sessionId, typeEnum))
        }
    }

    /**
     * 通知会话置顶状态变更
     */
    @JvmStatic
    fun notifyStickTop(accId: String, sessionTypeEnum: SessionTypeEnum) {
        ALog.d(LIB_TAG, TAG, "notifyStickTop:$accId")
        // The stick-change notification is launched on the Main dispatcher.
        CoroutineScope(Dispatchers.Main).launch {
            MessageProvider.notifyConversationStick(accId, sessionTypeEnum)
        }
    }

    /**
     * Synchronous lookup on the caller's thread.
     */
    @JvmStatic
    fun isStickTop(sessionId: String, typeEnum: SessionTypeEnum): Boolean {
        ALog.d(LIB_TAG, TAG, "isStickTop:$sessionId")
        return MessageProvider.isStickSession(sessionId, typeEnum)
    }

    @JvmStatic
    fun deleteSession(
        sessionId: String,
        typeEnum: SessionTypeEnum,
        deleteTypeEnum: DeleteTypeEnum,
        sendAck: Boolean,
        callback: FetchCallback<Void>?
    ) {
        ALog.d(LIB_TAG, TAG, "deleteSession:$sessionId,${deleteTypeEnum.value}")
        CoroutineScope(Dispatchers.IO).launch {
            MessageProvider.deleteConversation(sessionId, typeEnum, deleteTypeEnum, sendAck)
                .toDispatchInform(callback) { it }
        }
    }

    /**
     * 获取所有会话
     */
    @JvmStatic
    fun getAllSessionList(
        comparator: Comparator<ConversationInfo>?,
        callback: FetchCallback<MutableList<ConversationInfo>>
    ) {
        ALog.d(LIB_TAG, TAG, "getAllSessionList")
        CoroutineScope(Dispatchers.IO).launch {
            MessageProvider.queryAllRecentConversationList()
                .toDispatchInform(callback) {
                    val conversationList = convertToConversationInfo(it)
                    // When a comparator is given, the converted list is sorted in place. A null
                    // comparator keeps the order returned by MessageProvider.
                    comparator?.let { sorter -> conversationList.sortWith(sorter) }
                    conversationList
                }
        }
    }

    /**
     * 获取会话列表
     *
     * @param limit 获取数量
     */
    @JvmStatic
    fun getSessionList(limit: Int, callback: FetchCallback<MutableList<ConversationInfo>>) {
        ALog.d(LIB_TAG, TAG, "getSessionList:$limit")
        CoroutineScope(Dispatchers.IO).launch {
            // No sorting is applied on this overload.
            MessageProvider.queryRecentConversationList(limit)
                .toDispatchInform(callback) { convertToConversationInfo(it) }
        }
    }

    /**
     * 获取会话列表，从锚点向更早的会话查询
     */
    @JvmStatic
    fun getSessionList(
        anchor: ConversationInfo?,
        limit: Int,
        comparator: Comparator<ConversationInfo>?,
        callback: FetchCallback<MutableList<ConversationInfo>>
    ) {
        ALog.d(LIB_TAG, TAG, "getContactList:${anchor?.contactId},$limit")
        CoroutineScope(Dispatchers.IO).launch {
            // The query runs from the anchor toward older conversations.
            MessageProvider.queryRecentConversationList(anchor, QueryDirectionEnum.QUERY_OLD, limit)
                .toDispatchInform(callback) {
                    val conversationList = convertToConversationInfo(it)
                    comparator?.let { sorter -> conversationList.sortWith(sorter) }
                    conversationList
                }
        }
    }

    /**
     * 获取会话列表，从锚点向更早的会话查询，不指定排序
     */
    @JvmStatic
    fun getSessionList(
        anchor: ConversationInfo?,
        limit: Int,
        callback: FetchCallback<MutableList<ConversationInfo>>
    ) {
        ALog.d(LIB_TAG, TAG, "getContactList:${anchor?.contactId},$limit")
        // The overload it delegates to logs the same line again.
        getSessionList(anchor, limit, null, callback)
    }

    /**
     * 设置消息通知
     */
    @JvmStatic
    fun setNotify(
        accId: String,
        sessionTypeEnum: SessionTypeEnum,
        notify: Boolean,
        callback: FetchCallback<Void>
    ) {
        ALog.d("ChatKit", TAG, "setNotify" + accId + notify)
        // Session types other than P2P and Team do nothing, and the callback is never invoked.
        if (sessionTypeEnum == SessionTypeEnum.P2P) {
            CoroutineScope(Dispatchers.IO).launch {
                FriendProvider.setNotify(accId, notify)
                    .toDispatchInform(callback) { it }
            }
        } else if (sessionTypeEnum == SessionTypeEnum.Team) {
            CoroutineScope(Dispatchers.IO).launch {
                // notify true maps to All, false maps to Mute.
                val tmnte =
                    if (notify) TeamMessageNotifyTypeEnum.All else TeamMessageNotifyTypeEnum.Mute
                TeamProvider.muteTeam(accId, tmnte).toDispatchInform(callback) { it }
            }
        }
    }

    /**
     * 是否允许消息通知
     */
    @JvmStatic
    fun isNotify(sessionId: String, sessionTypeEnum: SessionTypeEnum): Boolean {
        // Types other than P2P and Team report false.
        var notify = false
        if (sessionTypeEnum == SessionTypeEnum.P2P) {
            notify = FriendProvider.isNotify(sessionId)
        } else if (sessionTypeEnum == SessionTypeEnum.Team) {
            val team = TeamProvider.getTeamById(sessionId)
            // A team not found locally reports true. A team reports false only when its
            // messageNotifyType is Mute.
            notify = !(team != null && team.messageNotifyType == TeamMessageNotifyTypeEnum.Mute)
        }
        ALog.d(
            "ChatKit", TAG, "isNotify" + sessionId + notify
        )
        return notify
    }

    //是否允许消息通知
    @JvmStatic
    fun isNotify(
        sessionId: String,
        sessionTypeEnum: SessionTypeEnum,
        callback: FetchCallback<Boolean>
    ) {
        CoroutineScope(Dispatchers.IO).launch {
            var notify = false
            if (sessionTypeEnum == SessionTypeEnum.P2P) {
                notify = FriendProvider.isNotify(sessionId)
            } else if (sessionTypeEnum == SessionTypeEnum.Team) {
                val team = TeamProvider.getTeamById(sessionId)
                notify = !(team != null && team.messageNotifyType == TeamMessageNotifyTypeEnum.Mute)
            }
            ALog.d(
                "ChatKit",
                TAG,
                "isNotify" + sessionId + notify
            )
            // The result is posted back on the Main dispatcher.
            CoroutineScope(Dispatchers.Main).launch {
                callback.onSuccess(notify)
            }
        }
    }

    //获取消息总未读数
    @JvmStatic
    fun getMsgUnreadCount(): Int {
        val msgUnreadCount = MessageProvider.getMsgUnreadCount()
        ALog.d(LIB_TAG, TAG, "getMsgUnreadCount")
        return msgUnreadCount
    }

    //清空未读数
    @JvmStatic
    fun clearAllUnreadCount() {
        ALog.d(LIB_TAG, TAG, "clearAllUnreadCount")
        MessageProvider.clearAllUnreadCount()
    }

    //异步获取消息总未读数
    @JvmStatic
    fun getMsgUnreadCountAsync(callback: FetchCallback<Int>?) {
        try {
            CoroutineScope(Dispatchers.IO).launch {
                ALog.d(LIB_TAG, TAG, "getMsgUnreadCount")
                val msgUnreadCount = MessageProvider.getMsgUnreadCount()
                // The count is read on IO and delivered on Main.
                withContext(Dispatchers.Main) {
                    callback?.onSuccess(msgUnreadCount)
                }
            }
        } catch (e: Exception) {
            callback?.onException(e)
        }
    }

    /**
     * 修改群消息提醒
     */
    @Deprecated("user setNotify() to replace")
    @JvmStatic
    fun setTeamNotify(
        teamId: String,
        mute: Boolean,
        callback: FetchCallback<Void>?
    ) {
        ALog.d(LIB_TAG, TAG, "setTeamNotify:$teamId,$mute")
        CoroutineScope(Dispatchers.IO).launch {
            // The flag is the inverse of setNotify: mute true maps to Mute.
            val tmntE =
                if (mute) TeamMessageNotifyTypeEnum.Mute else TeamMessageNotifyTypeEnum.All
            TeamProvider.muteTeam(teamId, tmntE).toDispatchInform(callback) { it }
        }
    }

    //region --- listener ---

    @Deprecated("use ContactObserverRepo.registerUserInfoObserver() to replace")
    @JvmStatic
    fun registerUserInfoObserver(observer: UserInfoObserver) {
        // The same provider call registers with true and unregisters with false, so both calls
        // must pass the same observer instance.
        UserInfoProvider.registerUserInfoObserver(observer, true)
    }

    @Deprecated("use ContactObserverRepo.registerUserInfoObserver() to replace")
    @JvmStatic
    fun unregisterUserInfoObserver(observer: UserInfoObserver) {
        UserInfoProvider.registerUserInfoObserver(observer, false)
    }

    @Deprecated("use ContactObserverRepo.registerUserInfoObserver() to replace")
    @JvmStatic
    fun registerFriendObserver(observer: FriendObserver) {
        FriendProvider.registerFriendObserver(observer)
    }

    @Deprecated("use ContactObserverRepo.registerUserInfoObserver() to replace")
    @JvmStatic
    fun unregisterFriendObserver(observer: FriendObserver) {
        FriendProvider.unregisterFriendObserver(observer)
    }

    /**
     * 监听免打扰列表变更通知
     */
    @Deprecated("use ContactObserverRepo.registerUserInfoObserver() to replace")
    @JvmStatic
    fun registerFriendMuteObserver(observer: Observer<MuteListChangedNotify>) {
        // Passing true registers and false unregisters, so the unregister call needs the same
        // observer instance.
        FriendObserverProvider.registerMuteChangedObserver(observer, true)
    }

    //注销监听接口
    @Deprecated("use ContactObserverRepo.registerUserInfoObserver() to replace")
    @JvmStatic
    fun unregisterFriendMuteObserver(observer: Observer<MuteListChangedNotify>) {
        FriendObserverProvider.registerMuteChangedObserver(observer, false)
    }

    //注册监听接口
    @Deprecated("use TeamObserverRepo.registerUserInfoObserver() to replace")
    @JvmStatic
    fun registerTeamUpdateObserver(observer: Observer<MutableList<Team>>) {
        // Passing true registers and false unregisters the team update observer.
        TeamObserverProvider.registerTeamUpdateObserver(observer, true)
    }

    @Deprecated("use TeamObserverRepo.registerUserInfoObserver() to replace")
    @JvmStatic
    fun unregisterTeamUpdateObserver(observer: Observer<MutableList<Team>>) {
        TeamObserverProvider.registerTeamUpdateObserver(observer, false)
    }

    //注册监听接口
    @Deprecated("use TeamObserverRepo.registerUserInfoObserver() to replace")
    @JvmStatic
    fun registerTeamRemoveObserver(observer: Observer<Team>) {
        TeamObserverProvider.registerTeamRemoveObserver(observer, true)
    }

    //注销监听接口
    @Deprecated("use TeamObserverRepo.registerUserInfoObserver() to replace")
    @JvmStatic
    fun unregisterTeamRemoveObserver(observer: Observer<Team>) {
        TeamObserverProvider.registerTeamRemoveObserver(observer, false)
    }

    //注册监听接口
    @Deprecated("use ConversationObserverRepo.registerUserInfoObserver() to replace")
    @JvmStatic
    fun registerAddStickTopObserver(observer: Observer<StickTopSessionInfo>) {
        // The stick add, update, remove and sync observers all use the same true/false
        // register-unregister flag.
        MessageObserverProvider.registerConversationAddStick(observer, true)
    }

    @Deprecated("use ConversationObserverRepo.registerUserInfoObserver() to replace")
    @JvmStatic
    //注销监听接口
    fun unregisterAddStickTopObserver(observer: Observer<StickTopSessionInfo>) {
        MessageObserverProvider.registerConversationAddStick(observer, false)
    }

    @Deprecated("use ConversationObserverRepo.registerUserInfoObserver() to replace")
    @JvmStatic
    //注册监听接口
    fun registerUpdateStickTopObserver(observer: Observer<StickTopSessionInfo>) {
        MessageObserverProvider.registerConversationUpdateStick(observer, true)
    }

    @Deprecated("use ConversationObserverRepo.registerUserInfoObserver() to replace")
    @JvmStatic
    //注销监听接口
    fun unregisterUpdateStickTopObserver(observer: Observer<StickTopSessionInfo>) {
        MessageObserverProvider.registerConversationUpdateStick(observer, false)
    }

    @Deprecated("use ConversationObserverRepo.registerUserInfoObserver() to replace")
    @JvmStatic
    //注册监听接口
    fun registerRemoveStickTopObserver(observer: Observer<StickTopSessionInfo>) {
        MessageObserverProvider.registerConversationRemoveStick(observer, true)
    }

    @Deprecated("use ConversationObserverRepo.registerUserInfoObserver() to replace")
    @JvmStatic
    //注销监听接口
    fun unregisterRemoveStickTopObserver(observer: Observer<StickTopSessionInfo>) {
        MessageObserverProvider.registerConversationRemoveStick(observer, false)
    }

    //注册监听接口
    @Deprecated("use ConversationObserverRepo.registerUserInfoObserver() to replace")
    @JvmStatic
    fun registerSyncStickTopObserver(observer: Observer<MutableList<StickTopSessionInfo>>) {
        MessageObserverProvider.registerConversationSyncStick(observer, true)
    }

    //注销监听接口
    @Deprecated("use ConversationObserverRepo.registerUserInfoObserver() to replace")
    @JvmStatic
    fun unregisterSyncStickTopObserver(observer: Observer<MutableList<StickTopSessionInfo>>) {
        MessageObserverProvider.registerConversationSyncStick(observer, false)
    }

    /**
     * 会话变更监听
     */
    @Deprecated("use ConversationObserverRepo.registerSessionChangedObserver() to replace")
    @JvmStatic
    fun registerSessionChangedObserver(observer: EventObserver<MutableList<ConversationInfo>>) {
        // Raw RecentContact lists are converted to ConversationInfo on the IO dispatcher before
        // reaching the observer.
        MessageObserverProvider.registerConversationChange(
            observer.getObserverInnerSuspend(
                Dispatchers.IO
            ) { t ->
                convertToConversationInfo(t)
            },
            true
        )
    }

    @Deprecated("use ConversationObserverRepo.unregisterSessionChangedObserver() to replace")
    @JvmStatic
    fun unregisterSessionChangedObserver(observer: EventObserver<MutableList<ConversationInfo>>) {
        // Unregistering passes observer.getObserverInner(), not a new suspend wrapper.
        MessageObserverProvider.registerConversationChange(
            observer.getObserverInner(),
            false
        )
    }

    @Deprecated("use ConversationObserverRepo.registerSessionDeleteObserver() to replace")
    @JvmStatic
    fun registerSessionDeleteObserver(observer: EventObserver<ConversationInfo>) {
        MessageObserverProvider.registerConversationDelete(
            observer.getObserverInnerSuspend { t ->
                if (t == null) {
                    null
                } else {
                    // Conversion keeps only P2P and Team contacts; other types and a null contact
                    // are passed on as null.
                    convertToConversationInfo(arrayListOf(t)).firstOrNull()
                }
            },
            true
        )
    }

    @Deprecated("use ConversationObserverRepo.unregisterSessionDeleteObserver() to replace")
    @JvmStatic
    fun unregisterSessionDeleteObserver(observer: EventObserver<ConversationInfo>) {
        MessageObserverProvider.registerConversationDelete(
            observer.getObserverInner(),
            false
        )
    }
    //endregion
}
