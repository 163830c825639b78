package com.netease.yunxin.kit.chatkit.repo

import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.netease.yunxin.kit.alog.ALog
import com.netease.yunxin.kit.chatkit.model.TeamWithCurrentMember
import com.netease.yunxin.kit.chatkit.model.UserInfoWithTeam
import com.netease.yunxin.kit.corekit.im.model.UserInfo
import com.netease.yunxin.kit.corekit.im.provider.FetchCallback
import com.netease.yunxin.kit.corekit.im.provider.FriendProvider
import com.netease.yunxin.kit.corekit.im.provider.MessageProvider
import com.netease.yunxin.kit.corekit.im.provider.TeamProvider
import com.netease.yunxin.kit.corekit.im.provider.UserInfoProvider
import com.netease.yunxin.kit.corekit.im.utils.toDispatchInform
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal const val LIB_TAG = "ChatKit"

/**
 * Team repository
 */
object TeamRepo {
    private const val TAG = "TeamRepo"

    /** Accounts whose user info is fetched in one request. */
    private const val USER_INFO_BATCH = 150

    /**
     * The team with the member entry of accId and whether its conversation is stuck; the callback runs on
     * the main thread.
     */
    @JvmStatic
    fun queryTeamWithMember(teamId: String, accId: String, callback: FetchCallback<TeamWithCurrentMember>?) {
        ALog.d(LIB_TAG, TAG, "queryTeamWithMember:$teamId")
        CoroutineScope(Dispatchers.IO).launch {
            val stick = MessageProvider.isStickSession(teamId, SessionTypeEnum.Team)
            TeamProvider.queryTeam(teamId).toDispatchInform(callback) { QueryTeamWithMember(teamId, accId, stick)(it) }
        }
    }

    /** The team's members, each with user info and, for friends, the friend entry; on the main thread. */
    @JvmStatic
    fun getMemberList(teamId: String, callback: FetchCallback<List<UserInfoWithTeam>>?) {
        ALog.d(LIB_TAG, TAG, "getMemberList:$teamId")
        CoroutineScope(Dispatchers.IO).launch {
            val friendMap = FriendProvider.getFriendList().associate(FriendAccountPair)
            TeamProvider.queryMemberList(teamId).toDispatchInform(callback) {
                QueryTeamMemberListWithUserInfo(USER_INFO_BATCH, friendMap)(it)
            }
        }
    }

    /**
     * User info by account: stored profiles first, the rest fetched in one request; accounts the server
     * doesn't know get a placeholder named by the account.
     */
    suspend fun getUserInfoMap(accounts: List<String>): Map<String, UserInfo> {
        val result = HashMap<String, UserInfo>()
        val fetchList = accounts.filter { account ->
            val stored = UserInfoProvider.getUserInfo(account)
            stored?.let { result[account] = it }
            stored == null
        }
        if (fetchList.isNotEmpty()) {
            UserInfoProvider.fetchUserInfoCoroutine(fetchList).value?.forEach { result[it.account] = it }
        }
        accounts.forEach { if (!result.containsKey(it)) result[it] = UserInfo(it, it, null) }
        return result
    }
}
