// Stand-in for the NetEase IM server and the NIM SDK's local store (neither can be had): one signed-in account,
// users, friends, P2P mute, teams and members, recent conversations with unread counts, stick-top, and the
// observers registered on them. Fed from the data file assets/im/data.json (or load(json)). Observers are
// called on the main thread, as the SDK does.
package com.netease.nimlib.sdk

import android.os.Handler
import android.os.Looper
import com.google.gson.Gson
import com.netease.nimlib.sdk.msg.MsgService
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum
import com.netease.nimlib.sdk.msg.model.RecentContact
import com.netease.nimlib.sdk.msg.model.StickTopSessionInfo
import com.netease.nimlib.sdk.team.TeamService
import com.netease.nimlib.sdk.team.constant.TeamMessageNotifyTypeEnum
import com.netease.nimlib.sdk.team.constant.TeamTypeEnum
import com.netease.nimlib.sdk.team.model.Team
import com.netease.nimlib.sdk.team.model.TeamMember
import com.netease.yunxin.kit.common.utils.XKitUtils

object ImServer : MsgService, TeamService {
    const val CODE_NOT_FOUND = 404
    const val CODE_TEAM_NOT_EXIST = 803
    const val CODE_NOT_IN_TEAM = 804

    class User(val account: String = "", val name: String? = null, val avatar: String? = null)
    class Friend(val account: String = "", val alias: String? = null)
    private class TeamRow(
        val id: String = "", val name: String? = null, val icon: String? = null,
        val type: TeamTypeEnum = TeamTypeEnum.Advanced,
        val isAllMute: Boolean = false,
        val messageNotifyType: TeamMessageNotifyTypeEnum = TeamMessageNotifyTypeEnum.All,
        val members: List<TeamMember> = emptyList()
    )
    data class Session(
        override val contactId: String = "",
        override val sessionType: SessionTypeEnum = SessionTypeEnum.P2P,
        override val time: Long = 0,
        override val unreadCount: Int = 0,
        override val content: String? = null,
        override val fromAccount: String? = null
    ) : RecentContact
    private class Data(
        val account: String = "", val users: List<User> = emptyList(), val friends: List<Friend> = emptyList(),
        val mutedFriends: List<String> = emptyList(), val teams: List<TeamRow> = emptyList(),
        val sessions: List<Session> = emptyList(), val stickTop: List<StickTopSessionInfo> = emptyList()
    )

    private var loaded = false
    private var account: String = ""
    private val users = LinkedHashMap<String, User>()
    private val localUsers = HashSet<String>()
    private val friends = LinkedHashMap<String, Friend>()
    private val mutedFriends = HashSet<String>()
    private val teams = LinkedHashMap<String, Team>()
    private val members = HashMap<String, MutableList<TeamMember>>()
    private val sessions = ArrayList<Session>()
    private val sticks = LinkedHashMap<String, StickTopSessionInfo>()
    private val observers = HashMap<String, MutableList<Observer<Any?>>>()
    private val main = Handler(Looper.getMainLooper())

    /** Replaces the whole state with the given data (the data file's format); observers stay registered. */
    @Synchronized
    fun load(json: String) {
        val data = Gson().fromJson(json, Data::class.java)
        loaded = true
        account = data.account
        users.clear(); localUsers.clear(); friends.clear(); mutedFriends.clear(); teams.clear(); members.clear()
        sessions.clear(); sticks.clear()
        data.users.forEach { users[it.account] = it }
        data.friends.forEach { friends[it.account] = it }
        localUsers.add(account)
        localUsers.addAll(friends.keys)
        mutedFriends.addAll(data.mutedFriends)
        data.teams.forEach { row ->
            members[row.id] = row.members.map { it.copy(tid = row.id) }.toMutableList()
            teams[row.id] = Team(row.id, row.name, row.icon, row.type, row.isAllMute, false, row.messageNotifyType)
        }
        sessions.addAll(data.sessions)
        data.stickTop.forEach { sticks[key(it.sessionId, it.sessionType)] = it }
        fire("syncStick", sticks.values.toMutableList())
    }

    private fun ensureLoaded() {
        if (!loaded) {
            val context = XKitUtils.getApplicationContext()
            load(context.assets.open("im/data.json").bufferedReader().use { it.readText() })
        }
    }

    private fun key(id: String, type: SessionTypeEnum) = "$type/$id"

    @Synchronized
    fun account(): String = ensureLoaded().let { account }

    // region users and friends
    /** A profile stored on this device: the signed-in user's, the friends' and those fetched before. */
    @Synchronized
    fun localUser(account: String): User? = ensureLoaded().let { if (account in localUsers) users[account] else null }

    /** Fetches profiles from the server (unknown accounts are left out) and stores them on this device. */
    @Synchronized
    fun fetchUsers(accounts: List<String>): List<User> {
        ensureLoaded()
        val found = accounts.distinct().mapNotNull { users[it] }
        val added = found.filter { localUsers.add(it.account) }
        if (added.isNotEmpty()) fire("userInfo", added)
        return found
    }

    @Synchronized
    fun friends(): List<Friend> = ensureLoaded().let { friends.values.toList() }

    @Synchronized
    fun mutedFriends(): List<String> = ensureLoaded().let { mutedFriends.toList() }

    /** Mutes or unmutes a friend's P2P messages; only friends can be muted. */
    @Synchronized
    fun setFriendMute(account: String, mute: Boolean): Int {
        ensureLoaded()
        if (!friends.containsKey(account)) return CODE_NOT_FOUND
        if (if (mute) mutedFriends.add(account) else mutedFriends.remove(account)) {
            fire("muteChanged", com.netease.nimlib.sdk.friend.model.MuteListChangedNotify(account, mute))
        }
        return 200
    }
    // endregion

    // region teams
    private fun view(team: Team) = team.copy(isMyTeam = members[team.id].orEmpty().any { it.account == account })

    override fun queryTeamBlock(teamId: String): Team? = team(teamId)

    @Synchronized
    fun team(teamId: String): Team? = ensureLoaded().let { teams[teamId]?.let(::view) }

    @Synchronized
    fun myTeams(type: TeamTypeEnum): List<Team> =
        ensureLoaded().let { teams.values.map(::view).filter { it.isMyTeam && it.type == type } }

    @Synchronized
    fun members(teamId: String): List<TeamMember>? = ensureLoaded().let { members[teamId]?.toList() }

    /** Sets how the signed-in member is notified of a team's messages; fires the team update observers. */
    @Synchronized
    fun muteTeam(teamId: String, type: TeamMessageNotifyTypeEnum): Int {
        ensureLoaded()
        val team = teams[teamId] ?: return CODE_TEAM_NOT_EXIST
        if (!view(team).isMyTeam) return CODE_NOT_IN_TEAM
        team.messageNotifyType = type
        fire("teamUpdate", mutableListOf(view(team)))
        return 200
    }
    /**
     * Adds an account to a team, as the app's server does when a user joins a game's team: the team's
     * conversation then shows the join as its newest message. Fires the member update observers.
     */
    @Synchronized
    fun addMember(teamId: String, account: String): Int {
        ensureLoaded()
        val list = members[teamId] ?: return CODE_TEAM_NOT_EXIST
        if (list.none { it.account == account }) {
            val member = TeamMember(teamId, account)
            list.add(member)
            fire("memberUpdate", mutableListOf(member))
        }
        if (account == this.account) {
            val old = queryRecentContact(teamId, SessionTypeEnum.Team)
            old?.let { sessions.remove(it) }
            val joined = Session(teamId, SessionTypeEnum.Team, System.currentTimeMillis(), old?.unreadCount ?: 0,
                "${users[account]?.name ?: account} joined", account)
            sessions.add(joined)
            fire("conversationChange", mutableListOf<RecentContact>(joined))
        }
        return 200
    }
    // endregion

    // region conversations
    /** Conversations, newest first. */
    @Synchronized
    fun recentContacts(): List<RecentContact> = ensureLoaded().let { sessions.sortedByDescending { it.time } }

    /** Up to limit conversations after the anchor, in the given direction (older or newer). */
    @Synchronized
    fun recentContacts(anchor: RecentContact?, direction: QueryDirectionEnum, limit: Int): List<RecentContact> {
        val all = recentContacts()
        if (anchor == null) return all.take(limit)
        return if (direction == QueryDirectionEnum.QUERY_OLD) {
            all.filter { it.time < anchor.time }.take(limit)
        } else {
            all.filter { it.time > anchor.time }.takeLast(limit)
        }
    }

    @Synchronized
    override fun queryRecentContact(contactId: String, sessionType: SessionTypeEnum): RecentContact? =
        ensureLoaded().let { sessions.find { it.contactId == contactId && it.sessionType == sessionType } }

    @Synchronized
    fun unreadCount(): Int = ensureLoaded().let { sessions.sumOf { it.unreadCount } }

    @Synchronized
    override fun clearAllUnreadCount() {
        ensureLoaded()
        val changed = mutableListOf<RecentContact>()
        sessions.replaceAll { if (it.unreadCount > 0) it.copy(unreadCount = 0).also(changed::add) else it }
        if (changed.isNotEmpty()) fire("conversationChange", changed)
    }

    @Synchronized
    fun deleteSession(contactId: String, type: SessionTypeEnum): Int {
        val session = queryRecentContact(contactId, type) ?: return CODE_NOT_FOUND
        sessions.remove(session)
        sticks.remove(key(contactId, type))
        fire("conversationDelete", session)
        return 200
    }

    @Synchronized
    fun stickList(): List<StickTopSessionInfo> = ensureLoaded().let { sticks.values.toList() }

    @Synchronized
    fun stick(sessionId: String, type: SessionTypeEnum): StickTopSessionInfo? =
        ensureLoaded().let { sticks[key(sessionId, type)] }

    /** Sticks a conversation to the top; sticking it again updates its ext. */
    @Synchronized
    fun addStick(sessionId: String, type: SessionTypeEnum, ext: String?): StickTopSessionInfo {
        val again = stick(sessionId, type) != null
        val info = StickTopSessionInfo(sessionId, type, ext, System.currentTimeMillis())
        sticks[key(sessionId, type)] = info
        fire(if (again) "updateStick" else "addStick", info)
        return info
    }

    @Synchronized
    fun removeStick(sessionId: String, type: SessionTypeEnum): Int {
        ensureLoaded()
        val info = sticks.remove(key(sessionId, type)) ?: return CODE_NOT_FOUND
        fire("removeStick", info)
        return 200
    }
    // endregion

    // region observers
    @Suppress("UNCHECKED_CAST")
    @Synchronized
    fun observe(event: String, observer: Observer<*>?, register: Boolean) {
        if (observer == null) return
        val list = observers.getOrPut(event) { mutableListOf() }
        list.remove(observer as Observer<Any?>)
        if (register) list.add(observer)
    }

    /** Calls the event's observers on the main thread. */
    fun fire(event: String, value: Any?) {
        val list = synchronized(this) { observers[event]?.toList() } ?: return
        main.post { list.forEach { it.onEvent(value) } }
    }
    // endregion
}
