package com.netease.yunxin.kit.chatkit.repo

import com.netease.nimlib.sdk.Observer
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.netease.nimlib.sdk.team.constant.TeamMemberType
import com.netease.nimlib.sdk.team.constant.TeamMessageNotifyTypeEnum
import com.netease.nimlib.sdk.team.model.Team
import com.netease.yunxin.kit.chatkit.model.TeamWithCurrentMember
import com.netease.yunxin.kit.chatkit.model.UserInfoWithTeam
import com.netease.yunxin.kit.chatkit.repo.Answer.Companion.awaitMain
import com.netease.yunxin.kit.chatkit.repo.Answer.Companion.idleMain
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TeamRepoTest {
    @Before
    fun setUp() = Answer.loadData()

    @Test
    fun memberListIsFilledWithUserAndFriendInfo() {
        val answer = Answer<List<UserInfoWithTeam>>()
        TeamRepo.getMemberList("20001", answer)
        val members = answer.await().value!!
        assertEquals(listOf("1_1004", "1_1001", "1_1002", "1_1005"), members.map { it.teamInfo.account })
        assertEquals(listOf("Tom", "我", "Lily", "小雨"), members.map { it.userInfo!!.name })
        assertEquals(listOf("Tom", "我", "莉莉", "小雨"), members.map { it.getName() })
        assertEquals(TeamMemberType.Owner, members[0].teamInfo.type)

        val unknown = Answer<List<UserInfoWithTeam>>()
        TeamRepo.getMemberList("29999", unknown)
        assertEquals(803, unknown.await().code)
    }

    @Test
    fun teamWithCurrentMemberCarriesTheMemberAndStickTop() {
        val answer = Answer<TeamWithCurrentMember>()
        TeamRepo.queryTeamWithMember("20001", "1_1001", answer)
        val result = answer.await().value!!
        assertTrue(result.isStickTop)
        assertEquals(TeamMemberType.Manager, result.teamMember!!.type)
        val outsider = Answer<TeamWithCurrentMember>()
        TeamRepo.queryTeamWithMember("20004", "1_1001", outsider)
        assertNull(outsider.await().value!!.teamMember)
    }

    @Test
    fun teamUpdateObserverSeesAMuteUntilUnregistered() {
        val updates = mutableListOf<Team>()
        val observer = Observer<List<Team>> { updates.addAll(it) }
        TeamObserverRepo.registerTeamUpdateObserver(observer)
        val answer = Answer<Void>()
        ConversationRepo.setNotify("20001", SessionTypeEnum.Team, false, answer)
        answer.await()
        awaitMain { updates.isNotEmpty() }
        assertEquals(TeamMessageNotifyTypeEnum.Mute, updates.single().messageNotifyType)
        TeamObserverRepo.unregisterTeamUpdateObserver(observer)
        val again = Answer<Void>()
        ConversationRepo.setNotify("20001", SessionTypeEnum.Team, true, again)
        again.await()
        idleMain()
        assertEquals(1, updates.size)
    }

    @Test
    fun userInfoIsFetchedInBatchesOfMaxCount() = kotlinx.coroutines.runBlocking {
        val members = com.netease.yunxin.kit.corekit.im.provider.TeamProvider.queryMemberList("20001").value
        val filled = QueryTeamMemberListWithUserInfo(3, emptyMap())(members)!!
        assertEquals(listOf("Tom", "我", "Lily", "小雨"), filled.map { it.userInfo!!.name })
        assertEquals(emptyList<UserInfoWithTeam>(), QueryTeamMemberListWithUserInfo(0, emptyMap())(emptyList()))
    }
}
