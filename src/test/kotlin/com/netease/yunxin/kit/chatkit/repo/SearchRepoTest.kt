package com.netease.yunxin.kit.chatkit.repo

import com.netease.yunxin.kit.chatkit.model.FriendSearchInfo
import com.netease.yunxin.kit.chatkit.model.HitType
import com.netease.yunxin.kit.chatkit.model.TeamSearchInfo
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SearchRepoTest {
    @Before
    fun setUp() = Answer.loadData()

    private fun friends(text: String): List<Pair<String, HitType?>> {
        val answer = Answer<List<FriendSearchInfo>>()
        SearchRepo.searchFriend(text, answer)
        return answer.await().value!!.map { it.friendInfo.account to it.hitType }
    }

    @Test
    fun friendsAreFoundByAliasThenNameThenAccount() {
        assertEquals(listOf("1_1002" to HitType.Alias), friends("莉"))
        assertEquals(listOf("1_1002" to HitType.UserName), friends("lily"))
        assertEquals(listOf("1_1003" to HitType.UserName), friends("阿风"))
        assertEquals(listOf("1_1002" to HitType.Account, "1_1003" to HitType.Account), friends("1_100"))
        assertEquals(emptyList<Pair<String, HitType?>>(), friends("Tom"))
    }

    @Test
    fun teamSearchKeepsToTheUsersTeamsOfEachType() {
        val advanced = Answer<List<TeamSearchInfo>>()
        SearchRepo.searchTeam("群", advanced)
        assertEquals(listOf("20001", "20002"), advanced.await().value!!.map { it.teamInfo.id })
        val normal = Answer<List<TeamSearchInfo>>()
        SearchRepo.searchGroup("开黑", normal)
        assertEquals(listOf("20003" to 2..3), normal.await().value!!.map { it.teamInfo.id to it.hitInfo })
    }
}
