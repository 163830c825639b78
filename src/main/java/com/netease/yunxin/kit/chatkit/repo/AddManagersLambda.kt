/*
 * Suspending pass-through that returns the given nullable team member list unchanged.
 */
package com.netease.yunxin.kit.chatkit.repo

import com.netease.nimlib.sdk.team.model.TeamMember

internal suspend fun addManagersLambda(it: List<TeamMember>?) = it
