/*
 * Runs keyword searches over the current user's friends and teams off the main thread and reports
 * the matches on the main thread. Each public search starts a coroutine on the IO dispatcher and
 * asks the shared search engine for a hit on one or more text fields of each candidate. Every hit
 * becomes a search-info object carrying the hit data and the field that matched. A second
 * coroutine on the Main dispatcher then passes the list to the callback. Friend search first
 * builds its candidates with getSearchContactList, which joins friend records to their user
 * profiles by account.
 */
package com.netease.yunxin.kit.chatkit.repo

import com.netease.nimlib.sdk.team.constant.TeamTypeEnum
import com.netease.yunxin.kit.alog.ALog
import com.netease.yunxin.kit.chatkit.model.FriendSearchInfo
import com.netease.yunxin.kit.chatkit.model.HitType
import com.netease.yunxin.kit.chatkit.model.TeamSearchInfo
import com.netease.yunxin.kit.chatkit.utils.SearchEngine
import com.netease.yunxin.kit.corekit.im.model.FriendInfo
import com.netease.yunxin.kit.corekit.im.provider.FetchCallback
import com.netease.yunxin.kit.corekit.im.provider.FriendProvider
import com.netease.yunxin.kit.corekit.im.provider.TeamProvider
import com.netease.yunxin.kit.corekit.im.provider.UserInfoProvider

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object SearchRepo {
  private const val LIB_TAG = "SearchKit"
  private const val TAG = "SearchRepo"

  /**
   * One engine instance serves every search, including searches that run at the same time on IO
   * threads.
   */
  private val searchEngine:SearchEngine = SearchEngine()

  @JvmStatic
  fun searchFriend(text: String, callback: FetchCallback<List<FriendSearchInfo>>){
    ALog.d(LIB_TAG,TAG,"searchFriend:$text")
    CoroutineScope(Dispatchers.IO).launch {
      val friendList = getSearchContactList()
      val searchResult = mutableListOf<FriendSearchInfo>()
      // alias first, then user name, then account
      for(friend in friendList){
        // A null alias skips the engine call and leaves hitInfo null, so the check falls through
        // to the user name.
        var hitInfo = friend.alias?.let {
          text.let { it1 -> searchEngine.searchText(it, it1) }
        }
        // Fields are tried in a fixed order and the first hit wins, so each friend appears at most
        // once. A friend whose alias and name both match is reported only as an Alias hit.
        if (hitInfo != null) {
          val searchInfo = FriendSearchInfo(friend)
          searchInfo.hitInfo = hitInfo
          searchInfo.hitType = HitType.Alias
          searchResult.add(searchInfo)
        }else{
          hitInfo = friend.userInfo?.name?.let {
            text.let { it1 -> searchEngine.searchText(it, it1) }
          }
          if (hitInfo != null) {
            val searchInfo = FriendSearchInfo(friend)
            searchInfo.hitInfo = hitInfo
            searchInfo.hitType = HitType.UserName
            searchResult.add(searchInfo)
          }else{
            // The account is the last field tried. It is searched directly, with no null guard.
            hitInfo = text.let { searchEngine.searchText(friend.account, it) }
            if (hitInfo != null) {
              val searchInfo = FriendSearchInfo(friend)
              searchInfo.hitInfo = hitInfo
              searchInfo.hitType = HitType.Account
              searchResult.add(searchInfo)
            }
          }
        }
      }
      ALog.d(LIB_TAG,TAG,"searchFriend,result:${searchResult.size}")
      // The callback runs on the main thread and is called even when nothing matched. In that case
      // it receives an empty list.
      CoroutineScope(Dispatchers.Main).launch {
        callback.onSuccess(searchResult)
      }
    }
  }

  @JvmStatic
  fun searchGroup(text: String, callback: FetchCallback<List<TeamSearchInfo>>){
    ALog.d(LIB_TAG,TAG,"searchGroup:$text")
    CoroutineScope(Dispatchers.IO).launch {
      // Only Normal teams are searched here, while searchTeam covers Advanced teams. If the
      // provider returns null, the result is an empty list.
      val teamList = TeamProvider.getMyTeamListByType(TeamTypeEnum.Normal)
      val searchResult = mutableListOf<TeamSearchInfo>()
      teamList?.forEach { team->
        val name = team.name
        val hitInfo = searchEngine.searchText(name,text)
        if( hitInfo != null){
          val searchInfo = TeamSearchInfo(team)
          searchInfo.hitInfo = hitInfo
          searchInfo.hitType = HitType.TeamName
          searchResult.add(searchInfo)
        }
      }
      ALog.d(LIB_TAG,TAG,"searchGroup,result:${searchResult.size}")
      CoroutineScope(Dispatchers.Main).launch {
        callback.onSuccess(searchResult)
      }
    }
  }

  @JvmStatic
  fun searchTeam(text: String, callback: FetchCallback<List<TeamSearchInfo>>){
    ALog.d(LIB_TAG,TAG,"searchTeam:$text")
    CoroutineScope(Dispatchers.IO).launch {
      val teamList = TeamProvider.getMyTeamListByType(TeamTypeEnum.Advanced)
      val searchResult = mutableListOf<TeamSearchInfo>()
      teamList?.forEach { team->
        val name = team.name
        val hitInfo = searchEngine.searchText(name,text)
        if( hitInfo != null){
          val searchInfo = TeamSearchInfo(team)
          searchInfo.hitInfo = hitInfo
          searchInfo.hitType = HitType.TeamName
          searchResult.add(searchInfo)
        }
      }
      ALog.d(LIB_TAG,TAG,"searchTeam,result:${searchResult.size}")
      CoroutineScope(Dispatchers.Main).launch {
        callback.onSuccess(searchResult)
      }
    }
  }

  /**
   * Runs synchronously on the caller's thread; the search functions call it from their IO
   * coroutine. It returns only accounts that appear both in the friend list and in the user-info
   * result, ordered as getUserInfo returns them.
   */
  fun getSearchContactList(): List<FriendInfo> {
    ALog.d(LIB_TAG,TAG,"getContactList")
    val friendAccounts = FriendProvider.getMyFriendAccounts()
    val contacts = mutableListOf<FriendInfo>()
    // With no friend accounts, it returns at once without querying the friend list or user info.
    if (friendAccounts.isEmpty()) {
      return contacts
    }
    val friendList = FriendProvider.getFriendList()
    val friendMap = mutableMapOf<String,FriendInfo>()
    friendList.forEach {
      // If two friend records share an account, the later one replaces the earlier in the map.
      friendMap[it.account] = it
    }
    val userList = UserInfoProvider.getUserInfo(friendAccounts)
    userList.forEach {
      val friendInfo = friendMap[it.account]
      if(friendInfo != null){
        // This sets userInfo on the FriendInfo object returned by the provider, and the name
        // search relies on that field.
        friendInfo.userInfo = it
        contacts.add(friendInfo)
      }
    }
    ALog.d(LIB_TAG,TAG,"getContactList,result:${contacts.size}")
    return contacts
  }
}
