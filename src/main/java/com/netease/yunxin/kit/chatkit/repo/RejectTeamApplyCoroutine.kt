package com.netease.yunxin.kit.chatkit.repo

internal class RejectTeamApplyCoroutine {

  /**reject team apply callback*/
  suspend operator fun invoke(r: Void?): Void? {
    // Passes the reject result through as is; Void holds no data.
    return r
  }
}
