package com.netease.yunxin.kit.chatkit.repo

import com.netease.nimlib.sdk.Observer
import com.netease.nimlib.sdk.friend.model.MuteListChangedNotify
import com.netease.nimlib.sdk.msg.constant.DeleteTypeEnum
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.netease.nimlib.sdk.msg.model.StickTopSessionInfo
import com.netease.yunxin.kit.chatkit.model.ConversationInfo
import com.netease.nimlib.sdk.ImServer
import com.netease.yunxin.kit.chatkit.repo.Answer.Companion.awaitMain
import com.netease.yunxin.kit.chatkit.repo.Answer.Companion.idleMain
import com.netease.yunxin.kit.corekit.im.model.EventObserver
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ConversationRepoTest {
    @Before
    fun setUp() = Answer.loadData()

    private fun sessions(): List<ConversationInfo> {
        val answer = Answer<MutableList<ConversationInfo>>()
        ConversationRepo.getAllSessionList(Comparator(SessionListComparator()::compare), answer)
        return answer.await().value!!
    }

    @Test
    fun sessionListIsStuckFirstThenNewestWithTeamAndUserInfo() {
        val list = sessions()
        assertEquals(listOf("20001", "20002", "1_1002", "20003", "1_1005", "20004"), list.map { it.contactId })
        assertTrue(list[0].isStickTop)
        assertEquals("传奇玩家交流群", list[0].teamInfo!!.name)
        assertTrue(list[1].isMute)
        assertEquals("莉莉", list[2].friendInfo!!.alias)
        assertEquals("小雨", list[4].userInfo!!.name)
        assertEquals(list.map { it.contactId }, ConversationRepo.sortSessionList(list.reversed().toMutableList()).map { it.contactId })
    }

    @Test
    fun teamsTheUserLeftAreDeletedFromTheList() {
        val kept = ConversationRepo.clearDismissTeamSession(sessions().toMutableList())
        assertFalse(kept.any { it.contactId == "20004" })
        awaitMain { ImServer.queryRecentContact("20004", SessionTypeEnum.Team) == null }
        assertFalse(sessions().any { it.contactId == "20004" })
    }

    @Test
    fun stickTopChangesTheOrderAndTellsObservers() {
        val added = mutableListOf<StickTopSessionInfo>()
        val observer = Observer<StickTopSessionInfo> { added.add(it) }
        ConversationRepo.registerAddStickTopObserver(observer)
        val answer = Answer<StickTopSessionInfo>()
        ConversationRepo.addStickTop("20003", SessionTypeEnum.Team, "", answer)
        assertEquals("20003", answer.await().value!!.sessionId)
        awaitMain { added.isNotEmpty() }
        assertEquals(listOf("20003"), added.map { it.sessionId })
        assertEquals(listOf("20003", "20001"), sessions().take(2).map { it.contactId })
        assertTrue(ConversationRepo.isStickTop("20003", SessionTypeEnum.Team))

        val removed = Answer<Void>()
        ConversationRepo.removeStickTop("20001", SessionTypeEnum.Team, "", removed)
        removed.await()
        assertEquals(listOf("20003", "20002"), sessions().take(2).map { it.contactId })
        val again = Answer<Void>()
        ConversationRepo.removeStickTop("20001", SessionTypeEnum.Team, "", again)
        assertEquals(404, again.await().code)
    }

    @Test
    fun clearingUnreadCountsTellsTheSessionObserverUntilUnregistered() {
        assertEquals(126, ConversationRepo.getMsgUnreadCount())
        val changed = mutableListOf<List<ConversationInfo>>()
        val observer = object : EventObserver<MutableList<ConversationInfo>>() {
            override fun onEvent(event: MutableList<ConversationInfo>?) { changed.add(event!!) }
        }
        ConversationRepo.registerSessionChangedObserver(observer)
        ConversationRepo.clearAllUnreadCount()
        awaitMain { changed.isNotEmpty() }
        assertEquals(0, ConversationRepo.getMsgUnreadCount())
        assertEquals(setOf("20001", "20002", "20004", "1_1002"), changed.single().map { it.contactId }.toSet())
        assertEquals("传奇玩家交流群", changed.single().first { it.contactId == "20001" }.teamInfo!!.name)

        ConversationRepo.unregisterSessionChangedObserver(observer)
        Answer.loadData()
        ConversationRepo.clearAllUnreadCount()
        idleMain()
        assertEquals(1, changed.size)
    }

    @Test
    fun notifySettingsMuteTeamsAndFriends() {
        val mutes = mutableListOf<MuteListChangedNotify>()
        ConversationRepo.registerFriendMuteObserver { mutes.add(it) }
        val p2p = Answer<Void>()
        ConversationRepo.setNotify("1_1003", SessionTypeEnum.P2P, true, p2p)
        p2p.await()
        awaitMain { mutes.isNotEmpty() }
        assertTrue(ConversationRepo.isNotify("1_1003", SessionTypeEnum.P2P))
        assertFalse(mutes.single().isMute)

        val team = Answer<Void>()
        ConversationRepo.setNotify("20001", SessionTypeEnum.Team, false, team)
        team.await()
        assertTrue(sessions().first { it.contactId == "20001" }.isMute)
        assertFalse(ConversationRepo.isNotify("20001", SessionTypeEnum.Team))

        val notMine = Answer<Void>()
        ConversationRepo.setTeamNotify("20004", true, notMine)
        assertEquals(804, notMine.await().code)
        val stranger = Answer<Void>()
        ConversationRepo.setNotify("1_1005", SessionTypeEnum.P2P, false, stranger)
        assertEquals(404, stranger.await().code)
    }

    @Test
    fun localDeleteKeepsTheSessionOnTheServer() {
        val local = Answer<Void>()
        ConversationRepo.deleteSession("1_1005", SessionTypeEnum.P2P, DeleteTypeEnum.LOCAL, false, local)
        local.await()
        assertTrue(sessions().any { it.contactId == "1_1005" })
        val both = Answer<Void>()
        ConversationRepo.deleteSession("1_1005", SessionTypeEnum.P2P, DeleteTypeEnum.LOCAL_AND_REMOTE, true, both)
        both.await()
        assertFalse(sessions().any { it.contactId == "1_1005" })
    }

    @Test
    fun pagesGoFromTheAnchorToOlderSessions() {
        val first = Answer<MutableList<ConversationInfo>>()
        ConversationRepo.getSessionList(2, first)
        assertEquals(listOf("20002", "1_1002"), first.await().value!!.map { it.contactId })
        val next = Answer<MutableList<ConversationInfo>>()
        ConversationRepo.getSessionList(first.value!!.last(), 2, next)
        assertEquals(listOf("20003", "20001"), next.await().value!!.map { it.contactId })
    }
}
