package com.netease.yunxin.kit.chatkit.repo

internal class MuteAllMembersCoroutine {
  /**mute all members of a team callback*/
  suspend operator fun invoke(r: Void?): Void? {
    // Returns the given result unchanged; a Void result carries no data.
    return r
  }
}
