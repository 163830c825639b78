/*
 * Returns its nullable Void argument unchanged as the result of rejecting a team invite.
 */
package com.netease.yunxin.kit.chatkit.repo

internal fun rejectTeamInviteResult(v: Void?) = v
