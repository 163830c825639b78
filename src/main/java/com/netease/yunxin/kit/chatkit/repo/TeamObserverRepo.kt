/*
 * Passes subscriptions for team updates, team removals, member updates and member removals through
 * to TeamObserverProvider. Each register/unregister pair calls the same provider method, passing
 * true to add the observer and false to remove it. Unregistering therefore needs the same observer
 * instance that was registered. Only the member observer calls write debug log lines.
 */
package com.netease.yunxin.kit.chatkit.repo

import com.netease.nimlib.sdk.Observer
import com.netease.nimlib.sdk.team.model.Team
import com.netease.nimlib.sdk.team.model.TeamMember
import com.netease.yunxin.kit.alog.ALog
import com.netease.yunxin.kit.corekit.im.provider.TeamObserverProvider

/**
 * Team and team member observer registration
 */
object TeamObserverRepo {
  private const val TAG = "TeamObserverRepo"

  @JvmStatic
  fun registerTeamUpdateObserver(observer: Observer<List<Team>>) {
    TeamObserverProvider.registerTeamUpdateObserver(observer, true)
  }

  @JvmStatic
  fun unregisterTeamUpdateObserver(observer: Observer<List<Team>>) {
    TeamObserverProvider.registerTeamUpdateObserver(observer, false)
  }

  @JvmStatic
  fun registerTeamRemoveObserver(observer: Observer<Team>) {
    TeamObserverProvider.registerTeamRemoveObserver(observer, true)
  }

  @JvmStatic
  fun unregisterTeamRemoveObserver(observer: Observer<Team>) {
    TeamObserverProvider.registerTeamRemoveObserver(observer, false)
  }

  @JvmStatic
  fun registerTeamMemberUpdateObserver(observer: Observer<List<TeamMember>>) {
    ALog.d(LIB_TAG, TAG, "registerTeamMemberUpdateObserver")
    TeamObserverProvider.registerMemberUpdateObserver(observer, true)
  }

  @JvmStatic
  fun unregisterTeamMemberUpdateObserver(observer: Observer<List<TeamMember>>) {
    ALog.d(LIB_TAG, TAG, "unregisterTeamMemberUpdateObserver")
    TeamObserverProvider.registerMemberUpdateObserver(observer, false)
  }

  /**
   * Member removal observers receive a list of TeamMember, as update observers do, but are
   * registered through the provider's separate removal method.
   */
  @JvmStatic
  fun registerTeamMemberRemoveObserver(observer: Observer<List<TeamMember>>) {
    ALog.d(LIB_TAG, TAG, "registerTeamMemberUpdateObserver")
    TeamObserverProvider.registerMemberRemoveObserver(observer, true)
  }

  @JvmStatic
  fun unregisterTeamMemberRemoveObserver(observer: Observer<List<TeamMember>>) {
    ALog.d(LIB_TAG, TAG, "unregisterTeamMemberUpdateObserver")
    TeamObserverProvider.registerMemberRemoveObserver(observer, false)
  }
}
