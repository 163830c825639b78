package com.netease.yunxin.kit.chatkit.repo

internal class RejectTeamInviteCoroutine {

  /**reject team invite callback*/
  suspend operator fun invoke(r: Void?): Void? {
    // Passes the invite reject result through as is; Void holds nothing.
    return r
  }
}
