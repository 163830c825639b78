/*
 * Returns its argument unchanged, which as a Void? can only be null.
 */
package com.netease.yunxin.kit.chatkit.repo

internal class QuitTeamCoroutine {

  /**quit team callback*/
  suspend operator fun invoke(r: Void?): Void? {
    return r
  }
}
